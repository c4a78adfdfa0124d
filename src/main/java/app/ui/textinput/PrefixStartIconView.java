/*
 * Builds the leading strip of a TextInputLayout: a start icon button followed by a prefix text
 * view, laid out horizontally and hidden at first. The constructor reads icon, tint, size, scale
 * type and prefix values from the styled attributes it is given, then adds both children.
 * setStartIconDrawable shows or hides the icon. setStartIconVisible then re-pads the prefix and
 * recomputes visibility, and updateVisibility hides the whole strip when neither child shows
 * before it calls the layout's q().
 */
package app.ui.textinput;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.b1_2;

import com.designkaro.biz.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import l.f1_2;

import n0.e0_2;
import n0.g0_2;
import n0.v0_2;

public final class PrefixStartIconView extends LinearLayout {

  public final CheckableImageButton startIconView;
  public final f1_2 prefixTextView;
  public final TextInputLayout textInputLayout;
  public ColorStateList iconTintList;
  public PorterDuff.Mode iconTintMode;
  public ImageView.ScaleType iconScaleType;
  public View.OnLongClickListener longClickListener;
  public int startIconSize;
  public boolean suppressPrefix;
  public CharSequence prefixText;

  public PrefixStartIconView(TextInputLayout textInputLayout, b1_2 attributes) {
    super(textInputLayout.getContext());
    this.textInputLayout = textInputLayout;
    // Starts GONE and horizontal, with wrap-content width, match-parent height and start gravity.
    // updateVisibility decides later whether the strip shows.
    setVisibility(8);
    setOrientation(0);
    setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());

    CheckableImageButton checkableImageButton =
            (CheckableImageButton)
                    layoutInflater.inflate(
                            R.layout.design_text_input_start_icon, (ViewGroup) this, false);

    this.startIconView = checkableImageButton;
    this.prefixTextView = new f1_2(getContext(), null);

    if (p7.l_2.l(getContext())) {
      n0.m_2.g((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams(), 0);
    }

    // The listener field is still null at this point, so the icon's click and long-click handlers
    // both end up cleared.
    View.OnLongClickListener onLongClickListener = this.longClickListener;
    checkableImageButton.setOnClickListener(null);
    a.a_2.Q(checkableImageButton, onLongClickListener);
    this.longClickListener = null;
    checkableImageButton.setOnLongClickListener(null);
    a.a_2.Q(checkableImageButton, null);

    TypedArray typedArray = (TypedArray) attributes.j;
    if (typedArray.hasValue(69)) {
      this.iconTintList = p7.l_2.g(getContext(), attributes, 69);
    }
    if (typedArray.hasValue(70)) {
      this.iconTintMode = s4.p_2.i(typedArray.getInt(70, -1), null);
    }
    if (typedArray.hasValue(66)) {
      setStartIconDrawable(attributes.n(66));
      // The content description and checkable state are read only when an icon drawable attribute
      // is present. The button is checkable by default.
      if (typedArray.hasValue(65)) {
        CharSequence text = typedArray.getText(65);
        if (this.startIconView.getContentDescription() != text) {
          this.startIconView.setContentDescription(text);
        }
      }
      this.startIconView.setCheckable(typedArray.getBoolean(64, true));
    }
    // The size defaults to the material minimum touch-target dimension, and a negative value
    // throws IllegalArgumentException.
    int dimensionPixelSize =
            typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
    if (dimensionPixelSize < 0) {
      throw new IllegalArgumentException("startIconSize cannot be less than 0");
    }
    // startIconSize starts at 0, so a size of 0 leaves the button's minimum width and height
    // untouched.
    if (dimensionPixelSize != this.startIconSize) {
      this.startIconSize = dimensionPixelSize;
      this.startIconView.setMinimumWidth(dimensionPixelSize);
      this.startIconView.setMinimumHeight(dimensionPixelSize);
    }
    if (typedArray.hasValue(68)) {
      ImageView.ScaleType scaleType = a.a_2.m(typedArray.getInt(68, -1));
      this.iconScaleType = scaleType;
      this.startIconView.setScaleType(scaleType);
    }

    this.prefixTextView.setVisibility(8);
    f1_2 f1_2Var = this.prefixTextView;
    f1_2Var.setId(R.id.textinput_prefix_text);
    f1_2Var.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    WeakHashMap weakHashMap = v0_2.a;
    g0_2.f(f1_2Var, 1);

    int resourceId = typedArray.getResourceId(60, 0);
    f1_2Var.setTextAppearance(resourceId);

    if (typedArray.hasValue(61)) {
      this.prefixTextView.setTextColor(attributes.m(61));
    }

    CharSequence prefix = typedArray.getText(59);
    // An empty prefix is stored as null, which keeps the prefix view GONE in updateVisibility. The
    // view itself still receives the raw text.
    CharSequence charSequence = TextUtils.isEmpty(prefix) ? null : prefix;
    this.prefixText = charSequence;
    this.prefixTextView.setText(prefix);
    // This call must come after prefixText is set, because it reads that field.
    updateVisibility();
    addView(this.startIconView);
    addView(this.prefixTextView);
  }

  /**
   * The icon adds its width and n0.m_2.b of its margins only while it is visible, so a hidden icon
   * counts as 0. e0_2.f of the prefix view and of this strip are added as well.
   */
  public final int getTotalWidth() {
    int i = 0;
    if (this.startIconView.getVisibility() == 0) {
      ViewGroup.MarginLayoutParams marginLayoutParams =
              (ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams();
      i = n0.m_2.b(marginLayoutParams) + this.startIconView.getMeasuredWidth();
    }
    return e0_2.f(this.prefixTextView) + e0_2.f(this) + i;
  }

  /**
   * A non-null drawable gets the tint list and mode before the icon is shown. A null drawable
   * hides the icon and clears its click handlers and content description.
   */
  public final void setStartIconDrawable(Drawable drawable) {
    CheckableImageButton checkableImageButton = this.startIconView;
    checkableImageButton.setImageDrawable(drawable);
    if (drawable != null) {
      ColorStateList colorStateList = this.iconTintList;
      PorterDuff.Mode mode = this.iconTintMode;
      TextInputLayout textInputLayout = this.textInputLayout;
      a.a_2.a(textInputLayout, checkableImageButton, colorStateList, mode);
      setStartIconVisible(true);
      a.a_2.M(textInputLayout, checkableImageButton, this.iconTintList);
    } else {
      setStartIconVisible(false);
      View.OnLongClickListener onLongClickListener = this.longClickListener;
      checkableImageButton.setOnClickListener(null);
      a.a_2.Q(checkableImageButton, onLongClickListener);
      this.longClickListener = null;
      checkableImageButton.setOnLongClickListener(null);
      a.a_2.Q(checkableImageButton, null);
      if (checkableImageButton.getContentDescription() != null) {
        checkableImageButton.setContentDescription(null);
      }
    }
  }

  public final void setStartIconVisible(boolean z) {
    // Acts only when the requested state differs from the current one, so repeated calls skip the
    // padding and visibility work.
    if ((this.startIconView.getVisibility() == 0) != z) {
      CheckableImageButton checkableImageButton = this.startIconView;
      int i = 8;
      if (z) {
        i = 0;
      }
      checkableImageButton.setVisibility(i);
      updatePrefixPadding();
      updateVisibility();
    }
  }

  /**
   * Does nothing while the layout's k field is null. With the icon showing, the prefix gets no
   * start padding; otherwise the start padding is e0_2.f of that text view. Top and bottom match
   * the text view's compound padding, and the end uses the text-to-prefix spacing dimension.
   */
  public final void updatePrefixPadding() {
    int i;
    TextView textView = this.textInputLayout.k;
    if (textView == null) {
      return;
    }
    if (this.startIconView.getVisibility() == 0) {
      i = 0;
    } else {
      WeakHashMap weakHashMap = v0_2.a;
      i = e0_2.f(textView);
    }
    int compoundPaddingTop = textView.getCompoundPaddingTop();
    int dimensionPixelSize =
            getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
    int compoundPaddingBottom = textView.getCompoundPaddingBottom();
    WeakHashMap weakHashMap2 = v0_2.a;
    e0_2.k(this.prefixTextView, i, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
  }

  public final void updateVisibility() {
    int i = 8;
    // The prefix shows only when its text is non-null and suppressPrefix is false, and the strip
    // shows if either child does. For example, no icon and a null prefix make the strip GONE.
    int i2 = (this.prefixText == null || this.suppressPrefix) ? 8 : 0;
    if (this.startIconView.getVisibility() == 0 || i2 == 0) {
      i = 0;
    }
    setVisibility(i);
    this.prefixTextView.setVisibility(i2);
    this.textInputLayout.q();
  }

  @Override
  public final void onMeasure(int i, int i2) {
    super.onMeasure(i, i2);
    // Padding is recomputed on every measure pass, so it follows the text view's current compound
    // padding.
    updatePrefixPadding();
  }
}
