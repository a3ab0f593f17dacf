/*
 * Lays out every item of a BaseAdapter as a child of one LinearLayout, which sits inside a
 * ScrollView or HorizontalScrollView chosen by orientation. setAdapter registers a DataSetObserver
 * and forces a refresh. Each refresh moves all current children from the active lists into recycle
 * pools kept per view type, clears the layout, then asks the adapter for every item again, passing
 * in a pooled view of the same type when one exists. viewTypes records each child's type by
 * position so the next refresh can return every child to the right pool.
 */
package com.chartboost.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
  A layout that can be in a horizontal or vertical list.
 */

public final class AdapterContainer {
    
    /**
     * Null until setAdapter is called; the observer is only registered there, so onChanged always
     * sees a non-null adapter.
     */
    private BaseAdapter adapter;
    private ViewGroup scrollContainer; // contains listLayout
    private ScrollView verticalScroll;
    private HorizontalScrollView horizontalScroll;
    private LinearLayout listLayout;
    private int orientation;
    /**
     * One pool per adapter view type, indexed 0..getViewTypeCount()-1, holding views that are
     * detached from listLayout and can be handed back to getView.
     */
    private List<List<View>> recycledViews;
    /**
     * Same indexing as recycledViews; holds the views currently attached to listLayout.
     */
    private List<List<View>> activeViews;
    /**
     * Kept parallel to listLayout's children: entry i is the view type of child i, used to find
     * that child's pools on the next refresh.
     */
    private List<Integer> viewTypes;
    
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override public void onChanged() {
            // remove all previous views
            int c = listLayout.getChildCount();
            // Requires listLayout's children to be exactly those added by the previous refresh, in
            // the same order, so that viewTypes.get(i) matches child i.
            for (int i=0; i<c; i++) {
                List<View> active = activeViews.get(viewTypes.get(i));
                List<View> recycle = recycledViews.get(viewTypes.get(i));
                View v = listLayout.getChildAt(i);
                active.remove(v);
                recycle.add(v);
            }
            viewTypes.clear();
            listLayout.removeAllViews();
            
            // create/recycle views
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                List<View> active = activeViews.get(type);
                List<View> recycle = recycledViews.get(type);
                viewTypes.add(type);
                
                View recycled = null;
                // Takes the first pooled view of this type, if any; adapter.getView may reuse it
                // or return a new view, and whatever it returns is recorded as active.
                if(!recycle.isEmpty()) {
                    recycled = recycle.get(0);
                    recycle.remove(0);
                }
                View v = adapter.getView(i, recycled, listLayout);
                active.add(v);
                LinearLayout.LayoutParams params;
                if (orientation == LinearLayout.HORIZONTAL) {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                // Every child except the last gets a 1-pixel bottom margin; with 3 items, children
                // 0 and 1 get it and child 2 does not. The margin is on the bottom in horizontal
                // orientation too.
                if (i < count - 1) {
                    params.setMargins(0, 0, 0, 1); // one pixel line separator
                }
                listLayout.addView(v, params);
            }
            listLayout.requestLayout();
        }
    };
    
    /**
     * @param context the context for views in this layout
     * @param orientation {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL}
     */
    public AdapterContainer(Context context, int orientation) {
        listLayout = new LinearLayout(context);
        this.orientation = orientation;
        listLayout.setOrientation(orientation);
        if(orientation == LinearLayout.HORIZONTAL) {
            scrollContainer = createHorizontalScroll(context);
        } else {
            scrollContainer = createVerticalScroll(context);
        }
        scrollContainer.addView(listLayout);
        recycledViews = new ArrayList<List<View>>();
        activeViews = new ArrayList<List<View>>();
        viewTypes = new ArrayList<Integer>();

        listLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override public boolean onTouch(View v, MotionEvent event) {
                // hide the soft keyboard when the list is touched
                try {
                    // Throws if the layout was built with a Context that is not an Activity; the
                    // catch swallows it, and the keyboard is then simply left alone.
                    Activity activity = (Activity) listLayout.getContext();
                    
                    View view = activity.getCurrentFocus();
                    if(null != view) {
                        InputMethodManager inputManager = (InputMethodManager) 
                                listLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
        
                        inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                } catch(Exception e) {
                }

                // Returning false leaves the event unconsumed, so the layout's normal touch
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Creates the horizontal scroll view once and reuses it, so setOrientation moves listLayout
     * between two cached containers; fill-viewport stretches a short list to the viewport size.
     */
    private HorizontalScrollView createHorizontalScroll(Context context) {
        if (horizontalScroll == null) {
            horizontalScroll = new HorizontalScrollView(context);
            horizontalScroll.setFillViewport(true);
        }
        return horizontalScroll;
    }
    private ScrollView createVerticalScroll(Context context) {
        if (verticalScroll == null) {
            verticalScroll = new ScrollView(context);
            verticalScroll.setFillViewport(true);
        }
        return verticalScroll;
    }
    
    /**
     * Contains listLayout inside a {@link ScrollView} or {@link HorizontalScrollView} depending
     * on the orientation.
     */
    public ViewGroup getContainer() {
        return scrollContainer;
    }
    
    /**
     * Detaches the observer from the old adapter, attaches it to the new one, drops all children
     * and rebuilds the pools, so views from the old adapter are never reused. A null argument
     * throws at the register call.
     */
    public void setAdapter(BaseAdapter newAdapter) {
        if(adapter != null) {
            // unregister old observer
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        // register new observer and clear existing children
        adapter.registerDataSetObserver(dataObserver);
        listLayout.removeAllViews();
        // initialize view types
        recycledViews.clear();
        activeViews.clear();
        // Pool count comes from getViewTypeCount(), so getItemViewType must return values in
        // 0..count-1 or the pool lookups in onChanged fail.
        for(int i=0; i<adapter.getViewTypeCount(); i++) {
            recycledViews.add(new ArrayList<View>());
            activeViews.add(new ArrayList<View>());
        }
        viewTypes.clear();
        // force refresh
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Moves listLayout into the scroll view for the new orientation. getContainer returns a
     * different view afterwards, and nothing here attaches it to a parent. Existing children keep
     * the layout params of the old orientation until the next data change.
     */
    public void setOrientation(int orientation) {
        if(orientation != this.orientation) {
            this.orientation = orientation;
            listLayout.setOrientation(orientation);
            scrollContainer.removeView(listLayout);
            if(orientation == LinearLayout.HORIZONTAL) {
                scrollContainer = createHorizontalScroll(getContext());
            } else {
                scrollContainer = createVerticalScroll(getContext());
            }
            scrollContainer.addView(listLayout);
        }
    }
    
    private Context getContext() {
        return listLayout.getContext();
    }
    
    /**
     * Contains all of the views from the adapter.
     */
    public LinearLayout getListLayout() {
        return listLayout;
    }

    public void scrollToEnd() {
        // Identity comparison tells which cached scroll view wraps the list now, since both may
        // exist after setOrientation.
        if (scrollContainer == verticalScroll && verticalScroll != null) {
            verticalScroll.fullScroll(ScrollView.FOCUS_DOWN);
        }
        else if (scrollContainer == horizontalScroll && horizontalScroll != null) {
            horizontalScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
    }
}
