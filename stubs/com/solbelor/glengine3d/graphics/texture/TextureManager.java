package com.solbelor.glengine3d.graphics.texture;

import android.content.Context;
import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

/**
 * Engine stand-in (see README): loads atlas images and reads the atlas files in assets. An atlas
 * file is a JSON object mapping each region name to [x, y, width, height] in its image.
 */
public class TextureManager {
    private static final TextureManager instance = new TextureManager();

    public static TextureManager getInstance() {
        return instance;
    }

    /**
     * The stand-in draws nothing, so the GL handle is not needed.
     */
    public TextureImage loadGlImage(GL10 gl, Resources resources, int id) {
        return loadImage(resources, id);
    }

    public TextureImage loadImage(Resources resources, int id) {
        return new TextureImage(resources.getResourceEntryName(id));
    }

    /**
     * Reads each path as the atlas of the image at the same index, into one map.
     */
    public HashMap<String, TextureRegion> parseAtlases(Context context, String[] paths, TextureImage[] images) {
        HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
        for (int i = 0; i < paths.length; i++) {
            regions.putAll(parseAtlas(context, paths[i], images[i]));
        }
        return regions;
    }

    public HashMap<String, TextureRegion> parseAtlas(Context context, String path, TextureImage image) {
        HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
        try {
            InputStream in = context.getAssets().open(path);
            JSONObject atlas = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (Iterator<String> names = atlas.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray box = atlas.getJSONArray(name);
                regions.put(name, new TextureRegion(image, name, box.getInt(0), box.getInt(1), box.getInt(2), box.getInt(3)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read atlas " + path, e);
        }
        return regions;
    }
}
