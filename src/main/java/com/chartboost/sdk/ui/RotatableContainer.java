package com.chartboost.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.chartboost.sdk.SdkSettings;
import com.chartboost.sdk.Libraries.Orientation.Rotation;

/**
  A view that rotates its content if necessary.
  If the Chartboost presentation rotates, this view may need to rotate content.
  This helps avoid text, etc. from being backwards or sideways if it is part
  of a screen that rotates.
 */

public final class RotatableContainer extends FrameLayout {
    private View content;
    private RelativeLayout innerContainer;
    private Matrix drawMatrix = new Matrix();
    private Matrix inverseMatrix = new Matrix();
    /**
     * Reused for every touch to avoid an allocation per event.
     */
    private float[] touchPoint = new float[2];

    /**
     * Add views with the basic layout of parent RelativeLayout. You should use
     * {@link #addToContainer(View)} or {@link #addToContainer(View, RelativeLayout.LayoutParams)}
     * so that RelativeLayout params are defined.
     */
    public RotatableContainer(Context context) {
        super(context);
        innerContainer = new RelativeLayout(context);
        addView(innerContainer, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = innerContainer;
    }

    /**
     * Wraps the given view as the content; views cannot be added with
     * {@link #addToContainer(View)} on a container created this way.
     */
    public RotatableContainer(Context context, View defaultView) {
        super(context);
        addView(defaultView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = defaultView;
    }

    /**
     * May only be called if the container was created by the constructor with only a Context
     * parameter. Simplifies the usual method call by defaulting the RelativeLayout params.
     */
    public void addToContainer(View view) {
        addToContainer(view, new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * May only be called if the container was created by the constructor with only a Context
     * parameter.
     */
    public void addToContainer(View view, RelativeLayout.LayoutParams params) {
        // innerContainer exists only when the single-argument constructor was used.
        if (innerContainer == null) {
            throw new IllegalStateException(
                    "cannot call addViewToContainer() on CBRotatableContainer "
                    + "that was set up with a default view");
        }
        innerContainer.addView(view, params);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        Rotation orientation = SdkSettings.getInstance().getRotation();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // When sideways, the content is laid out with width and height swapped, so a 300x100
        // container holds a 100x300 content.
        params.width = orientation.isSideways() ? h : w;
        params.height = orientation.isSideways() ? w : h;
        content.setLayoutParams(params);
        content.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
        content.layout(0, 0, params.width, params.height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rotation orientation = SdkSettings.getInstance().getRotation();
        if (orientation.isSideways()) {
            // swap width and height if rotation might have happened
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            // Measures with swapped specs, then swaps the result back to the parent's axes.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Rotation o = SdkSettings.getInstance().getRotation();
        int degrees = o.getDegrees();
        if (o == Rotation.ANGLE_0) {
            super.dispatchDraw(canvas);
        } else {
            canvas.save();
            int left = 0, top = 0;
            int right = getWidth();
            int bottom = getHeight();
            // REPLACE drops the clip inherited from the parent so the rotated content is not cut
            // by the unrotated bounds.
            canvas.clipRect(left, top, right, bottom, Region.Op.REPLACE);

            try {
                ViewGroup container = (ViewGroup) getParent();
                try {
                    ViewGroup grandparent = (ViewGroup) container.getParent();
                    // When the grandparent is a scroll view, clipping uses its viewport, so
                    // content scrolled out of view is not drawn.
                    if (grandparent instanceof ScrollView || grandparent instanceof HorizontalScrollView) {
                        container = grandparent;
                    }
                } catch (Exception e) {
                }
                int x = getLeft() - container.getScrollX();
                int y = getTop() - container.getScrollY();
                canvas.clipRect(left - x, top - y, container.getWidth() - x, container.getHeight() - y, Region.Op.INTERSECT);
            } catch (Exception e) {
            }

            // Rotates about the centre and then moves back by the content's own half size, which
            // is swapped when sideways.
            canvas.translate(getWidth() / 2f, getHeight() / 2f);
            canvas.rotate(degrees);
            if (o.isSideways()) {
                canvas.translate(-getHeight() / 2f, -getWidth() / 2f);
            } else {
                canvas.translate(-getWidth() / 2f, -getHeight() / 2f);
            }

            // Kept so dispatchTouchEvent can map screen points into the rotated content.
            drawMatrix = canvas.getMatrix();
            drawMatrix.invert(inverseMatrix);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rotation o = SdkSettings.getInstance().getRotation();
        if (o == Rotation.ANGLE_0) {
            return super.dispatchTouchEvent(event);
        } else {
            float[] point = touchPoint;
            // Raw screen coordinates are mapped with the inverse of the last draw matrix; before
            // the first rotated draw that matrix is identity.
            point[0] = event.getRawX();
            point[1] = event.getRawY();
            inverseMatrix.mapPoints(point);
            event.setLocation(point[0], point[1]);
            return super.dispatchTouchEvent(event);
        }
    }

    public View getContent() {
        return content;
    }
}
