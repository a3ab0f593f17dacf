package com.solbelor.glengine3d.core.event.listener;

/**
 * Engine stand-in (see README): called when the finger that went down on a node is lifted.
 */
public interface UpListener {
    void onUp(float x, float y);
}
