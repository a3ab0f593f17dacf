/*
 * Base for fixed-height panels. Each draw fills a strip from the top down to getPanelHeight, which
 * subclasses supply, with a vertical grey gradient. It then adds a one-pixel light line at the
 * strip's top and a darker one at its bottom. Paints are created on first draw, and the gradient
 * shader is rebuilt only when the strip's top or bottom changes.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;

public abstract class GradientLayout extends LinearLayout implements AssetBinder {
	private Rect bounds = new Rect();
	private Paint borderPaint = null;
	private Paint gradientPaint = null;
	private Rect cachedBounds = null;
	
	protected View.OnClickListener clickListener = null;

	public GradientLayout(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getPanelHeight());
		
		drawGradient(canvas, bounds);
		drawBorders(canvas, bounds);
	}
	
	private void drawGradient(Canvas canvas, Rect bounds) {
		if (gradientPaint == null) {
			gradientPaint = new Paint();
			gradientPaint.setStyle(Paint.Style.FILL);
			gradientPaint.setAntiAlias(true);
		}
		
		// A width change alone needs no new shader, because the gradient runs vertically with x
		// fixed at 0.
		if (cachedBounds == null || bounds.top != cachedBounds.top || bounds.bottom != cachedBounds.bottom) {
			if (cachedBounds == null) cachedBounds = new Rect();
			cachedBounds.set(bounds);
			gradientPaint.setShader(new LinearGradient(
					0, bounds.top,
					0, bounds.bottom,
					0xffe9e9e9,
					0xffdcdcdc,
					Shader.TileMode.CLAMP));
		}
		
		canvas.drawRect(bounds, gradientPaint);
	}
	
	private void drawBorders(Canvas canvas, Rect bounds) {
		if (borderPaint == null) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.FILL);
			borderPaint.setAntiAlias(true);
		}
		// The color is set before each line because one paint serves both lines.
		borderPaint.setColor(0xfff4f4f4);
		canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + 1, borderPaint);
		borderPaint.setColor(0xffcccccc);
		canvas.drawRect(bounds.left, bounds.bottom - 1, bounds.right, bounds.bottom, borderPaint);
	}
}
