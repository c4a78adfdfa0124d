/*
 * Mutable builder for ShapeAppearanceModel, with four corner treatments, four corner sizes and
 * four edge treatments. ShapeAppearanceModel.fromStyleResources fills one from style attributes,
 * and toBuilder copies a model into one. build copies every field into a new model.
 */
package shape;

import com.bumptech.glide.d_2;

public final class ShapeAppearanceBuilder {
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

   /**
    * The defaults describe a plain rectangle: zero absolute corner sizes, default corner
    * treatments and default edges.
    */
   public ShapeAppearanceBuilder() {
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

    /**
     * Uses the empty model constructor because all twelve fields are assigned. References are
     * shared, so reassigning a builder field later does not reach the model, but a change inside a
     * shared treatment object would.
     */
    public final ShapeAppearanceModel build() {
      ShapeAppearanceModel model = new ShapeAppearanceModel(0);
      model.topLeftCorner = this.topLeftCorner;
      model.topRightCorner = this.topRightCorner;
      model.bottomRightCorner = this.bottomRightCorner;
      model.bottomLeftCorner = this.bottomLeftCorner;
      model.topLeftCornerSize = this.topLeftCornerSize;
      model.topRightCornerSize = this.topRightCornerSize;
      model.bottomRightCornerSize = this.bottomRightCornerSize;
      model.bottomLeftCornerSize = this.bottomLeftCornerSize;
      model.topEdge = this.topEdge;
      model.rightEdge = this.rightEdge;
      model.bottomEdge = this.bottomEdge;
      model.leftEdge = this.leftEdge;
      return model;
   }

   // Leaves every field unset; the caller assigns them all.
   public ShapeAppearanceBuilder(int unused) {
   }
}
