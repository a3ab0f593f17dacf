package com.solbelor.glengine3d.core.scene.node.text;

import com.solbelor.glengine3d.core.scene.node.Node;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;

/**
 * Engine stand-in (see README): a line of text drawn with one region per character, glyph i
 * standing for charset.charAt(i). With alignment 3 the position is the right edge.
 */
public class TextLabel extends Node {
    private final TextureRegion[] glyphs;
    private final String charset;
    private String text = "";
    private int alignment;

    public TextLabel(TextureRegion[] glyphs, String charset) {
        this.glyphs = glyphs;
        this.charset = charset;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setAlign(int alignment) {
        setAlignment(alignment);
    }

    public void placeAt(float x, float y) {
        setPosition(x, y);
    }

    public void moveLabelTo(float x, float y) {
        setPosition(x, y);
    }

    public void placeRightAt(float x, float y) {
        setAlignment(3);
        setPosition(x, y);
    }

    private TextureRegion glyph(char c) {
        int index = charset.indexOf(c);
        return index < 0 || index >= glyphs.length ? null : glyphs[index];
    }

    @Override
    protected float baseWidth() {
        float width = 0f;
        for (char c : text.toCharArray()) {
            TextureRegion region = glyph(c);
            width += region == null ? 0f : region.getRegionWidth();
        }
        return width;
    }

    @Override
    protected float baseHeight() {
        float height = 0f;
        for (char c : text.toCharArray()) {
            TextureRegion region = glyph(c);
            height = Math.max(height, region == null ? 0f : region.getRegionHeight());
        }
        return height;
    }

    @Override
    protected float alignOffset() {
        return alignment == 3 ? getWidth() : 0f;
    }
}
