package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.core.scene.node.text.TextLabel;

/**
 * The digit labels of the menu pages, each a new label of one of CoinFrames' digit sets.
 */
public class LabelFactory
{
    /** The level number on the level-select page. */
    public static TextLabel createLabel()
    {
        // The same white set as createAmountLabel.
        return CoinFrames.whiteDigits();
    }

    /** This run's values on the result page. */
    public static TextLabel createValueLabel()
    {
        // The same yellow set as createBonusLabel.
        return CoinFrames.yellowDigits();
    }

    /** The records on the result page. */
    public static TextLabel createRecordLabel()
    {
        return CoinFrames.orangeDigits();
    }

    public static TextLabel createRankLabel()
    {
        // The only label that uses the brown set.
        return CoinFrames.brownDigits();
    }

    /** The bonus coins on the result page. */
    public static TextLabel createBonusLabel()
    {
        return CoinFrames.yellowDigits();
    }

    /** The save-star balance in the store. */
    public static TextLabel createLifeCountLabel()
    {
        // The same grawDigits set as createCoinLabel.
        return CoinFrames.grawDigits();
    }

    /** The coin balance in the store, as the bank shows it. */
    public static TextLabel createCoinLabel()
    {
        return CoinFrames.grawDigits();
    }

    public static TextLabel createPriceLabel()
    {
        // The only label that uses the blue set.
        return CoinFrames.blueDigits();
    }

    /** The save stars in a pack. */
    public static TextLabel createAmountLabel()
    {
        return CoinFrames.whiteDigits();
    }
}
