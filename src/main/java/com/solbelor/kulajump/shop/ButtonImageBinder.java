/*
 * Switches a sprite's texture between two named uiTextures regions on touch down and touch up, so
 * an image button looks pressed while touched.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.core.event.listener.DownListener;
import com.solbelor.glengine3d.core.event.listener.UpListener;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.kulajump.resource.TextureLoader;

public class ButtonImageBinder {

    /**
     * The names are looked up at each touch, not at bind time. uiTextures must be loaded by the
     * first touch, and a name that is not in the map gives a null region.
     */
    public static void bindImageButton(final Sprite button, final String pressedImageName, final String releasedImageName) {
        button.setOnDownListener(new DownListener() {
            @Override
            public void onDown(float x, float y) {
                button.setTextureRegion(TextureLoader.uiTextures.get(pressedImageName));
            }
        });

        button.setOnUpListener(new UpListener() {
            @Override
            public void onUp(float x, float y) {
                button.setTextureRegion(TextureLoader.uiTextures.get(releasedImageName));
            }
        });

    }

}
