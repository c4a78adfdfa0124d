/*
 * Fills a text field with the date chosen in a date picker, written as a two-digit day, a
 * two-digit month and a four-digit year separated by slashes.
 */
package app.employee.identity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;


import java.util.Arrays;

public final class DateFormatListener implements DatePickerDialog.OnDateSetListener {
    public final EditText input;
    public final int kind;

    public DateFormatListener(EditText input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        TextView textView = this.input;
        switch (this.kind) {
            case 0:
                // DatePicker months start at 0, hence month + 1: day 5 with month index 0 is
                // written as 05/01, followed by the year zero-padded to four digits.
                String format = String.format("%02d/%02d/%04d", Arrays.copyOf(new Object[]{Integer.valueOf(day), Integer.valueOf(month + 1), Integer.valueOf(year)}, 3));
                textView.setText(format);
                return;
            default:
                String format2 = String.format("%02d/%02d/%04d", Arrays.copyOf(new Object[]{Integer.valueOf(day), Integer.valueOf(month + 1), Integer.valueOf(year)}, 3));
                textView.setText(format2);
                return;
        }
    }
}
