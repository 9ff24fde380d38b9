/*
 * Robolectric tests with native graphics, so pictures are really encoded and decoded, cover the
 * compression screen and the memoir screens. The compression tests pick pictures, choose a mode
 * and settings, press save, and then decode the files written to the app's folder under the public
 * Pictures directory. The memoir tests check through LitePal how LogModel rows are saved, edited
 * in place, listed newest first and deleted. Before each test, setUp grants storage write
 * permission and writes two 200x100 pictures, which the picker calls then choose from.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.unxtao.aieaig.doxpi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pictrue.qokghi.editor.activity.LogActivity;
import pictrue.qokghi.editor.activity.PicCompressionActivity;
import pictrue.qokghi.editor.adapter.LogAdapter;
import pictrue.qokghi.editor.entity.LogModel;
import pictrue.qokghi.editor.fragment.LogFrament;
import pictrue.qokghi.editor.util.ImageListUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressionAndMemoirsTest {
    /**
     * The folder Pictures/<app_name> on external storage, where the compression screen writes its
     * output.
     */
    private File output;

    @Before
    public void setUp() throws Exception {
        // The permission is granted before any screen starts, so the save paths run as they would
        // on a device that already allows storage writes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        output = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // Two 200x100 pictures give the pickers something to choose. The width and height
        // assertions below depend on these dimensions.
        TestSupport.writePicture(200, 100);
        TestSupport.writePicture(200, 100);
    }

    /**
     * listFiles returns null when the folder does not exist yet, for example before anything is
     * saved. Mapping null to an empty array lets the length checks report 0 instead of throwing.
     */
    private File[] written() {
        File[] files = output.listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Presses save, waits until the screen finishes itself, and requires the completion toast. All
     * three compression tests use this.
     */
    private static void compress(PicCompressionActivity activity) throws InterruptedException {
        activity.findViewById(R.id.tv_save).performClick();
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("压缩完成~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qualityModeWritesEachPickedPictureInTheChosenFormat() throws Exception {
        PicCompressionActivity activity = Robolectric.setupActivity(PicCompressionActivity.class);
        // Pressing save with nothing picked must show a dialog asking for a picture instead of
        // compressing.
        TestSupport.click(activity.findViewById(R.id.tv_save));
        assertTrue(TestSupport.dialogTexts().contains("请选择图片"));

        TestSupport.click(activity.findViewById(R.id.ll_picker));
        TestSupport.pick(activity, 0, 1);
        TextView size = activity.findViewById(R.id.tv_picker_size);
        // The counter label reflects how many pictures were picked, here two.
        assertEquals("已选择2张图片", size.getText().toString());

        TestSupport.click(activity.findViewById(R.id.ll_format));
        // The format chooser opens in a PopupWindow. The ListView is found inside its content
        // view, and clicking row 2 must select webp.
        ListView formats = (ListView) TestSupport.findView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        formats.performItemClick(null, 2, 2);
        assertEquals("webp", ((TextView) activity.findViewById(R.id.tv_format)).getText().toString());

        compress(activity);
        assertEquals(2, written().length);
        // In quality mode the dimensions stay the same: each output is a .webp file that is still
        // 200 px wide.
        for (File file : written()) {
            assertTrue(file.getName().endsWith(".webp"));
            assertEquals(200, BitmapFactory.decodeFile(file.getPath()).getWidth());
        }
    }

    @Test
    public void scaleModeShrinksByTheShownPercentage() throws Exception {
        PicCompressionActivity activity = Robolectric.setupActivity(PicCompressionActivity.class);
        TestSupport.click(activity.findViewById(R.id.ll_picker));
        TestSupport.pick(activity, 0, 1);
        RecyclerView pictures = activity.findViewById(R.id.recycler_picture);
        TestSupport.idleUntil(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        // The iv_item2 button on the first thumbnail removes that picture, so the counter drops
        // from 2 to 1 and only one file is written later.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item2).performClick();
        assertEquals("已选择1张图片", ((TextView) activity.findViewById(R.id.tv_picker_size)).getText().toString());

        // rb_type3 selects the scale mode, and the seek bar below sets the percentage.
        activity.findViewById(R.id.rb_type3).performClick();
        ((SeekBar) activity.findViewById(R.id.sb_proportion)).setProgress(40);
        // Progress 40 shows as 50%, and the file follows the shown value: a 200x100 picture
        // becomes 100x50.
        assertEquals("50%", ((TextView) activity.findViewById(R.id.tv_proportion)).getText().toString());
        compress(activity);
        Bitmap half = BitmapFactory.decodeFile(written()[0].getPath());
        assertEquals(1, written().length);
        assertEquals(100, half.getWidth());
        assertEquals(50, half.getHeight());
    }

    @Test
    public void customSizeNeedsWidthAndHeight() throws Exception {
        PicCompressionActivity activity = Robolectric.setupActivity(PicCompressionActivity.class);
        TestSupport.click(activity.findViewById(R.id.ll_picker));
        TestSupport.pick(activity, 0);
        // rb_type2 selects custom size. Save checks the width first and then the height, and it
        // writes nothing while either one is empty.
        activity.findViewById(R.id.rb_type2).performClick();
        TestSupport.click(activity.findViewById(R.id.tv_save));
        assertTrue(TestSupport.dialogTexts().contains("请输入压缩宽"));
        ((EditText) activity.findViewById(R.id.et_width)).setText("30");
        TestSupport.click(activity.findViewById(R.id.tv_save));
        assertTrue(TestSupport.dialogTexts().contains("请输入压缩高"));
        assertEquals(0, written().length);

        ((EditText) activity.findViewById(R.id.et_height)).setText("20");
        // The exact 30x20 size is kept rather than the aspect ratio; scaling 200x100 to a width of
        // 30 would have given 30x15.
        compress(activity);
        Bitmap sized = BitmapFactory.decodeFile(written()[0].getPath());
        assertEquals(30, sized.getWidth());
        assertEquals(20, sized.getHeight());
    }

    @Test
    public void memoirNeedsAPhotoThenSavesAndEditsInPlace() throws Exception {
        LogActivity activity = Robolectric.setupActivity(LogActivity.class);
        // Saving without a photo shows a toast and stores no row.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("未选择照片", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.order("id desc").find(LogModel.class).isEmpty());

        TestSupport.click(activity.findViewById(R.id.add));
        TestSupport.pick(activity, 0, 1);
        ((EditText) activity.findViewById(R.id.title)).setText("海边");
        ((EditText) activity.findViewById(R.id.content)).setText("第一次看海");
        activity.findViewById(R.id.topbar_right_btn).performClick();
        List<LogModel> saved = LitePal.order("id desc").find(LogModel.class);
        assertEquals(1, saved.size());
        assertEquals("海边", saved.get(0).getTitle());
        // The img column holds a serialized list that ImageListUtils parses. Two picked photos
        // give two paths, and the first must point to a real file.
        List<String> images = ImageListUtils.parseImageList(saved.get(0).getImg());
        assertEquals(2, images.size());
        assertTrue(new File(images.get(0)).isFile());

        // Starting LogActivity with a saved model opens it for editing. Saving must update that
        // same row: the count stays 1, the title changes, and the image list is unchanged.
        LogActivity.start(activity, saved.get(0));
        LogActivity edit = TestSupport.startFromLastIntent(LogActivity.class);
        assertEquals("第一次看海", ((EditText) edit.findViewById(R.id.content)).getText().toString());
        ((EditText) edit.findViewById(R.id.title)).setText("又去海边");
        edit.findViewById(R.id.topbar_right_btn).performClick();
        saved = LitePal.order("id desc").find(LogModel.class);
        assertEquals(1, saved.size());
        assertEquals("又去海边", saved.get(0).getTitle());
        assertEquals(images, ImageListUtils.parseImageList(saved.get(0).getImg()));
    }

    @Test
    public void memoirListShowsNewestFirstAndDeletesAfterConfirming() throws Exception {
        // The rows are saved in this order, so the second title gets the higher id, and the list
        // must show it first.
        for (String title : Arrays.asList("旧", "新")) {
            LogModel log = new LogModel();
            log.setTitle(title);
            log.setImg(TestSupport.writePicture(20, 20));
            log.setDate(new Date());
            log.save();
        }
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        LogFrament fragment = new LogFrament();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.list1);
        assertEquals(Arrays.asList("新", "旧"), titles(list));

        // The edit button is pressed before the row's delete button is used. The delete button
        // only asks for confirmation; the row is removed after the dialog's delete choice.
        TestSupport.click(fragment.getView().findViewById(R.id.edit));
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qib_delete).performClick();
        assertTrue(TestSupport.dialogTexts().contains("确定要删除这该条回忆录吗？"));
        // Confirming removes the entry both from the adapter data and from the database, leaving
        // exactly one row.
        TestSupport.clickDialogText("删除");
        assertEquals(Arrays.asList("旧"), titles(list));
        assertEquals("旧", LitePal.order("id desc").find(LogModel.class).get(0).getTitle());
        assertEquals(1, LitePal.order("id desc").find(LogModel.class).size());

        // Each memoir row contains a nested picture list. Tapping a picture there must launch
        // ImagePreviewActivity, and the settle step lets that start be recorded.
        RecyclerView pictures = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list1);
        TestSupport.idleUntil(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        TestSupport.click(pictures.findViewHolderForAdapterPosition(0).itemView);
        TestSupport.settle();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Titles are read from the adapter data rather than from the row views, so the order check
     * does not depend on which rows have been laid out.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new java.util.ArrayList<>();
        for (LogModel log : ((LogAdapter) list.getAdapter()).getData()) {
            titles.add(log.getTitle());
        }
        return titles;
    }
}
