package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;

/**
 * Start animation shown at the beginning of each level.
 * The kula sprite springs into view, then "go" appears.
 */
public class StartAnimation extends CallbackScreen {
    public float springRate = 0.2f;
    public float gravity = 0.65f;
    public float baseHeight = 0.3f;
    public float targetHeight = 1.3f;

    /**
     * Must start equal to baseHeight; reset() restores this.
     */
    public float kulaY = 0.3f;
    public float goY = 0.3f;
    /**
     * Shared by both springs; onUpdate zeroes it at frame 30 so the go spring starts from rest.
     */
    public float velocity = 0f;

    private int frame = 0;
    Sprite kula;
    Sprite go;

    public StartAnimation(Layer parent) {
        parent.attach(this);
        kula = addSprite(TextureLoader.uiTextures.get("kula_start"));
        kula.setCenter(240, 400);

        go = addSprite(TextureLoader.uiTextures.get("go_start"));
        go.setCenter(240, 400);
        go.setVisible(false);
    }

    /**
     * Lets the game go on: a shown player moves again and the HUD shows; a player put away with
     * the game stays still.
     */
    public void start() {
        if (GameManager.mainLayer.playLevel.isVisible()) {
            GameManager.mainLayer.playLevel.resume();
            GameManager.mainLayer.hud.setVisible(true);
        }
    }

    public void reset() {
        frame = 0;
        kulaY = baseHeight;
        goY = baseHeight;
        velocity = 0f;
    }

    /**
     * Damped spring step for the kula sprite's scale.
     */
    public void animateKula() {
        // 0.8 damps the speed each frame; the pull toward targetHeight overshoots, then settles
        // near 1.3.
        velocity = velocity * 0.8f + springRate * (targetHeight - kulaY);
        kulaY += velocity;
        kula.setScale(kulaY);
    }

    /**
     * Damped spring step for the "go" sprite's scale.
     */
    public void animateGo() {
        velocity = velocity * 0.8f + springRate * (targetHeight - goY);
        goY += velocity;
        go.setScale(goY);
    }

    @Override
    protected void onUpdate() {
        // Frames 0 to 22 spring the kula in, 23 to 29 hide it, 30 resets it, and 31 to 47 show go;
        // after 47 nothing happens until reset().
        if (frame <= 30) {
            if (frame <= 22) {
                // Kula springing in
                kula.setVisible(true);
                animateKula();
            } else if (frame < 30) {
                // Kula hidden
                kula.setVisible(false);
            } else if (frame >= 30) {
                // Reset kula scale
                velocity = 0;
                kula.setVisible(false);
                kula.setScale(1.0f);
            }
            frame++;
        } else if (frame <= 47) {
            // "Go" springing in
            go.setVisible(true);
            animateGo();

            if (frame >= 47) {
                go.setVisible(false);
                // Played once, on frame 47, as go disappears.
                SoundEffects.playSound(SoundEffects.soundStart, 0);
            }
            frame++;
        }
    }
}
