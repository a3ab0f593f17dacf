package com.solbelor.glengine3d.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.solbelor.glengine3d.core.anim.Animator;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.Node;

/**
 * Engine stand-in (see README): the view that runs a scene. While attached it ticks the scene
 * about 30 times a second on the main looper, and it turns touches into scene coordinates
 * (480 x 854, y up) for the topmost touchable node under the finger. It draws nothing.
 */
public class GameView extends View {
    public static final float SCENE_WIDTH = 480f;
    public static final float SCENE_HEIGHT = 854f;
    public static final int TICK_MILLIS = 33;

    private final Layer root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Node touched;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            root.tickScene();
            Animator.getInstance().tick();
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public GameView(Context context, SceneView scene) {
        super(context);
        root = scene.getRootLayer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = getWidth() == 0 ? event.getX() : event.getX() * SCENE_WIDTH / getWidth();
        float y = SCENE_HEIGHT - (getHeight() == 0 ? event.getY() : event.getY() * SCENE_HEIGHT / getHeight());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touched = root.findTouchTarget(x, y);
            if (touched != null) {
                touched.dispatchTouchDown(x, y);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && touched != null) {
            Node node = touched;
            touched = null;
            node.dispatchTouchUp(x, y);
        }
        return true;
    }
}
