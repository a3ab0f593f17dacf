package com.solbelor.glengine3d.core.scene.node;

/**
 * Engine stand-in (see README): a group of nodes; its size is what setSize gives it.
 */
public class Layer extends Node {
    /**
     * A new empty layer on top of this one's other children.
     */
    public Layer createLayer() {
        Layer layer = new Layer();
        addChild(layer);
        return layer;
    }
}
