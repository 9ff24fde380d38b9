/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a layout whose areas are axis-aligned rectangles (built with addGrid and no tilt). */
package com.xiaopo.flying.puzzle.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class StraightPuzzleLayout extends PuzzleLayout {
}
