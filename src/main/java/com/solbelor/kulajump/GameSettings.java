package com.solbelor.kulajump;

/**
 * The player's progress, loaded and saved by GameHelper under the preference key named beside
 * each field.
 */
public class GameSettings {
    /** "heightHighScore" */
    public static int bestDistance;
    /** "scoreHighScore" */
    public static int bestScore;
    /** "coinHighScore" */
    public static int bestCoins;
    /** "balloonLevel": balloon tier, 1 to 4. */
    public static int balloonLevel;
    /** "bambooDragonflyLevel": bamboo dragonfly tier, 1 to 4. */
    public static int dragonflyLevel;
    /** "flyShoeLevel": fly shoe tier, 1 to 4. */
    public static int flyShoeLevel;
    /** "magnetLevel": magnet tier, 1 to 4. */
    public static int magnetLevel;
    /** "rocketLevel": rocket tier, 1 to 4. */
    public static int rocketLevel;
    /** "shieldLevel": shield tier, 1 to 4. */
    public static int shieldLevel;
    /** "luckLevel" */
    public static int luckLevel;
    /** "unlocklevel": the highest level unlocked, 0 to 6. */
    public static int unlockedLevel;
    /** "Gold": the coin balance. */
    public static int gold;
    /** "saveStarCount": the save stars left. */
    public static int saveStars;
}
