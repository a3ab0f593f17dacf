/*
 * A 48 dp bar docked to one edge of a RelativeLayout parent that slides in and out, showing an
 * icon and a label over a translucent white scrim. setSide picks the layout params and scrim
 * border for the edge, and it also sets the slide direction. Each show or hide records the wanted
 * state in AdData, animates 48 dp along the edge's axis, and posts a completion on the dispatcher
 * handler that is tracked in AdData's pending callbacks.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Dispatcher;
import com.chartboost.sdk.Libraries.Dimensions;
import com.chartboost.sdk.Libraries.ImageAsset;

public final class SlidingBar extends RelativeLayout implements OrientationHostLayout.ContentHost {
	public enum Side { TOP, BOTTOM, LEFT, RIGHT };
	private Side side;
	private AdData data;
	private AsyncImageView icon;
	private TextView label;
	private LinearLayout content;
	private ScrimView overlay;
	
	public SlidingBar(Context context, AdData data) {
		super(context);
		this.data = data;
		// BOTTOM is the default side, but no layout params are set until setSide is called.
		side = Side.BOTTOM;//default setting
		init(context);
	}
	
	public void setSide(Side side) {
		if (side == null) throw new IllegalArgumentException("the given side cannot be null");
		this.side = side;
		LayoutParams layout = null;
		setClickable(false);
		switch (this.side) {
		case TOP:
			layout = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimensions.dpToPx(48, getContext()));
			layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			overlay.setBorderSides(1);
			break;
		case BOTTOM:
			layout = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimensions.dpToPx(48, getContext()));
			layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			overlay.setBorderSides(4);
			break;
		case LEFT:
			layout = new LayoutParams(Dimensions.dpToPx(48, getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			overlay.setBorderSides(8);
			break;
		case RIGHT:
			layout = new LayoutParams(Dimensions.dpToPx(48, getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			overlay.setBorderSides(2);
			break;
		}
		setLayoutParams(layout);
	}
	
	private void init(Context context) {
		Context host = getContext();
		int padding = Math.round(getContext().getResources().getDisplayMetrics().density * 8);
		
		setGravity(Gravity.CENTER);
		
		overlay = new ScrimView(host);
		overlay.setBorderColor(0xffffffff);
		overlay.setBackgroundColor(0xccffffff);
		addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		content = new LinearLayout(host);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		
		// The icon is a 36 dp square that includes its 8 dp padding on each side, leaving 20 dp
		// for the image.
		int iconSize = Dimensions.dpToPx(36, host);
		icon = new AsyncImageView(host);
		icon.setPadding(padding, padding, padding, padding);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		label = new TextView(getContext());
		label.setPadding(padding / 2, padding, padding, padding);
		label.setTextColor(0xff171515);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		label.setTypeface(null, Typeface.BOLD);
		label.setGravity(Gravity.CENTER);
		
		content.addView(icon, layoutParams);
		content.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		refresh();
	}
	
	public void setIcon(ImageAsset image) {
		icon.setImageAsset(image);
		// Switches from the FIT_CENTER set in init to CENTER_INSIDE, so images smaller than the
		// space are not enlarged.
		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}
	
	public void setText(String text) {
		label.setText(text);
	}
	
	@Override
	public void refresh() {
		
	}
	
	@Override
	public View getView() { return this; }
	
	public void setShown(boolean shown) {
		animateSlide(shown, 510);
	}
	
	private void animateSlide(final boolean shown, long duration) {
		// The wanted state is stored before the early return, so a pending hide completion sees a
		// later show request.
		data.barShown = shown;
		// A show asked for during a hide returns here, because the bar stays VISIBLE until the
		// hide finishes; the hide's completion then leaves it visible.
		if ((shown && getVisibility() == VISIBLE) || (!shown && getVisibility() == GONE)) return;
		final Runnable completion = new Runnable() {
			@Override
			public void run() {
				// After a hide, the view goes GONE unless a show was asked for meanwhile, and the
				// retained end translation is dropped.
				if (!shown) {
					if (!data.barShown) setVisibility(GONE);
					clearAnimation();
				}
				
				data.pendingCallbacks.remove(this);
			}
		};
		
		// Made visible before animating so the slide-in is drawn from its start.
		if (shown) setVisibility(VISIBLE);
		
		// The offset equals the bar's 48 dp thickness. For BOTTOM, a show moves from y=+48 dp to 0
		// and a hide moves from 0 to +48 dp.
		float pointSize = Dimensions.dpToPxFloat(48, getContext());
		
		TranslateAnimation translate = null;
		switch (side) {
		case TOP:
			translate = new TranslateAnimation(0, 0, shown ? -pointSize : 0, shown ? 0 : -pointSize);
			break;
		case BOTTOM:
			translate = new TranslateAnimation(0, 0, shown ? pointSize : 0, shown ? 0 : pointSize);
			break;
		case LEFT:
			translate = new TranslateAnimation(shown ? -pointSize : 0, shown ? 0 : -pointSize, 0, 0);
			break;
		case RIGHT:
			translate = new TranslateAnimation(shown ? pointSize : 0, shown ? 0 : pointSize, 0, 0);
			break;
		}
		translate.setDuration(duration);
		// The end offset is kept only for hides, so the bar stays past its edge until the
		// completion runs. A show ends in its laid-out position.
		translate.setFillAfter(!shown);
		startAnimation(translate);
		
		//completion
		data.pendingCallbacks.add(completion);
		// The completion runs after the same duration as the animation and removes itself from
		// pendingCallbacks.
		Dispatcher.handler.postDelayed(completion, duration);
	}
}
