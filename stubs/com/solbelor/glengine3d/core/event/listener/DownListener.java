package com.solbelor.glengine3d.core.event.listener;

/**
 * Engine stand-in (see README): called when a finger goes down on a node.
 */
public interface DownListener {
    void onDown(float x, float y);
}
