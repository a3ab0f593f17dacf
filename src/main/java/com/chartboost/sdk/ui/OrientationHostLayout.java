/*
 * Full-screen host that stacks two PageViews, the ad content built by the AdController and a
 * lazily created LoadingView, and switches between the loading and content states. When the app
 * has set an orientation in SdkSettings, a sensor-driven OrientationEventListener checks the SDK
 * rotation on each event; when it changes, it refreshes the content and a visible loading view.
 * The listener stays enabled until stopOrientationListening disables it. Every touch reaching this
 * layout is consumed.
 */
package com.chartboost.sdk.ui;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.SdkSettings;
import com.chartboost.sdk.Libraries.Orientation;
import com.chartboost.sdk.Libraries.Orientation.Rotation;
import com.chartboost.sdk.ads.AdController;

/**
  Contains the ad content and a loading view.
  This view listens for orientation changes and refreshes the content and loading view.
 */

public final class OrientationHostLayout extends RelativeLayout {

    private PageView primaryView;
    private PageView secondaryView; // default to invisible
    private LoadingView loadingView;
    private ContentHost content;
    /**
     * Last rotation seen; stays null unless an app orientation is set, in which case it starts at
     * the current rotation.
     */
    private Rotation orientation = null;
    private OrientationEventListener orientationListener;

    private AdController controller = null;

    public OrientationHostLayout(Context context, AdController controller) {
        super(context);

        this.controller = controller;
        
        primaryView = new PageView(context);
        addView(primaryView, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        secondaryView = new PageView(context);
        addView(secondaryView, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        secondaryView.setVisibility(View.GONE);
        
        final SdkSettings settings = SdkSettings.getInstance();
        if (settings.getOrientation() != null && settings.getOrientation() != Orientation.UNSPECIFIED) {
            // the App has specified an orientation with the SDK, so additionally
            // monitor orientation changes to support custom rotations
            orientation = settings.getRotation();
            orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_GAME) {
                @Override
                public void onOrientationChanged(int degrees) {
                    // The degrees argument is ignored; SdkSettings decides the rotation, and the
                    // refresh work runs only when that value differs from the stored one.
                    Rotation o = settings.getRotation();
                    if (orientation != o) {
                        orientation = o;
                        
                        // refresh content
                        if (content != null) {
                            content.refresh();
                        }
                        
                        // refresh loading
                        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.refresh();
                        }
                        
                        invalidate();
                    }
                }
            };
            orientationListener.enable();
        }
    }

    /**
     * Creates the content once, through the controller, adds it above the children already present
     * and refreshes it; later calls only hide the loading view.
     */
    public void showContent() {
        if(content == null) {
            content = controller.createContentHost();
            addView(content.getView(), new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.refresh();
        }
        hideLoading();
    }
    
    public void showLoading() {
        // The flag is set before any check, so only a call made while the controller's flag is
        // still false gets bShowAnimation true and plays the fade.
        boolean bShowAnimation = !controller.loadingAnimationShown;
        controller.loadingAnimationShown = true;
        // First call: the view is added hidden so the visibility check below shows it. Later
        // calls: the secondary page is shown above the primary, the primary is animated, and the
        // loading view is brought to the front over anything added after it, such as the content.
        if(loadingView == null) {
            loadingView = new LoadingView(getContext());
            loadingView.setVisibility(View.GONE);
            addView(loadingView, new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // fade in
            secondaryView.bringToFront();
            secondaryView.setVisibility(View.VISIBLE);
            secondaryView.update();
            ViewAnimations.animate(false, primaryView);
            loadingView.bringToFront();
            loadingView.refresh();
        }
        // Skipped when already visible, so repeated calls do not restart the fade.
        if(!isLoadingVisible()) {
            loadingView.setVisibility(View.VISIBLE);
            
            if (bShowAnimation) {
                getPrimaryView().update();
                ViewAnimations.animate(true, loadingView);
            }
        }
    }
    
    public void hideLoading() {
        if(loadingView != null) {
            // Stops a running fade before hiding, so it cannot keep the view drawn.
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    public void stopOrientationListening() {
        if(orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consume every touch so that views below cannot receive it
        return true;
    }
    
    public PageView getPrimaryView() {
        return primaryView;
    }
    
    public View getContentView() {
        // Null until showContent has created the content.
        return content == null ? null : content.getView();
    }
    
    public boolean isLoadingVisible() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }
    
    public AdController getController() {
        return controller;
    }
    
    public interface ContentHost {
        public void refresh();
        public View getView();
    }
}
