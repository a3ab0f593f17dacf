/*
 * Builds a centered vertical prompt: a row with an icon and a bold white label above a tappable
 * button, sized from AdData's images and scale. Images are set only if they are already loaded
 * when the view is built. The background is black while the data reports dimmed, otherwise the
 * color given with the message, and refresh reapplies that along with the label size.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PromptView extends LinearLayout implements OrientationHostLayout.ContentHost {
	/**
	 * Half-transparent black until setMessage supplies another color.
	 */
	private int defaultColor = 0x80000000;
	
	private AdData data;
	private LinearLayout container;
	private AsyncImageView image;
	private TextView label;
	private TouchImageView actionButton;
	
	public PromptView(Context context, AdData data) {
		super(context);
		this.data = data;
		init(context);
	}
	
	private void init(Context context) {
		Context host = getContext();
		// 8 dp in pixels, rounded; for example, density 2 gives 16.
		int padding = Math.round(getContext().getResources().getDisplayMetrics().density * 8);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		
		container = new LinearLayout(host);
		container.setGravity(Gravity.CENTER);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setPadding(padding, padding, padding, padding);
		
		image = new AsyncImageView(host);
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		image.setPadding(0, 0, padding, 0);
		
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		data.applyImageSize(layout, data.iconImage, data.scale);
		
		label = new TextView(getContext());
		label.setTextColor(0xffffffff);
		label.setTypeface(null, Typeface.BOLD);
		label.setGravity(Gravity.CENTER);
		
		container.addView(image, layout);
		container.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		actionButton = new TouchImageView(getContext()) {
			@Override
			protected void onTap(MotionEvent e) {
				// The button is disabled before the handler is notified, and nothing in this view
				// enables it again.
				actionButton.setEnabled(false);
				data.getHandler().onButtonClicked();
			}
		};
		actionButton.setPadding(0, 0, 0, padding);
		actionButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// This padding replaces the bottom-only padding set just above.
		actionButton.setPadding(padding, padding, padding, padding);
		// A fresh params object is needed because the icon's was already handed to addView.
		layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		data.applyImageSize(layout, data.buttonImage, data.scale);
		
		if (data.iconImage.isLoaded()) {
			image.setImageAsset(data.iconImage);
		}
		if (data.buttonImage.isLoaded()) {
			actionButton.setImageAsset(data.buttonImage);
		}
		
		addView(container, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(actionButton, layout);
		
		refresh();
	}
	
	public void setDimmed(boolean dimmed) {
		setBackgroundColor(dimmed ? 0xff000000 : defaultColor);
	}
	
	public void setMessage(String text, int color) {
		label.setText(text);
		defaultColor = color;
		// Reapplies the background so the new color shows at once, unless the data reports dimmed.
		setDimmed(data.isDimmed());
	}
	
	@Override
	public void refresh() {
		setDimmed(data.isDimmed());
		// Text grows with the square root of scale: scale 1 gives 16 sp and scale 4 gives 32 sp.
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * FloatMath.sqrt(data.scale));
	}
	
	@Override
	public View getView() { return this; }
}
