package com.prinerio.womensareesdesignslatest;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture fitted to the view that two fingers zoom, from the fitted size up to MAX_ZOOM times
 * it, and one finger drags while zoomed. While zoomed it keeps the touch from its parent, so that
 * a swipe turns a pager's page only at the fitted size.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * 1 means the fitted picture under FIT_CENTER; above 1 the matrix places the picture.
     */
    private float zoom = 1f;
    private float lastDistance;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch measures from where the second finger lands, not from an older
                // distance.
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    // Zooms by the change in finger distance about their midpoint: fingers 40 px
                    // apart moving to 120 px zoom by 3.
                    zoomBy(distance / lastDistance, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance;
                } else if (zoom > 1f) {
                    // At the fitted size a one-finger move is left to the parent, so a pager can
                    // turn the page.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays drags from where it is
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                // Returns early so that getX() of the lifting pointer does not overwrite the drag
                // start.
                getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
                return true;
        }
        lastX = event.getX();
        lastY = event.getY();
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Kept between 1 and MAX_ZOOM; reaching 1 drops the matrix and fits the picture again.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        if (newZoom == 1f) {
            zoom = 1f;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        if (zoom == 1f) {
            // start from the fitted picture
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // The matrix already holds the old zoom, so it scales by the ratio: 2 to 3 scales by 1.5.
        matrix.postScale(newZoom / zoom, newZoom / zoom, focusX, focusY);
        zoom = newZoom;
        setImageMatrix(matrix);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
