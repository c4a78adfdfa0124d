/*
 * Wraps a font-result callback so that a retrieved typeface is first applied to a given paint
 * through the text appearance and then forwarded unchanged. Failures pass straight through with
 * the same reason.
 */
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import callback.ResultKt;

public final class FontApplyCallback extends ResultKt {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final ResultKt callback;

    public FontApplyCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, ResultKt resultCallback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = resultCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean resolvedSynchronously) {
        // The paint is updated before forwarding, so the inner callback already sees the paint
        // carrying the new typeface.
        this.appearance.applyTypefaceToPaint(this.context, this.paint, typeface);
        this.callback.onFontRetrieved(typeface, resolvedSynchronously);
    }
}
