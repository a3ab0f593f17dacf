/*
 * Shows one creative image inside a gradient panel. bind picks the portrait or landscape asset for
 * the current orientation and hands its url and checksum to the shared downloader, which loads the
 * image into the full-size panel view.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.Dimensions;
import com.chartboost.sdk.Libraries.JsonUtil.JsonNode;

public class CreativePanel extends GradientLayout implements AssetBinder {
	private PanelView panel;
	
	public CreativePanel(Context context) {
		super(context);
		
		panel = new PanelView(context);
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	@Override
	public void bind(JsonNode data, int id) {
		boolean isPortrait = Chartboost.getInstance().getOrientation().isPortrait();
		JsonNode creative = data.get("assets").get(isPortrait ? "portrait" : "landscape");
		// With no asset for the current orientation, no image is requested.
		if (creative.exists()) {
			Bundle bundle = new Bundle();
			// The id passed to bind goes along with the load request inside the Bundle.
			bundle.putInt("index", id);
			AssetDownloader.getInstance().loadImage(creative.getString("url"), creative.getString("checksum"), null, panel, bundle);
		}
	}
	
	@Override
	public int getPanelHeight() {
		return Dimensions.dpToPx(110, getContext());
	}
}
