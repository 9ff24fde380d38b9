/*
 * Robolectric tests with native graphics drive the jigsaw editor built from one landscape and one
 * portrait picture. Tool clicks, drags and taps are checked by drawing the puzzle view into a
 * bitmap before and after each step and requiring the two drawings to differ. The tests also cover
 * the warnings shown when no piece is selected, the hand-off to the save screen, and closing when
 * the screen is started without extras.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.unxtao.aieaig.doxpi.R;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import lib.media.picker.model.MediaModel;
import pictrue.qokghi.editor.activity.JigsawActivity;
import pictrue.qokghi.editor.activity.PsSaveActivity;
import pictrue.qokghi.editor.util.AssetTextReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Renders the view into a new ARGB_8888 bitmap the size of the view, so two renderings can be
     * compared with sameAs.
     */
    private static Bitmap snapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Drags horizontally along the middle, from the center through a quarter of the width to 10 px
     * from the left edge.
     */
    private static void drag(View view) {
        float y = view.getHeight() / 2f;
        TestSupport.touch(view, view.getWidth() / 2f, y, view.getWidth() / 4f, y, 10, y);
    }

    /**
     * Writes a 200x100 and a 100x200 picture and passes them as MediaModels to the start call. The
     * test waits until the latest dialog has closed before the puzzle is used.
     */
    private JigsawActivity open() throws Exception {
        ArrayList<MediaModel> models = new ArrayList<>();
        models.add(MediaModel.fromFile(new File(TestSupport.writePicture(200, 100))));
        models.add(MediaModel.fromFile(new File(TestSupport.writePicture(100, 200))));
        JigsawActivity.Companion.start(app, 1, 2, 0, models);
        JigsawActivity activity = TestSupport.startFromLastIntent(JigsawActivity.class);
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void toolsWarnWithoutASelectedPieceAndEditTheSelectedOne() throws Exception {
        JigsawActivity activity = open();
        SquarePuzzleView puzzle = activity.findViewById(R.id.puzzle_view);
        // Each pair is an id name and the warning that tool must show while no piece is selected.
        // getIdentifier resolves the name at run time, so each id and its message sit together in
        // one table.
        String[][] warnings = {{"qtv_rotate", "请先选中要旋转的图片"}, {"qtv_mirror", "请先选中要镜像的图片"},
                {"qtv_flip", "请先选中要翻转的图片"}, {"qtv_replace", "请先选中要替换的图片"}};
        for (String[] warning : warnings) {
            activity.findViewById(app.getResources().getIdentifier(warning[0], "id", app.getPackageName())).performClick();
            assertTrue(warning[1], TestSupport.dialogTexts().contains(warning[1]));
        }

        // A press and release at a quarter of the width and height selects the piece under that
        // point, which the later tools act on.
        TestSupport.touch(puzzle, puzzle.getWidth() / 4f, puzzle.getHeight() / 4f, puzzle.getWidth() / 4f, puzzle.getHeight() / 4f);
        assertNotNull(puzzle.getHandlingPiece());
        // Rotate, mirror and flip must each change the drawing of the selected piece.
        for (int tool : new int[]{R.id.qtv_rotate, R.id.qtv_mirror, R.id.qtv_flip}) {
            Bitmap before = snapshot(puzzle);
            activity.findViewById(tool).performClick();
            assertFalse(before.sameAs(snapshot(puzzle)));
        }

        Bitmap before = snapshot(puzzle);
        // Replace opens the picker. The new picture loads later, so the test waits until the
        // drawing changes.
        activity.findViewById(R.id.qtv_replace).performClick();
        TestSupport.pick(activity, 0);
        TestSupport.idleUntil(() -> !before.sameAs(snapshot(puzzle)));
        assertFalse(before.sameAs(snapshot(puzzle)));
    }

    @Test
    public void borderRadiusAndBackgroundChangeTheDrawingAndSaveGoesOn() throws Exception {
        JigsawActivity activity = open();
        SquarePuzzleView puzzle = activity.findViewById(R.id.puzzle_view);
        View ruler = activity.findViewById(R.id.degree_seek_bar);
        // Both tools must show the degree ruler, and dragging it must change the drawing.
        for (int tool : new int[]{R.id.qtv_puzzle5, R.id.qtv_puzzle6}) {
            Bitmap before = snapshot(puzzle);
            activity.findViewById(tool).performClick();
            assertEquals(View.VISIBLE, ruler.getVisibility());
            drag(ruler);
            assertFalse(before.sameAs(snapshot(puzzle)));
        }

        // Touching the right edge of the color list picks its last color, and that must change the
        // drawing.
        activity.findViewById(R.id.qtv_puzzle7).performClick();
        View colors = activity.findViewById(R.id.color_list);
        TestSupport.idleUntil(() -> colors.getWidth() > 0);
        Bitmap before = snapshot(puzzle);
        TestSupport.touch(colors, colors.getWidth() - 1f, colors.getHeight() / 2f, colors.getWidth() - 1f, colors.getHeight() / 2f);
        assertFalse(before.sameAs(snapshot(puzzle)));

        // After confirm, the save screen must start with a bitmap as wide as the puzzle view, so
        // the result is rendered at the view's width.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PsSaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(puzzle.getWidth(), AssetTextReader.secondBitmap.getWidth());
    }

    @Test
    public void missingExtrasCloseTheScreen() {
        // Without the start extras, the screen finishes during setup.
        assertTrue(Robolectric.setupActivity(JigsawActivity.class).isFinishing());
    }
}
