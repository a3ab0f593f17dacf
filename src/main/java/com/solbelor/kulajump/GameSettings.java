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
    public static int totalCoins;
    /** "balloonLevel": balloon tier, 1 to 4. */
    public static int startSpeed;
    /** "bambooDragonflyLevel": bamboo dragonfly tier, 1 to 4. */
    public static int startLives;
    /** "flyShoeLevel": fly shoe tier, 1 to 4. */
    public static int maxLives;
    /** "magnetLevel": magnet tier, 1 to 4. */
    public static int multiplier;
    /** "rocketLevel": rocket tier, 1 to 4. */
    public static int difficulty;
    /** "shieldLevel": shield tier, 1 to 4. */
    public static int level;
    /** "luckLevel" */
    public static int stage;
    /** "unlocklevel": the highest level unlocked, 0 to 6. */
    public static int bonusCount;
    /** "Gold": the coin balance. */
    public static int selectedItem;
    /** "saveStarCount": the save stars left. */
    public static int maxItems;
}
