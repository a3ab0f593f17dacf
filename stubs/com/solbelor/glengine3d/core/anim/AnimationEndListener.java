package com.solbelor.glengine3d.core.anim;

/**
 * Engine stand-in (see README): called once when a tween on the node ends.
 */
public interface AnimationEndListener {
    void onEnd();
}
