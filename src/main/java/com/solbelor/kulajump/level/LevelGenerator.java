/*
 * Produces integer grids of cell codes, 30 cells per row, where 0 leaves a cell empty; each grid
 * is either a hand-placed preset or a freshly generated layout. The static initializer builds 40
 * presets once, at class load. selectPattern then branches on a stage number from 0 to 6 and tests
 * PlayLevel.bounceCount and the X and Y of GameManager.mainLayer.playLevel before making chained
 * random draws. It either returns a preset directly or calls one of the build methods, each of
 * which allocates a new grid and places one cell on evenly spaced rows. The presets and both
 * random generators are static, so every instance shares them, and no code here writes to column
 * 28 or 29.
 */
package com.solbelor.kulajump.level;

import com.solbelor.kulajump.actor.PlayLevel;
import java.util.Random;

public class LevelGenerator {

    /**
     * Holds the 40 preset grids, indexed 0 to 39, built once by the static initializer. Only the
     * reference is final, not the arrays, so a write into a returned preset persists for all later
     * selections. Every row has 30 cells, and the row count of a preset ranges from 21 to 57.
     */
    private static final int[][][] patterns;
    // Preset block patterns.

    private static Random rng = new Random();
    /**
     * rng feeds the static initializer, every build method and most selectPattern draws. altRng is
     * read only in the inner chains of stages 1 to 3, so those chains use a sequence separate from
     * the outer decision. Both are created without a seed, so the sequences differ from run to
     * run.
     */
    private static Random altRng = new Random();
    // General-purpose random number generators

    public static int difficultyLevel = 1;

    public static int sectionIndex = 0;

    /**
     * Runs once when the class is first loaded, before selectPattern can read patterns. The cells
     * set here with rng.nextInt are drawn only at that moment, so each keeps its value for the
     * life of the program instead of varying per selection.
     */
    static
    {
        // Each pattern is a grid of rows with 30 cells each; 0 marks an empty cell.
        final int[][][] allPatterns = new int[40][][];
        // Reused for each pattern, but each pattern gets its own new array, so no two presets
        // share row storage.
        int[][] rows;

        rows = new int[36][30];
        rows[2][0] = 1; rows[2][6] = 1; rows[2][12] = 1; rows[2][15] = 1; rows[2][21] = 1; rows[2][27] = 1;
        rows[5][3] = 1; rows[5][8] = 1; rows[5][24] = 1;
        rows[8][0] = 1; rows[8][6] = 1; rows[8][12] = 1; rows[8][15] = 1; rows[8][21] = 1; rows[8][27] = 1;
        rows[11][0] = 1; rows[11][6] = 1; rows[11][12] = 1; rows[11][15] = 1; rows[11][18] = 1; rows[11][21] = 1; rows[11][27] = 1;
        rows[14][3] = 1; rows[14][24] = 1;
        rows[17][0] = 1; rows[17][6] = 1; rows[17][12] = 1; rows[17][15] = 1; rows[17][18] = 1; rows[17][21] = 1; rows[17][27] = 1;
        rows[20][0] = 1; rows[20][6] = 1; rows[20][21] = 1; rows[20][27] = 1;
        rows[23][3] = 1; rows[23][24] = 1;
        rows[26][0] = 1; rows[26][6] = 1; rows[26][21] = 1; rows[26][27] = 1;
        rows[29][0] = 1; rows[29][6] = 1; rows[29][21] = 1; rows[29][27] = 1;
        rows[32][3] = 1; rows[32][24] = 1;
        // Row 35 is the only row in this preset holding a value other than 1, at the centre column
        // 14.
        rows[35][0] = 1; rows[35][6] = 1; rows[35][14] = 13; rows[35][21] = 1; rows[35][27] = 1;
        allPatterns[0] = rows;

        rows = new int[39][30];
        rows[2][0] = 1; rows[2][27] = 1;
        rows[8][6] = 1; rows[8][21] = 1;
        rows[14][0] = 1; rows[14][27] = 1;
        rows[20][6] = 1; rows[20][21] = 1;
        // nextInt(3) + 7 gives 7, 8 or 9, drawn once at class load and then fixed for every
        // selection of pattern 1.
        rows[23][14] = rng.nextInt(3) + 7;
        rows[26][0] = 1; rows[26][27] = 1;
        rows[32][6] = 1; rows[32][21] = 1;
        rows[38][0] = 1; rows[38][27] = 1;
        allPatterns[1] = rows;

        rows = new int[44][30];
        rows[2][10] = 1;
        rows[4][8] = 1; rows[4][12] = 1;
        rows[6][6] = 1; rows[6][10] = 1; rows[6][14] = 1;
        rows[8][4] = 1; rows[8][8] = 1; rows[8][12] = 1; rows[8][16] = 1;
        rows[10][2] = 1; rows[10][6] = 1; rows[10][14] = 1; rows[10][18] = 1;
        rows[12][0] = 1; rows[12][4] = 1; rows[12][16] = 1; rows[12][20] = 1;
        rows[14][2] = 1; rows[14][18] = 1; rows[14][22] = 1;
        rows[16][0] = 1; rows[16][20] = 1; rows[16][24] = 1;
        rows[19][7] = 1; rows[19][9] = 1; rows[19][11] = 1; rows[19][13] = 1; rows[19][15] = 1; rows[19][22] = 1; rows[19][24] = 1;
        rows[22][7] = 1; rows[22][15] = 1; rows[22][22] = 1; rows[22][24] = 1;
        rows[25][7] = 1; rows[25][15] = 1; rows[25][22] = 1; rows[25][24] = 1;
        rows[28][7] = 1; rows[28][15] = 1; rows[28][22] = 1; rows[28][24] = 1;
        rows[31][7] = 1; rows[31][15] = 1; rows[31][22] = 1; rows[31][24] = 1;
        rows[34][7] = 1; rows[34][15] = 1; rows[34][22] = 1; rows[34][24] = 1;
        rows[37][7] = 1; rows[37][15] = 1; rows[37][22] = 1; rows[37][24] = 1;
        rows[40][7] = 1; rows[40][15] = 1; rows[40][22] = 1; rows[40][24] = 1;
        rows[43][7] = 1; rows[43][15] = 1; rows[43][22] = 1; rows[43][24] = 1;
        allPatterns[2] = rows;

        rows = new int[21][30];
        rows[2][14] = 1;
        rows[5][14] = 1;
        // nextInt(6) + 11 gives 11 to 16, the same range buildBonusRows and buildMixedRows draw
        // for their extra cell.
        rows[8][3] = rng.nextInt(6) + 11; rows[8][14] = 1;
        rows[11][5] = 1; rows[11][8] = 1; rows[11][11] = 1; rows[11][14] = 3; rows[11][17] = 1; rows[11][20] = 1; rows[11][23] = 1;
        rows[14][6] = 15; rows[14][14] = 1;
        rows[17][14] = 1;
        rows[20][14] = 1;
        allPatterns[3] = rows;

        rows = new int[45][30];
        rows[2][9] = 1; rows[2][18] = 1;
        rows[5][9] = 1; rows[5][18] = 1;
        rows[8][9] = 1; rows[8][18] = 1;
        rows[11][9] = 1; rows[11][18] = 1;
        // nextInt(2) + 21 gives 21 or 22, the same pair the build methods draw in their rarer
        // special branch; pattern 11 repeats this expression.
        rows[14][9] = 1; rows[14][14] = rng.nextInt(2) + 21; rows[14][18] = 1;
        rows[17][9] = 1; rows[17][18] = 1;
        rows[29][0] = 1; rows[29][27] = 1;
        rows[32][0] = 1; rows[32][27] = 1;
        rows[35][0] = 1; rows[35][27] = 1;
        rows[38][0] = 1; rows[38][27] = 1;
        rows[41][0] = 1; rows[41][27] = 1;
        rows[44][0] = 1; rows[44][27] = 1;
        allPatterns[4] = rows;

        rows = new int[39][30];
        rows[2][21] = 1; rows[2][24] = 1; rows[2][27] = 1;
        rows[5][24] = 1; rows[5][27] = 1;
        rows[8][27] = 1;
        rows[17][0] = 1; rows[17][3] = 1; rows[17][6] = 1;
        rows[20][0] = 1; rows[20][3] = 1;
        rows[23][0] = 1;
        rows[32][21] = 1; rows[32][24] = 1; rows[32][27] = 1;
        rows[35][24] = 1; rows[35][27] = 1;
        rows[38][27] = 1;
        allPatterns[5] = rows;

        rows = new int[33][30];
        rows[2][14] = 1;
        rows[5][11] = 1; rows[5][17] = 1;
        rows[8][8] = 1; rows[8][20] = 1;
        rows[14][14] = 1;
        rows[17][11] = 1; rows[17][17] = 1;
        rows[20][8] = 1; rows[20][20] = 1;
        rows[23][14] = 1;
        rows[26][11] = 1; rows[26][17] = 1;
        rows[29][8] = 1; rows[29][20] = 1;
        allPatterns[6] = rows;

        rows = new int[39][30];
        // nextInt(4) gives 0 to 3, and 0 is the empty-cell value. In about one run in four this
        // cell is blank, and the first filled row of pattern 7 becomes row 8.
        rows[2][0] = rng.nextInt(4);
        rows[8][6] = 1;
        rows[14][0] = 1; rows[14][12] = 1;
        rows[20][6] = 1; rows[20][18] = 1;
        rows[26][12] = 1; rows[26][24] = 1;
        rows[32][18] = 1;
        rows[38][24] = 1;
        allPatterns[7] = rows;

        // Unlike most presets, which leave at least one empty row between filled rows, this one
        // fills every row from 8 to 22 and repeats its column sets every three rows.
        rows = new int[27][30];
        rows[8][0] = 1; rows[8][15] = 1; rows[8][18] = 1;
        rows[9][3] = 1; rows[9][12] = 1; rows[9][21] = 1;
        rows[10][6] = 1; rows[10][9] = 1; rows[10][24] = 1; rows[10][27] = 1;
        rows[11][0] = 1; rows[11][15] = 1; rows[11][18] = 1;
        rows[12][3] = 1; rows[12][12] = 1; rows[12][21] = 1;
        rows[13][6] = 1; rows[13][9] = 1; rows[13][24] = 1; rows[13][27] = 1;
        rows[14][0] = 1; rows[14][15] = 1; rows[14][18] = 1;
        rows[15][3] = 1; rows[15][12] = 1; rows[15][21] = 1;
        rows[16][6] = 1; rows[16][9] = 1; rows[16][24] = 1; rows[16][27] = 1;
        rows[17][0] = 1; rows[17][15] = 1; rows[17][18] = 1;
        rows[18][3] = 1; rows[18][12] = 1; rows[18][21] = 1;
        rows[19][6] = 1; rows[19][9] = 1; rows[19][24] = 1; rows[19][27] = 1;
        rows[20][0] = 1; rows[20][15] = 1; rows[20][18] = 1;
        rows[21][3] = 1; rows[21][12] = 1; rows[21][21] = 1;
        rows[22][6] = 1; rows[22][9] = 1; rows[22][24] = 1; rows[22][27] = 1;
        allPatterns[8] = rows;

        rows = new int[47][30];
        rows[5][20] = 1;
        rows[6][17] = 1; rows[6][23] = 1;
        rows[9][16] = 1; rows[9][20] = 3; rows[9][24] = 1;
        rows[12][17] = 1; rows[12][23] = 1;
        rows[13][20] = 1;
        rows[31][7] = 1;
        rows[32][4] = 1; rows[32][10] = 1;
        rows[35][3] = 1; rows[35][7] = 2; rows[35][11] = 1;
        rows[38][4] = 1; rows[38][10] = 1;
        rows[39][7] = 1;
        allPatterns[9] = rows;

        rows = new int[48][30];
        rows[2][0] = 1; rows[2][27] = 1;
        rows[5][3] = 1; rows[5][24] = 1;
        rows[8][6] = 1; rows[8][13] = 99; rows[8][21] = 1;
        rows[11][9] = 1; rows[11][19] = 1;
        rows[13][3] = 1;
        rows[14][3] = 1; rows[14][12] = 1; rows[14][16] = 1; rows[14][25] = 1;
        rows[17][6] = 1; rows[17][22] = 1;
        rows[19][19] = 1;
        rows[20][9] = 1; rows[20][19] = 1;
        rows[23][12] = 1; rows[23][16] = 1;
        rows[26][6] = 1; rows[26][21] = 1;
        rows[29][9] = 1; rows[29][19] = 1;
        rows[32][12] = 1; rows[32][16] = 1;
        rows[38][9] = 1; rows[38][19] = 1;
        rows[41][12] = 1; rows[41][16] = 1;
        rows[47][14] = 1;
        allPatterns[10] = rows;

        rows = new int[32][30];
        rows[2][27] = 6;
        rows[5][27] = 1;
        rows[8][14] = rng.nextInt(2) + 21; rows[8][27] = 1;
        rows[11][27] = 1;
        rows[14][27] = 1;
        rows[17][27] = 1;
        rows[20][27] = 1;
        rows[23][27] = 1;
        rows[26][26] = 1;
        rows[28][24] = 1;
        rows[30][22] = 1;
        rows[31][16] = 1; rows[31][19] = 1;
        allPatterns[11] = rows;

        rows = new int[42][30];
        rows[5][13] = 8;
        rows[8][11] = 1; rows[8][15] = 1;
        rows[10][13] = 1;
        rows[11][8] = 1; rows[11][18] = 1;
        rows[14][5] = 1; rows[14][13] = 1; rows[14][21] = 1;
        rows[18][13] = 1;
        rows[22][13] = 1;
        rows[26][13] = 1;
        rows[30][13] = 1;
        rows[34][13] = 1;
        rows[38][13] = 1;
        allPatterns[12] = rows;

        rows = new int[39][30];
        rows[5][0] = 9; rows[5][27] = 7;
        rows[11][0] = 1; rows[11][27] = 1;
        rows[17][0] = 1; rows[17][27] = 1;
        rows[23][0] = 1; rows[23][27] = 1;
        rows[29][0] = 1; rows[29][27] = 1;
        rows[35][0] = 1; rows[35][27] = 1;
        allPatterns[13] = rows;

        rows = new int[39][30];
        rows[5][12] = 9; rows[5][15] = 8;
        rows[11][12] = 99; rows[11][15] = 99;
        rows[17][12] = 99; rows[17][15] = 99;
        rows[23][12] = 99; rows[23][15] = 99;
        rows[29][12] = 99; rows[29][15] = 99;
        rows[35][12] = 99; rows[35][15] = 99;
        allPatterns[14] = rows;

        rows = new int[30][30];
        rows[4][12] = 99; rows[4][16] = 99;
        rows[5][8] = 99; rows[5][20] = 99;
        rows[7][5] = 99; rows[7][23] = 99;
        rows[8][14] = 99;
        rows[10][9] = 99; rows[10][19] = 99;
        rows[11][3] = 99; rows[11][25] = 99;
        rows[15][2] = 99; rows[15][7] = 99; rows[15][14] = 3; rows[15][21] = 99; rows[15][26] = 99;
        rows[19][3] = 99; rows[19][25] = 99;
        rows[20][9] = 99; rows[20][19] = 99;
        rows[22][14] = 99;
        rows[23][5] = 99; rows[23][23] = 99;
        rows[25][8] = 99; rows[25][20] = 99;
        rows[26][12] = 99; rows[26][16] = 99;
        allPatterns[15] = rows;

        rows = new int[33][30];
        rows[5][0] = 1; rows[5][6] = 1; rows[5][12] = 1; rows[5][18] = 1; rows[5][24] = 1;
        rows[8][3] = 1; rows[8][9] = 1; rows[8][15] = 1; rows[8][21] = 1; rows[8][27] = 1;
        rows[11][0] = 1; rows[11][6] = 1; rows[11][12] = 1; rows[11][18] = 1; rows[11][24] = 1;
        rows[14][3] = 1; rows[14][9] = 1; rows[14][15] = 1; rows[14][21] = 1; rows[14][27] = 1;
        rows[17][0] = 1; rows[17][6] = 1; rows[17][12] = 1; rows[17][18] = 1; rows[17][24] = 1;
        rows[20][3] = 1; rows[20][9] = 1; rows[20][15] = 1; rows[20][21] = 1; rows[20][27] = 1;
        rows[23][0] = 1; rows[23][6] = 1; rows[23][12] = 1; rows[23][18] = 1; rows[23][24] = 1;
        rows[26][3] = 1; rows[26][9] = 1; rows[26][15] = 1; rows[26][21] = 1; rows[26][27] = 1;
        rows[29][0] = 1; rows[29][6] = 1; rows[29][12] = 1; rows[29][18] = 1; rows[29][24] = 1;
        allPatterns[16] = rows;

        rows = new int[44][30];
        rows[3][3] = 99; rows[3][5] = 99; rows[3][9] = 99; rows[3][11] = 99;
        rows[5][1] = 99; rows[5][3] = 99; rows[5][5] = 99; rows[5][7] = 99; rows[5][9] = 99; rows[5][11] = 99; rows[5][13] = 99;
        rows[7][1] = 99; rows[7][3] = 99; rows[7][5] = 99; rows[7][7] = 99; rows[7][9] = 99; rows[7][11] = 99; rows[7][13] = 99;
        rows[9][3] = 99; rows[9][5] = 99; rows[9][7] = 99; rows[9][9] = 99; rows[9][11] = 99;
        rows[11][7] = 99;
        rows[33][17] = 99; rows[33][19] = 99; rows[33][23] = 99; rows[33][25] = 99;
        rows[35][15] = 99; rows[35][17] = 99; rows[35][19] = 99; rows[35][21] = 99; rows[35][23] = 99; rows[35][25] = 99; rows[35][27] = 99;
        rows[37][15] = 99; rows[37][17] = 99; rows[37][19] = 99; rows[37][21] = 99; rows[37][23] = 99; rows[37][25] = 99; rows[37][27] = 99;
        rows[39][17] = 99; rows[39][19] = 99; rows[39][21] = 99; rows[39][23] = 99; rows[39][25] = 99;
        rows[41][21] = 99;
        allPatterns[17] = rows;

        rows = new int[21][30];
        rows[5][0] = 1; rows[5][3] = 1; rows[5][6] = 1; rows[5][9] = 1; rows[5][12] = 1; rows[5][15] = 1; rows[5][18] = 1; rows[5][21] = 1; rows[5][24] = 1; rows[5][27] = 1;
        rows[8][0] = 1;
        rows[11][0] = 1; rows[11][3] = 1; rows[11][6] = 1; rows[11][9] = 1; rows[11][12] = 1; rows[11][15] = 1; rows[11][18] = 1; rows[11][21] = 1; rows[11][24] = 1; rows[11][27] = 1;
        rows[14][27] = 1;
        rows[17][0] = 1; rows[17][3] = 1; rows[17][6] = 1; rows[17][9] = 1; rows[17][12] = 1; rows[17][15] = 1; rows[17][18] = 1; rows[17][21] = 1; rows[17][24] = 1; rows[17][27] = 1;
        allPatterns[18] = rows;

        rows = new int[45][30];
        rows[2][16] = 8;
        rows[5][0] = 1;
        rows[8][3] = 1;
        rows[11][6] = 1;
        rows[14][9] = 1; rows[14][23] = 1;
        rows[17][27] = 1;
        rows[20][24] = 1;
        rows[23][12] = 1; rows[23][21] = 1;
        rows[26][0] = 1;
        rows[29][3] = 1;
        rows[32][7] = 1;
        rows[35][27] = 1;
        rows[37][22] = 1;
        rows[41][18] = 1;
        rows[44][0] = 1;
        allPatterns[19] = rows;

        rows = new int[54][30];
        // Rows 5 to 23 step the 32 cells from column 0 towards column 7 and back, while rows 35 to
        // 53 do the same from column 27, so the two halves mirror each other.
        rows[5][0] = 32; rows[5][15] = 1;
        rows[8][3] = 32; rows[8][18] = 1;
        rows[11][6] = 32; rows[11][21] = 1;
        rows[14][0] = 12; rows[14][7] = 32; rows[14][24] = 1;
        rows[17][6] = 32; rows[17][21] = 1;
        rows[20][3] = 32; rows[20][18] = 1;
        rows[23][0] = 32; rows[23][15] = 1;
        rows[35][12] = 1; rows[35][27] = 32;
        rows[38][9] = 1; rows[38][24] = 32;
        rows[41][6] = 1; rows[41][21] = 32;
        rows[44][3] = 1; rows[44][20] = 32; rows[44][27] = 21;
        rows[47][6] = 1; rows[47][21] = 32;
        rows[50][9] = 1; rows[50][24] = 32;
        rows[53][12] = 1; rows[53][27] = 32;
        allPatterns[20] = rows;

        rows = new int[48][30];
        rows[2][6] = 36;
        rows[8][17] = 32; rows[8][22] = 33; rows[8][27] = 32;
        rows[11][17] = 32; rows[11][22] = 33; rows[11][27] = 32;
        rows[14][0] = 2; rows[14][17] = 32; rows[14][22] = 33; rows[14][27] = 32;
        rows[17][11] = 36; rows[17][17] = 32; rows[17][22] = 33; rows[17][27] = 32;
        rows[20][17] = 32; rows[20][22] = 32; rows[20][27] = 32;
        rows[32][0] = 32; rows[32][5] = 36; rows[32][27] = 12;
        rows[47][14] = 36; rows[47][19] = 32;
        allPatterns[21] = rows;

        rows = new int[45][30];
        rows[0][0] = 2;
        rows[5][27] = 2;
        rows[8][0] = 32; rows[8][3] = 32; rows[8][6] = 32; rows[8][9] = 32;
        rows[19][0] = 22;
        rows[20][23] = 33; rows[20][27] = 32;
        rows[32][16] = 33;
        rows[44][0] = 32; rows[44][5] = 36;
        allPatterns[22] = rows;

        rows = new int[53][30];
        rows[13][0] = 12; rows[13][9] = 32;
        rows[16][9] = 32; rows[16][24] = 1;
        rows[19][9] = 32;
        rows[22][6] = 32; rows[22][24] = 1;
        rows[25][0] = 36; rows[25][3] = 32;
        rows[28][24] = 1;
        rows[34][21] = 33; rows[34][24] = 33; rows[34][27] = 33;
        rows[37][0] = 1; rows[37][6] = 1; rows[37][12] = 1;
        rows[43][3] = 1; rows[43][9] = 1; rows[43][15] = 1;
        rows[49][0] = 1; rows[49][6] = 1; rows[49][12] = 1; rows[49][18] = 1; rows[49][24] = 1;
        allPatterns[23] = rows;

        rows = new int[30][30];
        rows[4][14] = 99;
        // Rows of eight 4s at columns 0, 4, 8, 12, 15, 19, 23 and 27 alternate with 99 cells
        // clustered around column 14.
        rows[5][0] = 4; rows[5][4] = 4; rows[5][8] = 4; rows[5][12] = 4; rows[5][15] = 4; rows[5][19] = 4; rows[5][23] = 4; rows[5][27] = 4;
        rows[6][12] = 99; rows[6][16] = 99;
        rows[8][14] = 99;
        rows[9][0] = 4; rows[9][4] = 4; rows[9][8] = 4; rows[9][12] = 4; rows[9][15] = 4; rows[9][19] = 4; rows[9][23] = 4; rows[9][27] = 4;
        rows[10][12] = 99; rows[10][16] = 99;
        rows[12][14] = 99;
        rows[13][0] = 4; rows[13][4] = 4; rows[13][8] = 4; rows[13][12] = 4; rows[13][15] = 4; rows[13][19] = 4; rows[13][23] = 4; rows[13][27] = 4;
        rows[14][12] = 99; rows[14][16] = 99;
        rows[16][14] = 99;
        rows[17][0] = 4; rows[17][4] = 4; rows[17][8] = 4; rows[17][12] = 4; rows[17][15] = 4; rows[17][19] = 4; rows[17][23] = 4; rows[17][27] = 4;
        rows[18][12] = 99; rows[18][16] = 99;
        rows[20][14] = 99;
        rows[21][0] = 4; rows[21][4] = 4; rows[21][8] = 4; rows[21][12] = 4; rows[21][15] = 4; rows[21][19] = 4; rows[21][23] = 4; rows[21][27] = 4;
        rows[22][12] = 99; rows[22][16] = 99;
        rows[24][14] = 99;
        rows[25][0] = 4; rows[25][4] = 4; rows[25][8] = 4; rows[25][12] = 4; rows[25][15] = 4; rows[25][19] = 4; rows[25][23] = 4; rows[25][27] = 4;
        rows[26][12] = 99; rows[26][16] = 99;
        allPatterns[24] = rows;

        rows = new int[39][30];
        rows[2][6] = 36; rows[2][21] = 36;
        rows[18][12] = 33; rows[18][15] = 33;
        rows[20][0] = 36; rows[20][27] = 36;
        rows[38][12] = 36; rows[38][15] = 36;
        allPatterns[25] = rows;

        rows = new int[57][30];
        rows[5][21] = 1; rows[5][24] = 1; rows[5][27] = 1;
        rows[8][21] = 32; rows[8][24] = 32; rows[8][27] = 32;
        rows[23][0] = 1; rows[23][3] = 1; rows[23][6] = 1;
        rows[26][0] = 32; rows[26][3] = 32; rows[26][6] = 32;
        rows[41][21] = 1; rows[41][24] = 1; rows[41][27] = 1;
        rows[44][21] = 32; rows[44][24] = 32; rows[44][27] = 32;
        rows[53][9] = 1;
        rows[56][9] = 1;
        allPatterns[26] = rows;

        rows = new int[45][30];
        rows[5][0] = 2; rows[5][27] = 2;
        rows[22][13] = 36;
        rows[32][0] = 32; rows[32][13] = 32; rows[32][27] = 32;
        rows[41][5] = 36; rows[41][22] = 36;
        allPatterns[27] = rows;

        rows = new int[45][30];
        rows[0][9] = 1;
        rows[7][3] = 1;
        rows[14][0] = 32; rows[14][27] = 32;
        rows[17][0] = 32; rows[17][6] = 2; rows[17][27] = 32;
        rows[20][0] = 32; rows[20][27] = 32;
        rows[23][0] = 32; rows[23][3] = 32; rows[23][24] = 32; rows[23][27] = 32;
        rows[26][6] = 32; rows[26][21] = 32;
        rows[32][14] = 36;
        rows[34][27] = 22;
        rows[44][6] = 33; rows[44][21] = 33;
        allPatterns[28] = rows;

        rows = new int[48][30];
        rows[2][3] = 99;
        rows[8][0] = 32; rows[8][3] = 32; rows[8][6] = 32; rows[8][9] = 32;
        rows[15][27] = 2;
        rows[17][21] = 99;
        rows[20][21] = 99; rows[20][27] = 32;
        rows[23][0] = 99; rows[23][21] = 99; rows[23][24] = 32;
        rows[26][0] = 99; rows[26][21] = 32;
        rows[29][0] = 99; rows[29][18] = 32;
        rows[32][0] = 99; rows[32][12] = 36; rows[32][15] = 33;
        rows[44][24] = 32;
        rows[47][21] = 32;
        allPatterns[29] = rows;

        rows = new int[56][30];
        rows[5][6] = 1;
        rows[8][0] = 32; rows[8][3] = 32; rows[8][6] = 32;
        rows[11][0] = 32; rows[11][3] = 32;
        rows[14][0] = 32;
        rows[18][21] = 1;
        rows[21][21] = 32; rows[21][24] = 32; rows[21][27] = 32;
        rows[24][24] = 32; rows[24][27] = 32;
        rows[27][27] = 32;
        rows[31][6] = 1;
        rows[34][0] = 32; rows[34][3] = 32; rows[34][6] = 32;
        rows[37][0] = 32; rows[37][3] = 32;
        rows[40][0] = 32;
        rows[45][21] = 1;
        rows[48][21] = 32; rows[48][24] = 32; rows[48][27] = 32;
        rows[51][24] = 32; rows[51][27] = 32;
        rows[54][27] = 32;
        allPatterns[30] = rows;

        rows = new int[42][30];
        rows[0][0] = 7;
        rows[5][9] = 1;
        rows[8][0] = 31;
        rows[11][15] = 1;
        rows[17][9] = 31; rows[17][21] = 1;
        rows[23][0] = 1; rows[23][27] = 1;
        rows[26][18] = 31;
        rows[29][6] = 1;
        rows[35][12] = 1; rows[35][27] = 31;
        rows[41][18] = 1;
        allPatterns[31] = rows;

        rows = new int[34][30];
        rows[5][24] = 33; rows[5][27] = 32;
        rows[8][9] = 33; rows[8][12] = 33; rows[8][15] = 33; rows[8][18] = 33; rows[8][21] = 33; rows[8][24] = 32; rows[8][27] = 32;
        rows[11][9] = 32; rows[11][12] = 32; rows[11][15] = 32; rows[11][18] = 32; rows[11][21] = 32; rows[11][24] = 32; rows[11][27] = 32;
        rows[14][12] = 32; rows[14][15] = 32; rows[14][18] = 32;
        rows[17][15] = 32; rows[17][18] = 32; rows[17][23] = 14;
        rows[20][18] = 32;
        rows[21][0] = 1; rows[21][6] = 1; rows[21][12] = 1;
        rows[26][0] = 1; rows[26][6] = 1; rows[26][12] = 1; rows[26][18] = 1; rows[26][24] = 1;
        rows[31][0] = 1; rows[31][6] = 1; rows[31][12] = 1; rows[31][18] = 1; rows[31][24] = 1;
        allPatterns[32] = rows;

        rows = new int[42][30];
        rows[2][0] = 2;
        rows[5][0] = 32;
        rows[8][0] = 32;
        rows[11][0] = 32; rows[11][3] = 32; rows[11][6] = 33; rows[11][9] = 33; rows[11][12] = 32;
        rows[14][0] = 32; rows[14][3] = 32; rows[14][6] = 32; rows[14][9] = 32;
        rows[17][0] = 22; rows[17][3] = 32; rows[17][6] = 32;
        rows[20][0] = 32; rows[20][3] = 32;
        rows[23][0] = 32;
        rows[29][24] = 36;
        rows[41][0] = 32; rows[41][3] = 32; rows[41][6] = 32; rows[41][9] = 33;
        allPatterns[33] = rows;

        rows = new int[42][30];
        rows[2][0] = 31; rows[2][3] = 31; rows[2][6] = 31; rows[2][9] = 31;
        rows[14][0] = 15; rows[14][27] = 31;
        rows[23][21] = 31;
        rows[32][0] = 31; rows[32][15] = 31;
        rows[41][9] = 31; rows[41][21] = 31;
        allPatterns[34] = rows;

        rows = new int[33][30];
        rows[2][0] = 1; rows[2][6] = 32; rows[2][21] = 32; rows[2][27] = 1;
        rows[5][3] = 1; rows[5][6] = 32; rows[5][21] = 32; rows[5][24] = 1;
        rows[8][0] = 1; rows[8][6] = 32; rows[8][21] = 32; rows[8][27] = 1;
        rows[11][3] = 1; rows[11][6] = 32; rows[11][21] = 32; rows[11][24] = 1;
        rows[14][0] = 1; rows[14][6] = 32; rows[14][21] = 32; rows[14][27] = 1;
        rows[17][3] = 1; rows[17][6] = 32; rows[17][21] = 32; rows[17][24] = 1;
        rows[20][0] = 1; rows[20][6] = 32; rows[20][21] = 32; rows[20][27] = 1;
        rows[23][3] = 1; rows[23][6] = 32; rows[23][21] = 32; rows[23][24] = 1;
        rows[26][0] = 1; rows[26][6] = 32; rows[26][21] = 32; rows[26][27] = 1;
        rows[29][3] = 1; rows[29][6] = 32; rows[29][21] = 32; rows[29][24] = 1;
        rows[32][0] = 1; rows[32][6] = 32; rows[32][14] = 13; rows[32][21] = 32; rows[32][27] = 1;
        allPatterns[35] = rows;

        rows = new int[30][30];
        rows[5][12] = 2; rows[5][15] = 2;
        rows[8][9] = 2; rows[8][12] = 2; rows[8][15] = 2; rows[8][18] = 2;
        rows[11][6] = 2; rows[11][9] = 2; rows[11][12] = 2; rows[11][15] = 2; rows[11][21] = 2;
        rows[14][3] = 2; rows[14][12] = 32; rows[14][15] = 32; rows[14][24] = 2;
        rows[17][0] = 2; rows[17][9] = 32; rows[17][12] = 1; rows[17][15] = 1; rows[17][18] = 32; rows[17][27] = 2;
        rows[20][6] = 32; rows[20][9] = 1; rows[20][18] = 1; rows[20][21] = 32;
        rows[23][3] = 32; rows[23][6] = 1; rows[23][21] = 1; rows[23][24] = 32;
        rows[26][0] = 32; rows[26][3] = 1; rows[26][24] = 1; rows[26][27] = 32;
        rows[29][0] = 1; rows[29][14] = 14; rows[29][27] = 1;
        allPatterns[36] = rows;

        rows = new int[30][30];
        rows[2][6] = 4; rows[2][21] = 4;
        rows[5][0] = 4; rows[5][12] = 4; rows[5][15] = 4; rows[5][27] = 4;
        rows[8][6] = 4; rows[8][21] = 4;
        rows[11][0] = 4; rows[11][12] = 4; rows[11][15] = 4; rows[11][27] = 4;
        rows[14][6] = 4; rows[14][21] = 4;
        rows[17][0] = 4; rows[17][12] = 4; rows[17][15] = 4; rows[17][27] = 4;
        rows[20][6] = 4; rows[20][21] = 4;
        rows[23][0] = 4; rows[23][12] = 4; rows[23][15] = 4; rows[23][27] = 4;
        rows[29][0] = 4; rows[29][14] = 15; rows[29][27] = 4;
        allPatterns[37] = rows;

        rows = new int[39][30];
        rows[2][0] = 1; rows[2][14] = 1;
        rows[8][11] = 1; rows[8][14] = 1; rows[8][17] = 1;
        rows[14][8] = 1; rows[14][14] = 1; rows[14][20] = 1;
        rows[20][5] = 1; rows[20][8] = 1; rows[20][11] = 1; rows[20][14] = 1; rows[20][17] = 1; rows[20][20] = 1; rows[20][23] = 1; rows[20][27] = 1;
        rows[23][14] = 1;
        rows[26][14] = 1;
        rows[29][14] = 1;
        rows[32][14] = 1;
        rows[35][14] = 1; rows[35][19] = 1;
        rows[38][0] = 1; rows[38][14] = 1; rows[38][17] = 1;
        allPatterns[38] = rows;

        // every third row from row 2, every third cell from cell 0
        rows = new int[39][30];
        // Rows 2 to 38 in steps of 3 give 13 rows, and cells 0 to 27 in steps of 3 give 10
        // columns, so 130 cells are set. The bound of 27 keeps columns 28 and 29 empty, as in
        // every other grid.
        for (int row = 2; row <= 38; row += 3) {
            for (int cell = 0; cell <= 27; cell += 3) {
                rows[row][cell] = 32;
            }
        }
        allPatterns[39] = rows;

        patterns = allPatterns;
    }

    /**
     * Holds no per-instance state; every instance works on the same static fields.
     */
    public LevelGenerator() {
        super();
    }

    /**
     * Returns a grid for the given stage. Each case checks in a fixed order: an out-of-range
     * position first, then a position band, then chained random draws. Reordering the checks
     * changes which rule wins for a given position. Preset grids come straight from the shared
     * patterns array and are not copied, so a caller that writes into one changes it for every
     * later selection. Generated grids are new on each call. Any stage outside 0 to 6 falls
     * through to an empty grid with zero rows.
     */
    public int[][] selectPattern(final int stage) {
        /**
         * Chooses a pattern for the given stage, depending on the current position and random draws.
         */

        final int[][] rowField = new int[0][30];

        // Every path inside each case ends in a return, so no case falls into the next one.
        switch (stage) {
            case 0:
                // The bounce counter is tested before any position. Once PlayLevel.bounceCount
                // passes 300, stage 0 returns patterns[39] on every call, whatever X, Y or the
                // random state. This test and the band at 340 to 427 are the only ways patterns 39
                // and 38 are ever returned.
                if (PlayLevel.bounceCount > 300) {
                    return patterns[39];
                } else if (GameManager.mainLayer.playLevel.getY() > 834.0F) {
                    return buildSparseRows();
                } else if ((GameManager.mainLayer.playLevel.getY() < 427.0F) && (GameManager.mainLayer.playLevel.getY() > 340.0F)) {
                    return patterns[38];
                }

                if (GameManager.mainLayer.playLevel.getX() < 142.0F) {
                    // Fresh draws inside this band give wide rows 70%, gap rows 0.3 × 0.85 = 25.5%
                    // and mixed rows the remaining 4.5%.
                    if (rng.nextFloat() < 0.7) {
                        return buildWideRows();
                    }

                    if (rng.nextFloat() < 0.85) {
                        return buildGapRows();
                    }

                    return buildMixedRows();
                }

                // Each else-if makes a fresh draw, so the real odds compound. Preset 25%, sparse
                // 0.75 × 0.2 = 15%, gap 0.6 × 0.5 = 30%, wide 0.3 × 0.7 = 21%, and the bonus rows
                // takes the remaining 9%.
                if (rng.nextFloat() < 0.25) {
                    // nextInt(20) limits the preset choice in stage 0 to indices 0 to 19.
                    return patterns[rng.nextInt(20)];
                }

                if (rng.nextFloat() < 0.2) {
                    return buildSparseRows();
                }

                if (rng.nextFloat() < 0.5) {
                    return buildGapRows();
                }

                if (rng.nextFloat() < 0.7) {
                    return buildWideRows();
                }

                return buildBonusRows();
            case 1:
                // Stage 1 cuts off at Y 824, where the other stages use 834, so a Y between the
                // two takes the gap-rows branch only in this stage.
                if (GameManager.mainLayer.playLevel.getY() > 824.0F) {
                    return buildGapRows();
                }

                if (GameManager.mainLayer.playLevel.getX() < 170.0F) {
                    // The draws compound here too: mixed 15%, mixed coins A 0.85 × 0.6 = 51%, wide 34%.
                    if (rng.nextFloat() < 0.15) {
                        return buildMixedRows();
                    } else if (rng.nextFloat() < 0.6) {
                        return buildMixedCoinRowsA();
                    }

                    return buildWideRows();
                }

                // Both bounds are strict, so a Y of 0 or less, or of 170 or more, skips this
                // branch. It is tested after the X band, so an X below 170 wins over any Y here.
                if ((GameManager.mainLayer.playLevel.getY() < 170.0F) && (GameManager.mainLayer.playLevel.getY() > 0.0F))
                {
                    return buildMixedCoinRowsA();
                }

                // The outer draw uses rng and the inner chain uses altRng. This yields bonus 0.75 ×
                // 0.18 ≈ 13.5%, gap 0.75 × 0.82 × 0.45 ≈ 27.7% and wide ≈ 23.7%, with presets 0 to
                // 19 taking the remaining ≈ 10.1%.
                if (rng.nextFloat() < 0.75) {
                    // The braced block after the last else-if in this chain, and in the later
                    // chains, is not an else. It runs only because every earlier branch in the
                    // chain returns, so it serves as the fallback.
                    if (altRng.nextFloat() < 0.18) {
                        return buildBonusRows();
                    } else if (altRng.nextFloat() < 0.45) {
                        return buildGapRows();
                    } else if (altRng.nextFloat() < 0.70) {
                        return buildWideRows();
                    } {
                        return patterns[rng.nextInt(20)];
                    }
                } else if (rng.nextFloat() < 0.6) {
                    // Reached with the outer 25%. A fresh rng draw then gives wide rows 0.25 × 0.6
                    // = 15% and presets 20 to 37 the remaining 10%.
                    return buildWideRows();
                } {
                    // 20 + nextInt(18) picks indices 20 to 37, so patterns 38 and 39 are never
                    // chosen here.
                    return patterns[20 + rng.nextInt(18)];
                }
            case 2:
                if (GameManager.mainLayer.playLevel.getY() > 834.0F) {
                    return buildGapRows();
                }

                // An X below 122 gives mixed rows 20% and wide rows 80%. This band is tested
                // before both the 610-to-732 X band and the Y band.
                if (GameManager.mainLayer.playLevel.getX() < 122.0F) {
                    if (rng.nextFloat() < 0.2) {
                        return buildMixedRows();
                    }

                    return buildWideRows();
                }

                // Both ends are exclusive, so X values of exactly 610 or 732 fall through. Inside
                // the band, coin rows A and coin rows B split evenly.
                if ((GameManager.mainLayer.playLevel.getX() < 732.0F) && (GameManager.mainLayer.playLevel.getX() > 610.0F)) {
                    if (rng.nextFloat() < 0.5) {
                        return buildCoinRowsA();
                    } {
                        return buildCoinRowsB();
                    }
                } if ((GameManager.mainLayer.playLevel.getY() < 340.0F) && (GameManager.mainLayer.playLevel.getY() > 170.0F)) {
                    // Reached only when both X tests above missed, because each of their branches
                    // returns. The if that follows a closing brace starts a separate statement,
                    // not an else.
                    return buildGapRows();
                }

                // Inner odds are bonus 15%, gap 0.85 × 0.4 = 34%, wide 0.85 × 0.6 × 0.75 = 38.25%,
                // and presets for the remaining 12.75%. All of these are scaled by the outer 75%.
                if (rng.nextFloat() < 0.75) {
                    if (altRng.nextFloat() < 0.15) {
                        return buildBonusRows();
                    } else if (altRng.nextFloat() < 0.4) {
                        return buildGapRows();
                    } else if (altRng.nextFloat() < 0.75) {
                        return buildWideRows();
                    } {
                        return patterns[rng.nextInt(20)];
                    }
                } if (rng.nextFloat() < 0.6) {
                    // Reached with the outer 25%. A fresh draw gives mixed coin rows A 0.25 × 0.6
                    // = 15% and presets 20 to 37 the remaining 10%.
                    return buildMixedCoinRowsA();
                } {
                    return patterns[20 + rng.nextInt(18)];
                }
            case 3:
                if (GameManager.mainLayer.playLevel.getY() > 834.0F) {
                    return buildGapRows();
                }
                // An X below 244 gives an even split between wide rows and coin rows A. Because
                // this test comes first, it wins wherever the Y band below also holds.
                if (GameManager.mainLayer.playLevel.getX() < 244.0F) {
                    if (rng.nextFloat() < 0.5) {
                        return buildWideRows();
                    }

                    return buildCoinRowsA();
                }

                // A Y strictly between 0 and 170 gives wide rows 80% and mixed rows 20%.
                if ((GameManager.mainLayer.playLevel.getY() < 170.0F) && (GameManager.mainLayer.playLevel.getY() > 0.0F)) {
                    if (rng.nextFloat() < 0.8) {
                        return buildWideRows();
                    } {
                        return buildMixedRows();
                    }
                }

                // With compounding, the inner chain gives mixed 10%, gap 27%, wide 25.2%, monster
                // 5.67% and presets 0 to 19 2.13%, all scaled by 75%. Presets 20 to 37 take the
                // other 25%.
                if (rng.nextFloat() < 0.75) {
                    // altRng drives every test in this chain, while the preset index at its end
                    // still comes from rng.
                    if (altRng.nextFloat() < 0.1) {
                        return buildMixedRows();
                    } else if (altRng.nextFloat() < 0.3) {
                        return buildGapRows();
                    } else if (altRng.nextFloat() < 0.7) {
                        return buildWideRows();
                    } else if (altRng.nextFloat() < 0.85) {
                        return buildMonsterRows();
                    } {
                        return patterns[rng.nextInt(20)];
                    }
                } {
                    // The outer 25% goes straight to presets 20 to 37, without the extra draw that
                    // stages 1 and 2 make at this point.
                    return patterns[20 + rng.nextInt(18)];
                }
            case 4:
                if (GameManager.mainLayer.playLevel.getY() > 834.0F) {
                    return buildGapRows();
                }
                // Stage 4 tries three bands in order: X < 244, then 610 < X < 732, then 170 < Y <
                // 340. The two X bands cannot both hold, but either beats the Y band. The first
                // band picks coin rows B or fixed rows A at 50% each.
                if (GameManager.mainLayer.playLevel.getX() < 244.0F) {
                    if (rng.nextFloat() < 0.5) {
                        return buildCoinRowsB();
                    } {
                        return buildFixedRowsA();
                    }
                } if ((GameManager.mainLayer.playLevel.getX() < 732.0F) && (GameManager.mainLayer.playLevel.getX() > 610.0F)) {
                    // Within this band, gap rows and fixed rows A split evenly.
                    if (rng.nextFloat() < 0.5) {
                        return buildGapRows();
                    } {
                        return buildFixedRowsA();
                    }
                } if ((GameManager.mainLayer.playLevel.getY() < 340.0F) && (GameManager.mainLayer.playLevel.getY() > 170.0F)) {
                    // Within this band, mixed coin rows B take 60% and wide rows 40%.
                    if (rng.nextFloat() < 0.6) {
                        return buildMixedCoinRowsB();
                    } {
                        return buildWideRows();
                    }
                }

                // Compounded odds are gap 25%, wide 0.75 × 0.48 = 36%, mixed ≈ 5.3%, presets 19 to
                // 33 ≈ 28.6% and monster ≈ 5.1%.
                if (rng.nextFloat() < 0.25) {
                    // Unlike stages 1 to 3, stages 4 to 6 use one flat chain on rng with no outer
                    // draw, so each threshold applies only to the share left by the branches
                    // before it.
                    return buildGapRows();
                } else if (rng.nextFloat() < 0.48) {
                    return buildWideRows();
                } else if (rng.nextFloat() < 0.55) {
                    return buildMixedRows();
                } else if (rng.nextFloat() < 0.85) {
                    // 19 + nextInt(15) picks indices 19 to 33. Stages 4 to 6 can therefore return
                    // pattern 19 but never 34 to 39.
                    return patterns[19 + rng.nextInt(15)];
                } {
                    return buildMonsterRows();
                }

            case 5:
                if (GameManager.mainLayer.playLevel.getY() > 834.0F) {
                    return buildGapRows();
                }

                // An X below 244 gives mixed coin rows B 60% or coin rows B 40%. After that, a Y
                // strictly between 0 and 170 always gives coin rows B.
                if (GameManager.mainLayer.playLevel.getX() < 244.0F) {
                    if (rng.nextFloat() < 0.6) {
                        return buildMixedCoinRowsB();
                    } {
                        return buildCoinRowsB();
                    }
                }

                if ((GameManager.mainLayer.playLevel.getY() < 170.0F) && (GameManager.mainLayer.playLevel.getY() > 0.0F)) {
                    return buildCoinRowsB();
                }

                // Compounded odds are mixed coins B 20%, wide 32%, mixed ≈ 21.6%, fixed A ≈ 12.1%,
                // presets 19 to 33 ≈ 12.4% and monster ≈ 1.4%. Because every draw is fresh, the
                // thresholds do not read as cumulative cut-offs.
                if (rng.nextFloat() < 0.2) {
                    return buildMixedCoinRowsB();
                } else if (rng.nextFloat() < 0.4) {
                    return buildWideRows();
                } else if (rng.nextFloat() < 0.45) {
                    return buildMixedRows();
                } else if (rng.nextFloat() < 0.55) {
                    return buildFixedRowsA();
                } else if (rng.nextFloat() < 0.9) {
                    return patterns[19 + rng.nextInt(15)];
                } {
                    return buildMonsterRows();
                }
            case 6:
                if (GameManager.mainLayer.playLevel.getY() > 834.0F) {
                    return buildGapRows();
                }

                // Stage 6 repeats the X band of stage 5 exactly. It differs in its Y band, which
                // returns fixed rows B, and in the 0.42 wide-rows threshold below.
                if (GameManager.mainLayer.playLevel.getX() < 244.0F) {
                    if (rng.nextFloat() < 0.6) {
                        return buildMixedCoinRowsB();
                    } {
                        return buildCoinRowsB();
                    }
                }

                if ((GameManager.mainLayer.playLevel.getY() < 170.0F) && (GameManager.mainLayer.playLevel.getY() > 0.0F)) {
                    return buildFixedRowsB();
                }

                // With fresh draws, this chain gives mixed coin rows B 20%, wide 0.8 × 0.42 =
                // 33.6%, mixed ≈ 20.9%, fixed A ≈ 14.0%, presets 19 to 33 ≈ 10.3% and monster rows
                // the remaining ≈ 1.1%.
                if (rng.nextFloat() < 0.2) {
                    return buildMixedCoinRowsB();
                } else if (rng.nextFloat() < 0.42) {
                    return buildWideRows();
                } else if (rng.nextFloat() < 0.45) {
                    return buildMixedRows();
                } else if (rng.nextFloat() < 0.55) {
                    return buildFixedRowsA();
                } else if (rng.nextFloat() < 0.9) {
                    return patterns[19 + rng.nextInt(15)];
                } {
                    return buildMonsterRows();
                }
        }

        // Callers get a non-null array of length 0 here, so a loop over its rows runs no times.
        return rowField;
    }

    /**
     * Fills rows 0, 3, …, 48, which is 17 rows, in a 50-row grid, and row 49 always stays empty.
     * Each filled row gets 1 with 70% or 99 with 30%, so about 12 of the 17 hold a 1 on average.
     */
    public int[][] buildSparseRows() {
        /**
         * One cell on every third row: mostly 1, otherwise 99.
         */

        final int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[50][30];

        for (int index = 0; index <= 16; index++)
        {
            if (rng.nextFloat() < 0.7) {
                // Each iteration writes a different row, so each filled row has exactly one set
                // cell and no earlier write is overwritten. nextInt(28) keeps the column between 0
                // and 27.
                patternArray[index * 3][rng.nextInt(28)] = 1;
            } else {
                patternArray[index * 3][rng.nextInt(28)] = 99;
            }
        }
        return patternArray;
    }

    /**
     * Fills rows 0, 5, …, 45, which is 10 rows, of a 50-row grid, leaving rows 46 to 49 empty.
     * Each cell is 99 with 30% or 1 with 70%.
     */
    public int[][] buildGapRows()
    {
        /**
         * One cell on every fifth row: mostly 1, otherwise 99.
         */
        final int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[50][30];

        for (int index = 0; index <= 9; index++)
        {
            if (rng.nextFloat() < 0.3) {
                patternArray[index * 5][rng.nextInt(28)] = 99;
            } else {
                patternArray[index * 5][rng.nextInt(28)] = 1;
            }
        }
        return patternArray;
    }

    /**
     * Rows 0, 12, 24, 36 and 48 of a 55-row grid get one cell each, so rows 49 to 54 stay empty.
     */
    public int[][] buildWideRows()
    {
        /**
         * One cell on every twelfth row: 1 in a third of the cases, otherwise 99.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];

        for (int index = 0; index <= 4; index++)
        {
            // nextInt(3) returns 0, 1 or 2, and only 2 exceeds 1.2. So 1 is placed with
            // probability 1/3 and 99 with 2/3.
            if ((rng.nextInt(3)) > 1.2) {
                patternArray[index * 12][rng.nextInt(28)] = 1;
            } else {
                patternArray[index * 12][rng.nextInt(28)] = 99;
            }
        }

        return patternArray;
    }

    /**
     * Rows 0 to 40 in steps of five get the base cell, 1 at 60% or 99 at 40%. Row 45, which the
     * loop never touches, then gets one extra cell.
     */
    public int[][] buildBonusRows()
    {
        /**
         * One cell on every fifth row, plus a randomly chosen special value on row 45.
         */

        int[][] rowField = new int[50][30];

        final int[][] patternArray = new int[50][30];

        for (int index = 0; index <= 8; index++)
        {
            if (rng.nextFloat() < 0.6) {
                patternArray[index * 5][rng.nextInt(28)] = 1;
            } else {
                patternArray[index * 5][rng.nextInt(28)] = 99;
            }
        }

        // Fresh draws make the extra value 6 to 9 with 40%, 11 to 16 with 0.6 × 0.8 = 48%, and 21
        // or 22 with 12%. Within each range, the added nextInt picks uniformly.
        if (rng.nextFloat() < 0.4) {
            patternArray[45][rng.nextInt(28)] = 6 + rng.nextInt(4);
        } else if (rng.nextFloat() < 0.8) {
            patternArray[45][rng.nextInt(28)] = 11 + rng.nextInt(6);
        } else {
            patternArray[45][rng.nextInt(28)] = 21 + rng.nextInt(2);
        }

        return patternArray;
    }

    /**
     * The loop covers rows 0, 12, 24 and 36, placing 1 at 40% or 99 at 60%, which leaves rows 45
     * and 48 free for the extra cell.
     */
    public int[][] buildMixedRows() {
        /**
         * One cell on every twelfth row, plus a randomly chosen special value on row 48 or 45.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];

        for (int index = 0; index <= 3; index++) {
            if (rng.nextFloat() < 0.4) {
                patternArray[index * 12][rng.nextInt(28)] = 1;
            } else {
                patternArray[index * 12][rng.nextInt(28)] = 99;
            }
        }

        // The extra cell goes to row 48 as a value from 11 to 16 at 40%, or as 21 or 22 at 0.6 ×
        // 0.5 = 30%. The remaining 30% puts a value from 6 to 9 on row 45 instead, so only one of
        // the two rows is ever filled.
        if ((rng.nextFloat() < 0.4)) {
            patternArray[48][rng.nextInt(28)] = 11 + rng.nextInt(6);
        } else if ((rng.nextFloat() < 0.5)) {
            patternArray[48][rng.nextInt(28)] = 21 + rng.nextInt(2);
        } else {
            patternArray[45][rng.nextInt(28)] = 6 + rng.nextInt(4);
        }

        return patternArray;
    }

    /**
     * Six rows, 0 through 45 in steps of nine, each get a 5 at a random column; no draw decides
     * the value.
     */
    public int[][] buildCoinRowsA() {
        /**
         * A 5 on every ninth row.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];

        for (int index = 0; index <= 5; index++) {
            patternArray[index * 9][rng.nextInt(28)] = 5;
        }
        return patternArray;
    }

    /**
     * Five rows, 0 through 44 in steps of eleven, each get a 5, and rows 45 to 54 stay empty.
     */
    public int[][] buildCoinRowsB() {
        /**
         * A 5 on every eleventh row.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];
        for (int index = 0; index <= 4; index++) {
            patternArray[index * 11][rng.nextInt(28)] = 5;
        }
        return patternArray;
    }

    /**
     * Fills rows 0 to 45 in steps of nine. Fresh draws give 99 at 25%, 1 at 0.75 × 0.5 = 37.5%,
     * and 5 at the remaining 37.5%.
     */
    public int[][] buildMixedCoinRowsA()
    {
        /**
         * One cell on every ninth row: 99, 1 or 5.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];
        for (int index = 0; index <= 5; index++) {
            if (rng.nextFloat() < 0.25) {
                patternArray[index * 9][rng.nextInt(28)] = 99;
            } else if (rng.nextFloat() < 0.5) {
                patternArray[index * 9][rng.nextInt(28)] = 1;
            } else {
                patternArray[index * 9][rng.nextInt(28)] = 5;
            }
        }

        return patternArray;
    }

    /**
     * Fills rows 0 to 44 in steps of eleven. Fresh draws give 5 at 30%, 99 at 0.7 × 0.6 = 42%, and
     * 1 at the remaining 28%.
     */
    public int[][] buildMixedCoinRowsB()
    {
        /**
         * One cell on every eleventh row: 5, 99 or 1.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];
        for (int index = 0; index <= 4; index++) {
            if (rng.nextFloat() < 0.3) {
                patternArray[index * 11][rng.nextInt(28)] = 5;
            } else if (rng.nextFloat() < 0.6) {
                patternArray[index * 11][rng.nextInt(28)] = 99;
            } else {
                patternArray[index * 11][rng.nextInt(28)] = 1;
            }
        }

        return patternArray;
    }

    /**
     * Only five iterations run, covering rows 0 to 36 in steps of nine, so row 45 is free for the
     * extra cell. The base cells are 99 at 60% or 1 at 40%.
     */
    public int[][] buildMonsterRows() {
        /**
         * One cell on every ninth row, plus a randomly chosen special value on row 45.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];

        for (int index = 0; index <= 4; index++) {
            if (rng.nextFloat() < 0.6) {
                patternArray[index * 9][rng.nextInt(28)] = 99;
            } else {
                patternArray[index * 9][rng.nextInt(28)] = 1;
            }
        }

        // The extra value on row 45 is 34 or 35 at 30%, 47 at 0.7 × 0.6 = 42%, and 44 or 45 at the
        // remaining 28%.
        if (rng.nextFloat() < 0.3) {
            patternArray[45][rng.nextInt(28)] = 34 + rng.nextInt(2);
        } else if (rng.nextFloat() < 0.6) {
            patternArray[45][rng.nextInt(28)] = 47;
        } else {
            patternArray[45][rng.nextInt(28)] = 44 + rng.nextInt(2);
        }

        return patternArray;
    }

    /**
     * Six rows spaced nine apart, from 0 to 45, always receive 1, 4, 99, 99, 4 and 1 in that
     * order. The only randomness is one nextInt(28) column draw per row.
     */
    public int[][] buildFixedRowsA()
    {
        /**
         * Fixed rows with fixed values, only the cell positions are random.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];

        patternArray[0][rng.nextInt(28)] = 1;
        patternArray[9][rng.nextInt(28)] = 4;
        patternArray[18][rng.nextInt(28)] = 99;
        patternArray[27][rng.nextInt(28)] = 99;
        patternArray[36][rng.nextInt(28)] = 4;
        patternArray[45][rng.nextInt(28)] = 1;

        return patternArray;
    }

    /**
     * Rows 0, 11, 22, 33 and 44 get 5, 5, 45, 5 and 5. Only the Y band of stage 6 in selectPattern
     * calls this method.
     */
    public int[][] buildFixedRowsB()
    {
        /**
         * Same idea as buildFixedRowsA(), with other rows and values.
         */

        int[][] rowField = new int[55][30];

        final int[][] patternArray = new int[55][30];

        patternArray[0][rng.nextInt(28)] = 5;
        patternArray[11][rng.nextInt(28)] = 5;
        patternArray[22][rng.nextInt(28)] = 45;
        patternArray[33][rng.nextInt(28)] = 5;
        patternArray[44][rng.nextInt(28)] = 5;

        return patternArray;
    }
}
