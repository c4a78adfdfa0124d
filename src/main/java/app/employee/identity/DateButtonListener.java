/*
 * Opens a date picker for one end of a report's date range. Kind 0 edits the activity's fromDate
 * Calendar, and any other kind edits toDate. The picker's DateSetListener writes the chosen day
 * into that Calendar and then runs a ReportRefreshCallback, which redraws both date buttons and
 * reloads the transactions. Both buttons are carried through so that the refresh can update each
 * label, whichever end changed.
 */
package app.employee.identity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;

import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;

import java.util.Calendar;


public final class DateButtonListener implements View.OnClickListener {
    public final Button fromButton;
    /**
     * 0 picks the start date; every other value picks the end date.
     */
    public final int kind;
    public final ReportGeneratorActivity activity;
    public final Button toButton;

    public DateButtonListener(ReportGeneratorActivity reportGeneratorActivity, Button fromButton, Button toButton, int kind) {
        this.kind = kind;
        this.activity = reportGeneratorActivity;
        this.fromButton = fromButton;
        this.toButton = toButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReportGeneratorActivity reportGeneratorActivity = this.activity;
                Calendar calendar = reportGeneratorActivity.fromDate;
                // Throws NullPointerException naming fromDate if the activity's field is null,
                // before any dialog is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar, "fromDate");
                // The picker opens on the calendar's current year, month and day. DateSetListener
                // writes the choice into this same Calendar object, so the activity sees it without
                // reassignment.
                new DatePickerDialog(reportGeneratorActivity, new DateSetListener(calendar, new ReportRefreshCallback(reportGeneratorActivity, this.fromButton, this.toButton, 1)), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            default:
                ReportGeneratorActivity reportGeneratorActivity2 = this.activity;
                Calendar calendar2 = reportGeneratorActivity2.toDate;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar2, "toDate");
                // Same flow for toDate. The refresh callback gets kind 0 here and kind 1 above,
                // and both kinds of ReportRefreshCallback run the same steps.
                new DatePickerDialog(reportGeneratorActivity2, new DateSetListener(calendar2, new ReportRefreshCallback(reportGeneratorActivity2, this.fromButton, this.toButton, 0)), calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH)).show();
                return;
        }
    }
}
