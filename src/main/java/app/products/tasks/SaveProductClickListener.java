/*
 * Validates and submits the product form when save is tapped. The name and unit are trimmed and
 * the price is parsed as a double. The save is refused with a toast for a blank name, a missing or
 * non-positive price, or a photo upload whose progress bar is still showing. Otherwise it shows
 * the save spinner, disables the button and launches SaveProductTask in the activity's lifecycle
 * scope; description, stock and category are handed over as views rather than read here.
 */
package app.products.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;


import kotlin.text.StringsKt;

import com.ixnenia.vendor.ui.products.AddProductActivity;

public final class SaveProductClickListener implements View.OnClickListener {
    public final AddProductActivity activity;
    public final EditText categoryInput;
    public final EditText descriptionInput;
    public final Button saveButton;
    public final ProgressBar saveProgress;
    public final EditText unitInput;
    public final ProgressBar progressBar;
    public final EditText nameInput;
    public final EditText priceInput;
    public final boolean active;
    /**
     * May be null; it is passed unchanged to SaveProductTask, as are active and sortOrder.
     */
    public final Integer productId;
    public final int sortOrder;
    public final EditText stockInput;

    public SaveProductClickListener(EditText nameInput, EditText priceInput, EditText unitInput, AddProductActivity activity, ProgressBar progressBar, ProgressBar saveProgress, Button saveButton, EditText descriptionInput, EditText categoryInput, EditText stockInput, boolean active, int sortOrder, Integer productId) {
        this.nameInput = nameInput;
        this.priceInput = priceInput;
        this.unitInput = unitInput;
        this.activity = activity;
        this.progressBar = progressBar;
        this.saveProgress = saveProgress;
        this.saveButton = saveButton;
        this.descriptionInput = descriptionInput;
        this.categoryInput = categoryInput;
        this.stockInput = stockInput;
        this.active = active;
        this.sortOrder = sortOrder;
        this.productId = productId;
    }

    @Override
    public final void onClick(View view) {
        String name = kotlin.text.StringsKt.trim((CharSequence) this.nameInput.getText().toString()).toString();
        // Unparseable text such as "12,50" or "abc" gives null and fails the price check. "0"
        // parses but is rejected as not positive.
        Double priceInput = kotlin.text.StringsKt.toDoubleOrNull(StringsKt.trim(this.priceInput.getText().toString()).toString());
        String unit = kotlin.text.StringsKt.trim((CharSequence) this.unitInput.getText().toString()).toString();
        // A blank unit falls back to "piece" instead of blocking the save.
        if (StringsKt.isBlank(unit)) {
            unit = "piece";
        }
        if (StringsKt.isBlank(name)) {
            Toast.makeText(this.activity, "Enter product name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (priceInput == null || priceInput.doubleValue() <= 0.0d) {
            Toast.makeText(this.activity, "Enter a valid price", Toast.LENGTH_SHORT).show();
            return;
        }
        // 0 is View.VISIBLE, so a shown photo progress bar is treated as an upload still running.
        if (this.progressBar.getVisibility() == 0) {
            Toast.makeText(this.activity, "Please wait for the photo to finish uploading", Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressBar saveProgress = this.saveProgress;
        // Throws if saveProgress is null, before the button is disabled.
        kotlin.jvm.internal.Intrinsics.checkNotNull(saveProgress);
        com.ixnenia.vendor.utils.ExtensionsKt.visible(saveProgress);
        // Disabling the button before the launch keeps a second tap from starting a duplicate
        // save. The spinner and the button are both handed to SaveProductTask.
        this.saveButton.setEnabled(false);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveProductTask(this.activity, name, this.descriptionInput, priceInput, unit, this.stockInput, this.categoryInput, this.active, this.sortOrder, this.productId, this.saveProgress, this.saveButton, null));
    }
}
