/*
 * Registers a frame callback at construction that calls onUpdate on each frame, so subclasses only
 * implement onUpdate.
 */
package com.solbelor.kulajump.ui;

import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.core.ui.screen.Screen;

public abstract class CallbackScreen extends Screen {
    protected CallbackScreen() {
        setUpdateCallback(new FrameCallback() {

            @Override
            public void onFrame() {
                onUpdate();
            }

        });
    }

    protected abstract void onUpdate();
}
