/*
 * Image view that zooms and pans through its own Matrix. Scale gestures go to a
 * ScaleGestureDetector with a ZoomScaleListener, and the GestureDetector uses a
 * ZoomDoubleTapListener. onTouchEvent itself handles one-finger drags by translating the matrix.
 * The drag check reads scale, which is never changed in this file.
 */
package com.ixnenia.vendor.ui.material;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.vendor.ZoomDoubleTapListener;
import app.vendor.ZoomScaleListener;

import androidx.appcompat.widget.AppCompatImageView;


public final class ZoomableImageView extends AppCompatImageView {
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * Collects every pan translation and is applied with setImageMatrix. That only takes effect
     * because the scale type is MATRIX.
     */
    public final Matrix matrix = new Matrix();
    /**
     * lastX and lastY hold the last pointer position; each pan step moves the image by the change
     * from it.
     */
    public float lastX;
    public float lastY;
    /**
     * 1.0 means no zoom; panning needs a value above 1.
     */
    public float scale = 1.0f;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
        // With any other scale type the view ignores setImageMatrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Both detectors see every event before the drag handling, so the isInProgress check below
        // reflects this event.
        this.gestureDetector.onTouchEvent(event);
        this.scaleDetector.onTouchEvent(event);
        // Each branch moves the reference point. Without that, a drag would jump by the distance
        // from where the previous touch ended.
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0) {
            this.lastX = event.getX();
            this.lastY = event.getY();
        } else if (actionMasked == 6) {
            // When one finger of a pinch lifts, the drag goes on from the finger that stays down.
            int stays = event.getActionIndex() == 0 ? 1 : 0;
            this.lastX = event.getX(stays);
            this.lastY = event.getY(stays);
        } else if (actionMasked == 2 && !this.scaleDetector.isInProgress() && this.scale > 1.0f) {
            // Pan only while zoomed in and no pinch is in progress
            this.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
            setImageMatrix(this.matrix);
            this.lastX = event.getX();
            this.lastY = event.getY();
        }
        // Returning true claims the whole touch sequence, so the view keeps receiving its later
        // events.
        return true;
    }
}
