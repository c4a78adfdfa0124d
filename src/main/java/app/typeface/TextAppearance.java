/*
 * Reads text size, colors, style, font family, shadow and letter spacing from a style resource and
 * applies them to a TextPaint. A typeface comes from a font resource when one loads synchronously,
 * otherwise from the family name or the generic family type. A font that must be fetched is
 * requested through FontLoadCallback, and FontApplyCallback then reapplies the result to the
 * paint. The fontResolved flag, also set by FontLoadCallback, marks the typeface as final so
 * loadTypeface and fetchTypefaceAsync stop trying.
 */
package app.typeface;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.c_2;

import callback.ResultKt;

import fontres.FontRequestCallback;
import fontres.ResourceCaches;

import res.Styleables;

import util.RequestBodies;

public final class TextAppearance {
    public final ColorStateList textColor;
    public float textSize;
    /**
     * Once true, loadTypeface returns typeface as is and fetchTypefaceAsync reports it
     * synchronously instead of requesting the font.
     */
    public boolean fontResolved = false;
    public final int textStyle;
    /**
     * 1 selects sans serif, 2 serif, 3 monospace and any other value the default family; the
     * attribute defaults to 1.
     */
    public final int fontFamilyType;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * letterSpacing is applied only when the attribute was present, so an absent value leaves the
     * paint's spacing untouched rather than forcing 0.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public Typeface typeface;
    public final int fontResourceId;
    public final String fontFamilyName;

    public TextAppearance(Context context, int resId) {
        // The indices below are positions in Styleables.TEXT_APPEARANCE; the second array read
        // later uses MATERIAL_TEXT_APPEARANCE.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(resId, Styleables.TEXT_APPEARANCE);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = RequestBodies.readColorStateList(context, obtainStyledAttributes, 3);
        RequestBodies.readColorStateList(context, obtainStyledAttributes, 4);
        RequestBodies.readColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontFamilyType = obtainStyledAttributes.getInt(1, 1);
        // Index 12 takes precedence over 10 when it is defined, and the chosen index supplies both
        // the resource id and the family name.
        int fontFamilyIndex = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontResourceId = obtainStyledAttributes.getResourceId(fontFamilyIndex, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(fontFamilyIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = RequestBodies.readColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // Each TypedArray is recycled only after every value needed from it has been copied into
        // fields.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(resId, Styleables.MATERIAL_TEXT_APPEARANCE);
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Fills typeface only while it is still null: first from fontFamilyName with textStyle, then
     * from fontFamilyType. Example: no name and type 2 gives SERIF restyled with textStyle. A
     * typeface that is already set is left unchanged.
     */
    public final void resolveTypeface() {
        Typeface typeface = this.typeface;
        int textStyle = this.textStyle;
        if (typeface == null) {
            String fontFamilyName = this.fontFamilyName;
            if (fontFamilyName != null) {
                this.typeface = Typeface.create(fontFamilyName, textStyle);
            }
        }
        if (this.typeface == null) {
            int familyType = this.fontFamilyType;
            if (familyType == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (familyType == 2) {
                this.typeface = Typeface.SERIF;
            } else if (familyType != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            // The generic family is restyled so the bold or italic bits of textStyle are requested
            // from the family itself.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    /**
     * Loads the font resource synchronously and then falls back through resolveTypeface. Setting
     * fontResolved caches the outcome, so later calls return at once.
     */
    public final Typeface loadTypeface(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface fontResult = ResourceCaches.getFont(context, this.fontResourceId);
                this.typeface = fontResult;
                // A null result leaves typeface null, so resolveTypeface below can supply a
                // fallback.
                if (fontResult != null) {
                    this.typeface = Typeface.create(fontResult, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        resolveTypeface();
        this.fontResolved = true;
        return this.typeface;
    }

    /**
     * Sets a typeface immediately. It is then either reported synchronously through onFontCallback
     * or, for a font resource still unresolved, requested and reported later through
     * FontLoadCallback.
     */
    public final void fetchTypefaceAsync(Context context, ResultKt onFontCallback) {
        if (this.hasFontResource(context)) {
            this.loadTypeface(context);
        } else {
            this.resolveTypeface();
        }
        int fontResourceId = this.fontResourceId;
        // Without a font resource there is nothing to fetch, so the current typeface becomes
        // final.
        if (fontResourceId == 0) {
            this.fontResolved = true;
        }
        if (!this.fontResolved) {
            try {
                FontRequestCallback fontCallback = new FontLoadCallback(this, onFontCallback);
                ThreadLocal threadLocal = ResourceCaches.tempTypedValue;
                if (context.isRestricted()) {
                    // A restricted context cannot load resources, so the request is failed with -4
                    // through the callback and the loader is not called.
                    fontCallback.failAsync(-4);
                } else {
                    ResourceCaches.loadFont(context, fontResourceId, new TypedValue(), 0, fontCallback, false, false);
                }
            } catch (Resources.NotFoundException unused) {
                this.fontResolved = true;
                onFontCallback.onFontRetrievalFailed(1);
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
                this.fontResolved = true;
                onFontCallback.onFontRetrievalFailed(-3);
            }
        } else {
            // true marks the typeface as available synchronously, unlike FontLoadCallback, which
            // reports false.
            onFontCallback.onFontRetrieved(this.typeface, true);
        }
    }

    /**
     * True only for a non-zero fontResourceId in an unrestricted context when
     * ResourceCaches.loadFont, called without a callback, returns a typeface.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        int fontResourceId = this.fontResourceId;
        if (fontResourceId != 0) {
            ThreadLocal cache = ResourceCaches.tempTypedValue;
            if (!context.isRestricted()) {
                typeface = ResourceCaches.loadFont(context, fontResourceId, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    /**
     * Sets the font, then the text color and shadow for the paint's current drawableState. A
     * missing text color gives opaque black (-16777216 is 0xFF000000), and a missing shadow color
     * gives 0, fully transparent.
     */
    public final void applyToPaint(Context context, TextPaint textPaint, ResultKt onFontCallback) {
        applyFontToPaint(context, textPaint, onFontCallback);
        ColorStateList colorStateList = this.textColor;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList1 = this.shadowColor;
        int colorForState = colorStateList1 != null ? colorStateList1.getColorForState(textPaint.drawableState, colorStateList1.getDefaultColor()) : 0;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorForState);
    }

    /**
     * If the font resource is available now, it is loaded and applied directly. Otherwise a
     * fallback is applied at once, and fetchTypefaceAsync replaces it through FontApplyCallback
     * when the real font arrives.
     */
    public final void applyFontToPaint(Context context, TextPaint textPaint, ResultKt onFontCallback) {
        if (this.hasFontResource(context)) {
            applyTypefaceToPaint(context, textPaint, this.loadTypeface(context));
            return;
        }
        resolveTypeface();
        applyTypefaceToPaint(context, textPaint, this.typeface);
        fetchTypefaceAsync(context, new FontApplyCallback(this, context, textPaint, onFontCallback));
    }

    public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeFace) {
        // When c_2.x returns a non-null typeface, that typeface replaces the argument.
        Typeface typeface2 = c_2.x(context.getResources().getConfiguration(), typeFace);
        if (typeface2 != null) {
            typeFace = typeface2;
        }
        textPaint.setTypeface(typeFace);
        // Emulate the requested styles that the typeface itself does not provide
        int missingStyle = (~typeFace.getStyle()) & this.textStyle;
        // Example: a typeface of style 1 with textStyle 3 gives missingStyle 2, so there is no
        // fake bold but a -0.25 skew stands in for italic.
        textPaint.setFakeBoldText((missingStyle & 1) != 0);
        textPaint.setTextSkewX((missingStyle & 2) != 0 ? -0.25f : 0.0f);
        // Text size is set on every call; a size of 0 from a missing attribute is passed through
        // as is.
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
