package com.solbelor.glengine3d.core.ui.screen;

import com.solbelor.glengine3d.core.scene.node.Layer;

/**
 * Engine stand-in (see README): a layer that a game screen or actor builds on.
 */
public class Screen extends Layer {
    protected Screen() {
    }
}
