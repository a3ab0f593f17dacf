/*
 * Builds digit-only TextLabels, one factory per colour prefix in the UI atlas, plus two HUD
 * shortcuts that each return one of those sets. Each factory reads ten regions from
 * TextureLoader.uiTextures under the keys prefix_00 to prefix_09 and pairs them with the digit
 * string, so only the characters 0 to 9 are mapped. No state is kept. The lookups run at call
 * time, not when the class loads, so the atlas entries have to be in uiTextures before the first
 * call.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.core.scene.node.text.TextLabel;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;

/**
 * Static factories for digit labels, one per colour set, so each caller gets its own TextLabel
 * instance. Every factory follows the same rule: the region at array index n draws the character
 * at position n of "0123456789", so the array must stay in order from 00 to 09. The class also
 * subclasses CallbackScreen, but it has no per-frame work of its own.
 */
public class CoinFrames extends CallbackScreen
{
    /**
     * Yellow set. By the index rule, setText("42") on the result would use index 4 and then index
     * 2, that is yellow_04 then yellow_02, so a key listed out of order would show the wrong
     * digit.
     */
    public static TextLabel yellowDigits()
    {
        // The array literal fixes one slot per key, so even if a key is absent from uiTextures the
        // other regions keep their indices.
        return new TextLabel(
                new TextureRegion[]
                {
                        TextureLoader.uiTextures.get("yellow_00"),
                        TextureLoader.uiTextures.get("yellow_01"),
                        TextureLoader.uiTextures.get("yellow_02"),
                        TextureLoader.uiTextures.get("yellow_03"),
                        TextureLoader.uiTextures.get("yellow_04"),
                        TextureLoader.uiTextures.get("yellow_05"),
                        TextureLoader.uiTextures.get("yellow_06"),
                        TextureLoader.uiTextures.get("yellow_07"),
                        TextureLoader.uiTextures.get("yellow_08"),
                        TextureLoader.uiTextures.get("yellow_09")
                }, "0123456789");
    }

    /**
     * Orange set. The body matches yellowDigits except for the key prefix, so adding a colour
     * means copying one method and changing the prefix in all ten keys.
     */
    public static TextLabel orangeDigits()
    {
        // Keys orange_00 to orange_09, read afresh on each call.
        return new TextLabel(
                new TextureRegion[]
                {
                        TextureLoader.uiTextures.get("orange_00"),
                        TextureLoader.uiTextures.get("orange_01"),
                        TextureLoader.uiTextures.get("orange_02"),
                        TextureLoader.uiTextures.get("orange_03"),
                        TextureLoader.uiTextures.get("orange_04"),
                        TextureLoader.uiTextures.get("orange_05"),
                        TextureLoader.uiTextures.get("orange_06"),
                        TextureLoader.uiTextures.get("orange_07"),
                        TextureLoader.uiTextures.get("orange_08"),
                        TextureLoader.uiTextures.get("orange_09")
                }, "0123456789");
    }

    /**
     * Brown set, keys brown_00 to brown_09.
     */
    public static TextLabel brownDigits()
    {
        return new TextLabel(
                new TextureRegion[]
                {
                        TextureLoader.uiTextures.get("brown_00"),
                        TextureLoader.uiTextures.get("brown_01"),
                        TextureLoader.uiTextures.get("brown_02"),
                        TextureLoader.uiTextures.get("brown_03"),
                        TextureLoader.uiTextures.get("brown_04"),
                        TextureLoader.uiTextures.get("brown_05"),
                        TextureLoader.uiTextures.get("brown_06"),
                        TextureLoader.uiTextures.get("brown_07"),
                        TextureLoader.uiTextures.get("brown_08"),
                        TextureLoader.uiTextures.get("brown_09")
                }, "0123456789");
    }

    /**
     * Keys use the prefix graw_ exactly as spelled here; ShopScreen builds its gold count from
     * this set.
     */
    public static TextLabel grawDigits()
    {
        return new TextLabel(
                new TextureRegion[]
                {
                        TextureLoader.uiTextures.get("graw_00"),
                        TextureLoader.uiTextures.get("graw_01"),
                        TextureLoader.uiTextures.get("graw_02"),
                        TextureLoader.uiTextures.get("graw_03"),
                        TextureLoader.uiTextures.get("graw_04"),
                        TextureLoader.uiTextures.get("graw_05"),
                        TextureLoader.uiTextures.get("graw_06"),
                        TextureLoader.uiTextures.get("graw_07"),
                        TextureLoader.uiTextures.get("graw_08"),
                        TextureLoader.uiTextures.get("graw_09")
                }, "0123456789");
    }

    /**
     * White set, also returned by createItemCountLabel.
     */
    public static TextLabel whiteDigits()
    {
        return new TextLabel(
                new TextureRegion[]
                {
                        TextureLoader.uiTextures.get("white_00"),
                        TextureLoader.uiTextures.get("white_01"),
                        TextureLoader.uiTextures.get("white_02"),
                        TextureLoader.uiTextures.get("white_03"),
                        TextureLoader.uiTextures.get("white_04"),
                        TextureLoader.uiTextures.get("white_05"),
                        TextureLoader.uiTextures.get("white_06"),
                        TextureLoader.uiTextures.get("white_07"),
                        TextureLoader.uiTextures.get("white_08"),
                        TextureLoader.uiTextures.get("white_09")
                }, "0123456789");
    }

    /**
     * Blue set, keys blue_00 to blue_09.
     */
    public static TextLabel blueDigits()
    {
        return new TextLabel(
                new TextureRegion[]
                {
                        TextureLoader.uiTextures.get("blue_00"),
                        TextureLoader.uiTextures.get("blue_01"),
                        TextureLoader.uiTextures.get("blue_02"),
                        TextureLoader.uiTextures.get("blue_03"),
                        TextureLoader.uiTextures.get("blue_04"),
                        TextureLoader.uiTextures.get("blue_05"),
                        TextureLoader.uiTextures.get("blue_06"),
                        TextureLoader.uiTextures.get("blue_07"),
                        TextureLoader.uiTextures.get("blue_08"),
                        TextureLoader.uiTextures.get("blue_09")
                }, "0123456789");
    }

    /**
     * Reads the game_yellow_ keys, a different set of regions from yellowDigits;
     * createProgressLabel returns this one.
     */
    public static TextLabel gameYellowDigits()
    {
        return new TextLabel(
                new TextureRegion[]
                {
                        TextureLoader.uiTextures.get("game_yellow_00"),
                        TextureLoader.uiTextures.get("game_yellow_01"),
                        TextureLoader.uiTextures.get("game_yellow_02"),
                        TextureLoader.uiTextures.get("game_yellow_03"),
                        TextureLoader.uiTextures.get("game_yellow_04"),
                        TextureLoader.uiTextures.get("game_yellow_05"),
                        TextureLoader.uiTextures.get("game_yellow_06"),
                        TextureLoader.uiTextures.get("game_yellow_07"),
                        TextureLoader.uiTextures.get("game_yellow_08"),
                        TextureLoader.uiTextures.get("game_yellow_09")
                }, "0123456789");
    }

    /**
     * The in-game score at the top of the HUD.
     */
    public static TextLabel createProgressLabel()
    {
        // Delegates, so each call still yields a fresh game_yellow label, and changing the score's
        // colour needs an edit only here.
        return gameYellowDigits();
    }

    /**
     * The save-star count beside the HUD's save star.
     */
    public static TextLabel createItemCountLabel()
    {
        // Same delegation as createProgressLabel, with the white set.
        return whiteDigits();
    }

    /**
     * All other members are static, so there is no instance state for this to update.
     */
    @Override
    protected void onUpdate()
    {

    }
}
