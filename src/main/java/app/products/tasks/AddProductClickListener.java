package app.products.tasks;

import android.view.View;

import alert.AlertParams;
import dialog.DialogBuilder;
import app.coroutines.DialogClickListener;

import com.ixnenia.vendor.ui.products.AddProductActivity;

/**
 * One listener for two buttons, chosen by action. 0 closes the activity; any other value opens the
 * photo-source chooser.
 */
public final class AddProductClickListener implements View.OnClickListener {
    public final AddProductActivity activity;
    public final int action;

    public AddProductClickListener(AddProductActivity addProductActivity, int action) {
        this.action = action;
        this.activity = addProductActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int closeInit = AddProductActivity.CLASS_INIT;
                activity.finish();
                break;
            default:
                int pickInit = AddProductActivity.CLASS_INIT;
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                AlertParams alertParams = (AlertParams) dialogBuilder.params;
                alertParams.title = "Product photo";
                // Items appear in this order, with Camera first; the listener created with code 6
                // receives the taps.
                CharSequence[] options = (CharSequence[]) new String[]{"Camera", "Gallery"};
                DialogClickListener onClickListener = new DialogClickListener(6, activity);

                alertParams.items = options;
                alertParams.itemsListener = onClickListener;

                dialogBuilder.show();
        }
    }
}
