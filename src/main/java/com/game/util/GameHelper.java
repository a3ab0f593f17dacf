package com.game.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solbelor.glengine3d.scene.node.geom.BoundedNode;
import com.solbelor.kulajump.GameSettings;

/**
 * Static helpers for the game: a swept bounding-box contact test, and persistence of the
 * GameSettings static fields through the default SharedPreferences.
 */
public class GameHelper {

	/**
	 * Tests whether plat1, moving by (xSpeed, ySpeed), touches plat2. Boxes
	 * that already overlap always count as colliding.
	 */
	public static boolean sweptCollides(BoundedNode plat1, BoundedNode plat2, float xSpeed,
			float ySpeed) {
		float plat1XMin = plat1.getMinX();
		float plat1YMin = plat1.getMinY();
		float plat1XMax = plat1.getMaxX();
		float plat1YMax = plat1.getMaxY();

		float plat2XMin = plat2.getMinX();
		float plat2YMin = plat2.getMinY();
		float plat2XMax = plat2.getMaxX();
		float plat2YMax = plat2.getMaxY();
		// Checks whether the current boxes are apart on any axis; if they overlap, control skips
		// to the final return true.
		if (plat1XMin > plat2XMax || plat1YMax < plat2YMin
				|| plat1XMax < plat2XMin || plat1YMin > plat2YMax) {
			// Stretches plat1's box back by the speed on each axis so it spans the position before
			// and after the move; e.g. x in [10,12] with xSpeed 3 becomes [7,12]. If even this box
			// misses plat2, there is no contact.
			if ((xSpeed > 0 ? (plat1XMin - xSpeed) : plat1XMin) > plat2XMax
					|| (ySpeed > 0 ? plat1YMax : (plat1YMax - ySpeed)) < plat2YMin
					|| (xSpeed > 0 ? plat1XMax : (plat1XMax - xSpeed)) < plat2XMin
					|| (ySpeed > 0 ? (plat1YMin - ySpeed) : plat1YMin) > plat2YMax) {
				return false;
			}
			// With xSpeed zero the stretched box is the exact swept area, so its overlap alone
			// means contact; otherwise the diagonal path is checked below.
			if (xSpeed != 0) {
				// With k = ySpeed/xSpeed this is plat1YMax plus the largest k*(x2 - x1) for x1 in
				// plat1's and x2 in plat2's x range; e.g. k=1, plat1 x [0,2], y [0,1], plat2 x
				// [5,6] gives 6+1-0 = 7.
				float upperBound = Math.max(ySpeed / xSpeed * plat2XMin, ySpeed / xSpeed
								* plat2XMax)
						+ plat1YMax
						- Math.min(ySpeed / xSpeed * plat1XMin, ySpeed
								/ xSpeed * plat1XMax);
				// Mirror of upperBound using plat1YMin and the smallest k*(x2 - x1); the same
				// example gives 0+5-2 = 3, so plat2's y range must meet [3,7].
				float lowerBound = plat1YMin
						+ Math.min(ySpeed / xSpeed * plat2XMin, ySpeed
								/ xSpeed * plat2XMax)
						- Math.max(ySpeed / xSpeed * plat1XMin, plat1XMax
								* (ySpeed / xSpeed));
				if (plat2YMin > upperBound || plat2YMax < lowerBound) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Keys must match saveProgress exactly. Missing keys fall back to the defaults here, so a
	 * fresh install starts with 1 for the level fields and 3 for saveStars.
	 */
	public static void loadProgress(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		GameSettings.bestDistance = sp.getInt("heightHighScore", 0);
		GameSettings.bestScore = sp.getInt("scoreHighScore", 0);
		GameSettings.bestCoins = sp.getInt("coinHighScore", 0);

		GameSettings.balloonLevel = sp.getInt("balloonLevel", 1);
		GameSettings.dragonflyLevel = sp.getInt("bambooDragonflyLevel", 1);
		GameSettings.flyShoeLevel = sp.getInt("flyShoeLevel", 1);
		GameSettings.magnetLevel = sp.getInt("magnetLevel", 1);
		GameSettings.rocketLevel = sp.getInt("rocketLevel", 1);
		GameSettings.shieldLevel = sp.getInt("shieldLevel", 1);
		GameSettings.luckLevel = sp.getInt("luckLevel", 1);
		// Unlike the item levels above, this defaults to 0.
		GameSettings.unlockedLevel = sp.getInt("unlocklevel", 0);
		GameSettings.gold = sp.getInt("Gold", 0);
		GameSettings.saveStars = sp.getInt("saveStarCount", 3);
	}

	/**
	 * Writes every value loadProgress reads, under the same keys, in one editor so they are stored
	 * together.
	 */
	public static void saveProgress(Context context) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putInt("heightHighScore", GameSettings.bestDistance);
		editor.putInt("scoreHighScore", GameSettings.bestScore);
		editor.putInt("coinHighScore", GameSettings.bestCoins);

		editor.putInt("balloonLevel", GameSettings.balloonLevel);
		editor.putInt("bambooDragonflyLevel", GameSettings.dragonflyLevel);
		editor.putInt("flyShoeLevel", GameSettings.flyShoeLevel);
		editor.putInt("magnetLevel", GameSettings.magnetLevel);
		editor.putInt("rocketLevel", GameSettings.rocketLevel);
		editor.putInt("shieldLevel", GameSettings.shieldLevel);
		editor.putInt("luckLevel", GameSettings.luckLevel);
		editor.putInt("unlocklevel", GameSettings.unlockedLevel);
		editor.putInt("Gold", GameSettings.gold);
		editor.putInt("saveStarCount", GameSettings.saveStars);
		// commit() writes synchronously before returning.
		editor.commit();
	}

}
