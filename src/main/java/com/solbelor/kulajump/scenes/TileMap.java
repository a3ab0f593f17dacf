package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.kulajump.entity.CoinBase;
import com.solbelor.kulajump.level.GameManager;

/**
 * Generated tile map for a single level segment, sized 480x854.
 * Creates entity sprites from the level pattern.
 * Two segments are chained for seamless scrolling.
 */
public class TileMap extends Layer {
    public TileMap(int mapType) {
        setSize(480, 854);
        buildTiles(mapType);
    }

    /**
     * Builds the tile cells from the pattern for the given map type.
     * Entities are placed at their grid positions relative to the tile map.
     */
    private void buildTiles(int mapType) {
        int[][] pattern = GameManager.mainLayer.levelGenerator.selectPattern(mapType);

        for (int row = 0; row < pattern.length; row++) {
            // Reads exactly 30 columns, so every pattern row must have at least 30 entries.
            for (int col = 0; col < 30; col++) {
                int entityType = pattern[row][col];
                if (entityType > 0) {
                    CoinBase entity = GameManager.mainLayer.entityPool.create(entityType);
                    addChild(entity);

                    // 16px grid cells; column gives x, row counted from the bottom gives y
                    int x = (col + 1) * 16 - 240;
                    int y = (pattern.length - row) * 16 - 427;
                    entity.setBasePosition(x, y);
                }
            }
        }
    }
}
