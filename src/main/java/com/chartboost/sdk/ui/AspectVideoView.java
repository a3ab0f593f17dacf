/*
 * Measures a video view so the video keeps its aspect ratio within the parent's space. Until
 * readVideoSize stores a positive size, the default size is used.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

public class AspectVideoView extends VideoView {
	private int videoWidth = 0, videoHeight = 0;
	
	public AspectVideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		
		if (videoWidth > 0 && videoHeight > 0) {
			// Each axis is capped by the other. For a 1920x1080 video in 1000x1000, height is
			// min(1000, 563)=563 and width is min(1000, 1778)=1000.
			int fittedHeight = Math.min(height, Math.round((float) videoHeight / (float) videoWidth * (float) width));
			width = Math.min(width, Math.round((float) height * ((float) videoWidth / (float) videoHeight)));
			height = fittedHeight;
		}
		setMeasuredDimension(width, height);
	}
	
	public void readVideoSize(MediaPlayer media) {
		videoWidth = media.getVideoWidth();
		videoHeight = media.getVideoHeight();
	}
}
