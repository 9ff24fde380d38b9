/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: straight layouts of 1..9 pieces, several themes each. */
package com.xiaopo.flying.puzzle.layout.straight;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class NumberStraightLayout extends StraightPuzzleLayout {
    // Per piece count, per theme: {0 = rows / 1 = columns, pieces in each band...}.
    private static final int[][][] THEMES = {
            {{0, 1}},
            {{0, 1, 1}, {1, 1, 1}},
            {{0, 1, 1, 1}, {1, 1, 1, 1}, {0, 1, 2}, {0, 2, 1}, {1, 1, 2}, {1, 2, 1}},
            {{0, 1, 1, 1, 1}, {1, 1, 1, 1, 1}, {0, 2, 2}, {0, 1, 3}, {0, 3, 1}, {1, 1, 3}, {1, 3, 1}},
            {{0, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1}, {0, 2, 3}, {0, 3, 2}, {1, 2, 3}, {1, 3, 2}, {0, 2, 1, 2}},
            {{0, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}, {0, 3, 3}, {0, 2, 2, 2}, {0, 1, 2, 3}, {1, 1, 2, 3}},
            {{0, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1, 1}, {0, 2, 3, 2}, {1, 2, 3, 2}, {0, 3, 1, 3}, {0, 3, 4}},
            {{0, 1, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1, 1, 1}, {0, 3, 2, 3}, {1, 3, 2, 3}, {0, 2, 2, 2, 2}, {0, 4, 4}},
            {{0, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {0, 3, 3, 3}, {0, 4, 1, 4}, {1, 4, 1, 4}},
    };

    private final int theme;

    public NumberStraightLayout(int pieceCount, int theme) {
        int[][] themes = THEMES[Math.max(1, Math.min(9, pieceCount)) - 1];
        this.theme = Math.max(0, Math.min(themes.length - 1, theme));
        int[] spec = themes[this.theme];
        int[] counts = new int[spec.length - 1];
        System.arraycopy(spec, 1, counts, 0, counts.length);
        addGrid(spec[0] == 1, 0f, 0f, counts);
    }

    public static int themeCount(int pieceCount) {
        return pieceCount < 1 || pieceCount > 9 ? 0 : THEMES[pieceCount - 1].length;
    }

    public int getTheme() {
        return theme;
    }
}
