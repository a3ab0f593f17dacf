package com.solbelor.glengine3d.core.event.listener;

/**
 * Engine stand-in (see README): called when a node is pressed and released over it.
 */
public interface ClickListener {
    void onClick(float x, float y);
}
