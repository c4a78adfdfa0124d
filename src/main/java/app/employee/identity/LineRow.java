/*
 * Holds one editable line of a quotation: the row's view and its description, quantity and rate
 * inputs. It has value equality, so a row can be found in a list and removed from it by an equal
 * instance.
 */
package app.employee.identity;

import android.view.View;
import android.widget.EditText;


public final class LineRow {
    public final EditText descriptionInput;
    public final EditText quantityInput;
    public final EditText rateInput;
    public final View view;

    public LineRow(View view, EditText editText, EditText editText2, EditText editText3) {
        this.view = view;
        this.descriptionInput = editText;
        this.quantityInput = editText2;
        this.rateInput = editText3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineRow)) {
            return false;
        }
        LineRow lineRow = (LineRow) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses each field's own
        // equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.view, lineRow.view) || !kotlin.jvm.internal.Intrinsics.areEqual(this.descriptionInput, lineRow.descriptionInput) || !kotlin.jvm.internal.Intrinsics.areEqual(this.quantityInput, lineRow.quantityInput) || !kotlin.jvm.internal.Intrinsics.areEqual(this.rateInput, lineRow.rateInput)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes as ((view*31 + description)*31 + quantity)*31 + rate. Unlike
        // equals, it calls hashCode on each field directly, so every field must be non-null here.
        return this.rateInput.hashCode() + ((this.quantityInput.hashCode() + ((this.descriptionInput.hashCode() + (this.view.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LineRow(view=" + this.view + ", etDesc=" + this.descriptionInput + ", etQty=" + this.quantityInput + ", etRate=" + this.rateInput + ")";
    }
}
