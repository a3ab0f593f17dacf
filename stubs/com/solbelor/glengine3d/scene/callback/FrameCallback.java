package com.solbelor.glengine3d.scene.callback;

/**
 * Engine stand-in (see README): called once per engine tick for a shown node.
 */
public interface FrameCallback {
    void onFrame();
}
