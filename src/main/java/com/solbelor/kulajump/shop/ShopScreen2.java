/*
 * Builds and runs a shop screen on which coins held in GameSettings.gold raise six power-ups
 * through four tiers and buy packs that add to GameSettings.saveStars. The constructor lays out
 * every sprite and label once and shows page 0. After that, the next and previous buttons repaint
 * the same shared widgets for a new page index, hide the old page's sprites and record the shown
 * page in lastIndex. The upgrade listener reads lastIndex to pick a power-up and charges
 * getUpgradeCost for its current tier. The buy listener charges for whichever selection frame is
 * visible. onUpdate rereads gold and saveStars on each call, so the totals follow any change the
 * listeners make.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.core.event.listener.ClickListener;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.scene.node.text.TextLabel;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;

/**
 * Shop screen for upgrading six power-ups, each through four tiers, and for buying extra items
 * with coins. Pages 0 to 5 are the power-ups and page 6 is the item pack. On this screen
 * GameSettings.gold is spent as the coin balance and GameSettings.saveStars is the item
 * count it buys.
 */
public class ShopScreen2 extends CallbackScreen {
    /**
     * These labels are static, so they belong to the class rather than to one screen. Building a
     * second ShopScreen2 reassigns them, and every listener that touches them then works on the
     * newest instance's labels. The six cost labels share one position, and whenever a page
     * handler shows one of them it hides the other five.
     */
    private static TextLabel priceLabel600, priceLabel2500, priceLabel4500, priceLabel10000, shoeCostLabel, flyCostLabel,
            magnetCostLabel, rocketCostLabel, shieldCostLabel, balloonCostLabel, gemTotalLabel, coinTotalLabel,
            gemCountLabel1, gemCountLabel5, gemCountLabel10, gemCountLabel25;
    /**
     * onUpdate increments this counter by one on each call and uses it only through modulo 11 to
     * pulse the selection frames. Because it is static and public, every instance and any outside
     * code share the same count.
     */
    public static int frameCounter = 0;
    /**
     * flyShoeIcon and the five icons after it are the large preview sprites for pages 0 to 5. The
     * four lifeSaving sprites are the packs shown on page 6. lockIcon and unlockIcon sit on the
     * same spot, and the page handlers choose between them through slotIcons.
     */
    public Sprite aircraftIcon, flyShoeIcon, magnetIcon, rocketIcon, shieldIcon, balloonIcon, lifeSavingIcon1,
            lifeSavingIcon2, lifeSavingIcon3, lifeSavingIcon4, nextPageButton, prevPageButton, upgradeButton, buyButton,
            lockIcon, unlockIcon;
    /**
     * shoeSlotIcons are the four tier sprites reused by every power-up page, and only their
     * textures change between pages. slotIcons maps each page index, 0 to 6, to either the lock
     * sprite or the unlock sprite.
     */
    public Sprite[] slotIcons, shoeSlotIcons;
    /**
     * The close marks and the four numbered happy marks belong to page 6's packs. The six power-up
     * happy marks share one position, and a page handler shows only the current power-up's mark,
     * and only while that power-up is below tier 4.
     */
    public Sprite closeMark1, closeMark2, closeMark3, closeMark4, shoeHappyMark, flyHappyMark, magnetHappyMark,
            rocketHappyMark, shieldHappyMark, balloonHappyMark, happyMarkSlot1, happyMarkSlot2, happyMarkSlot3,
            happyMarkSlot4;
    /**
     * The page handlers give bouncingShoesIcon a different texture for each page. The four
     * selection frames mark the chosen pack on page 6, and the buy listener charges for each frame
     * that is visible when it is clicked.
     */
    public Sprite backButton, bankButton, storeButton, noCoinHint, bouncingShoesIcon, selectFrame1, selectFrame2,
            selectFrame3, selectFrame4;
    /**
     * There are seven entries indexed by page number: the six preview sprites, then
     * lifeSavingIcon1 for page 6.
     */
    public Sprite[] itemIcons;
    /**
     * This is the direction passed to Stepper.step. Each page button writes it just before that
     * call, so its value between clicks has no other effect.
     */
    public boolean isNextPage = true;
    /**
     * lastIndex is the page currently shown. Both page handlers read it to hide the old page and
     * assign it last. The upgrade listener reads it to choose which power-up to raise. newIndex
     * only carries the result of Stepper.step through one click.
     */
    public int lastIndex = 0, newIndex = 0;
    /**
     * There is one row per power-up and one name per tier slot, and the page handlers paint all
     * four slots from the row before overlaying owned tiers. Column 0 already equals the
     * lockedIconNames entry. A successful upgrade copies the lockedIconNames name for the newly
     * owned tier into this array, so the row records owned tiers for the life of the instance. For
     * example, buying shoe tier 2 sets activeIconNames[0][1] to "shoe_2_l".
     */
    public String[][] activeIconNames = {{"shoe_1_l", "shoe_2_a", "shoe_3_a", "shoe_4_a"},
            {"fly_1_l", "fly_2_a", "fly_3_a", "fly_4_a"}, {"magent_1_l", "magent_2_a", "magent_3_a", "magent_4_a"},
            {"rocket_1_l", "rocket_2_a", "rocket_3_a", "rocket_4_a"},
            {"shield_1_l", "shield_2_a", "shield_3_a", "shield_4_a"},
            {"balloon_1_l", "balloon_2_a", "balloon_3_a", "balloon_4_a"},};
    /**
     * These are the names painted on slots for tiers already owned: with tier t, slots 0 to t-1
     * take the names from this row. The upgrade listener also copies single entries from here into
     * activeIconNames.
     */
    public String[][] lockedIconNames = {{"shoe_1_l", "shoe_2_l", "shoe_3_l", "shoe_4_l"},
            {"fly_1_l", "fly_2_l", "fly_3_l", "fly_4_l"}, {"magent_1_l", "magent_2_l", "magent_3_l", "magent_4_l"},
            {"rocket_1_l", "rocket_2_l", "rocket_3_l", "rocket_4_l"},
            {"shield_1_l", "shield_2_l", "shield_3_l", "shield_4_l"},
            {"balloon_1_l", "balloon_2_l", "balloon_3_l", "balloon_4_l"},};

    /**
     * initUpperLayout creates shoeSlotIcons, flyShoeIcon, lockIcon, unlockIcon and the labels that
     * initLowerLayout and its listeners use, so it has to run first. Reversing the two calls would
     * leave those fields null when initLowerLayout retextures flyShoeIcon. The screen is attached
     * to host and placed at the origin between the two builds.
     */
    public ShopScreen2(Layer host) {
        initUpperLayout();
        host.addChild(this);
        setPosition(0f, 0f);
        initLowerLayout();
    }

    /**
     * Builds the static parts of the screen and everything whose initial state depends only on the
     * shoe tier (GameSettings.flyShoeLevel), because page 0 is the page first shown.
     */
    private void initUpperLayout() {
        // Backdrop and title sprites are added without keeping references, since no listener
        // changes them later.
        addSprite(TextureLoader.uiTextures.get("backg")).moveTo(0, 0);
        addSprite(TextureLoader.uiTextures.get("diban")).moveTo(0, 16);
        addSprite(TextureLoader.uiTextures.get("proshop_back")).moveTo(3, 754);
        addSprite(TextureLoader.uiTextures.get("prosshop_title")).moveTo(18, 776);

        // The four tier slots start with shoe textures because page 0 is the first page shown.
        // initLowerLayout then overlays the tiers already owned.
        shoeSlotIcons = new Sprite[4];
        shoeSlotIcons[0] = addSprite(TextureLoader.uiTextures.get("shoe_1_l"));
        shoeSlotIcons[0].moveTo(10, 690);
        shoeSlotIcons[1] = addSprite(TextureLoader.uiTextures.get("shoe_2_a"));
        shoeSlotIcons[1].moveTo(73, 690);
        shoeSlotIcons[2] = addSprite(TextureLoader.uiTextures.get("shoe_3_a"));
        shoeSlotIcons[2].moveTo(136, 690);
        shoeSlotIcons[3] = addSprite(TextureLoader.uiTextures.get("shoe_4_a"));
        shoeSlotIcons[3].moveTo(199, 690);

        // The back and bank buttons are wired in initLowerLayout to switch GameManager.menu pages.
        // The store sprite gets no listener in this class.
        backButton = addSprite(TextureLoader.uiTextures.get("back_button"));
        backButton.moveTo(43, 15);
        bankButton = addSprite(TextureLoader.uiTextures.get("bank_button"));
        bankButton.moveTo(196, 15);
        storeButton = addSprite(TextureLoader.uiTextures.get("store"));
        storeButton.moveTo(363, 5);
        addSprite(TextureLoader.uiTextures.get("haha_coin_1")).moveTo(419, 779);
        addSprite(TextureLoader.uiTextures.get("icon_lifesaving")).moveTo(420, 721);
        // initLowerLayout replaces this starting texture according to the stored shoe tier. The
        // sprite doubles as itemIcons[0], and the page handlers move every power-up preview to
        // this same spot, 86,227.
        flyShoeIcon = addSprite(TextureLoader.uiTextures.get("flyshoe_2green"));
        flyShoeIcon.moveTo(86, 227);
        // Both sprites sit at 367,441. unlockIcon starts hidden and is shown only once a power-up
        // reaches tier 4.
        lockIcon = addSprite(TextureLoader.uiTextures.get("icon_lock"));
        lockIcon.moveTo(367, 441);
        unlockIcon = addSprite(TextureLoader.uiTextures.get("icon_unlock"));
        unlockIcon.moveTo(367, 441);
        unlockIcon.setVisible(false);
        // Both page buttons are wired in initLowerLayout, and each moves one step through the
        // pages by way of Stepper.step.
        prevPageButton = addSprite(TextureLoader.uiTextures.get("touch_frountpage"));
        prevPageButton.moveTo(32, 309);
        nextPageButton = addSprite(TextureLoader.uiTextures.get("touch_nextpage"));
        nextPageButton.moveTo(408, 309);

        // The page handlers retexture this sprite on every page change, so the texture set here
        // matters only until the first click.
        bouncingShoesIcon = addSprite(TextureLoader.uiTextures.get("bouncing-shoes"));
        bouncingShoesIcon.moveTo(23, 150);
        addSprite(TextureLoader.uiTextures.get("shop_instruction")).moveTo(8, 110);
        // close mark
        closeMark1 = addSprite(TextureLoader.uiTextures.get("little_xx"));
        // The four close marks sit beside the four page-6 pack slots and stay hidden until page 6
        // is shown.
        closeMark1.moveTo(124, 637);
        closeMark1.setVisible(false);
        closeMark2 = addSprite(TextureLoader.uiTextures.get("little_xx"));
        closeMark2.moveTo(354, 637);
        closeMark2.setVisible(false);
        closeMark3 = addSprite(TextureLoader.uiTextures.get("little_xx"));
        closeMark3.moveTo(124, 471);
        closeMark3.setVisible(false);
        closeMark4 = addSprite(TextureLoader.uiTextures.get("little_xx"));
        closeMark4.moveTo(354, 471);
        closeMark4.setVisible(false);
        // happy mark
        shoeHappyMark = addSprite(TextureLoader.uiTextures.get("little_haha"));
        shoeHappyMark.moveTo(40, 491);
        // The shoe happy mark here and the shoe cost label below use the same tier test, so page 0
        // starts out the same way the page handlers would paint it: both are shown below tier 4
        // and both are hidden at tier 4.
        if (GameSettings.flyShoeLevel < 4) {
            shoeHappyMark.setVisible(true);
        } else {
            shoeHappyMark.setVisible(false);
        }
        // The other five power-up marks share the same spot and start hidden. Only the page
        // handlers show them, when their own page opens.
        flyHappyMark = addSprite(TextureLoader.uiTextures.get("little_haha"));
        flyHappyMark.moveTo(40, 491);
        flyHappyMark.setVisible(false);
        magnetHappyMark = addSprite(TextureLoader.uiTextures.get("little_haha"));
        magnetHappyMark.moveTo(40, 491);
        magnetHappyMark.setVisible(false);
        rocketHappyMark = addSprite(TextureLoader.uiTextures.get("little_haha"));
        rocketHappyMark.moveTo(40, 491);
        rocketHappyMark.setVisible(false);
        shieldHappyMark = addSprite(TextureLoader.uiTextures.get("little_haha"));
        shieldHappyMark.moveTo(40, 491);
        shieldHappyMark.setVisible(false);
        balloonHappyMark = addSprite(TextureLoader.uiTextures.get("little_haha"));
        balloonHappyMark.moveTo(40, 491);
        balloonHappyMark.setVisible(false);
        // These four marks sit above the four page-6 packs and are shown only while page 6 is
        // open.
        happyMarkSlot1 = addSprite(TextureLoader.uiTextures.get("little_haha"));
        happyMarkSlot1.moveTo(179, 582);
        happyMarkSlot1.setVisible(false);
        happyMarkSlot2 = addSprite(TextureLoader.uiTextures.get("little_haha"));
        happyMarkSlot2.moveTo(408, 582);
        happyMarkSlot2.setVisible(false);
        happyMarkSlot3 = addSprite(TextureLoader.uiTextures.get("little_haha"));
        happyMarkSlot3.moveTo(179, 416);
        happyMarkSlot3.setVisible(false);
        happyMarkSlot4 = addSprite(TextureLoader.uiTextures.get("little_haha"));
        happyMarkSlot4.moveTo(408, 416);
        happyMarkSlot4.setVisible(false);
        // label
        gemTotalLabel = LabelFactory.createLifeCountLabel();
        addLabel(gemTotalLabel);
        gemTotalLabel.setText(String.valueOf(GameSettings.saveStars));
        gemTotalLabel.placeAt(410, 745);
        gemTotalLabel.setAlign(3);
        coinTotalLabel = LabelFactory.createCoinLabel();
        addLabel(coinTotalLabel);
        coinTotalLabel.setText(String.valueOf(GameSettings.gold));
        coinTotalLabel.setTextSize(0.6f);
        coinTotalLabel.placeAt(410, 807);
        coinTotalLabel.setAlign(3);
        // The four pack prices shown, 600, 2500, 4500 and 10000, are the same amounts the buy
        // listener checks and deducts. Changing a price means changing both the label text and the
        // literals in the buy listener.
        priceLabel600 = LabelFactory.createPriceLabel();
        addLabel(priceLabel600);
        priceLabel600.setText(String.valueOf(600));
        priceLabel600.placeAt(47, 596);
        priceLabel600.setFontScale(0.7f);
        priceLabel600.setShown(false);
        priceLabel2500 = LabelFactory.createPriceLabel();
        addLabel(priceLabel2500);
        priceLabel2500.setText(String.valueOf(2500));
        priceLabel2500.placeAt(276, 596);
        priceLabel2500.setFontScale(0.7f);
        priceLabel2500.setShown(false);
        priceLabel4500 = LabelFactory.createPriceLabel();
        addLabel(priceLabel4500);
        priceLabel4500.setText(String.valueOf(4500));
        priceLabel4500.placeAt(47, 429);
        priceLabel4500.setFontScale(0.7f);
        priceLabel4500.setShown(false);
        priceLabel10000 = LabelFactory.createPriceLabel();
        addLabel(priceLabel10000);
        priceLabel10000.setText(String.valueOf(10000));
        priceLabel10000.placeAt(276, 429);
        priceLabel10000.setFontScale(0.7f);
        priceLabel10000.setShown(false);

        // The amount labels show how many items each pack adds: 1, 5, 10 and 25. These match the
        // saveStars increments in the buy listener for frames 1 to 4.
        gemCountLabel1 = LabelFactory.createAmountLabel();
        addLabel(gemCountLabel1);
        gemCountLabel1.setText("1");
        gemCountLabel1.placeAt(156, 651);
        gemCountLabel1.setShown(false);
        gemCountLabel5 = LabelFactory.createAmountLabel();
        addLabel(gemCountLabel5);
        gemCountLabel5.setText("5");
        gemCountLabel5.placeAt(386, 651);
        gemCountLabel5.setShown(false);
        gemCountLabel10 = LabelFactory.createAmountLabel();
        addLabel(gemCountLabel10);
        gemCountLabel10.setText("10");
        gemCountLabel10.placeAt(156, 485);
        gemCountLabel10.setShown(false);
        gemCountLabel25 = LabelFactory.createAmountLabel();
        addLabel(gemCountLabel25);
        gemCountLabel25.setText("25");
        gemCountLabel25.placeRightAt(415, 485);
        gemCountLabel25.setShown(false);
        // Each cost label text comes from getUpgradeCost at the tier stored at construction; for
        // example, shoe tier 2 gives 600·2 + 300·1 = 1500. Afterwards, only the upgrade listener
        // rewrites a cost text, and only for the power-up it has just raised.
        shoeCostLabel = LabelFactory.createPriceLabel();
        addLabel(shoeCostLabel);
        shoeCostLabel.setText(String.valueOf(getUpgradeCost(0)));
        shoeCostLabel.moveLabelTo(30, 441);
        shoeCostLabel.setFontScale(0.7f);
        // Only the shoe cost label can start out shown, because page 0 is the page on display at
        // construction.
        if (GameSettings.flyShoeLevel < 4) {
            shoeCostLabel.setShown(true);
        } else {
            shoeCostLabel.setShown(false);
        }
        // The other five cost labels start hidden even when their power-up is below tier 4. The
        // page handlers show each one when its page opens.
        flyCostLabel = LabelFactory.createPriceLabel();
        addLabel(flyCostLabel);
        flyCostLabel.setText(String.valueOf(getUpgradeCost(1)));
        flyCostLabel.moveLabelTo(30, 441);
        flyCostLabel.setFontScale(0.7f);
        flyCostLabel.setShown(false);
        balloonCostLabel = LabelFactory.createPriceLabel();
        addLabel(balloonCostLabel);
        balloonCostLabel.setText(String.valueOf(getUpgradeCost(5)));
        balloonCostLabel.moveLabelTo(30, 441);
        balloonCostLabel.setFontScale(0.7f);
        balloonCostLabel.setShown(false);
        magnetCostLabel = LabelFactory.createPriceLabel();
        addLabel(magnetCostLabel);
        magnetCostLabel.setText(String.valueOf(getUpgradeCost(2)));
        magnetCostLabel.moveLabelTo(30, 441);
        magnetCostLabel.setFontScale(0.7f);
        magnetCostLabel.setShown(false);
        rocketCostLabel = LabelFactory.createPriceLabel();
        addLabel(rocketCostLabel);
        rocketCostLabel.setText(String.valueOf(getUpgradeCost(3)));
        rocketCostLabel.moveLabelTo(30, 441);
        rocketCostLabel.setFontScale(0.7f);
        rocketCostLabel.setShown(false);
        shieldCostLabel = LabelFactory.createPriceLabel();
        addLabel(shieldCostLabel);
        shieldCostLabel.setText(String.valueOf(getUpgradeCost(4)));
        shieldCostLabel.moveLabelTo(30, 441);
        shieldCostLabel.setFontScale(0.7f);
        shieldCostLabel.setShown(false);
        // select frame
        selectFrame1 = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        selectFrame1.moveTo(21, 570);
        selectFrame1.setVisible(false);
        selectFrame2 = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        selectFrame2.moveTo(250, 570);
        selectFrame2.setVisible(false);
        selectFrame3 = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        selectFrame3.moveTo(21, 404);
        selectFrame3.setVisible(false);
        selectFrame4 = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        selectFrame4.moveTo(250, 404);
        selectFrame4.setVisible(false);

        // The upgrade and buy buttons take turns: page 0 starts with upgrade shown and buy hidden,
        // and the page handlers swap them when page 6 is entered or left.
        upgradeButton = addSprite(TextureLoader.uiTextures.get("upgrade_unpress"));
        upgradeButton.moveTo(161, 298);

        buyButton = addSprite(TextureLoader.uiTextures.get("buy"));
        buyButton.moveTo(187, 298);
        buyButton.setVisible(false);
    }

    /**
     * Creates the remaining preview and pack sprites, sets every preview texture from the stored
     * tiers, paints page 0's owned tiers and installs all listeners. It relies on the sprites and
     * labels that initUpperLayout has already assigned.
     */
    private void initLowerLayout() {
        // The previews for pages 1 to 5 start hidden and are not placed here. The page handlers
        // move each one to 86,227 when it is shown.
        aircraftIcon = addSprite(TextureLoader.uiTextures.get("aircraft_1blue"));
        aircraftIcon.setVisible(false);
        magnetIcon = addSprite(TextureLoader.uiTextures.get("magnet_1blue"));
        magnetIcon.setVisible(false);
        rocketIcon = addSprite(TextureLoader.uiTextures.get("rocket_1blue"));
        rocketIcon.setVisible(false);
        shieldIcon = addSprite(TextureLoader.uiTextures.get("shield_1blue"));
        shieldIcon.setVisible(false);
        balloonIcon = addSprite(TextureLoader.uiTextures.get("balloon_1blue"));
        balloonIcon.setVisible(false);
        // lifeSavingIcon1 becomes itemIcons[6] and is placed only when page 6 opens. The other
        // three are placed each time page 6 is entered.
        lifeSavingIcon1 = addSprite(TextureLoader.uiTextures.get("lifeSaving"));
        lifeSavingIcon1.setVisible(false);
        lifeSavingIcon2 = addSprite(TextureLoader.uiTextures.get("lifeSaving"));
        lifeSavingIcon2.setVisible(false);
        lifeSavingIcon3 = addSprite(TextureLoader.uiTextures.get("lifeSaving"));
        lifeSavingIcon3.setVisible(false);
        lifeSavingIcon4 = addSprite(TextureLoader.uiTextures.get("lifeSaving"));
        lifeSavingIcon4.setVisible(false);

        // This sprite is shown and faded out by showNotEnoughCoin whenever an upgrade or a
        // purchase cannot be paid for.
        noCoinHint = addSprite(TextureLoader.uiTextures.get("noenoughcoin"));
        noCoinHint.moveTo(50, 420);
        noCoinHint.setVisible(false);

        // There is one row per power-up, in page order, with one texture per tier variant. Being a
        // local captured by the upgrade listener, it must stay effectively final under Java's
        // rules, so it cannot be reassigned.
        String[][] iconNames = {{"flyshoe_1blue", "flyshoe_2green", "flyshoe_3purple", "flyshoe_4red",},
                {"aircraft_1blue", "aircraft_2green", "aircraft_3purple", "aircraft_4red",},
                {"magnet_1blue", "magnet_2green", "magnet_3purple", "magnet_4red",},
                {"rocket_1blue", "rocket_2green", "rocket_3purple", "rocket_4red",},
                {"shield_1blue", "shield_2green", "shield_3purple", "shield_4red",},
                {"balloon_1blue", "balloon_2green", "balloon_3purple", "balloon_4red",},};

        // All seven entries start as the same lockIcon sprite, so hiding any entry that still
        // holds lockIcon hides the single lock for every page. An entry becomes unlockIcon once
        // its power-up is found at tier 4, and slotIcons[6] is never swapped.
        slotIcons = new Sprite[]{lockIcon, lockIcon, lockIcon, lockIcon, lockIcon, lockIcon, lockIcon};
        // The same rule is repeated for each power-up. Below tier 4 the preview uses the variant
        // whose index equals the tier, which is the next tier to buy; at tier 4 it uses index 3.
        // For example, shoe tier 1 shows "flyshoe_2green" and tier 4 shows "flyshoe_4red". Stored
        // tiers must lie in 0..4, since any other value indexes outside the four-name row.
        if (GameSettings.flyShoeLevel < 4) {
            flyShoeIcon.setTexture(TextureLoader.uiTextures.get(iconNames[0][GameSettings.flyShoeLevel]));
        } else {
            flyShoeIcon.setTexture(TextureLoader.uiTextures.get(iconNames[0][GameSettings.flyShoeLevel - 1]));
        }
        if (GameSettings.dragonflyLevel < 4) {
            aircraftIcon.setTexture(TextureLoader.uiTextures.get(iconNames[1][GameSettings.dragonflyLevel]));
        } else {
            aircraftIcon.setTexture(TextureLoader.uiTextures.get(iconNames[1][GameSettings.dragonflyLevel - 1]));
        }
        if (GameSettings.magnetLevel < 4) {
            magnetIcon.setTexture(TextureLoader.uiTextures.get(iconNames[2][GameSettings.magnetLevel]));
        } else {
            magnetIcon.setTexture(TextureLoader.uiTextures.get(iconNames[2][GameSettings.magnetLevel - 1]));
        }
        if (GameSettings.rocketLevel < 4) {
            rocketIcon.setTexture(TextureLoader.uiTextures.get(iconNames[3][GameSettings.rocketLevel]));
        } else {
            rocketIcon.setTexture(TextureLoader.uiTextures.get(iconNames[3][GameSettings.rocketLevel - 1]));
        }
        if (GameSettings.shieldLevel < 4) {
            shieldIcon.setTexture(TextureLoader.uiTextures.get(iconNames[4][GameSettings.shieldLevel]));
        } else {
            shieldIcon.setTexture(TextureLoader.uiTextures.get(iconNames[4][GameSettings.shieldLevel - 1]));
        }
        if (GameSettings.balloonLevel < 4) {
            balloonIcon.setTexture(TextureLoader.uiTextures.get(iconNames[5][GameSettings.balloonLevel]));
        } else {
            balloonIcon.setTexture(TextureLoader.uiTextures.get(iconNames[5][GameSettings.balloonLevel - 1]));
        }

        // Overlays the owned shoe tiers: with tier t, slots 0 to t-1 take lockedIconNames. Tier 0
        // leaves all four slots as painted, and tier 3, for example, repaints slots 0, 1 and 2.
        for (int i = 0; i <= GameSettings.flyShoeLevel - 1; i++) {
            shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[0][i]));
        }

        // Only the shoe entry is swapped here because page 0 is the page on display. The other
        // pages swap in unlockIcon when their page is opened or upgraded.
        if (GameSettings.flyShoeLevel == 4) {
            slotIcons[0] = unlockIcon;
            slotIcons[0].setVisible(true);
        }
        // The order must match the page numbers used by the switch cases and by getUpgradeCost: 0
        // is shoe, 1 is aircraft, 2 is magnet, 3 is rocket, 4 is shield, 5 is balloon and 6 is the
        // pack page.
        itemIcons = new Sprite[]{flyShoeIcon, aircraftIcon, magnetIcon, rocketIcon, shieldIcon, balloonIcon, lifeSavingIcon1};

        ButtonScaleBinder.bindScaleButton(nextPageButton);
        nextPageButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSound(SoundEffects.soundSelectButton, 0);
                isNextPage = true;
                // Whatever Stepper.step returns for the direction and the current page is used
                // directly as an index into itemIcons and slotIcons, so it has to lie in 0..6.
                newIndex = Stepper.step(isNextPage, lastIndex, 6);

                itemIcons[lastIndex].setVisible(false);// last unuseful button
                // The old page's entry is hidden before the new one is shown. When both entries
                // are the shared lockIcon, showing first and hiding second would leave no lock
                // visible on the new page.
                slotIcons[lastIndex].setVisible(false);
                // The four tier slots are shown again on every move because page 6 hides them. The
                // page 6 branch below hides them again when that page is the target.
                shoeSlotIcons[0].setVisible(true);
                shoeSlotIcons[1].setVisible(true);
                shoeSlotIcons[2].setVisible(true);
                shoeSlotIcons[3].setVisible(true);

                // Every preview is returned to 86,227 because page 6 moves its own item elsewhere.
                // For page 6 the move in its branch below comes later and so decides the final
                // position.
                itemIcons[newIndex].moveTo(86, 227);
                itemIcons[newIndex].setVisible(true);// new useful button
                slotIcons[newIndex].setVisible(true);

                // For a power-up at tier 4, this puts unlockIcon in the page's slotIcons entry and
                // shows it. The swap stays in slotIcons, so on later visits the setVisible call
                // above already shows unlockIcon.
                switch (newIndex) {
                    case 0:
                        if (GameSettings.flyShoeLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 1:
                        if (GameSettings.dragonflyLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 2:
                        if (GameSettings.magnetLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 3:
                        if (GameSettings.rocketLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 4:
                        if (GameSettings.shieldLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 5:
                        if (GameSettings.balloonLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                }

                if (newIndex <= 5) {
                    // upgrade true
                    upgradeButton.setVisible(true);
                    buyButton.setVisible(false);
                    // The slots are first painted from activeIconNames, which already holds the
                    // tiers copied in by upgrades. The case loop then overlays lockedIconNames for
                    // slots 0 to t-1.
                    shoeSlotIcons[0].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][0]));
                    shoeSlotIcons[1].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][1]));
                    shoeSlotIcons[2].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][2]));
                    shoeSlotIcons[3].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][3]));
                    switch (newIndex) {
                        case 0:
                            // The page's label and mark updates sit inside the tier loop, so they
                            // run once per owned tier and not at all at tier 0. Below tier 4 they
                            // show this power-up's cost label and happy mark, and at tier 4 they
                            // hide both. Every other power-up's cost label and mark is hidden, so
                            // only this page's own can remain visible.
                            for (int i = 0; i <= GameSettings.flyShoeLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[0][i]));
                                if (GameSettings.flyShoeLevel < 4) {
                                    shoeCostLabel.setShown(true);
                                    shoeHappyMark.setVisible(true);
                                } else {
                                    shoeCostLabel.setShown(false);
                                    shoeHappyMark.setVisible(false);
                                }
                                flyCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                flyHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("bouncing-shoes"));
                            }
                            break;
                        case 1:
                            // Page 1 follows the same pattern, reading GameSettings.dragonflyLevel
                            // and showing flyCostLabel and flyHappyMark, with the
                            // "bamboo-dragonfly" texture on the shared sprite.
                            for (int i = 0; i <= GameSettings.dragonflyLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[1][i]));
                                if (GameSettings.dragonflyLevel < 4) {
                                    flyCostLabel.setShown(true);
                                    flyHappyMark.setVisible(true);
                                } else {
                                    flyCostLabel.setShown(false);
                                    flyHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("bamboo-dragonfly"));
                            }
                            break;
                        case 2:
                            // Page 2 follows the same pattern with GameSettings.magnetLevel,
                            // magnetCostLabel, magnetHappyMark and the "magnet" texture.
                            for (int i = 0; i <= GameSettings.magnetLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[2][i]));
                                if (GameSettings.magnetLevel < 4) {
                                    magnetCostLabel.setShown(true);
                                    magnetHappyMark.setVisible(true);
                                } else {
                                    magnetCostLabel.setShown(false);
                                    magnetHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("magnet"));
                            }
                            break;
                        case 3:
                            // Page 3 follows the same pattern with GameSettings.rocketLevel,
                            // rocketCostLabel, rocketHappyMark and the "rocket" texture.
                            for (int i = 0; i <= GameSettings.rocketLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[3][i]));
                                if (GameSettings.rocketLevel < 4) {
                                    rocketCostLabel.setShown(true);
                                    rocketHappyMark.setVisible(true);
                                } else {
                                    rocketCostLabel.setShown(false);
                                    rocketHappyMark.setVisible(false);
                                }

                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("rocket"));
                            }
                            break;
                        case 4:
                            // Page 4 follows the same pattern with GameSettings.shieldLevel,
                            // shieldCostLabel, shieldHappyMark and the "shield" texture.
                            for (int i = 0; i <= GameSettings.shieldLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[4][i]));
                                if (GameSettings.shieldLevel < 4) {
                                    shieldCostLabel.setShown(true);
                                    shieldHappyMark.setVisible(true);
                                } else {
                                    shieldCostLabel.setShown(false);
                                    shieldHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("shield"));
                            }
                            break;
                        case 5:
                            // Page 5 follows the same pattern with GameSettings.balloonLevel,
                            // balloonCostLabel, balloonHappyMark and the "balloon" texture.
                            for (int i = 0; i <= GameSettings.balloonLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[5][i]));
                                if (GameSettings.balloonLevel < 4) {
                                    balloonCostLabel.setShown(true);
                                    balloonHappyMark.setVisible(true);
                                } else {
                                    balloonCostLabel.setShown(false);
                                    balloonHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("balloon"));
                            }
                            break;
                    }

                    // All of page 6's widgets are hidden on any power-up page, which clears them
                    // when leaving page 6. Hiding all four frames also means the buy listener
                    // finds no frame to charge for.
                    lifeSavingIcon2.setVisible(false);
                    lifeSavingIcon3.setVisible(false);
                    lifeSavingIcon4.setVisible(false);
                    closeMark1.setVisible(false);
                    closeMark2.setVisible(false);
                    closeMark3.setVisible(false);
                    closeMark4.setVisible(false);
                    happyMarkSlot1.setVisible(false);
                    happyMarkSlot2.setVisible(false);
                    happyMarkSlot3.setVisible(false);
                    happyMarkSlot4.setVisible(false);
                    gemCountLabel1.setShown(false);
                    gemCountLabel5.setShown(false);
                    gemCountLabel10.setShown(false);
                    gemCountLabel25.setShown(false);
                    priceLabel600.setShown(false);
                    priceLabel2500.setShown(false);
                    priceLabel4500.setShown(false);
                    priceLabel10000.setShown(false);
                    selectFrame1.setVisible(false);
                    selectFrame2.setVisible(false);
                    selectFrame3.setVisible(false);
                    selectFrame4.setVisible(false);
                }

                // Page 6 replaces the power-up view with four packs bought with gold, and it hides
                // every power-up label and mark regardless of the stored tiers.
                if (newIndex == 6) {

                    // itemIcons[6] is lifeSavingIcon1. It is moved to the first pack slot after
                    // the shared move to 86,227 above, so this position is the one that holds.
                    itemIcons[newIndex].moveTo(47, 594);
                    itemIcons[newIndex].setVisible(true);// new

                    shoeCostLabel.setShown(false);
                    flyCostLabel.setShown(false);
                    balloonCostLabel.setShown(false);
                    magnetCostLabel.setShown(false);
                    rocketCostLabel.setShown(false);
                    shieldCostLabel.setShown(false);
                    shoeHappyMark.setVisible(false);
                    flyHappyMark.setVisible(false);
                    balloonHappyMark.setVisible(false);
                    magnetHappyMark.setVisible(false);
                    rocketHappyMark.setVisible(false);
                    shieldHappyMark.setVisible(false);
                    bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("love-bubble"));
                    // Upgrade is hidden and buy is shown, so on this page only the buy listener
                    // can spend gold.
                    upgradeButton.setVisible(false);
                    buyButton.setVisible(true);

                    // Packs 2 to 4 are placed every time page 6 opens, each 26 right and 24 up
                    // from the frame that selects it; for example, the frame at 250,570 pairs with
                    // the pack at 276,594.
                    lifeSavingIcon2.setTexture(TextureLoader.uiTextures.get("lifeSaving"));
                    lifeSavingIcon3.setTexture(TextureLoader.uiTextures.get("lifeSaving"));
                    lifeSavingIcon4.setTexture(TextureLoader.uiTextures.get("lifeSaving"));
                    lifeSavingIcon2.moveTo(276, 594);
                    lifeSavingIcon3.moveTo(47, 428);
                    lifeSavingIcon4.moveTo(276, 428);
                    lifeSavingIcon2.setVisible(true);
                    lifeSavingIcon3.setVisible(true);
                    lifeSavingIcon4.setVisible(true);

                    closeMark1.setVisible(true);
                    closeMark2.setVisible(true);
                    closeMark3.setVisible(true);
                    closeMark4.setVisible(true);
                    happyMarkSlot1.setVisible(true);
                    happyMarkSlot2.setVisible(true);
                    happyMarkSlot3.setVisible(true);
                    happyMarkSlot4.setVisible(true);
                    gemCountLabel1.setShown(true);
                    gemCountLabel5.setShown(true);
                    gemCountLabel10.setShown(true);
                    gemCountLabel25.setShown(true);
                    priceLabel600.setShown(true);
                    priceLabel2500.setShown(true);
                    priceLabel4500.setShown(true);
                    priceLabel10000.setShown(true);
                    // selectFrame1 becomes the default choice each time page 6 opens, so the buy
                    // button charges for the 600-coin pack unless another pack is tapped first.
                    selectFrame1.setVisible(true);
                    selectFrame2.setVisible(false);
                    selectFrame3.setVisible(false);
                    selectFrame4.setVisible(false);

                    // slotIcons[6] is the shared lockIcon, so this hides the lock on the pack
                    // page. If the previous page held unlockIcon, that sprite was already hidden
                    // above.
                    slotIcons[newIndex].setVisible(false);
                    shoeSlotIcons[0].setVisible(false);
                    shoeSlotIcons[1].setVisible(false);
                    shoeSlotIcons[2].setVisible(false);
                    shoeSlotIcons[3].setVisible(false);
                }

                // This has to be the last step, because the next click hides itemIcons[lastIndex]
                // and slotIcons[lastIndex], and the upgrade listener picks the power-up from
                // lastIndex.
                lastIndex = newIndex;
            }
        });

        // Mirrors the next-page listener step for step, differing only in the direction passed to
        // Stepper.step and in where the old slot entry is hidden.
        ButtonScaleBinder.bindScaleButton(prevPageButton);
        prevPageButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSound(SoundEffects.soundSelectButton, 0);
                isNextPage = false;
                // The result is again used as an index into itemIcons and slotIcons, so it has to
                // fall within 0..6.
                newIndex = Stepper.step(isNextPage, lastIndex, 6);

                itemIcons[lastIndex].setVisible(false);// last unuseful button

                shoeSlotIcons[0].setVisible(true);
                shoeSlotIcons[1].setVisible(true);
                shoeSlotIcons[2].setVisible(true);
                shoeSlotIcons[3].setVisible(true);

                itemIcons[newIndex].moveTo(86, 227);
                itemIcons[newIndex].setVisible(true);// new useful button
                // The old entry is hidden before the new one is shown, for the same
                // shared-lockIcon reason as in the next-page listener.
                slotIcons[lastIndex].setVisible(false);
                slotIcons[newIndex].setVisible(true);

                switch (newIndex) {
                    case 0:
                        if (GameSettings.flyShoeLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 1:
                        if (GameSettings.dragonflyLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 2:
                        if (GameSettings.magnetLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 3:
                        if (GameSettings.rocketLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 4:
                        if (GameSettings.shieldLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                    case 5:
                        if (GameSettings.balloonLevel == 4) {
                            slotIcons[newIndex] = unlockIcon;
                            slotIcons[newIndex].setVisible(true);
                        }
                        break;
                }

                // The same power-up repaint as in the next-page listener: the button swap, slots
                // painted from activeIconNames, then owned tiers overlaid inside each case loop.
                if (newIndex <= 5) {
                    upgradeButton.setVisible(true);
                    buyButton.setVisible(false);
                    shoeSlotIcons[0].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][0]));
                    shoeSlotIcons[1].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][1]));
                    shoeSlotIcons[2].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][2]));
                    shoeSlotIcons[3].setTexture(TextureLoader.uiTextures.get(activeIconNames[newIndex][3]));
                    switch (newIndex) {
                        case 0:
                            // As before, the label and mark updates run inside the tier loop and
                            // are skipped when the tier is 0.
                            for (int i = 0; i <= GameSettings.flyShoeLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[0][i]));
                                if (GameSettings.flyShoeLevel < 4) {
                                    shoeCostLabel.setShown(true);
                                    shoeHappyMark.setVisible(true);
                                } else {
                                    shoeCostLabel.setShown(false);
                                    shoeHappyMark.setVisible(false);
                                }
                                flyCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                flyHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("bouncing-shoes"));
                            }
                            break;
                        case 1:
                            for (int i = 0; i <= GameSettings.dragonflyLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[1][i]));
                                if (GameSettings.dragonflyLevel < 4) {
                                    flyCostLabel.setShown(true);
                                    flyHappyMark.setVisible(true);
                                } else {
                                    flyCostLabel.setShown(false);
                                    flyHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("bamboo-dragonfly"));
                            }
                            break;
                        case 2:
                            for (int i = 0; i <= GameSettings.magnetLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[2][i]));
                                if (GameSettings.magnetLevel < 4) {
                                    magnetCostLabel.setShown(true);
                                    magnetHappyMark.setVisible(true);
                                } else {
                                    magnetCostLabel.setShown(false);
                                    magnetHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("magnet"));
                            }
                            break;
                        case 3:
                            for (int i = 0; i <= GameSettings.rocketLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[3][i]));
                                if (GameSettings.rocketLevel < 4) {
                                    rocketCostLabel.setShown(true);
                                    rocketHappyMark.setVisible(true);
                                } else {
                                    rocketCostLabel.setShown(false);
                                    rocketHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("rocket"));
                            }
                            break;
                        case 4:
                            for (int i = 0; i <= GameSettings.shieldLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[4][i]));
                                if (GameSettings.shieldLevel < 4) {
                                    shieldCostLabel.setShown(true);
                                    shieldHappyMark.setVisible(true);
                                } else {
                                    shieldCostLabel.setShown(false);
                                    shieldHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                balloonCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                balloonHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("shield"));
                            }
                            break;
                        case 5:
                            for (int i = 0; i <= GameSettings.balloonLevel - 1; i++) {
                                shoeSlotIcons[i].setTexture(TextureLoader.uiTextures.get(lockedIconNames[5][i]));
                                if (GameSettings.balloonLevel < 4) {
                                    balloonCostLabel.setShown(true);
                                    balloonHappyMark.setVisible(true);
                                } else {
                                    balloonCostLabel.setShown(false);
                                    balloonHappyMark.setVisible(false);
                                }
                                shoeCostLabel.setShown(false);
                                flyCostLabel.setShown(false);
                                magnetCostLabel.setShown(false);
                                rocketCostLabel.setShown(false);
                                shieldCostLabel.setShown(false);

                                shoeHappyMark.setVisible(false);
                                flyHappyMark.setVisible(false);
                                magnetHappyMark.setVisible(false);
                                rocketHappyMark.setVisible(false);
                                shieldHappyMark.setVisible(false);
                                bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("balloon"));
                            }
                            break;
                    }

                    // Page 6's widgets are cleared on any power-up page, and with every frame
                    // hidden the buy listener has nothing to charge for.
                    lifeSavingIcon2.setVisible(false);
                    lifeSavingIcon3.setVisible(false);
                    lifeSavingIcon4.setVisible(false);
                    closeMark1.setVisible(false);
                    closeMark2.setVisible(false);
                    closeMark3.setVisible(false);
                    closeMark4.setVisible(false);
                    happyMarkSlot1.setVisible(false);
                    happyMarkSlot2.setVisible(false);
                    happyMarkSlot3.setVisible(false);
                    happyMarkSlot4.setVisible(false);
                    priceLabel600.setShown(false);
                    priceLabel2500.setShown(false);
                    priceLabel4500.setShown(false);
                    priceLabel10000.setShown(false);
                    gemCountLabel1.setShown(false);
                    gemCountLabel5.setShown(false);
                    gemCountLabel10.setShown(false);
                    gemCountLabel25.setShown(false);
                    selectFrame1.setVisible(false);
                    selectFrame2.setVisible(false);
                    selectFrame3.setVisible(false);
                    selectFrame4.setVisible(false);
                }

                // The same page 6 setup as in the next-page listener, including the move of
                // lifeSavingIcon1 to the first pack slot and selectFrame1 as the default choice.
                if (newIndex == 6) {

                    itemIcons[newIndex].moveTo(47, 594);
                    itemIcons[newIndex].setVisible(true);// new

                    shoeCostLabel.setShown(false);
                    flyCostLabel.setShown(false);
                    balloonCostLabel.setShown(false);
                    magnetCostLabel.setShown(false);
                    rocketCostLabel.setShown(false);
                    shieldCostLabel.setShown(false);

                    shoeHappyMark.setVisible(false);
                    flyHappyMark.setVisible(false);
                    balloonHappyMark.setVisible(false);
                    magnetHappyMark.setVisible(false);
                    rocketHappyMark.setVisible(false);
                    shieldHappyMark.setVisible(false);
                    bouncingShoesIcon.setTexture(TextureLoader.uiTextures.get("love-bubble"));

                    upgradeButton.setVisible(false);
                    buyButton.setVisible(true);

                    lifeSavingIcon2.setTexture(TextureLoader.uiTextures.get("lifeSaving"));
                    lifeSavingIcon3.setTexture(TextureLoader.uiTextures.get("lifeSaving"));
                    lifeSavingIcon4.setTexture(TextureLoader.uiTextures.get("lifeSaving"));
                    lifeSavingIcon2.moveTo(276, 594);
                    lifeSavingIcon3.moveTo(47, 428);
                    lifeSavingIcon4.moveTo(276, 428);
                    lifeSavingIcon2.setVisible(true);
                    lifeSavingIcon3.setVisible(true);
                    lifeSavingIcon4.setVisible(true);

                    closeMark1.setVisible(true);
                    closeMark2.setVisible(true);
                    closeMark3.setVisible(true);
                    closeMark4.setVisible(true);
                    happyMarkSlot1.setVisible(true);
                    happyMarkSlot2.setVisible(true);
                    happyMarkSlot3.setVisible(true);
                    happyMarkSlot4.setVisible(true);
                    gemCountLabel1.setShown(true);
                    gemCountLabel5.setShown(true);
                    gemCountLabel10.setShown(true);
                    gemCountLabel25.setShown(true);
                    priceLabel600.setShown(true);
                    priceLabel2500.setShown(true);
                    priceLabel4500.setShown(true);
                    priceLabel10000.setShown(true);
                    selectFrame1.setVisible(true);
                    selectFrame2.setVisible(false);
                    selectFrame3.setVisible(false);
                    selectFrame4.setVisible(false);

                    slotIcons[newIndex].setVisible(false);
                    shoeSlotIcons[0].setVisible(false);
                    shoeSlotIcons[1].setVisible(false);
                    shoeSlotIcons[2].setVisible(false);
                    shoeSlotIcons[3].setVisible(false);
                }

                // As in the other handler, this comes last so that the next click and the upgrade
                // listener see the page now shown.
                lastIndex = newIndex;
            }
        });

        // Raises the power-up of the current page by one tier when gold covers the cost. It
        // repaints that power-up's slot, preview and cost label in place, without a page change.
        upgradeButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float x, float y) {
                // Only power-up pages are handled. On page 6 the click does nothing, and the
                // button is hidden there anyway.
                if (lastIndex <= 5) {
                    switch (lastIndex) {
                        case 0:
                            // For tier 3 or below the sound plays whether or not the upgrade is
                            // affordable. Gold is deducted before the tier is incremented because
                            // getUpgradeCost reads the live tier; reversing the two would charge
                            // the next tier's price. For example, at tier 1 with 2000 gold the
                            // player pays 600, leaving 1400 gold and tier 2.
                            if (GameSettings.flyShoeLevel <= 3) {
                                SoundEffects.playSound(SoundEffects.soundUpgradeButton, 0);
                                if (GameSettings.gold >= getUpgradeCost(0)) {
                                    GameSettings.gold -= getUpgradeCost(0);
                                    GameSettings.flyShoeLevel++;

                                    // The newly owned tier t occupies slot t-1. Copying its
                                    // lockedIconNames name into activeIconNames keeps it on later
                                    // page repaints, and the slot is repainted now. For example,
                                    // reaching tier 2 gives slot 1 the name "shoe_2_l".
                                    activeIconNames[lastIndex][GameSettings.flyShoeLevel - 1] = lockedIconNames[lastIndex][GameSettings.flyShoeLevel - 1];
                                    shoeSlotIcons[GameSettings.flyShoeLevel - 1].setTexture(TextureLoader.uiTextures.get(activeIconNames[lastIndex][GameSettings.flyShoeLevel - 1]));

                                    // Below tier 4 the preview moves on to the next variant and
                                    // the cost label is refreshed; at tier 2, for example, that is
                                    // "flyshoe_3purple" with a label of 1500. At tier 4 the
                                    // preview keeps the last variant and the label text is left as
                                    // is, because the block below hides the label.
                                    if (GameSettings.flyShoeLevel <= 3) {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.flyShoeLevel]));
                                        shoeCostLabel.setText(String.valueOf(getUpgradeCost(0)));
                                    } else {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.flyShoeLevel - 1]));
                                    }
                                    itemIcons[lastIndex].moveTo(86, 227);
                                } else {
                                    // When gold falls short, only the fading hint is shown, and
                                    // gold and tier stay unchanged.
                                    showNotEnoughCoin();
                                }
                            }
                            // This runs on every click of a shoe page, whether an upgrade just
                            // happened or the tier was already 4. It swaps the page's entry to
                            // unlockIcon and hides the cost label and happy mark.
                            if (GameSettings.flyShoeLevel == 4) {
                                slotIcons[lastIndex] = unlockIcon;
                                slotIcons[lastIndex].setVisible(true);
                                shoeCostLabel.setShown(false);
                                shoeHappyMark.setVisible(false);
                            }
                            break;
                        case 1:
                            // Page 1 follows the same steps with GameSettings.dragonflyLevel. For
                            // example, at tier 3 with 3000 gold the price is 600·3 + 300·4 = 3000,
                            // which leaves 0 gold and tier 4; the label is not refreshed, and the
                            // tier-4 block below swaps in unlockIcon.
                            if (GameSettings.dragonflyLevel <= 3) {
                                SoundEffects.playSound(SoundEffects.soundUpgradeButton, 0);
                                if (GameSettings.gold >= getUpgradeCost(1)) {
                                    GameSettings.gold -= getUpgradeCost(1);
                                    GameSettings.dragonflyLevel++;

                                    activeIconNames[lastIndex][GameSettings.dragonflyLevel - 1] = lockedIconNames[lastIndex][GameSettings.dragonflyLevel - 1];
                                    shoeSlotIcons[GameSettings.dragonflyLevel - 1].setTexture(TextureLoader.uiTextures.get(activeIconNames[lastIndex][GameSettings.dragonflyLevel - 1]));

                                    if (GameSettings.dragonflyLevel <= 3) {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.dragonflyLevel]));
                                        flyCostLabel.setText(String.valueOf(getUpgradeCost(1)));
                                    } else {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.dragonflyLevel - 1]));
                                    }
                                    itemIcons[lastIndex].moveTo(86, 227);
                                } else {
                                    showNotEnoughCoin();
                                }
                            }
                            if (GameSettings.dragonflyLevel == 4) {
                                slotIcons[lastIndex] = unlockIcon;
                                slotIcons[lastIndex].setVisible(true);
                                flyCostLabel.setShown(false);
                                flyHappyMark.setVisible(false);
                            }
                            break;
                        case 2:
                            // Page 2 follows the same steps at the linear magnet price. For
                            // example, at tier 2 with 2400 gold the price is 2000 + 500 = 2500, so
                            // only the hint appears and nothing is charged.
                            if (GameSettings.magnetLevel <= 3) {
                                SoundEffects.playSound(SoundEffects.soundUpgradeButton, 0);
                                if (GameSettings.gold >= getUpgradeCost(2)) {
                                    GameSettings.gold -= getUpgradeCost(2);
                                    GameSettings.magnetLevel++;

                                    activeIconNames[lastIndex][GameSettings.magnetLevel - 1] = lockedIconNames[lastIndex][GameSettings.magnetLevel - 1];
                                    shoeSlotIcons[GameSettings.magnetLevel - 1].setTexture(TextureLoader.uiTextures.get(activeIconNames[lastIndex][GameSettings.magnetLevel - 1]));

                                    if (GameSettings.magnetLevel <= 3) {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.magnetLevel]));
                                        magnetCostLabel.setText(String.valueOf(getUpgradeCost(2)));
                                    } else {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.magnetLevel - 1]));
                                    }
                                    itemIcons[lastIndex].moveTo(86, 227);
                                } else {
                                    showNotEnoughCoin();
                                }
                            }
                            if (GameSettings.magnetLevel == 4) {
                                slotIcons[lastIndex] = unlockIcon;
                                slotIcons[lastIndex].setVisible(true);
                                magnetCostLabel.setShown(false);
                                magnetHappyMark.setVisible(false);
                            }
                            break;
                        case 3:
                            // Page 3 follows the same steps with GameSettings.rocketLevel, at the
                            // linear price; at tier 3 it charges 4000.
                            if (GameSettings.rocketLevel <= 3) {
                                SoundEffects.playSound(SoundEffects.soundUpgradeButton, 0);
                                if (GameSettings.gold >= getUpgradeCost(3)) {
                                    GameSettings.gold -= getUpgradeCost(3);
                                    GameSettings.rocketLevel++;

                                    activeIconNames[lastIndex][GameSettings.rocketLevel - 1] = lockedIconNames[lastIndex][GameSettings.rocketLevel - 1];
                                    shoeSlotIcons[GameSettings.rocketLevel - 1].setTexture(TextureLoader.uiTextures.get(activeIconNames[lastIndex][GameSettings.rocketLevel - 1]));

                                    if (GameSettings.rocketLevel <= 3) {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.rocketLevel]));
                                        rocketCostLabel.setText(String.valueOf(getUpgradeCost(3)));
                                    } else {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.rocketLevel - 1]));
                                    }
                                    itemIcons[lastIndex].moveTo(86, 227);
                                } else {
                                    showNotEnoughCoin();
                                }
                            }
                            // The rocket tier-4 block also reapplies iconNames[3][3], so the
                            // preview shows the last variant whenever the button is pressed on a
                            // maxed rocket page.
                            if (GameSettings.rocketLevel == 4) {
                                itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.rocketLevel - 1]));
                                slotIcons[lastIndex] = unlockIcon;
                                slotIcons[lastIndex].setVisible(true);
                                rocketCostLabel.setShown(false);
                                rocketHappyMark.setVisible(false);
                            }
                            break;
                        case 4:
                            // Page 4 follows the same steps with GameSettings.shieldLevel and the
                            // quadratic price; at tier 2 that is 1500.
                            if (GameSettings.shieldLevel <= 3) {
                                SoundEffects.playSound(SoundEffects.soundUpgradeButton, 0);
                                if (GameSettings.gold >= getUpgradeCost(4)) {
                                    GameSettings.gold -= getUpgradeCost(4);
                                    GameSettings.shieldLevel++;

                                    activeIconNames[lastIndex][GameSettings.shieldLevel - 1] = lockedIconNames[lastIndex][GameSettings.shieldLevel - 1];
                                    shoeSlotIcons[GameSettings.shieldLevel - 1].setTexture(TextureLoader.uiTextures.get(activeIconNames[lastIndex][GameSettings.shieldLevel - 1]));

                                    if (GameSettings.shieldLevel <= 3) {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.shieldLevel]));
                                        shieldCostLabel.setText(String.valueOf(getUpgradeCost(4)));
                                    } else {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.shieldLevel - 1]));
                                    }
                                    itemIcons[lastIndex].moveTo(86, 227);
                                } else {
                                    showNotEnoughCoin();
                                }
                            }
                            if (GameSettings.shieldLevel == 4) {
                                slotIcons[lastIndex] = unlockIcon;
                                slotIcons[lastIndex].setVisible(true);
                                shieldCostLabel.setShown(false);
                                shieldHappyMark.setVisible(false);
                            }
                            break;
                        case 5:
                            // Page 5 follows the same steps with GameSettings.balloonLevel and the
                            // quadratic price.
                            if (GameSettings.balloonLevel <= 3) {
                                SoundEffects.playSound(SoundEffects.soundUpgradeButton, 0);
                                if (GameSettings.gold >= getUpgradeCost(5)) {
                                    GameSettings.gold -= getUpgradeCost(5);
                                    GameSettings.balloonLevel++;

                                    activeIconNames[lastIndex][GameSettings.balloonLevel - 1] = lockedIconNames[lastIndex][GameSettings.balloonLevel - 1];
                                    shoeSlotIcons[GameSettings.balloonLevel - 1].setTexture(TextureLoader.uiTextures.get(activeIconNames[lastIndex][GameSettings.balloonLevel - 1]));

                                    if (GameSettings.balloonLevel <= 3) {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.balloonLevel]));
                                        balloonCostLabel.setText(String.valueOf(getUpgradeCost(5)));
                                    } else {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.balloonLevel - 1]));
                                    }
                                    itemIcons[lastIndex].moveTo(86, 227);
                                    // After an upgrade that reaches tier 4, the tier-4 steps run
                                    // here and then again in the block after the purchase branch.
                                    // That later block also covers clicks made while the tier is
                                    // already 4.
                                    if (GameSettings.balloonLevel == 4) {
                                        itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.balloonLevel - 1]));
                                        slotIcons[lastIndex] = unlockIcon;
                                        slotIcons[lastIndex].setVisible(true);
                                        balloonCostLabel.setShown(false);
                                        balloonHappyMark.setVisible(false);
                                    }
                                } else {
                                    showNotEnoughCoin();
                                }
                            }
                            if (GameSettings.balloonLevel == 4) {
                                itemIcons[lastIndex].setTexture(TextureLoader.uiTextures.get(iconNames[lastIndex][GameSettings.balloonLevel - 1]));
                                slotIcons[lastIndex] = unlockIcon;
                                slotIcons[lastIndex].setVisible(true);
                                balloonCostLabel.setShown(false);
                                balloonHappyMark.setVisible(false);
                            }
                            break;
                    }
                }
            }
        });

        // The buy button switches between the "buy_press" and "buy" textures when pressed instead
        // of scaling like the other buttons.
        ButtonImageBinder.bindImageButton(buyButton, "buy_press", "buy");
        buyButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {

                // The four checks are independent, so every visible frame would be charged
                // separately. The page handlers and pack taps make at most one frame visible, so a
                // click buys at most one pack: 600 for 1, 2500 for 5, 4500 for 10 or 10000 for 25.
                // For example, with 3000 gold and frame 2 selected, saveStars rises by 5 and gold
                // drops to 500; both totals refresh on the next onUpdate.
                if (selectFrame1.isVisible()) {
                    if (GameSettings.gold >= 600) {
                        SoundEffects.playSound(SoundEffects.soundCoinBuy, 0);
                        GameSettings.saveStars++;
                        GameSettings.gold -= 600;
                    } else {
                        // When gold falls short, only the hint appears, and saveStars and gold
                        // stay unchanged.
                        showNotEnoughCoin();
                    }
                }

                if (selectFrame2.isVisible()) {
                    if (GameSettings.gold >= 2500) {
                        SoundEffects.playSound(SoundEffects.soundCoinBuy, 0);
                        GameSettings.saveStars += 5;
                        GameSettings.gold -= 2500;
                    } else {
                        showNotEnoughCoin();
                    }
                }

                if (selectFrame3.isVisible()) {
                    if (GameSettings.gold >= 4500) {
                        SoundEffects.playSound(SoundEffects.soundCoinBuy, 0);
                        GameSettings.saveStars += 10;
                        GameSettings.gold -= 4500;
                    } else {
                        showNotEnoughCoin();
                    }
                }

                if (selectFrame4.isVisible()) {
                    if (GameSettings.gold >= 10000) {
                        SoundEffects.playSound(SoundEffects.soundCoinBuy, 0);
                        GameSettings.saveStars += 25;
                        GameSettings.gold -= 10000;
                    } else {
                        showNotEnoughCoin();
                    }
                }
            }
        });

        ButtonScaleBinder.bindScaleButton(backButton);
        // Switches the menu by activating GameManager.menu.mainPage and deactivating storePage.
        // This screen's page index and sprite visibility are left as they are.
        backButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float x, float y) {
                GameManager.menu.mainPage.setActive(true);
                GameManager.menu.storePage.setActive(false);
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
            }
        });

        ButtonScaleBinder.bindScaleButton(bankButton);
        // Same switch as the back button, but it activates GameManager.menu.bankPage instead.
        bankButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float x, float y) {
                GameManager.menu.bankPage.setActive(true);
                GameManager.menu.storePage.setActive(false);
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
            }
        });
        // Tapping a pack selects it by showing its frame and hiding the other three, which decides
        // what the buy listener charges. This sprite pairs with selectFrame2, the 2500-coin pack
        // of 5.
        lifeSavingIcon2.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                selectFrame1.setVisible(false);
                selectFrame2.setVisible(true);
                selectFrame3.setVisible(false);
                selectFrame4.setVisible(false);
            }
        });
        // This pack pairs with selectFrame3, the 4500-coin pack of 10.
        lifeSavingIcon3.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                selectFrame1.setVisible(false);
                selectFrame2.setVisible(false);
                selectFrame3.setVisible(true);
                selectFrame4.setVisible(false);
            }
        });
        // This pack pairs with selectFrame4, the 10000-coin pack of 25.
        lifeSavingIcon4.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                selectFrame1.setVisible(false);
                selectFrame2.setVisible(false);
                selectFrame3.setVisible(false);
                selectFrame4.setVisible(true);
            }

        });
        // itemIcons[6] is lifeSavingIcon1, the first pack. Tapping it restores selectFrame1, the
        // 600-coin pack of 1.
        itemIcons[6].setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                selectFrame1.setVisible(true);
                selectFrame2.setVisible(false);
                selectFrame3.setVisible(false);
                selectFrame4.setVisible(false);
            }
        });
    }

    /**
     * Each call pulses the four frames, advances frameCounter by one and rewrites both totals.
     * Hidden frames are scaled as well; this has no visible effect until they are shown.
     */
    @Override
    protected void onUpdate() {
        // pulse the selection frames around scale 1.0
        selectFrame1.setScale(1 + (frameCounter % 11 <= 5 ? -1 : 1) * (frameCounter % 11 - 5) * 0.01f);
        // With m = frameCounter % 11, the scale is 1 + |m - 5| · 0.01: m = 0 gives 1.05, m = 5
        // gives 1.00 and m = 10 gives 1.05, so each frame shrinks and regrows over 11 calls. The
        // fourth line flips the test but yields the same value, because both forms make the factor
        // non-negative.
        selectFrame2.setScale(1 + (frameCounter % 11 <= 5 ? -1 : 1) * (frameCounter % 11 - 5) * 0.01f);
        selectFrame3.setScale(1 + (frameCounter % 11 <= 5 ? -1 : 1) * (frameCounter % 11 - 5) * 0.01f);
        selectFrame4.setScale(1 + (frameCounter % 11 > 5 ? 1 : -1) * (frameCounter % 11 - 5) * 0.01f);
        frameCounter++;
        // The totals are reread on every call, so upgrades and purchases show up without the
        // listeners touching these two labels.
        coinTotalLabel.setText(String.valueOf(GameSettings.gold));
        gemTotalLabel.setText(String.valueOf(GameSettings.saveStars));
    }

    /**
     * Shows the hint at full opacity and installs a frame callback that fades it out. Alpha rises
     * by 0.02 per frame from 0, so opacity falls from 1.0, and the hint is hidden after about 50
     * frames.
     */
    private void showNotEnoughCoin() {
        noCoinHint.setVisible(true);
        noCoinHint.setUpdateListener(new FrameCallback() {
            // alpha is a field of the anonymous callback, so it keeps its value from frame to
            // frame. Each call to showNotEnoughCoin creates a new callback whose alpha starts
            // again at 0.
            float alpha = 0f;

            @Override
            public void onFrame() {
                noCoinHint.setColor(1.0f, 1.0f, 1.0f, 1.0f - alpha);
                alpha += 0.02f;
                // The sprite is hidden once the accumulated float step reaches 1.0; with
                // floating-point rounding this may happen a frame earlier or later than the 50th.
                if (alpha >= 1.0f) {
                    noCoinHint.setVisible(false);
                }
            }
        });
    }

    /**
     * Coin price of the next tier of the given powerup (0..5), computed from its current tier t. Cases
     * 0, 1, 4 and 5 cost 600t + 300(t-1)^2, which is 600, 1500 and 3000 for t = 1, 2, 3. Cases 2
     * and 3 cost 1000t + 500(t-1), which is 1000, 2500 and 4000. Any other powerup returns 0.
     */
    private int getUpgradeCost(int powerup) {
        int cost = 0;
        // The tier is read at the moment of the call, so callers get the price for the tier owned
        // right now. The upgrade listener depends on this by calling it both in its check and in
        // its deduction before incrementing the tier, and both calls return the same amount.
        switch (powerup) {

            case 0:
                cost = 600 * GameSettings.flyShoeLevel + 300 * (GameSettings.flyShoeLevel - 1) * (GameSettings.flyShoeLevel - 1);
                break;
            case 1:
                cost = 600 * GameSettings.dragonflyLevel + 300 * (GameSettings.dragonflyLevel - 1) * (GameSettings.dragonflyLevel - 1);
                break;
            case 2:
                cost = 1000 * GameSettings.magnetLevel + 500 * (GameSettings.magnetLevel - 1);
                break;
            case 3:
                cost = 1000 * GameSettings.rocketLevel + 500 * (GameSettings.rocketLevel - 1);
                break;
            case 4:
                cost = 600 * GameSettings.shieldLevel + 300 * (GameSettings.shieldLevel - 1) * (GameSettings.shieldLevel - 1);
                break;
            case 5:
                cost = 600 * GameSettings.balloonLevel + 300 * (GameSettings.balloonLevel - 1) * (GameSettings.balloonLevel - 1);
                break;
        }
        return cost;
    }
}
