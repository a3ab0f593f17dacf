/*
 * Gives a sprite a press effect: scale 1.1 on touch down, back to 1 on touch up.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.core.event.listener.DownListener;
import com.solbelor.glengine3d.core.event.listener.UpListener;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;

public class ButtonScaleBinder {
    /**
     * Up restores scale 1, not the scale the sprite had before the press. A sprite whose scale is
     * animated elsewhere therefore drops to 1 until that animation sets it again.
     */
    public static void bindScaleButton(final Sprite button) {
        button.setOnDownListener(new DownListener() {
            @Override
            public void onDown(float x, float y) {
                button.setScale(1.1f);
            }
        });

        button.setOnUpListener(new UpListener() {
            @Override
            public void onUp(float x, float y) {
                button.setScale(1f);
            }
        });

    }

}
