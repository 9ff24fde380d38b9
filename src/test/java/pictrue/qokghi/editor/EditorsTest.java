/*
 * Robolectric tests with native graphics cover the crop, graffiti, mosaic, adjust and save
 * screens. The screens share bitmaps through the static fields AssetTextReader.firstBitmap and
 * secondBitmap. In these tests, the editors load their picture into firstBitmap and leave their
 * result in secondBitmap, the adjust screen reads and replaces firstBitmap, and the save screen
 * reads secondBitmap. Each editor test writes a picture, launches the screen with its path,
 * confirms, expects PsSaveActivity to start, and compares the two bitmaps pixel by pixel or by
 * identity.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.unxtao.aieaig.doxpi.R;
import com.zero.magicshow.core.widget.TwoLineSeekBar;
import com.zero.magicshow.crop.CropImageView;
import com.zero.magicshow.widget.GraffitiView;
import com.zero.magicshow.widget.MosaicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pictrue.qokghi.editor.activity.PsAdjustActivity;
import pictrue.qokghi.editor.activity.PsCropActivity;
import pictrue.qokghi.editor.activity.PsGraffitiActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.PsSaveActivity;
import pictrue.qokghi.editor.util.AssetTextReader;
import pictrue.qokghi.editor.view.ColorPickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The fields are static, so they outlive a single test. Clearing them keeps a bitmap left by
     * an earlier test from satisfying a wait or a comparison in the next one.
     */
    @Before
    public void clearPictures() {
        AssetTextReader.firstBitmap = null;
        AssetTextReader.secondBitmap = null;
    }

    /**
     * On these editor screens, the right image in the top bar is the confirm button.
     */
    private static void confirm(Activity activity) {
        activity.findViewById(R.id.top_bar_right_image).performClick();
    }

    /**
     * Waits until some activity has been started and then requires it to be the save screen.
     * getNextStartedActivity removes that intent from the shadow's queue.
     */
    private static void awaitSaveScreen(Activity activity) throws InterruptedException {
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PsSaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts the positions whose pixels differ, walking a's full size, so b must be at least as
     * large as a. Two identical bitmaps give 0, and any edited pixel makes the count positive.
     */
    private static int differingPixels(Bitmap a, Bitmap b) {
        int count = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                count += a.getPixel(x, y) != b.getPixel(x, y) ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void cropKeepsTheChosenRatioAndGoesOnToSave() throws Exception {
        PsCropActivity.companion.launch(app, TestSupport.writePicture(200, 100));
        PsCropActivity activity = TestSupport.startFromLastIntent(PsCropActivity.class);
        CropImageView crop = activity.findViewById(R.id.crop_image);
        // The picture loads into the crop view asynchronously, so the ratio buttons are used only
        // after the drawable is present.
        TestSupport.idleUntil(() -> crop.getDrawable() != null);

        // rb_crop2 must give a square crop, checked as width equal to height.
        activity.findViewById(R.id.rb_crop2).performClick();
        Bitmap square = crop.getCroppedImage();
        assertEquals(square.getWidth(), square.getHeight());

        activity.findViewById(R.id.rb_crop3).performClick();
        confirm(activity);
        awaitSaveScreen(activity);
        Bitmap cropped = AssetTextReader.secondBitmap;
        // rb_crop3 must give 4:3. The 0.03 tolerance allows for rounding to whole pixels; for
        // example, 133x100 gives 1.33 against 1.333.
        assertEquals(4 / 3f, cropped.getWidth() / (float) cropped.getHeight(), 0.03f);
    }

    private PsGraffitiActivity openGraffiti() throws Exception {
        PsGraffitiActivity.launcher.launch(app, TestSupport.writePicture(200, 100));
        PsGraffitiActivity activity = TestSupport.startFromLastIntent(PsGraffitiActivity.class);
        View graffiti = activity.findViewById(R.id.graffiti);
        // Touch coordinates are taken from the view's size, so the view must be visible and laid
        // out before any stroke is drawn.
        TestSupport.idleUntil(() -> graffiti.getVisibility() == View.VISIBLE && graffiti.getWidth() > 0);
        return activity;
    }

    @Test
    public void graffitiStrokeChangesThePicture() throws Exception {
        PsGraffitiActivity activity = openGraffiti();
        GraffitiView graffiti = activity.findViewById(R.id.graffiti);
        float y = graffiti.getHeight() / 2f;
        // A horizontal stroke across the middle, from 10 px inside the left edge to 10 px inside
        // the right edge, through the center.
        TestSupport.touch(graffiti, 10, y, graffiti.getWidth() / 2f, y, graffiti.getWidth() - 10f, y);
        confirm(activity);
        awaitSaveScreen(activity);
        assertTrue(differingPixels(AssetTextReader.firstBitmap, AssetTextReader.secondBitmap) > 0);
    }

    @Test
    public void graffitiEraserAndUndo() throws Exception {
        PsGraffitiActivity activity = openGraffiti();
        GraffitiView graffiti = activity.findViewById(R.id.graffiti);
        float y = graffiti.getHeight() / 2f;
        int x = graffiti.getWidth() / 2;
        ColorPickerView picker = activity.findViewById(R.id.color_picker);
        // Touching the color picker at two thirds of its width chooses a color. A stroke through
        // the middle must then paint that color at the center of the paint bitmap.
        TestSupport.touch(picker, picker.getWidth() * 2 / 3f, picker.getHeight() / 2f);
        TestSupport.touch(graffiti, 10, y, graffiti.getWidth() - 10f, y);
        assertEquals(picker.getColor(), graffiti.getPaintBit().getPixel(x, (int) y));

        // rb_graffiti2 switches to the eraser. A vertical stroke through the same x must leave the
        // center pixel fully transparent.
        activity.findViewById(R.id.rb_graffiti2).performClick();
        assertTrue(graffiti.isEraser());
        TestSupport.touch(graffiti, x, 0, x, graffiti.getHeight());
        assertEquals(0, Color.alpha(graffiti.getPaintBit().getPixel(x, (int) y)));

        // Two undos reverse the stroke and the erase. With nothing edited, confirm closes the
        // screen without starting the save screen.
        activity.findViewById(R.id.btn_undo).performClick();
        activity.findViewById(R.id.btn_undo).performClick();
        assertFalse(graffiti.isEdited());
        confirm(activity);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private PsMosaicActivity openMosaic() throws Exception {
        PsMosaicActivity.companion.launch(app, TestSupport.writePicture(200, 100));
        PsMosaicActivity activity = TestSupport.startFromLastIntent(PsMosaicActivity.class);
        MosaicView mosaic = activity.findViewById(R.id.mosaic);
        // The mosaic screen sets firstBitmap once its picture is loaded. The test waits for that
        // and for layout before stroking.
        TestSupport.idleUntil(() -> AssetTextReader.firstBitmap != null && mosaic.getWidth() > 0);
        return activity;
    }

    @Test
    public void mosaicPixelatesWithUndoAndRedo() throws Exception {
        PsMosaicActivity activity = openMosaic();
        MosaicView mosaic = activity.findViewById(R.id.mosaic);
        float y = mosaic.getHeight() / 2f;
        // The stroke marks the view as edited, undo clears that state, and redo restores it.
        TestSupport.touch(mosaic, 10, y, mosaic.getWidth() / 2f, y, mosaic.getWidth() - 10f, y);
        assertTrue(mosaic.isEdited());
        activity.findViewById(R.id.btn_undo).performClick();
        assertFalse(mosaic.isEdited());
        activity.findViewById(R.id.btn_redo).performClick();
        assertTrue(mosaic.isEdited());

        confirm(activity);
        awaitSaveScreen(activity);
        assertTrue(differingPixels(AssetTextReader.firstBitmap, AssetTextReader.secondBitmap) > 0);
    }

    @Test
    public void untouchedMosaicKeepsTheOriginal() throws Exception {
        PsMosaicActivity activity = openMosaic();
        confirm(activity);
        awaitSaveScreen(activity);
        // With no strokes, confirm passes on the original object itself, not a copy.
        assertSame(AssetTextReader.firstBitmap, AssetTextReader.secondBitmap);
    }

    @Test
    public void adjustBrightnessReturnsTheBrighterPicture() throws Exception {
        // The adjust screen takes its picture from firstBitmap rather than from an intent, so the
        // field is set before the screen starts. Confirming without changes finishes and leaves
        // the same object in place.
        Bitmap original = BitmapFactory.decodeFile(TestSupport.writePicture(120, 80));
        AssetTextReader.firstBitmap = original;
        PsAdjustActivity untouched = Robolectric.setupActivity(PsAdjustActivity.class);
        confirm(untouched);
        assertTrue(untouched.isFinishing());
        assertSame(original, AssetTextReader.firstBitmap);

        PsAdjustActivity activity = Robolectric.setupActivity(PsAdjustActivity.class);
        TwoLineSeekBar seekBar = activity.findViewById(R.id.two_line_seek_bar);
        TestSupport.idleUntil(() -> seekBar.getWidth() > 0);
        float y = seekBar.getHeight() / 2f;
        // The drag runs from the middle of the seek bar to its right end, repeating the last
        // point. After confirm, the screen finishes with RESULT_OK and firstBitmap holds a new
        // picture whose center pixel (60,40 of 120x80) has a larger green channel.
        TestSupport.touch(seekBar, seekBar.getWidth() / 2f, y, seekBar.getWidth() - 1f, y, seekBar.getWidth() - 1f, y);
        confirm(activity);
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        int before = original.getPixel(60, 40);
        int after = AssetTextReader.firstBitmap.getPixel(60, 40);
        assertTrue(Color.green(after) > Color.green(before));
    }

    @Test
    public void saveWritesAPngAndShareOffersIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The save screen writes whatever bitmap is in secondBitmap, here a 60x40 picture.
        AssetTextReader.secondBitmap = BitmapFactory.decodeFile(TestSupport.writePicture(60, 40));
        PsSaveActivity save = Robolectric.setupActivity(PsSaveActivity.class);
        save.findViewById(R.id.tv_save).performClick();
        TestSupport.idleUntil(save::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
        // Only .png files are counted, so the test checks that exactly one PNG was written at the
        // original width.
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertEquals(60, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        // on a device the public Pictures folder lies in the external storage that FileProvider's external-path names
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        // Sharing opens a chooser that wraps an intent. Its stream URI must come from the app's
        // FileProvider authority.
        PsSaveActivity share = Robolectric.setupActivity(PsSaveActivity.class);
        share.findViewById(R.id.tv_share).performClick();
        TestSupport.idleUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.unxtao.aieaig.doxpi.fileprovider", stream.getAuthority());

        // With no bitmap to save, the save screen finishes as soon as it is created.
        AssetTextReader.secondBitmap = null;
        assertTrue(Robolectric.setupActivity(PsSaveActivity.class).isFinishing());
    }
}
