/*
 * Shows a bold "Loading..." label, wrapped in a RotatableContainer, next to a striped progress
 * bar, and arranges the two in refresh by the SDK's current rotation. For 0 and 180 degrees it
 * stacks them vertically with the bar a full-width strip 32dp tall; for 90 and 270 it places them
 * side by side with the bar a full-height column 32dp wide. Opposite rotations swap the order of
 * label and bar. As a ContentHost, its refresh can be called by the host when the rotation
 * changes.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chartboost.sdk.SdkSettings;
import com.chartboost.sdk.Libraries.Orientation.Rotation;

/**
  View that is displayed while another view is preparing.
 */

public final class LoadingView extends LinearLayout implements OrientationHostLayout.ContentHost {
    
    private TextView label;
    private RotatableContainer container;
    private StripedProgressView spinner;

    public LoadingView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setGravity(Gravity.CENTER);

        label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setTypeface(null, Typeface.BOLD);
        label.setText("Loading...");
        label.setGravity(Gravity.CENTER);
        
        container = new RotatableContainer(context, label);
        
        spinner = new StripedProgressView(getContext());
        
        // These adds are undone at once by refresh, which removes both views and re-adds them with
        // rotation-specific params.
        addView(container);
        addView(spinner);
        refresh();
    }

    @Override
    public void refresh() {
        // Both children are removed first because the re-add order depends on rotation, and adding
        // a view that still has a parent throws.
        removeView(container);
        removeView(spinner);
        
        final float density = getContext().getResources().getDisplayMetrics().density;
        // 20dp margin in pixels; at density 2.0, p is 40 px and the 32dp bar thickness becomes 64
        // px.
        final int p = Math.round(20 * density);
        Rotation orientation = SdkSettings.getInstance().getRotation();
        switch (orientation) {
        case ANGLE_90:
            setOrientation(HORIZONTAL);

            LinearLayout.LayoutParams strip = new LinearLayout.LayoutParams(
                    Math.round(density * 32), ViewGroup.LayoutParams.MATCH_PARENT);
            // No right margin: the container that follows has a left margin of p, so the gap
            // between bar and label is p, not 2p. Each case below splits the margins the same way.
            strip.setMargins(p, p, 0, p);
            addView(spinner, strip);
            
            LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            centerParams.setMargins(p, p, p, p);
            addView(container, centerParams);
            break;
        case ANGLE_180:
            setOrientation(VERTICAL);
            
            LinearLayout.LayoutParams strip3 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Math.round(density * 32));
            strip3.setMargins(p, p, p, 0);
            addView(spinner, strip3);
            
            LinearLayout.LayoutParams centerParams3x = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            centerParams3x.setMargins(p, p, p, p);
            addView(container, centerParams3x);
            break;
        case ANGLE_270:
            setOrientation(HORIZONTAL);
            
            LinearLayout.LayoutParams centerParams2x = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            centerParams2x.setMargins(p, p, 0, p);
            addView(container, centerParams2x);

            LinearLayout.LayoutParams strip2 = new LinearLayout.LayoutParams(
                    Math.round(density * 32), ViewGroup.LayoutParams.MATCH_PARENT);
            strip2.setMargins(p, p, p, p);
            addView(spinner, strip2);
            break;
        // Also taken for any rotation value not listed above.
        default: // ANGLE_0
            setOrientation(VERTICAL);
            
            LinearLayout.LayoutParams centerParams0 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            centerParams0.setMargins(p, p, p, 0);
            addView(container, centerParams0);
            
            LinearLayout.LayoutParams strip0 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Math.round(density * 32));
            strip0.setMargins(p, p, p, p);
            addView(spinner, strip0);
            break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
