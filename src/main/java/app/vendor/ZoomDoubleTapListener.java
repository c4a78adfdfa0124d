/*
 * Double tap switches a ZoomableImageView between 1x and 2.5x around the tapped point. It
 * post-scales the view's matrix and stores the new scale in the view's scale field, so the next
 * gesture starts from that value.
 */
package app.vendor;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixnenia.vendor.ui.material.ZoomableImageView;

public final class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableImageView view;

    public ZoomDoubleTapListener(ZoomableImageView zoomableImageView) {
        this.view = zoomableImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        ZoomableImageView zoomableImageView = this.view;
        float currentScale = zoomableImageView.scale;
        // Above 1.1 counts as zoomed in. At 3.0 the factor is 1/3, back to 1.0; at 1.0 the factor
        // is 2.5.
        float targetScale = currentScale > 1.1f ? 1.0f : 2.5f;
        float factor = targetScale / currentScale;
        zoomableImageView.matrix.postScale(factor, factor, e.getX(), e.getY());
        zoomableImageView.scale = targetScale;
        zoomableImageView.setImageMatrix(zoomableImageView.matrix);
        return true;
    }
}
