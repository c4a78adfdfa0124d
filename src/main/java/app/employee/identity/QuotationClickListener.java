/*
 * Handles two buttons on QuotationGeneratorActivity: action 0 closes the screen, and any other
 * value adds an item row.
 */
package app.employee.identity;

import android.view.View;

import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity;

public final class QuotationClickListener implements View.OnClickListener {
    public final int action;
    public final QuotationGeneratorActivity activity;

    public QuotationClickListener(QuotationGeneratorActivity quotationGeneratorActivity, int action) {
        this.action = action;
        this.activity = quotationGeneratorActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        QuotationGeneratorActivity quotationGeneratorActivity = this.activity;
        switch (action) {
            case 0: {
                quotationGeneratorActivity.finish();
                return;
            }
            // Any action other than 0, not only 1, adds a row through addItemRow.
            default: {
                quotationGeneratorActivity.addItemRow();
                return;
            }
        }
    }
}
