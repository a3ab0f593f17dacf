/*
 * Keeps two looping MediaPlayer instances, one for the menu track and one for the in-game
 * background track. initPlayers creates both, and the static pause and resume methods then drive
 * them. Each pause and resume first reads the "music_status" preference through
 * GameManager.context, so while music is switched off these calls leave the players untouched. The
 * game-music pair also records each request in gameMusicOn before any check, so the flag changes
 * even when the player is missing or music is off.
 */
package com.solbelor.kulajump.resource;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.bannerad.util.PreferenceUtil;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.level.GameManager;

public class MusicPlayer {
    /**
     * Set by resumeGameMusic and cleared by pauseGameMusic before their checks, so it holds the
     * last request, not whether the player is actually sounding.
     */
    public static boolean gameMusicOn = false;

    public static MediaPlayer getMenuMusic() {
        return menuMusic;
    }

    public static MediaPlayer getGameMusic() {
        return gameMusic;
    }

    private static MediaPlayer menuMusic = null;

    private static MediaPlayer gameMusic = null;

    public static void initPlayers(Context context) {
        createMenuMusic(context);
        createGameMusic(context);
    }

    private static void createMenuMusic(Context context) {
        try {
            // A player that already exists is kept when a context is given, so calling initPlayers
            // again does not create a second menu player.
            if (menuMusic == null || context == null) {
                menuMusic = MediaPlayer.create(context, R.raw.music_menu);
                // Looping keeps the track repeating with no completion handling. If create fails
                // and returns null, this call throws, the catch prints it, and menuMusic stays
                // null for the null checks below.
                menuMusic.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void pauseMenuMusic() {
        try {
            // The pause happens only when the player is playing and music is enabled, so with
            // music off this call does nothing.
            if (menuMusic != null && menuMusic.isPlaying()
                    && PreferenceUtil.getBoolean(GameManager.context, "music_status", true)) {
                menuMusic.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public static void resumeMenuMusic() {
        try {
            // start is called without an isPlaying check, so the method works both for a first
            // start and for resuming after a pause.
            if (menuMusic != null && PreferenceUtil.getBoolean(GameManager.context, "music_status", true)) {
                menuMusic.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    private static void createGameMusic(Context context) {
        try {
            // As with the menu player, an existing game player is reused whenever a context is
            // passed in.
            if (gameMusic == null || context == null) {
                gameMusic = MediaPlayer.create(context, R.raw.music_game_background);
                gameMusic.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void pauseGameMusic() {
        try {
            // The flag is cleared before the checks, so it changes even when the pause itself is
            // skipped.
            gameMusicOn = false;
            if (gameMusic != null && gameMusic.isPlaying()
                    && PreferenceUtil.getBoolean(GameManager.context, "music_status", true)) {
                gameMusic.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public static void resumeGameMusic() {
        try {
            // The flag is set even when the player is null or music is disabled.
            gameMusicOn = true;
            if (gameMusic != null && PreferenceUtil.getBoolean(GameManager.context, "music_status", true)) {
                gameMusic.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

}
