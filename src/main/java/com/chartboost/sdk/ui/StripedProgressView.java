/*
 * Draws a rounded white outline filled with diagonal white stripes that scroll continuously along
 * the bar, with the SDK's current rotation deciding which axis is across and which is along. A
 * Handler drives the motion: each drawContent schedules frameUpdater, which advances offset and
 * invalidates, which leads to the next drawContent. The loop is posted when the view is attached
 * or its window becomes visible. It stops on detach, when the window is hidden, or when
 * frameUpdater finds the window not visible and skips invalidate.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import com.chartboost.sdk.SdkSettings;
import com.chartboost.sdk.Libraries.Orientation.Rotation;

/**
  View that draws an animated striped progress indicator.
 */

public final class StripedProgressView extends BaseDrawView {

    private Handler handler;
    private Paint strokePaint;
    private Paint fillPaint;
    private Path stripePath;
    private Path clipPath;
    private RectF innerBounds;
    private RectF outerBounds;
    private float offset;
    private long lastFrameTime;
    private Runnable frameUpdater = new Runnable() {
        @Override public void run() {
            Rotation orientation = SdkSettings.getInstance().getRotation();
            final float density = getContext().getResources().getDisplayMetrics().density;
            // advance 60dp per second at 60 frames per second
            offset += 60 * density * (1f / 60);
            // The limit is the size across the bar minus 9dp, which equals the stripe width sw
            // used in drawContent. Subtracting 2·maxOffset, one stripe period, keeps the pattern
            // seamless: a 64 px bar gives maxOffset 46, so 48 becomes -44.
            float maxOffset = (orientation.isSideways() ? getWidth() : getHeight()) - 9 * density;
            if(offset > maxOffset) {
                offset -= maxOffset * 2;
            }
            if(getWindowVisibility() == View.VISIBLE) {
                invalidate();
            }
        }
    };

    public StripedProgressView(Context context) {
        super(context);
        initPaints(context);
    }
    
    private void initPaints(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        offset = 0;
        handler = new Handler();
        long nanos = System.nanoTime();
        lastFrameTime = (long) (nanos / 1000000d);
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(3 * density);
        strokePaint.setAntiAlias(true);
        
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setAntiAlias(true);
        
        clipPath = new Path();
        stripePath = new Path();
        innerBounds = new RectF();
        outerBounds = new RectF();
    }
    
    @Override
    protected void drawContent(Canvas canvas) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        Rotation orientation = SdkSettings.getInstance().getRotation();
        // Draw the rounded outline
        canvas.save();
        // Flipped rotations turn the drawing 180 degrees about the center, so the stripes run in
        // the opposite screen direction.
        if (orientation.isFlipped()) {
            canvas.rotate(180f, getWidth() / 2f, getHeight() / 2f);
        }
        outerBounds.set(0f, 0f, getWidth(), getHeight());
        // Inset by half the 3dp stroke, since a stroke straddles its path; this keeps the outline
        // fully inside the view.
        outerBounds.inset(density * 1.5f, density * 1.5f);
        // Half the size across the bar, which makes the ends semicircular.
        float radius = (orientation.isSideways() ? getWidth() : getHeight()) / 2f;
        canvas.drawRoundRect(outerBounds, radius, radius, strokePaint);
        
        innerBounds.set(outerBounds);
        // A further 3dp inset leaves a gap between the outline and the stripes; the inner bounds
        // end up 9dp smaller than the view across each axis, matching the 9dp in frameUpdater.
        innerBounds.inset(density * 3, density * 3);
        radius = (orientation.isSideways() ? innerBounds.width() : innerBounds.height()) / 2f;
        
        // set up the clipping rounded bounds
        clipPath.reset();
        clipPath.addRoundRect(innerBounds, radius, radius, Direction.CW);
        
        // width for a single stripe
        float sw = orientation.isSideways() ? innerBounds.width() : innerBounds.height();
        
        // create filled stripe
        stripePath.reset();
        // Each stripe is a parallelogram sw across the bar and 2·sw along it, with sw of fill at
        // any cut; placing stripes every 2·sw alternates sw of fill with sw of gap.
        if (orientation.isSideways()) {
            stripePath.moveTo(sw, 0f);
            stripePath.lineTo(sw, sw);
            stripePath.lineTo(0f, sw * 2f);
            stripePath.lineTo(0f, sw);
        } else {
            stripePath.moveTo(0f, sw);
            stripePath.lineTo(sw, sw);
            stripePath.lineTo(sw * 2f, 0f);
            stripePath.lineTo(sw, 0f);
        }
        stripePath.close();
        
        // draw stripes
        canvas.save();
        boolean clipSupported = true;
        // If the canvas rejects path clipping with UnsupportedOperationException, no stripes are
        // drawn and only the outline shows.
        try {
            canvas.clipPath(clipPath);
        } catch (UnsupportedOperationException e) {
            clipSupported = false;
        }
        if (clipSupported) {
            // Starts one stripe width before the inner edge, shifted by offset, and stops one past
            // the far end, so partial stripes cover both ends; inner length 100, sw 20 and offset
            // 0 place stripes at -20, 20, 60 and 100.
            for (float xOffset = -sw + offset; xOffset < (orientation.isSideways() ? innerBounds.height() : innerBounds.width()) + sw; xOffset += sw * 2) {
                float o = xOffset + (orientation.isSideways() ? innerBounds.top : innerBounds.left);
                canvas.save();
                if (orientation.isSideways()) {
                    canvas.translate(innerBounds.left, o);
                } else {
                    canvas.translate(o, innerBounds.top);
                }
                canvas.drawPath(stripePath, fillPaint);
                canvas.restore();
            }
        }
        
        // The two restores match the two saves: first the clip, then the flip rotation.
        canvas.restore();

        canvas.restore();
        
        long nanos = System.nanoTime();
        long timeSinceLastFrame = (long) (nanos / 1000000d) - lastFrameTime;
        // 16 ms per frame minus the milliseconds since lastFrameTime, floored at 0; 5 ms elapsed
        // gives an 11 ms delay.
        long millisUntilNextFrame = Math.max(0, 16 - timeSinceLastFrame);
        // Removing first keeps at most one pending frame, since both draws and the lifecycle
        // callbacks post it.
        handler.removeCallbacks(frameUpdater);
        handler.postDelayed(frameUpdater, millisUntilNextFrame);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible restarts the loop at once; any other visibility cancels the pending
        // frame.
        if(visibility == VISIBLE) {
            handler.removeCallbacks(frameUpdater);
            handler.post(frameUpdater);
        } else {
            handler.removeCallbacks(frameUpdater);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(frameUpdater);
        handler.post(frameUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so no further frames are posted for a view that has left its
        // window.
        handler.removeCallbacks(frameUpdater);
        super.onDetachedFromWindow();
    }
}
