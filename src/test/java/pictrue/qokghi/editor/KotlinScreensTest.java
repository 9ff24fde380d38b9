/*
 * Robolectric tests with native graphics cover the camera, filter, sticker, text and
 * jigsaw-template screens. The picture screens load their input into the static
 * AssetTextReader.firstBitmap and leave their result in secondBitmap, so both fields are cleared
 * before each test, and changed() compares them after a confirm. Helpers wait for list rows,
 * loaded pictures and started activities, because much of this work is posted to the main looper.
 * The template test walks from choosing a layout, through the picker request, to starting
 * JigsawActivity.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unxtao.aieaig.doxpi.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import lib.media.picker.model.JigsawRequest;
import lib.media.picker.ui.MediaPickerActivity;
import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.activity.JigsawActivity;
import pictrue.qokghi.editor.activity.JigsawModelActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;
import pictrue.qokghi.editor.activity.PsSaveActivity;
import pictrue.qokghi.editor.activity.PsStickerActivity;
import pictrue.qokghi.editor.activity.PsTxtActivity;
import pictrue.qokghi.editor.adapter.PuzzleLayoutAdapter;
import pictrue.qokghi.editor.util.AssetTextReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KotlinScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The static bitmaps outlive a test. A leftover one would satisfy the firstBitmap wait in
     * openWithPicture at once.
     */
    @Before
    public void clearPictures() {
        AssetTextReader.firstBitmap = null;
        AssetTextReader.secondBitmap = null;
    }

    /**
     * Waits for the row to exist, clicks it, and then runs the main looper so work posted by the
     * click finishes before the caller asserts.
     */
    private static void clickItem(Activity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On these screens the top bar's right image confirms, and the confirm must start
     * PsSaveActivity.
     */
    private static void confirmLeadsToSave(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PsSaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * firstBitmap must be set, or this throws. sameAs compares size, config and pixels, so a
     * result that differs in any of these counts as changed.
     */
    private static boolean changed() {
        return !AssetTextReader.firstBitmap.sameAs(AssetTextReader.secondBitmap);
    }

    /**
     * Creates the screen from the last started intent, waits until it has loaded its picture into
     * firstBitmap, and then runs the looper once more so UI updates posted after loading are done.
     */
    private static <T extends Activity> T openWithPicture(Class<T> type) throws InterruptedException {
        T activity = TestSupport.startFromLastIntent(type);
        TestSupport.idleUntil(() -> AssetTextReader.firstBitmap != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cameraAsksForPermissionFirst() {
        // Without camera permission the screen shows the empty view with a button asking for
        // authorization instead of a preview.
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertFalse(TestSupport.findViewsWithText(activity.getWindow().getDecorView(), "去授权").isEmpty());
    }

    @Test
    public void cameraControlsAndTakePhotoOpenTheFilterScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        // Once both permissions are granted, a preview child is added to fl_camera, and the test
        // waits for it before using the controls.
        TestSupport.idleUntil(() -> ((android.view.ViewGroup) activity.findViewById(R.id.fl_camera)).getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        TextView countdown = activity.findViewById(R.id.countdown_view);
        // The first click on the countdown shows 3, and the second click clears it.
        activity.findViewById(R.id.qib_countdown).performClick();
        assertEquals("3", countdown.getText().toString());
        activity.findViewById(R.id.qib_countdown).performClick();
        assertEquals("", countdown.getText().toString());

        ImageView flash = activity.findViewById(R.id.qib_flash);
        // Each click on the flash toggles its selected state and swaps between two drawable
        // resources.
        flash.performClick();
        assertTrue(flash.isSelected());
        assertEquals(R.mipmap.flash_f, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(R.mipmap.flah_t, shadowOf(flash.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.qib_filter).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_filter).getVisibility());
        // With the filter panel open, back hides the panel and keeps the screen open.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_filter).getVisibility());
        assertFalse(activity.isFinishing());

        // Taking a photo finishes the camera screen and starts PsFilterActivity with the "Picture"
        // extra naming a file that exists.
        activity.findViewById(R.id.qib_take_photo).performClick();
        TestSupport.idleUntil(activity::isFinishing);
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertTrue(new File(filter.getStringExtra("Picture")).isFile());
    }

    @Test
    public void filterFreeAndPaidWithUndoRedo() throws Exception {
        PsFilterActivity.Launcher.start(app, TestSupport.writePicture(120, 80));
        PsFilterActivity activity = openWithPicture(PsFilterActivity.class);
        MagicImageView magic = activity.findViewById(R.id.magic_image);

        // Clicking the row at position n must set Constants.FILTER_TYPES[n], checked at 4 and then
        // 1.
        clickItem(activity, R.id.recycler_filter, 4);
        assertEquals(Constants.FILTER_TYPES[4], magic.getFilterType());
        clickItem(activity, R.id.recycler_filter, 1);
        assertEquals(Constants.FILTER_TYPES[1], magic.getFilterType());

        confirmLeadsToSave(activity);
        assertTrue(changed());
        // After the confirm, redo must show firstBitmap and undo must show secondBitmap, both as
        // the same objects.
        activity.findViewById(R.id.qib_redo).performClick();
        assertSame(AssetTextReader.firstBitmap, ((BitmapDrawable) magic.getDrawable()).getBitmap());
        activity.findViewById(R.id.qib_undo).performClick();
        assertSame(AssetTextReader.secondBitmap, ((BitmapDrawable) magic.getDrawable()).getBitmap());
    }

    @Test
    public void filterConfirmWithoutAPictureStaysOpen() {
        // The path names a file that does not exist, so no picture loads and confirm must leave
        // the screen open.
        PsFilterActivity.Launcher.start(app, new File(app.getCacheDir(), "missing.png").getPath());
        PsFilterActivity activity = TestSupport.startFromLastIntent(PsFilterActivity.class);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void stickerLandsOnThePicture() throws Exception {
        PsStickerActivity.Companion.start(app, TestSupport.writePicture(120, 80));
        PsStickerActivity untouched = openWithPicture(PsStickerActivity.class);
        // With no sticker added, confirm passes on the loaded picture object itself.
        confirmLeadsToSave(untouched);
        assertSame(AssetTextReader.firstBitmap, AssetTextReader.secondBitmap);

        PsStickerActivity.Companion.start(app, TestSupport.writePicture(120, 80));
        // Clearing the field makes openWithPicture wait for this second screen's own load instead
        // of passing at once on the first screen's bitmap.
        AssetTextReader.firstBitmap = null;
        PsStickerActivity activity = openWithPicture(PsStickerActivity.class);
        // Choosing sticker type 0 opens the sticker panel, and choosing sticker 0 there adds it to
        // the StickerView.
        clickItem(activity, R.id.recycler_sticker_type, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_sticker).getVisibility());
        clickItem(activity, R.id.recycler_sticker, 0);
        assertFalse(((StickerView) activity.findViewById(R.id.sticker)).hasNoStickers());
        confirmLeadsToSave(activity);
        assertTrue(changed());
    }

    @Test
    public void textNeedsWordsThenMergesWithColourAndTypeface() throws Exception {
        PsTxtActivity.Launcher.start(app, TestSupport.writePicture(120, 80));
        PsTxtActivity activity = openWithPicture(PsTxtActivity.class);
        RecyclerView fonts = activity.findViewById(R.id.recycler_typeface);
        // The typefaces arrive after the screen opens, so the test waits for more than one before
        // choosing position 1.
        TestSupport.idleUntil(() -> fonts.getAdapter().getItemCount() > 1);
        clickItem(activity, R.id.recycler_typeface, 1);
        activity.findViewById(R.id.rb_txt2).performClick();
        View colors = activity.findViewById(R.id.color_list);
        TestSupport.idleUntil(() -> colors.getWidth() > 0);
        // rb_txt2 shows the color list, and touching near its left edge picks a color there.
        TestSupport.touch(colors, 1, colors.getHeight() / 2f, 1, colors.getHeight() / 2f);

        // The add-text dialog's positive button shows a toast when the text is empty and adds
        // nothing. With text entered, the same button adds a sticker.
        activity.findViewById(R.id.btn_add_text).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("你好");
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(((StickerView) activity.findViewById(R.id.sticker)).hasNoStickers());

        confirmLeadsToSave(activity);
        assertTrue(changed());
    }

    @Test
    public void templateNeededThenPickerAskedForItsAreaCount() throws Exception {
        JigsawModelActivity activity = Robolectric.setupActivity(JigsawModelActivity.class);
        // Continuing before a template is chosen shows a dialog instead of opening the picker.
        activity.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(TestSupport.dialogTexts().contains("请先选择模板"));

        clickItem(activity, R.id.recycler_jigsaw, 2);
        RecyclerView list = activity.findViewById(R.id.recycler_jigsaw);
        // The template at position 2 sets the area count. That many pictures are written, so the
        // picker has enough to choose from, and the picker request's maxSelect must equal the
        // count.
        PuzzleLayout layout = ((PuzzleLayoutAdapter) list.getAdapter()).getSelectedItem();
        int count = layout.getAreaCount();
        for (int i = 0; i < count; i++) {
            TestSupport.writePicture(60, 60);
        }
        activity.findViewById(R.id.top_bar_right_text).performClick();
        JigsawRequest request = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaPickerActivity.EXTRA_REQUEST);
        assertEquals(count, request.getMaxSelect());
        int[] cells = new int[count];
        for (int i = 0; i < count; i++) {
            cells[i] = i;
        }
        // Picking one picture for each area starts JigsawActivity with PieceSize equal to the
        // count and a MediaModel list.
        TestSupport.pick(activity, cells);
        Intent jigsaw = shadowOf(activity).getNextStartedActivity();
        assertEquals(JigsawActivity.class.getName(), jigsaw.getComponent().getClassName());
        assertEquals(count, jigsaw.getIntExtra("PieceSize", -1));
        assertNotNull(jigsaw.getParcelableArrayListExtra("MediaModel"));
    }
}
