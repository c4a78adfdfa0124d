/*
 * Holds the suspended state of QuotationGeneratorActivity.createQuotation between resumptions. The
 * fields keep the label, the last result and the values needed after a suspension point, and k
 * re-enters createQuotation with this object.
 */
package app.employee.identity;

import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity;

import app.location.UserPreferences;

import java.util.List;

public final class QuotationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final QuotationGeneratorActivity activity;
    public UserPreferences preferences;
    public List items;
    public String text;
    public String name;

    public QuotationContinuation(QuotationGeneratorActivity quotationGeneratorActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = quotationGeneratorActivity;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits: a label of 1 becomes 0x80000001 before
        // createQuotation is called again with this object.
        this.label |= Integer.MIN_VALUE;
        return QuotationGeneratorActivity.createQuotation(this.activity, null, null, this);
    }
}
