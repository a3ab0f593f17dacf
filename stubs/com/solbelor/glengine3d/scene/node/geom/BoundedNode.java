package com.solbelor.glengine3d.scene.node.geom;

/**
 * Engine stand-in (see README): a node's box in scene space, as collision tests read it.
 */
public interface BoundedNode {
    float getMinX();

    float getMinY();

    float getMaxX();

    float getMaxY();
}
