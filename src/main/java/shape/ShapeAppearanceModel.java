/*
 * Describes a shape outline as four corner treatments, four corner sizes and four edge treatments.
 * fromAttributes takes theme and style ids from a view's attributes and passes them to
 * fromStyleResources, which reads each corner's family and size into a ShapeAppearanceBuilder.
 * readCornerSize turns one attribute into an absolute or relative size. isRoundRect tests the
 * outline for a uniform rounded rectangle, and toBuilder copies it back for editing.
 */
package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.bumptech.glide.d_2;

import material.ActionBar;
import styles.Styleable;

public final class ShapeAppearanceModel  {
   public static final RelativeCornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5F);
   public d_2 bottomLeftCorner;
   public d_2 bottomRightCorner;
   public CornerSize bottomLeftCornerSize;
   public CornerSize bottomRightCornerSize;
   public EdgeTreatment bottomEdge;
   public EdgeTreatment leftEdge;
   public EdgeTreatment rightEdge;
   public EdgeTreatment topEdge;
   public d_2 topLeftCorner;
   public d_2 topRightCorner;
   public CornerSize topLeftCornerSize;
   public CornerSize topRightCornerSize;

   public ShapeAppearanceModel() {
      this.topLeftCorner = new CornerTreatment();
      this.topRightCorner = new CornerTreatment();
      this.bottomRightCorner = new CornerTreatment();
      this.bottomLeftCorner = new CornerTreatment();
      this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
      this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
      this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
      this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
      this.topEdge = new EdgeTreatment(0);
      this.rightEdge = new EdgeTreatment(0);
      this.bottomEdge = new EdgeTreatment(0);
      this.leftEdge = new EdgeTreatment(0);
   }

   public static ShapeAppearanceBuilder fromStyleResources(
      Context baseContext,
      int themeResId,
      int styleResId,
      CornerSize defaultCornerSize
   ) {
      // The style is layered over the theme, so attributes the style sets take precedence and the
      // rest come from the theme; a style id of 0 leaves only the theme.
      Context themedContext = new ContextThemeWrapper(baseContext, themeResId);
      Context contextForAttrs = themedContext;
      if (styleResId != 0) {
         contextForAttrs = new ContextThemeWrapper(themedContext, styleResId);
      }

      TypedArray attrs = contextForAttrs.obtainStyledAttributes(Styleable.SHAPE_APPEARANCE);

      ShapeAppearanceBuilder builder;
      try {
         // Index 0 is the family shared by all corners, defaulting to 0. Indices 3, 4, 2 and 1
         // override it for top-left, top-right, bottom-right and bottom-left.
         int cornerBaseFamily = attrs.getInt(0, 0);
         int topLeftFamily = attrs.getInt(3, cornerBaseFamily);
         int topRightFamily = attrs.getInt(4, cornerBaseFamily);
         int bottomRightFamily = attrs.getInt(2, cornerBaseFamily);
         int bottomLeftFamily = attrs.getInt(1, cornerBaseFamily);
         // Sizes follow the same chain. Index 5 is the shared size, falling back to
         // defaultCornerSize, and indices 8, 9, 7 and 6 override it per corner. With only index 5
         // set to 8dp, every corner gets 8dp.
         CornerSize cornerSize = readCornerSize(attrs, 5, defaultCornerSize);
         CornerSize topLeftSize = readCornerSize(attrs, 8, cornerSize);
         CornerSize topRightSize = readCornerSize(attrs, 9, cornerSize);
         CornerSize bottomRightSize = readCornerSize(attrs, 7, cornerSize);
         CornerSize bottomLeftSize = readCornerSize(attrs, 6, cornerSize);
         // Edges are not read from the style and keep the builder's default edge treatments.
         builder = new ShapeAppearanceBuilder();
         builder.topLeftCorner = ActionBar.createCornerTreatment(topLeftFamily);
         builder.topLeftCornerSize = topLeftSize;
         builder.topRightCorner = ActionBar.createCornerTreatment(topRightFamily);
         builder.topRightCornerSize = topRightSize;
         builder.bottomRightCorner = ActionBar.createCornerTreatment(bottomRightFamily);
         builder.bottomRightCornerSize = bottomRightSize;
         builder.bottomLeftCorner = ActionBar.createCornerTreatment(bottomLeftFamily);
         builder.bottomLeftCornerSize = bottomLeftSize;
      } finally {
         // Recycled in finally, so the TypedArray is released even when a read throws; in that
         // case no builder is returned.
         attrs.recycle();
      }

      return builder;
   }

   /**
    * Reads a theme id from index 0 and a style id from index 1, each 0 when absent. Corners that
    * set no size get a zero absolute size.
    */
   public static ShapeAppearanceBuilder fromAttributes(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
      TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.MATERIAL_SHAPE, defStyleAttr, defStyleRes);
      int themeResId = attributes.getResourceId(0, 0);
      int styleResId = attributes.getResourceId(1, 0);
      attributes.recycle();
      return fromStyleResources(context, themeResId, styleResId, defaultCornerSize);
   }

   public static CornerSize readCornerSize(
      TypedArray attributes, int attr, CornerSize defaultValue
   ) {
      // An absent attribute gives null and falls through to defaultValue.
      TypedValue value = attributes.peekValue(attr);
      if (value != null) {
         int dataType = value.type;
         // Type 5 is TypedValue.TYPE_DIMENSION, converted to whole pixels: 8dp on a screen of
         // density 2 becomes an absolute 16.
         if (dataType == 5) {
            return new AbsoluteCornerSize(
               TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics())
            );
         }

         // Type 6 is TypedValue.TYPE_FRACTION. With both bases at 1 the raw fraction is kept, so
         // 50% becomes 0.5.
         if (dataType == 6) {
            return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
         }
      }

      return defaultValue;
   }

   /**
    * True only if every edge is exactly EdgeTreatment, all four sizes resolve equal for these
    * bounds, and every corner is a CornerTreatment. Edges are compared by class, so an edge
    * subclass fails; corners use instanceof, so a corner subclass passes.
    */
   public final boolean isRoundRect(RectF bounds) {
      boolean defaultEdges = this.rightEdge.getClass().equals(EdgeTreatment.class)
         && this.leftEdge.getClass().equals(EdgeTreatment.class)
         && this.bottomEdge.getClass().equals(EdgeTreatment.class)
         && this.topEdge.getClass().equals(EdgeTreatment.class);
      // Resolved sizes are compared with exact float equality, so 10.0 against 10.0001 counts as
      // different.
      float size = this.bottomLeftCornerSize.getCornerSize(bounds);
      boolean result = true;
      boolean sameSizes;
      if (this.topLeftCornerSize.getCornerSize(bounds) == size
         && this.topRightCornerSize.getCornerSize(bounds) == size
         && this.bottomRightCornerSize.getCornerSize(bounds) == size) {
         sameSizes = true;
      } else {
         sameSizes = false;
      }

      boolean defaultCorners;
      if (this.topLeftCorner instanceof CornerTreatment
         && this.bottomLeftCorner instanceof CornerTreatment
         && this.bottomRightCorner instanceof CornerTreatment
         && this.topRightCorner instanceof CornerTreatment) {
         defaultCorners = true;
      } else {
         defaultCorners = false;
      }

      if (!defaultEdges || !sameSizes || !defaultCorners) {
         result = false;
      }

      return result;
   }

   /**
    * Uses the empty builder constructor because all twelve fields are assigned; the builder shares
    * this model's treatment and size objects.
    */
   public final ShapeAppearanceBuilder toBuilder() {
      ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
      builder.topLeftCorner = this.topLeftCorner;
      builder.topRightCorner = this.topRightCorner;
      builder.bottomRightCorner = this.bottomRightCorner;
      builder.bottomLeftCorner = this.bottomLeftCorner;
      builder.topLeftCornerSize = this.topLeftCornerSize;
      builder.topRightCornerSize = this.topRightCornerSize;
      builder.bottomRightCornerSize = this.bottomRightCornerSize;
      builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
      builder.topEdge = this.topEdge;
      builder.rightEdge = this.rightEdge;
      builder.bottomEdge = this.bottomEdge;
      builder.leftEdge = this.leftEdge;
      return builder;
   }

   // Leaves every field unset; the caller assigns them all.
   public ShapeAppearanceModel(int unused) {
   }
}
