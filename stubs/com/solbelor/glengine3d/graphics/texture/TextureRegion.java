/*
 * Only name, width and height are readable; image, x and y stay unexposed.
 */
package com.solbelor.glengine3d.graphics.texture;

/**
 * Engine stand-in (see README): a named rectangle of an atlas image, in pixels.
 */
public class TextureRegion {
    private final TextureImage image;
    private final String name;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public TextureRegion(TextureImage image, String name, int x, int y, int width, int height) {
        this.image = image;
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }
}
