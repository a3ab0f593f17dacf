package com.solbelor.glengine3d.core.scene.node;

import com.solbelor.glengine3d.core.anim.AnimationEndListener;
import com.solbelor.glengine3d.core.event.listener.ClickListener;
import com.solbelor.glengine3d.core.event.listener.DownListener;
import com.solbelor.glengine3d.core.event.listener.UpListener;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.scene.node.geom.BoundedNode;
import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;

import java.util.ArrayList;

/**
 * Engine stand-in (see README): the base of every scene node. It keeps the node's state
 * (position, size, scale, rotation, colour, visibility, children and listeners); nothing is
 * drawn. Positions and bounds are in scene space (480 x 854, y up, bottom-left anchor); a child
 * keeps its offset from its parent, so it moves and scales with it. Where the game uses several
 * names for one operation, they all lead to one method.
 */
public class Node implements BoundedNode {
    private Node parent;
    private final ArrayList<Node> children = new ArrayList<Node>();
    private float offsetX;
    private float offsetY;
    private float width;
    private float height;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotation;
    private final float[] color = {1f, 1f, 1f, 1f};
    private final float[] clipRect = {0f, 0f, 1f, 1f};
    private boolean visible = true;
    private boolean touchable = true;
    private boolean disposed;
    private float touchScale = 1f;
    private ClickListener clickListener;
    private DownListener downListener;
    private UpListener upListener;
    private FrameCallback frameCallback;
    private AnimationEndListener animationEndListener;

    // ---- position, in scene space

    public void setPosition(float x, float y) {
        offsetX = parent == null ? x : (x - parent.getX()) / parent.worldScaleX();
        offsetY = parent == null ? y : (y - parent.getY()) / parent.worldScaleY();
    }

    public void moveTo(float x, float y) {
        setPosition(x, y);
    }

    public void setLocation(float x, float y) {
        setPosition(x, y);
    }

    public void setAlignedPosition(float x, float y) {
        setPosition(x, y);
    }

    public void setCenter(float x, float y) {
        setPosition(x - getWidth() / 2f + alignOffset(), y - getHeight() / 2f);
    }

    public void setCenterPosition(float x, float y) {
        setCenter(x, y);
    }

    public void setPositionCentered(float x, float y) {
        setCenter(x, y);
    }

    public void setTopLeftPosition(float x, float y) {
        setPosition(x, y - getHeight());
    }

    /**
     * Places the node's centre at (x, y) from the centre of its parent.
     */
    public void setBasePosition(int x, int y) {
        setCenter((parent == null ? 0f : parent.getCenterX()) + x, (parent == null ? 0f : parent.getCenterY()) + y);
    }

    public void translate(float dx, float dy) {
        setPosition(getX() + dx, getY() + dy);
    }

    public void move(float dx, float dy) {
        translate(dx, dy);
    }

    public void moveBy(float dx, float dy) {
        translate(dx, dy);
    }

    public float getX() {
        return parent == null ? offsetX : parent.getX() + offsetX * parent.worldScaleX();
    }

    public float getY() {
        return parent == null ? offsetY : parent.getY() + offsetY * parent.worldScaleY();
    }

    public float getPositionX() {
        return getX();
    }

    public float getPositionY() {
        return getY();
    }

    // ---- size and bounds

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    protected float baseWidth() {
        return width;
    }

    protected float baseHeight() {
        return height;
    }

    /**
     * How far the box's left edge lies left of the position; labels aligned right use it.
     */
    protected float alignOffset() {
        return 0f;
    }

    public float getWidth() {
        return baseWidth() * worldScaleX();
    }

    public float getHeight() {
        return baseHeight() * worldScaleY();
    }

    public float getLeft() {
        return getX() - alignOffset();
    }

    public float getRight() {
        return getLeft() + getWidth();
    }

    public float getBottom() {
        return getY();
    }

    public float getTop() {
        return getY() + getHeight();
    }

    public float getCenterX() {
        return getLeft() + getWidth() / 2f;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2f;
    }

    @Override
    public float getMinX() {
        return getLeft();
    }

    @Override
    public float getMinY() {
        return getBottom();
    }

    @Override
    public float getMaxX() {
        return getRight();
    }

    @Override
    public float getMaxY() {
        return getTop();
    }

    // ---- scale, rotation, colour, clip

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setTextSize(float scale) {
        setScale(scale);
    }

    public void setFontScale(float scale) {
        setScale(scale);
    }

    public void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Multiplies the current scale.
     */
    public void scale(float factor) {
        scaleX *= factor;
        scaleY *= factor;
    }

    public float getScale() {
        return scaleX;
    }

    private float worldScaleX() {
        return parent == null ? scaleX : parent.worldScaleX() * scaleX;
    }

    private float worldScaleY() {
        return parent == null ? scaleY : parent.worldScaleY() * scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void rotate(float degrees) {
        rotation += degrees;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
    }

    public float[] getColor() {
        return color.clone();
    }

    public void setClipRect(float x, float y, float width, float height) {
        clipRect[0] = x;
        clipRect[1] = y;
        clipRect[2] = width;
        clipRect[3] = height;
    }

    // ---- visibility and touch

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setShown(boolean visible) {
        setVisible(visible);
    }

    public void setEnabled(boolean visible) {
        setVisible(visible);
    }

    public void setActive(boolean visible) {
        setVisible(visible);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setTouchScale(float touchScale) {
        this.touchScale = touchScale;
    }

    public boolean hits(float x, float y) {
        float halfWidth = getWidth() * touchScale / 2f;
        float halfHeight = getHeight() * touchScale / 2f;
        return Math.abs(x - getCenterX()) <= halfWidth && Math.abs(y - getCenterY()) <= halfHeight;
    }

    /**
     * The topmost shown, touchable node with a touch listener under (x, y) in this subtree: later
     * children draw over earlier ones and over their parent.
     */
    public Node findTouchTarget(float x, float y) {
        if (!visible || disposed) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Node target = children.get(i).findTouchTarget(x, y);
            if (target != null) {
                return target;
            }
        }
        boolean listens = clickListener != null || downListener != null || upListener != null;
        return touchable && listens && hits(x, y) ? this : null;
    }

    public void dispatchTouchDown(float x, float y) {
        if (downListener != null) {
            downListener.onDown(x, y);
        }
    }

    /**
     * Calls the up listener, then the click listener when the finger is lifted over the node.
     */
    public void dispatchTouchUp(float x, float y) {
        if (upListener != null) {
            upListener.onUp(x, y);
        }
        if (clickListener != null && hits(x, y)) {
            clickListener.onClick(x, y);
        }
    }

    // ---- listeners: one slot per kind

    public void setOnClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnDownListener(DownListener listener) {
        downListener = listener;
    }

    public void setOnTouchDownListener(DownListener listener) {
        setOnDownListener(listener);
    }

    public void setOnUpListener(UpListener listener) {
        upListener = listener;
    }

    public void setOnTouchUpListener(UpListener listener) {
        setOnUpListener(listener);
    }

    public void setFrameCallback(FrameCallback callback) {
        frameCallback = callback;
    }

    public void setUpdateCallback(FrameCallback callback) {
        setFrameCallback(callback);
    }

    public void setUpdateListener(FrameCallback callback) {
        setFrameCallback(callback);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    public void setAnimationListener(AnimationEndListener listener) {
        setAnimationEndListener(listener);
    }

    public AnimationEndListener getAnimationEndListener() {
        return animationEndListener;
    }

    // ---- children

    /**
     * Appends the node; a node that already has a parent is taken from it first.
     */
    public void addChild(Node child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        child.disposed = false;
        children.add(child);
    }

    public void attach(Node child) {
        addChild(child);
    }

    public void add(Node child) {
        addChild(child);
    }

    public void addLabel(Node label) {
        addChild(label);
    }

    public void removeChild(Node child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public void remove(Node child) {
        removeChild(child);
    }

    public void removeAllChildren() {
        for (Node child : children) {
            child.parent = null;
        }
        children.clear();
    }

    public int getChildCount() {
        return children.size();
    }

    public int size() {
        return getChildCount();
    }

    public Node getChild(int index) {
        return children.get(index);
    }

    public Node get(int index) {
        return getChild(index);
    }

    /**
     * Detaches the node, which then neither updates nor takes touches.
     */
    public void dispose() {
        if (parent != null) {
            parent.removeChild(this);
        }
        disposed = true;
    }

    // ---- factories: the new node is attached to this one

    public Sprite addSprite(TextureRegion region) {
        Sprite sprite = new Sprite(region);
        addChild(sprite);
        return sprite;
    }

    public Sprite createSprite(TextureRegion region) {
        return addSprite(region);
    }

    public AnimatedSprite addSprite(Animation[] animations) {
        AnimatedSprite sprite = new AnimatedSprite();
        sprite.setAnimations(animations);
        addChild(sprite);
        return sprite;
    }

    public AnimatedSprite addAnimatedSprite(Animation[] animations) {
        return addSprite(animations);
    }

    public AnimatedSprite createAnimatedSprite(Animation[] animations) {
        return addSprite(animations);
    }

    // ---- the engine tick

    /**
     * One engine tick: a visible node runs its callback, then its children tick, over a copy of
     * the list since callbacks change the tree.
     */
    public void tickScene() {
        if (!visible || disposed) {
            return;
        }
        if (frameCallback != null) {
            frameCallback.onFrame();
        }
        advanceFrame();
        for (Node child : new ArrayList<Node>(children)) {
            if (child.parent == this) {
                child.tickScene();
            }
        }
    }

    /**
     * Steps a frame animation; only animated sprites have one.
     */
    protected void advanceFrame() {
    }
}
