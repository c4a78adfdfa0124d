/*
 * Adapts a CardView to the delegate interface. setPadding stores the given insets as the card's
 * shadow bounds, then passes each side, summed with the card's content padding, to a static call
 * on CardView.
 */
package app.cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public final class CardViewBackend implements CardViewDelegate {
    public Drawable backgroundDrawable;
    public final CardView cardView;

    public CardViewBackend(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        CardView cardView = this.cardView;
        cardView.mShadowBounds.set(left, top, right, bottom);
        // Each side adds the matching content padding; for example, left 4 with a content padding
        // left of 8 passes 12.
        Rect rect = cardView.mContentPadding;
        CardView.a(
            cardView,
            left + rect.left,
            top + rect.top,
            right + rect.right,
            bottom + rect.bottom);
    }
}
