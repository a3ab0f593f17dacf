/*
 * Loads every game sound clip into one SoundPool and plays or stops each clip by an integer tag.
 * init must run once before any play: it stores the context, builds the pool, and stores the
 * pool's sound id for each raw resource in soundIdMap under its tag. playSound plays a clip only
 * when the "sound_status" preference is on. It saves the stream id returned for that tag in
 * streamIdMap, and stopSound uses that id to stop the stream. Every step catches its own
 * exceptions and prints them, so an uninitialised pool or an unknown tag fails silently.
 */
package com.solbelor.kulajump.resource;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solbelor.bannerad.util.PreferenceUtil;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.level.GameManager;

import java.util.HashMap;

public class SoundEffects {
    /**
     * Also serves as the run-once guard for init: once it is set, later init calls load nothing.
     */
    private static Context appContext;
    private static SoundPool soundPool;
    /**
     * Maps each tag to the sound id that SoundPool.load returned. It is created fresh by
     * createPool.
     */
    private static HashMap<Integer, Integer> soundIdMap;
    /**
     * Tag to the stream id that its last play returned, which SoundPool.stop needs.
     */
    private static HashMap<Integer, Integer> streamIdMap = new HashMap<Integer, Integer>();

    /**
     * Tags 1 to 33 are the keys of both maps and are also passed to load as its priority argument.
     * They are mutable ints, so they must stay distinct and unchanged after init.
     */
    public static int soundStart = 1;
    public static int soundStageClear = 2;
    public static int soundDie = 3;

    public static int soundAircraft = 4;
    public static int soundBalloon = 5;
    public static int soundJump = 6;
    public static int soundMagnet = 7;
    public static int soundMonster = 8;
    public static int soundRocket = 9;
    public static int soundShoe = 10;
    public static int soundSpike = 11;
    public static int soundNormalNova = 12;
    public static int soundSuperNova = 13;

    public static int soundNormalButton = 14;
    public static int soundUpgradeButton = 15;
    public static int soundSelectButton = 16;
    public static int soundCoinBuy = 17;
    public static int soundSelectPage = 18;

    public static int soundCoin1 = 19;
    public static int soundCoin2 = 20;
    public static int soundCoin3 = 21;
    public static int soundCoin4 = 22;
    public static int soundCoin5 = 23;
    public static int soundCoin6 = 24;
    public static int soundCoin7 = 25;
    public static int soundCoin8 = 26;
    public static int soundCoin9 = 27;
    public static int soundCoin10 = 28;
    public static int soundCoin11 = 29;
    public static int soundCoin12 = 30;
    public static int soundCoin13 = 31;
    public static int soundCoin14 = 32;
    public static int soundCoin15 = 33;


    public static void init(Context context) {
        try {
            // Only the first call with a non-null context loads sounds. A later call with a
            // different context is ignored.
            if (appContext == null) {
                appContext = context;
                createPool();

                //kula sounds
                loadSound(R.raw.kula_start, soundStart);
                loadSound(R.raw.kula_stageclear, soundStageClear);
                loadSound(R.raw.kula_die, soundDie);

                //tools sound
                loadSound(R.raw.tool_aircraft, soundAircraft);
                loadSound(R.raw.tool_balloon, soundBalloon);
                loadSound(R.raw.tool_jump, soundJump);
                loadSound(R.raw.tool_magnet, soundMagnet);
                loadSound(R.raw.tool_monster, soundMonster);
                loadSound(R.raw.tool_rocket, soundRocket);
                loadSound(R.raw.tool_shoe, soundShoe);
                loadSound(R.raw.tool_spike, soundSpike);
                loadSound(R.raw.tool_normalnove, soundNormalNova);
                loadSound(R.raw.tool_supernove, soundSuperNova);

                //ui sound
                loadSound(R.raw.normalbutton, soundNormalButton);
                loadSound(R.raw.proshoppage_upgradebutton, soundUpgradeButton);
                loadSound(R.raw.proshoppage_selectbutton, soundSelectButton);
                loadSound(R.raw.coinbuy_button, soundCoinBuy);
                loadSound(R.raw.selectpage_select, soundSelectPage);

                //coin sound
                loadSound(R.raw.coin_1, soundCoin1);
                loadSound(R.raw.coin_2, soundCoin2);
                loadSound(R.raw.coin_3, soundCoin3);
                loadSound(R.raw.coin_4, soundCoin4);
                loadSound(R.raw.coin_5, soundCoin5);
                loadSound(R.raw.coin_6, soundCoin6);
                loadSound(R.raw.coin_7, soundCoin7);
                loadSound(R.raw.coin_8, soundCoin8);
                loadSound(R.raw.coin_9, soundCoin9);
                loadSound(R.raw.coin_10, soundCoin10);
                loadSound(R.raw.coin_11, soundCoin11);
                loadSound(R.raw.coin_12, soundCoin12);
                loadSound(R.raw.coin_13, soundCoin13);
                loadSound(R.raw.coin_14, soundCoin14);
                loadSound(R.raw.coin_15, soundCoin15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createPool() {
        try {
            // Arguments are: up to 100 streams at once, on the music audio stream, with quality
            // value 100.
            soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
            soundIdMap = new HashMap<Integer, Integer>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load returns its id at once while decoding continues in the background, so a play issued
     * straight after init may produce no sound.
     */
    private static void loadSound(int soundResId, int key) {
        try {
            soundIdMap.put(key, soundPool.load(appContext, soundResId, key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playSound(int soundTag, int loop) {

        try {
            if (PreferenceUtil.getBoolean(GameManager.context, "sound_status", true)) {
                // Arguments are full left and right volume, priority 1, loop count (0 plays once,
                // -1 repeats forever) and normal rate. For example, playSound(soundJump, 0) plays
                // tool_jump once and stores its stream id under key 6. An unknown tag makes get
                // return null, the unboxing throws, and the catch ignores it.
                streamIdMap.put(soundTag, soundPool.play(soundIdMap.get(soundTag), 1, 1, 1, loop, 1f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tag never played has no entry, so the null stream id throws on unboxing and is swallowed.
     * If plays of one tag overlap, only the latest stream is stopped and the earlier ones keep
     * sounding.
     */
    public static void stopSound(int soundTag) {
        try {
            // Stops the stream that the last play of this tag started.
            soundPool.stop(streamIdMap.get(soundTag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
