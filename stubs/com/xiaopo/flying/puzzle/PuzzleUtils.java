/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: factory for the numbered slant and straight layouts. */
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout;
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    private PuzzleUtils() {
    }

    /** type 0 = slant, 1 = straight. */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int theme) {
        if (type == 0) return new NumberSlantLayout(pieceCount, theme);
        return new NumberStraightLayout(pieceCount, theme);
    }

    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        List<PuzzleLayout> list = new ArrayList<>();
        for (int n = 1; n <= 9; n++) {
            for (int t = 0; t < NumberStraightLayout.themeCount(n); t++) list.add(new NumberStraightLayout(n, t));
        }
        for (int n = 1; n <= 9; n++) {
            for (int t = 0; t < NumberSlantLayout.themeCount(n); t++) list.add(new NumberSlantLayout(n, t));
        }
        return list;
    }
}
