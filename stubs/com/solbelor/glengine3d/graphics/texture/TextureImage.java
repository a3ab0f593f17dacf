package com.solbelor.glengine3d.graphics.texture;

/**
 * Engine stand-in (see README): an atlas image, named by its drawable resource.
 */
public class TextureImage {
    private final String name;

    public TextureImage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
