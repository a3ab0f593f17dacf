package com.solbelor.glengine3d.core.camera;

import java.util.HashMap;

/**
 * Engine stand-in (see README): the cameras by name.
 */
public class CameraManager {
    private static final CameraManager instance = new CameraManager();
    private final HashMap<String, Camera2D> cameras = new HashMap<String, Camera2D>();

    public static CameraManager getInstance() {
        return instance;
    }

    public void addCamera(String name, Camera2D camera) {
        cameras.put(name, camera);
    }

    public Camera2D getCamera(String name) {
        return cameras.get(name);
    }
}
