/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a layout whose areas are quadrilaterals split by slanted lines. */
package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class SlantPuzzleLayout extends PuzzleLayout {
    /** Tilt (offset at each end of a divider) for a band split into count parts, small enough that dividers never cross. */
    protected static float tiltFor(int count) {
        return Math.min(0.1f, 0.35f / count);
    }
}
