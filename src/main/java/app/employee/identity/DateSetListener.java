/*
 * Writes a picked date into a shared Calendar and then notifies a callback, so the callback always
 * reads the new date.
 */
package app.employee.identity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;


import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final kotlin.jvm.functions.Function0 callback;
    public final Calendar calendar;

    public DateSetListener(Calendar calendar, kotlin.jvm.functions.Function0 callback) {
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only year, month and day change; the Calendar's time-of-day fields keep their old
        // values.
        this.calendar.set(year, month, day);
        this.callback.invoke();
    }
}
