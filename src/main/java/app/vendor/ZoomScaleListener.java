/*
 * Pinch handler that multiplies the view's stored scale by each gesture step and limits the result
 * to between 1x and 5x. It applies only the ratio needed to reach that limited value to the shared
 * matrix, around the pinch focus.
 */
package app.vendor;

import android.view.ScaleGestureDetector;

import com.ixnenia.vendor.ui.material.ZoomableImageView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableImageView view;

    public ZoomScaleListener(ZoomableImageView zoomableImageView) {
        this.view = zoomableImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detector, "detector");
        ZoomableImageView zoomableImageView = this.view;
        float newScale = zoomableImageView.scale * detector.getScaleFactor();
        float clampedScale = 1.0f;
        if (!(newScale < 1.0f)) {
            if (newScale > 5.0f) {
                clampedScale = 5.0f;
            } else {
                clampedScale = newScale;
            }
        }
        // For example, at 4.0 with a step of 1.5 the product 6.0 is capped at 5.0, so the factor
        // is 1.25.
        float factor = clampedScale / zoomableImageView.scale;
        zoomableImageView.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        zoomableImageView.scale = clampedScale;
        zoomableImageView.setImageMatrix(zoomableImageView.matrix);
        // Returning true tells the detector the step was used, so the next scale factor is
        // measured from this event.
        return true;
    }
}
