/*
 * Handles taps on the add-product screen's controls. By the action code given at construction, it
 * either closes the activity or offers a choice of photo source.
 */
package app.products.tasks;

import android.view.View;

import app.coroutines.DialogClickListener;

import com.ixnenia.vendor.ui.products.AddProductActivity;

public final class AddProductClickListener implements View.OnClickListener {
    public final AddProductActivity activity;
    public final int action;

    public AddProductClickListener(AddProductActivity addProductActivity, int action) {
        this.action = action;
        this.activity = addProductActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the screen; every other value opens the Camera/Gallery chooser.
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                dialogBuilder.setTitle("Product photo");
                CharSequence[] options = (CharSequence[]) new String[]{"Camera", "Gallery"};
                // Code 6 picks the behaviour of the shared DialogClickListener, which receives the
                // tapped item index: 0 for Camera, 1 for Gallery.
                DialogClickListener onClickListener = new DialogClickListener(6, activity);

                dialogBuilder.setItems(options, onClickListener);

                dialogBuilder.show();
        }
    }
}
