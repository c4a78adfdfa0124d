/*
 * Adapts a stored callback to the p6.a_2 interface, so that calling c() calls the callback's
 * invoke and returns kotlin.Unit.
 */
package app.employee.identity;

import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity;

public final class ActionCallback implements p6.a_2 {
    public final int action;
    public final b.d_2 callback;

    public ActionCallback(b.d_2 callback, int n) {
        this.action = n;
        this.callback = callback;
    }

    @Override
    public final Object c() {
        int action = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        b.d_2 callback = this.callback;
        // Both branches do the same thing, so every action value calls invoke on the callback once
        // and returns Unit.
        switch (action) {
            case 0: {
                int defaultValue = QuotationGeneratorActivity.DEFAULT_VALUE;
                callback.invoke();
                return unit;
            }
            default: {
                int defaultValue = QuotationGeneratorActivity.DEFAULT_VALUE;
                callback.invoke();
                return unit;
            }
        }
    }
}
