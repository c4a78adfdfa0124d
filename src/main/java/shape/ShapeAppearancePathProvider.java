/*
 * Builds a Path that outlines a ShapeAppearanceModel inside given bounds. Each corner treatment
 * fills a ShapePath in local coordinates. A matrix then moves that path to its bounds corner and
 * rotates it a further quarter turn per index. Straight edges join the end of each corner to the
 * start of the next. An edge that overlaps a corner goes into a separate path, which is unioned in
 * at the end. When a DataStore is given, its owning ShapeClip receives per-corner and per-edge
 * shadow operations. Scratch paths, matrices and arrays are reused across calls, so one instance
 * cannot serve two threads at once.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.BitSet;

import render.DataStore;

public final class ShapeAppearancePathProvider {
   public final Path boundsPath = new Path();
   /**
    * One ShapePath per corner, in the corner's own coordinates, indexed 0 top-right, 1
    * bottom-right, 2 bottom-left and 3 top-left.
    */
   public final ShapePath[] cornerPaths = new ShapePath[4];
   public final Path cornerPath = new Path();
   /**
    * cornerTransforms place each corner path at its bounds corner; edgeTransforms place the edge
    * that leaves that corner.
    */
   public final Matrix[] cornerTransforms = new Matrix[4];
   public final Path edgePath = new Path();
   public final ShapePath edgeShadowPath = new ShapePath();
   public final Matrix[] edgeTransforms = new Matrix[4];
   public final boolean overlapEnabled = true;
   public final Path overlapPath = new Path();
   public final float[] tempEdgePoints = new float[2];
   public final float[] tempPoints = new float[2];
   public final PointF tempPoint = new PointF();

   public ShapeAppearancePathProvider() {
      for (int index = 0; index < 4; ++index) {
         this.cornerPaths[index] = new ShapePath();
         this.cornerTransforms[index] = new Matrix();
         this.edgeTransforms[index] = new Matrix();
      }
   }

   public final void getPath(
      ShapeAppearanceModel appearance,
      float interpolation,
      RectF bounds,
      DataStore shadowRenderer,
      Path path
   ) {
      // rewind clears the paths but keeps their storage for reuse. The caller's path is
      // overwritten, not appended to.
      path.rewind();
      Path edgePath = this.edgePath;
      edgePath.rewind();
      Path boundsPath = this.boundsPath;
      boundsPath.rewind();
      boundsPath.addRect(bounds, Path.Direction.CW);

      int index;
      for (index = 0; index < 4; ++index) {
         CornerSize cornerSize;
         // The nested tests map the index to a corner: 1 bottom-right, 2 bottom-left, 3 top-left,
         // and anything else (0) top-right.
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  cornerSize = appearance.topRightCornerSize;
               } else {
                  cornerSize = appearance.topLeftCornerSize;
               }
            } else {
               cornerSize = appearance.bottomLeftCornerSize;
            }
         } else {
            cornerSize = appearance.bottomRightCornerSize;
         }

         d_2 cornerTreatment;
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  cornerTreatment = appearance.topRightCorner;
               } else {
                  cornerTreatment = appearance.topLeftCorner;
               }
            } else {
               cornerTreatment = appearance.bottomLeftCorner;
            }
         } else {
            cornerTreatment = appearance.bottomRightCorner;
         }

         ShapePath shapePath = this.cornerPaths[index];
         float size = cornerSize.getCornerSize(bounds);
         cornerTreatment.r(shapePath, interpolation, size);
         // The angle is 90, 180, 270 and 0 for indices 0 to 3, so each corner turns a quarter
         // further clockwise.
         float angle = (index + 1) % 4  * 90;
         this.cornerTransforms[index].reset();
         PointF point = this.tempPoint;
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  point.set(bounds.right, bounds.top);
               } else {
                  point.set(bounds.left, bounds.top);
               }
            } else {
               point.set(bounds.left, bounds.bottom);
            }
         } else {
            point.set(bounds.right, bounds.bottom);
         }

         this.cornerTransforms[index].setTranslate(point.x, point.y);
         // preRotate after setTranslate rotates local points first and then moves them. For index
         // 0 with bounds right 100 and top 0, the local point (0, 10) maps to (90, 0).
         this.cornerTransforms[index].preRotate(angle);
         shapePath = this.cornerPaths[index];
         float[] points = this.tempPoints;
         points[0] = shapePath.endX;
         points[1] = shapePath.endY;
         this.cornerTransforms[index].mapPoints(points);
         this.edgeTransforms[index].reset();
         // The edge leaving this corner starts where the corner path ends and is rotated by the
         // same angle.
         this.edgeTransforms[index].setTranslate(points[0], points[1]);
         this.edgeTransforms[index].preRotate(angle);
      }

      for (index = 0; index < 4; ++index) {
         ShapePath shapePath = this.cornerPaths[index];
         shapePath.getClass();
         float[] points = this.tempPoints;
         points[0] = 0.0F;
         points[1] = shapePath.startY;
         this.cornerTransforms[index].mapPoints(points);
         // The first corner's start opens the outline; each later one draws a line from the
         // previous edge's end.
         if (index == 0) {
            path.moveTo(points[0], points[1]);
         } else {
            path.lineTo(points[0], points[1]);
         }

         this.cornerPaths[index].applyToPath(this.cornerTransforms[index], path);
         if (shadowRenderer != null) {
            Matrix cornerTransform = this.cornerTransforms[index];
            ShapeClip clip = (ShapeClip)shadowRenderer.owner;
            BitSet edgeIntersectionCheckEnabled = clip.incompatibleShadowOps;
            shapePath.getClass();
            // Clears this corner's bit, 0 to 3; edges use bits 4 to 7.
            edgeIntersectionCheckEnabled.set(index, false);
            ShapeTransform[] opList = clip.cornerShadowOperations;
            shapePath.addConnectingShadow(shapePath.endShadowAngle);
            Matrix transform = new Matrix(cornerTransform);
            // The matrix and the shadow list are copied because both the matrices and the corner
            // paths are reused on the next call.
            opList[index] = new ShapePathTransform(new ArrayList<>(shapePath.shadowOperations), transform);
         }

         int nextIndex = (index + 1) % 4;
         shapePath = this.cornerPaths[index];
         points[0] = shapePath.endX;
         points[1] = shapePath.endY;
         this.cornerTransforms[index].mapPoints(points);
         shapePath = this.cornerPaths[nextIndex];
         shapePath.getClass();
         float[] edgePoints = this.tempEdgePoints;
         edgePoints[0] = 0.0F;
         edgePoints[1] = shapePath.startY;
         this.cornerTransforms[nextIndex].mapPoints(edgePoints);
         // Edge length is the gap from this corner's end to the next corner's start, less 0.001
         // and never below 0. Ends at (100, 10) and (100, 90) give 79.999.
         float edgeLength = Math.max((float)Math.hypot((double)(points[0] - edgePoints[0]), (double)(points[1] - edgePoints[1])) - 0.001F, 0.0F);
         shapePath = this.cornerPaths[index];
         points[0] = shapePath.endX;
         points[1] = shapePath.endY;
         this.cornerTransforms[index].mapPoints(points);
         if (index != 1 && index != 3) {
            Math.abs(bounds.centerY() - points[1]);
         } else {
            Math.abs(bounds.centerX() - points[0]);
         }

         ShapePath edgeShape = this.edgeShadowPath;
         // Whatever the edge treatment is, the edge is drawn as one straight line of edgeLength.
         edgeShape.reset(0.0F, 270.0F, 0.0F);
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  appearance.rightEdge.getClass();
               } else {
                  appearance.topEdge.getClass();
               }
            } else {
               appearance.leftEdge.getClass();
            }
         } else {
            appearance.bottomEdge.getClass();
         }

         edgeShape.lineTo(edgeLength, 0.0F);
         Path testPath = this.cornerPath;
         testPath.reset();
         edgeShape.applyToPath(this.edgeTransforms[index], testPath);
         // An edge that crosses either neighbouring corner goes into edgePath as its own subpath,
         // starting with a moveTo at its mapped start. Otherwise it extends the outline from the
         // corner end.
         if (this.overlapEnabled && (this.overlapsCorner(testPath, index) || this.overlapsCorner(testPath, nextIndex))) {
            testPath.op(testPath, boundsPath, Path.Op.DIFFERENCE);
            points[0] = 0.0F;
            points[1] = edgeShape.startY;
            this.edgeTransforms[index].mapPoints(points);
            edgePath.moveTo(points[0], points[1]);
            edgeShape.applyToPath(this.edgeTransforms[index], edgePath);
         } else {
            edgeShape.applyToPath(this.edgeTransforms[index], path);
         }

         if (shadowRenderer != null) {
            Matrix edgeTransform = this.edgeTransforms[index];
            ShapeClip edgeClip = (ShapeClip)shadowRenderer.owner;
            edgeClip.incompatibleShadowOps.set(index + 4, false);
            ShapeTransform[] edgeOps = edgeClip.edgeShadowOperations;
            edgeShape.addConnectingShadow(edgeShape.endShadowAngle);
            Matrix transform = new Matrix(edgeTransform);
            edgeOps[index] = new ShapePathTransform(new ArrayList<>(edgeShape.shadowOperations), transform);
         }
      }

      path.close();
      edgePath.close();
      // The union runs only when some edge went into edgePath, so the common case keeps the plain
      // outline.
      if (!edgePath.isEmpty()) {
         path.op(edgePath, Path.Op.UNION);
      }
   }

   /**
    * Replaces path with its intersection with this corner's placed path, so the caller's path is
    * changed. Any non-empty intersection box counts as overlap, even one of 0.5 by 0.5.
    */
   public final boolean overlapsCorner(Path path, int index) {
      Path overlap = this.overlapPath;
      overlap.reset();
      this.cornerPaths[index].applyToPath(this.cornerTransforms[index], overlap);
      RectF bounds = new RectF();
      path.computeBounds(bounds, true);
      overlap.computeBounds(bounds, true);
      path.op(overlap, Path.Op.INTERSECT);
      path.computeBounds(bounds, true);
      return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
   }
}
