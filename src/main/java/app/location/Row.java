/*
 * Value holder for a list of cells with structural equality. Two Rows are equal when their lists
 * are equal, and both the hash and the text come from the list.
 */
package app.location;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Row {
    public final List cells;

    public Row(List cells) {
        this.cells = cells;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Row)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.cells, ((Row) other).cells);
    }

    @Override
    public final int hashCode() {
        return this.cells.hashCode();
    }

    @Override
    public final String toString() {
        // Example: cells [a, b] prints as Row(cells=[a, b]).
        return "Row(cells=" + this.cells + ")";
    }
}
