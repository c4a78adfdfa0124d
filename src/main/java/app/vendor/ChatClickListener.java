/*
 * A single click listener for the chat screen, whose action chooses the behavior. 0 closes the
 * activity, 1 sends the typed message, and any other value opens a dialog to attach an image from
 * the camera or the gallery.
 */
package app.vendor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.DialogClickListener;
import app.coroutines.SuspendedAction;

import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;



import kotlin.text.StringsKt;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0 and 1 leads to the attachment dialog.
     */
    public final int action;
    public final ProfessionalVendorChatActivity activity;

    public ChatClickListener(ProfessionalVendorChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                this.activity.finish();
                return;
            }
            case 1: {
                EditText editText = this.activity.etMessage;
                if (editText != null) {
                    // The message is trimmed before the blank check and is sent in trimmed form. A
                    // blank message is neither sent nor cleared from the field.
                    String text = kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                    if (!StringsKt.isBlank(text)) {
                        // Sending runs as a coroutine in the activity's lifecycle scope. The
                        // trimmed text is captured before the field is cleared, so clearing it
                        // right after launch does not change what is sent.
                        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendedAction(this.activity, text, null, 24));
                        TextView textView = this.activity.etMessage;
                        if (textView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etMessage");
                            throw null;
                        }
                        textView.setText("");
                    }
                } else {
                    // An uninitialized etMessage fails with UninitializedPropertyAccessException
                    // instead of being skipped.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etMessage");
                    throw null;
                }
                return;
            }
            default: {
                ProfessionalVendorChatActivity activity = this.activity;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle("Attach image");
                CharSequence[] options = (CharSequence[]) new String[]{"Camera", "Gallery"};
                // Item choices are handled by a DialogClickListener built with 5 and the activity.
                // The order of the options array makes Camera index 0 and Gallery index 1.
                DialogClickListener listener = new DialogClickListener(5, activity);
                builder.setItems(options, listener);
                builder.show();
                return;
            }
        }
    }
}
