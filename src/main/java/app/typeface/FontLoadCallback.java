/*
 * Adapts a font-resource request to the result callback. On success it stores the font restyled
 * with the appearance's textStyle, marks the appearance resolved and reports it with
 * resolvedSynchronously false. On failure it marks it resolved and forwards the reason.
 */
package app.typeface;

import android.graphics.Typeface;

import callback.ResultKt;

import fontres.FontRequestCallback;

public final class FontLoadCallback extends FontRequestCallback {
    public final TextAppearance appearance;
    public final ResultKt callback;

    public FontLoadCallback(TextAppearance textAppearance, ResultKt resultCallback) {
        this.appearance = textAppearance;
        this.callback = resultCallback;
    }

    @Override
    public final void onFontRequestFailed(int reason) {
        // Marking resolved even on failure makes later loadTypeface calls return the existing
        // typeface instead of loading again.
        this.appearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRequestFinished(Typeface typeface) {
        TextAppearance obj = this.appearance;
        obj.typeface = Typeface.create(typeface, obj.textStyle);
        this.appearance.fontResolved = true;
        this.callback.onFontRetrieved(this.appearance.typeface, false);
    }
}
