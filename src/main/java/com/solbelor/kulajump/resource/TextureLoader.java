/*
 * Loads texture atlases into three static maps from region name to TextureRegion, which scenes
 * read directly. Menu textures are uploaded through a GL handle. Game and UI textures are loaded
 * without one, while a progress sprite's clip width is widened step by step. parseAtlases pairs
 * each json description with the image at the same array index. The loaders rebuild these maps, so
 * every reader must run after the matching loader. MainMenuScene reads both mainMenuTextures and
 * uiTextures, so both loaders must have run before it is built.
 */
package com.solbelor.kulajump.resource;

import android.content.Context;
import android.content.res.Resources;

import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.graphics.texture.TextureImage;
import com.solbelor.glengine3d.graphics.texture.TextureManager;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.R;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class TextureLoader {
    /**
     * Replaced as a whole on each loadGameTextures call.
     */
    public static HashMap<String, TextureRegion> gameTextures;
    /**
     * Created empty inside loadGameTextures and filled by loadUiTexture. loadUiTexture called
     * before that point would hit a null map.
     */
    public static HashMap<String, TextureRegion> uiTextures;
    public static HashMap<String, TextureRegion> mainMenuTextures;

    /**
     * Unlike the game loader, this uses loadGlImage with the caller's GL handle.
     */
    public static void loadMainMenuTextures(GL10 gl, Context context) {
        // jsonPaths[i] describes images[i], so the two arrays must keep the same length and order.
        String[] jsonPaths = new String[]{
                "main_ui.json"
        };

        TextureImage[] images = new TextureImage[]{
                TextureManager.getInstance().loadGlImage(gl, context.getResources(), R.drawable.main_ui)
        };

        mainMenuTextures = TextureManager.getInstance().parseAtlases(context, jsonPaths, images);
    }

    // view shows the loading progress while the textures are read
    public static void loadGameTextures(Context context, Sprite view) {
        Resources r = context.getResources();

        // The order here must match the images array below. For example, index 8 pairs layer1.json
        // with layer1Image, and any shift would match each json to the wrong image.
        String[] jsonPaths = new String[]{
                "game.json",
                "background1.json",
                "background2.json",
                "background3.json",
                "background4.json",
                "background5.json",
                "background6.json",
                "background7.json",
                "layer1.json",
                "layer2.json",
                "layer3.json",
                "layer4.json",
                "layer5.json",
                "layer6.json",
                "layer7.json",
        };

        TextureImage gameImage = TextureManager.getInstance().loadImage(r, R.drawable.game);
        // The third argument rises 0.1, 0.2 … 0.6 between image loads, 0.7 after the atlases are
        // parsed, then 0.8, 0.9 and finally 1 during the UI loads, so view widens as loading
        // advances.
        view.setClipRect(0, 0, 0.1f, 1);
        TextureImage bg1Image = TextureManager.getInstance().loadImage(r, R.drawable.background1);
        TextureImage bg2Image = TextureManager.getInstance().loadImage(r, R.drawable.background2);
        view.setClipRect(0, 0, 0.2f, 1);
        TextureImage bg3Image = TextureManager.getInstance().loadImage(r, R.drawable.background3);
        TextureImage bg4Image = TextureManager.getInstance().loadImage(r, R.drawable.background4);
        view.setClipRect(0, 0, 0.3f, 1);
        TextureImage bg5Image = TextureManager.getInstance().loadImage(r, R.drawable.background5);
        TextureImage bg6Image = TextureManager.getInstance().loadImage(r, R.drawable.background6);
        view.setClipRect(0, 0, 0.4f, 1);
        TextureImage bg7Image = TextureManager.getInstance().loadImage(r, R.drawable.background7);
        TextureImage layer1Image = TextureManager.getInstance().loadImage(r, R.drawable.layer1);
        view.setClipRect(0, 0, 0.5f, 1);
        TextureImage layer2Image = TextureManager.getInstance().loadImage(r, R.drawable.layer2);
        TextureImage layer3Image = TextureManager.getInstance().loadImage(r, R.drawable.layer3);
        TextureImage layer4Image = TextureManager.getInstance().loadImage(r, R.drawable.layer4);
        view.setClipRect(0, 0, 0.6f, 1);
        TextureImage layer5Image = TextureManager.getInstance().loadImage(r, R.drawable.layer5);
        TextureImage layer6Image = TextureManager.getInstance().loadImage(r, R.drawable.layer6);
        TextureImage layer7Image = TextureManager.getInstance().loadImage(r, R.drawable.layer7);


        TextureImage[] images = new TextureImage[]{
                gameImage,
                bg1Image,
                bg2Image,
                bg3Image,
                bg4Image,
                bg5Image,
                bg6Image,
                bg7Image,
                layer1Image,
                layer2Image,
                layer3Image,
                layer4Image,
                layer5Image,
                layer6Image,
                layer7Image,
        };

        gameTextures = TextureManager.getInstance().parseAtlases(context, jsonPaths, images);

        view.setClipRect(0, 0, 0.7f, 1);

        // A fresh map discards regions from any earlier load before the UI atlases are merged in.
        uiTextures = new HashMap<String, TextureRegion>();

        loadUiTexture(context, r, R.drawable.musan_choosestage_0, "musan_choosestage_0.json");
        loadUiTexture(context, r, R.drawable.mushan_gameover_0, "mushan_gameover_0.json");
        loadUiTexture(context, r, R.drawable.mushan_exchange_1, "mushan_exchange_1.json");
        view.setClipRect(0, 0, 0.8f, 1);
        loadUiTexture(context, r, R.drawable.mushan_shop_0, "mushan_shop_0.json");
        loadUiTexture(context, r, R.drawable.mushan_shop_4, "mushan_shop_4.json");
        view.setClipRect(0, 0, 0.9f, 1);
        loadUiTexture(context, r, R.drawable.mushan_shop_8, "mushan_shop_8.json");
        loadUiTexture(context, r, R.drawable.mushan_shop_11, "mushan_shop_11.json");
        loadUiTexture(context, r, R.drawable.mushan_shop_13, "mushan_shop_13.json");
        loadUiTexture(context, r, R.drawable.proshopui, "proshopui.json");
        loadUiTexture(context, r, R.drawable.tutorial, "tutorial.json");
        view.setClipRect(0, 0, 1, 1);
    }

    /**
     * putAll merges this atlas into uiTextures. A region name that appears in two atlases keeps
     * the one loaded later, so the call order above decides which one wins.
     */
    public static void loadUiTexture(Context context, Resources r, int picId, String jsonPathName) {
        TextureImage uiImage = TextureManager.getInstance().loadImage(r, picId);
        HashMap<String, TextureRegion> uiMap = TextureManager.getInstance().parseAtlas(context, jsonPathName, uiImage);
        uiTextures.putAll(uiMap);
    }
}
