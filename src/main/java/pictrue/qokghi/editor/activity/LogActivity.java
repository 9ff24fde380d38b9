/*
 * Lets the user create or edit a log entry made of a title, a content text and picked images, and
 * stores it with LitePal. Image paths are kept twice: as a list for the grid and the preview, and
 * as one joined string from ImageListUtils for storage. Saving checks the joined string, not the
 * list. When start receives a model the screen edits that row by id; otherwise it inserts a new
 * row. Two banner ads are shown below the form.
 */
package pictrue.qokghi.editor.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import cc.shinichi.library.ImagePreview;
import lib.media.picker.model.JigsawRequest;
import lib.media.picker.model.MediaModel;
import lib.media.picker.result.JigsawResult;
import lib.media.picker.result.contract.JigsawContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.adapter.PictureAdapter;
import pictrue.qokghi.editor.decoration.ItemSpacingDecoration;
import pictrue.qokghi.editor.entity.LogModel;
import pictrue.qokghi.editor.util.ImageListUtils;

public class LogActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(com.youth.banner.R.id.title)
    EditText et_title;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(com.youth.banner.R.id.time)
    TextView time;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Null means create mode; non-null means the entry being edited, as passed in through start.
     */
    private LogModel logModel;
    private String content;
    private String title;
    /**
     * The joined form of imagePaths that is saved; saveLog refuses to save while it is empty.
     */
    private String imagePath;
    private ActivityResultLauncher<JigsawRequest> pickImageLauncher;
    private PictureAdapter photoAdapter;
    /**
     * The same list object is given to the adapter and to the preview. In edit mode it is replaced
     * by the list parsed from the stored string.
     */
    private List<String> imagePaths = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveLog();
    }

    /**
     * Opens a full-screen preview of all picked images, starting at the tapped one, with a close
     * button and no download button.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        ImagePreview lPhotoView = ImagePreview.getInstance();
        lPhotoView.setContext(activity);
        lPhotoView.setIndex(position);
        lPhotoView.setImageList(imagePaths);
        lPhotoView.setShowCloseButton(true);
        lPhotoView.setShowDownButton(false);
        lPhotoView.start();
    }

    /**
     * New picks are appended, so repeated picks accumulate, and the limit of nine applies to each
     * pick rather than to the total. The joined string is then rebuilt from the whole list.
     */
    private void onImagesPicked(JigsawResult result) {
        if (result.isSuccess()) {
            for (MediaModel model : result.getData()) {
                imagePaths.add(model.getPath());
            }
            imagePath = ImageListUtils.listToString(imagePaths);
            photoAdapter.setList(imagePaths);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void onAddClick(View view) {
        JigsawRequest request = new JigsawRequest();
        request.pictureOnly();
        request.setMaxSelect(9);
        pickImageLauncher.launch(request);
    }

    /**
     * Edit mode updates only title, content and images on the row with the model's id and keeps
     * the original date. Create mode saves a new row stamped with the current time. Both paths
     * close the screen.
     */
    private void saveLog() {
        if (TextUtils.isEmpty(imagePath)) {
            showToast("未选择照片");
            return;
        }
        title = et_title.getText().toString();
        content = et_content.getText().toString();
        Date date = new Date();
        if (logModel != null) {
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("title", title);
            values.put("img", imagePath);
            LitePal.update(LogModel.class, values, logModel.getId());
        } else {
            LogModel logModel = new LogModel();
            logModel.setImg(imagePath);
            logModel.setDate(date);
            logModel.setTitle(title);
            logModel.setContent(content);
            logModel.save();
        }
        finish();
    }

    /**
     * Pass null to create a new entry. The model travels as a Serializable extra, so this screen
     * works on a copy, and the update in saveLog goes by id.
     */
    public static void start(Context context, LogModel logModel) {
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra("model", logModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("添加回忆录");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(view -> onSaveClick(view));
        list1.setLayoutManager(new GridLayoutManager(activity, 3));
        // The decoration gets the column count of 3 and two spacings converted from 6 dp and 2 dp
        // to pixels.
        list1.addItemDecoration(new ItemSpacingDecoration(3, QMUIDisplayHelper.dp2px(activity, 6), QMUIDisplayHelper.dp2px(activity, 2)));
        photoAdapter = new PictureAdapter();
        list1.setAdapter(photoAdapter);
        photoAdapter.setEmptyView(R.layout.empty_photo);
        photoAdapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        logModel = (LogModel) getIntent().getSerializableExtra("model");
        if (logModel != null) {
            topBar.setTitle("修改回忆录");
            et_title.setText(logModel.getTitle());
            et_content.setText(logModel.getContent());
            imagePath = logModel.getImg();
            et_title.setText(logModel.getTitle());
            et_content.setText(logModel.getContent());
            imagePath = logModel.getImg();
            // The list is parsed and shown only when an image string is stored; otherwise the grid
            // stays empty and shows the empty-photo layout.
            if (imagePath != null) {
                imagePaths = ImageListUtils.stringToList(logModel.getImg());
                photoAdapter.setList(imagePaths);
            }
        }
        // Picked images come back through onImagesPicked.
        pickImageLauncher =
            registerForActivityResult(new JigsawContract(), result -> onImagesPicked(result));
        add.setOnClickListener(view -> onAddClick(view));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        // This time is only displayed; the saved date is taken separately when a new entry is
        // saved.
        String checkTime = sdf.format(System.currentTimeMillis());
        time.setText(checkTime);
        // The helper from AdActivity fills the bound banner container and the second one, which is
        // looked up by id.
        showDualBannerAds(bannerView, findViewById(R.id.bannerView2));
    }
}
