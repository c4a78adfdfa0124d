/*
 * Applies the outcome of a font request to the TypefaceState held by a TextStyleHolder,
 * substituting a fallback typeface when retrieval fails. Once cancelled is set, both outcomes are
 * ignored.
 */
package app.typeface;

import android.graphics.Typeface;

import callback.ResultKt;

import state.TypefaceState;

import textstyle.TextStyleHolder;

public final class FontInvalidateCallback extends ResultKt {
    /**
     * Set from outside to make later results no-ops; both callbacks check it before touching the
     * holder's target.
     */
    public boolean cancelled;
    public final Typeface fallbackTypeface;
    public final TextStyleHolder appearanceHolder;

    public FontInvalidateCallback(TextStyleHolder appearanceHolder, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.appearanceHolder = appearanceHolder;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            TypefaceState typefaceState = (TypefaceState) this.appearanceHolder.target;
            // recalculate(false) runs only when applyTypeface returns true; the same rule holds on
            // the success path below.
            if (typefaceState.applyTypeface(this.fallbackTypeface)) {
                typefaceState.recalculate(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean resolvedSynchronously) {
        if (!this.cancelled) {
            TypefaceState typefaceState = (TypefaceState) this.appearanceHolder.target;
            if (typefaceState.applyTypeface(typeface)) {
                typefaceState.recalculate(false);
            }
        }
    }
}
