package com.solbelor.glengine3d.core.camera;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.view.SceneView;

/**
 * Engine stand-in (see README): the 2D camera, holding the root layer of the scene it shows.
 */
public class Camera2D implements SceneView {
    private final Layer root = new Layer();

    @Override
    public Layer getRootLayer() {
        return root;
    }
}
