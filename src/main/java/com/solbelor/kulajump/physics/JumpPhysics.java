/*
 * Moves a GameActor vertically and scrolls the game scene's tile map, layer scroller and
 * background against it at factors 1, 0.2 and 0.015. updateAscending and updateFalling both feed
 * target.timer, target.altitude and the shared offset into one damped steering formula. syncOffset
 * realigns altitude with offset, and moveAndCheckLanded applies raw timer motion.
 */
package com.solbelor.kulajump.physics;

import com.solbelor.kulajump.actor.GameActor;
import com.solbelor.kulajump.level.GameManager;

public class JumpPhysics {

    public GameActor target;
    public float gravity = 3.5f;
    public float damping = 0.05f;
    public float velocity;
    public float delta;
    public long offset;
    public float targetSpeed;

    public final int minSpeed = 256;
    public final int maxSpeed = 683;

    public JumpPhysics(GameActor target) {
        this.target = target;
    }

    public void updateAscending() {
        // Target speed ramps linearly from minSpeed at timer 14 up to maxSpeed at timer 50, since
        // 256 + 36 * 11.861111 ≈ 683. At timer 32 it is 256 + 18 * 11.861111 = 469.5.
        if (target.timer < 14) {
            targetSpeed = minSpeed;
        } else if (target.timer > 50) {
            targetSpeed = maxSpeed;
        } else {
            targetSpeed = minSpeed + (target.timer - 14) * 11.861111f;
        }

        // Velocity steers toward targetSpeed from the tracked position (altitude − offset). The
        // result is scaled by damping each step.
        velocity = (velocity + (targetSpeed - (target.altitude - offset)) * gravity) * damping;

        // delta is timer minus the new velocity. Adding it to the long offset truncates its
        // fractional part on every step.
        delta = target.timer - velocity;
        // offset accumulates the scroll applied so far. syncOffset uses it to rebuild altitude.
        offset += delta;

        // Scroll the layers with parallax factors, clamping them at the top.
        target.translate(0, velocity);
        GameManager.mainLayer.tileMap.translate(0, -(delta));
        GameManager.mainLayer.layerScroller.translate(0, -(delta * 0.2f));
        GameManager.mainLayer.background.translate(0, -(delta * 0.015f));

        if (GameManager.mainLayer.tileMap.getY() > 0) {
            GameManager.mainLayer.tileMap.moveTo(0, 0);
        }

        if (GameManager.mainLayer.layerScroller.getY() > 0) {
            GameManager.mainLayer.layerScroller.moveTo(0, 0);
        }

        if (GameManager.mainLayer.background.getY() > 0) {
            GameManager.mainLayer.background.moveTo(0, 0);
        }
    }

    public boolean updateFalling() {
        // Target speed grows as timer drops below zero. At timer -40 it is 256 + 427 = 683, equal
        // to maxSpeed, which is also the point where this method starts returning true.
        targetSpeed = minSpeed - 10.675f * target.timer;
        velocity = (velocity + (targetSpeed - (target.altitude - offset)) * gravity) * damping;

        delta = target.timer - velocity;
        offset += delta;

        target.translate(0, velocity);
        GameManager.mainLayer.tileMap.translate(0, -(delta));
        GameManager.mainLayer.layerScroller.translate(0, -(delta * 0.2f));
        GameManager.mainLayer.background.translate(0, -(delta * 0.015f));

        // Only the background is clamped here; the tile map and layer scroller stay free to move.
        if (GameManager.mainLayer.background.getY() > 0) {
            GameManager.mainLayer.background.moveTo(0, 0);
        }

        if (target.timer < -40) {
            return true;
        }

        return false;
    }

    public boolean moveAndCheckLanded() {
        target.translate(0, target.timer);
        return target.getY() < 0;
    }

    /**
     * Resets altitude so that altitude − offset equals the current y.
     */
    public void syncOffset() {
        target.altitude = (long) target.getY() + offset;
    }
}
