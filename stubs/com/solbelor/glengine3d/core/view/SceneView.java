package com.solbelor.glengine3d.core.view;

import com.solbelor.glengine3d.core.scene.node.Layer;

/**
 * Engine stand-in (see README): gives the root layer that a camera shows.
 */
public interface SceneView {
    Layer getRootLayer();
}
