/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: slanted layouts of 1..9 pieces, several themes each. */
package com.xiaopo.flying.puzzle.layout.slant;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

public class NumberSlantLayout extends SlantPuzzleLayout {
    // Per piece count, per theme: {0 = rows / 1 = columns, pieces in each band...}; odd themes tilt the other way.
    private static final int[][][] THEMES = {
            {{0, 1}},
            {{0, 1, 1}, {1, 1, 1}},
            {{0, 1, 1, 1}, {1, 1, 1, 1}, {0, 1, 2}, {1, 2, 1}},
            {{0, 2, 2}, {1, 2, 2}, {0, 1, 3}, {1, 3, 1}},
            {{0, 2, 3}, {1, 3, 2}, {0, 2, 1, 2}, {1, 2, 1, 2}},
            {{0, 3, 3}, {1, 3, 3}, {0, 2, 2, 2}, {1, 2, 2, 2}},
            {{0, 2, 3, 2}, {1, 3, 1, 3}, {0, 3, 4}, {1, 4, 3}},
            {{0, 3, 2, 3}, {1, 3, 2, 3}, {0, 4, 4}, {1, 2, 2, 2, 2}},
            {{0, 3, 3, 3}, {1, 3, 3, 3}, {0, 2, 3, 4}, {1, 4, 1, 4}},
    };

    private final int theme;

    public NumberSlantLayout(int pieceCount, int theme) {
        int[][] themes = THEMES[Math.max(1, Math.min(9, pieceCount)) - 1];
        this.theme = Math.max(0, Math.min(themes.length - 1, theme));
        int[] spec = themes[this.theme];
        int[] counts = new int[spec.length - 1];
        int most = 1;
        for (int i = 0; i < counts.length; i++) {
            counts[i] = spec[i + 1];
            most = Math.max(most, counts[i]);
        }
        float sign = this.theme % 2 == 0 ? 1f : -1f;
        addGrid(spec[0] == 1, sign * tiltFor(counts.length), -sign * tiltFor(most), counts);
    }

    public static int themeCount(int pieceCount) {
        return pieceCount < 1 || pieceCount > 9 ? 0 : THEMES[pieceCount - 1].length;
    }

    public int getTheme() {
        return theme;
    }
}
