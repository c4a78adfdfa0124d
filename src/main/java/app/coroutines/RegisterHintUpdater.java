/*
 * A no-argument Kotlin function that puts a location hint into a text view and re-enables a
 * button, returning Unit.
 */
package app.coroutines;

import android.widget.Button;
import android.widget.TextView;




public final class RegisterHintUpdater implements kotlin.jvm.functions.Function0 {

    public final int type;
    public final TextView textView;
    public final Button button;

    public RegisterHintUpdater(TextView textView, Button button, int type) {
        this.type = type;
        this.textView = textView;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        // Type 0 shows the call-to-action wording, and any other value shows the not-set-yet
        // wording. Both branches end by enabling the button.
        switch (this.type) {
            case 0:
                TextView textView = this.textView;
                textView.setText("Set your location so customers can find your shop on the map.");
                this.button.setEnabled(true);
                return kotlin.Unit.INSTANCE;
            default:
                TextView textView2 = this.textView;
                textView2.setText("Location not set yet — customers use this to find your shop on the map.");
                this.button.setEnabled(true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
