/*
 * Lets the user pick up to 100 pictures, choose one of three compression modes and an output
 * format, and then writes a compressed copy of each picked picture to the app's picture folder.
 * The picker result fills a horizontal list adapter. The save check and the compression loop both
 * read their images from that adapter. Saving waits for a storage permission grant; compressAll
 * then runs on a background thread and hands back to the UI thread to close the dialog and finish.
 * The checked radio button, the compressFormat field and the format label together decide how and
 * under what extension each image is written.
 */
package pictrue.qokghi.editor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.unxtao.aieaig.doxpi.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import lib.media.picker.model.JigsawRequest;
import lib.media.picker.model.MediaModel;
import lib.media.picker.result.JigsawResult;
import lib.media.picker.result.contract.JigsawContract;
import lib.media.picker.util.ImageCompressor;
import lib.media.picker.util.MediaScanner;
import lib.media.picker.util.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.App;
import pictrue.qokghi.editor.adapter.CompressionAdapter;
import pictrue.qokghi.editor.adapter.FormatListAdapter;
import pictrue.qokghi.editor.util.ShareUtils;

/**
 * 图片压缩
 */
@SuppressLint("NonConstantResourceId")
public class PicCompressionActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_type1)
    RadioButton rbType1;
    @BindView(R.id.rb_type2)
    RadioButton rbType2;
    /**
     * Option panels for the three modes; for each of the three mode buttons, onTypeChanged shows
     * that button's panel and hides the other two.
     */
    @BindView(R.id.cl_type1)
    ConstraintLayout clType1;
    @BindView(R.id.cl_type2)
    ConstraintLayout clType2;
    @BindView(R.id.cl_type3)
    ConstraintLayout clType3;
    /**
     * Quality bar; its progress is offset by 10 both for the label and for the quality passed to
     * the compressor, so progress 0 means quality 10.
     */
    @BindView(R.id.sb_quality)
    SeekBar sbQuality;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    /**
     * Scale bar; progress plus 10 is read as a percentage, so progress 40 shows 50% and scales
     * images by 0.5.
     */
    @BindView(R.id.sb_proportion)
    SeekBar sbProportion;
    @BindView(R.id.tv_proportion)
    TextView tvProportion;
    /**
     * Holds the chosen format title, which also becomes the extension of each output file name.
     */
    @BindView(R.id.tv_format)
    TextView tvFormat;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.tv_picker_size)
    TextView tvPickerSize;
    @BindView(R.id.recycler_picture)
    RecyclerView recyclerPicture;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Built on the first format click and reused after that; onFormatSelected dismisses it once a
     * choice is made.
     */
    private QMUIPopup formatPopup = null;
    private ActivityResultLauncher<JigsawRequest> pickerLauncher;

    /**
     * Owns the picked MediaModel list: the picker result replaces it, deletions shrink it, and
     * compressAll iterates it.
     */
    private CompressionAdapter adapter;
    /**
     * Encoder used for every output; only the webp entry switches it to WEBP, while jpg and jpeg
     * both stay JPEG.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_compression;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("图片压缩");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        setupRecycler();
        setupListeners();
    }

    private void setupRecycler() {
        adapter = new CompressionAdapter();
        // Only taps on an item's iv_item2 child are reported, and they remove that item.
        adapter.addChildClickViewIds(R.id.iv_item2);
        adapter.setOnItemChildClickListener(this::onItemDeleteClick);
        recyclerPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerPicture.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerPicture.getItemAnimator()).setSupportsChangeAnimations(false);
        // Activity result launchers must be registered before the activity is started, so
        // registration happens during view setup rather than when the picker button is tapped.
        pickerLauncher = registerForActivityResult(new JigsawContract(), this::onPickerResult);
    }

    @SuppressLint("SetTextI18n")
    private void setupListeners() {
        rgType.setOnCheckedChangeListener(this::onTypeChanged);

        sbQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows quality from 10 upward; compressAll adds the same 10 to the
                // progress, so the label and the quality used match.
                tvQuality.setText("" + (progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbProportion.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvProportion.setText((progress + 10) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Handles the three clicks wired by the view binding: open the picker, open the format popup,
     * or validate and save.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_picker:// 选择图片
                JigsawRequest request = new JigsawRequest();
                request.pictureOnly();
                request.setMaxSelect(100);
                // Passes a copy of the current list so the picker opens with these images already
                // marked; its result then replaces the whole list.
                request.setSelected(new ArrayList<>(adapter.getData()));
                pickerLauncher.launch(request);
                break;
            case R.id.ll_format:// 选择压缩格式
                if (formatPopup == null) {
                    createFormatPopup();
                }
                formatPopup.show(tvFormat);
                break;
            case R.id.tv_save:// 压缩并保存
                // Nothing is saved while the list is empty; custom size mode also needs text in
                // both width and height before asking for permission.
                if (adapter.getItemCount() > 0) {
                    if (rbType2.isChecked()) {
                        if (etWidth.getText().toString().isEmpty()) {
                            showAutoDismissWarning(topBar, "请输入压缩宽");
                        } else if (etHeight.getText().toString().isEmpty()) {
                            showAutoDismissWarning(topBar, "请输入压缩高");
                        } else {
                            // Compression starts only from onGranted; a denial leaves the screen
                            // as it is.
                            PermissionHelper.requestPermissions(this, "保存图片", new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onDenied() {

                                }

                                @Override
                                public void onGranted() {
                                    compressImages();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    } else {
                        PermissionHelper.requestPermissions(this, "保存图片", new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onDenied() {

                            }

                            @Override
                            public void onGranted() {
                                compressImages();
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    showAutoDismissWarning(topBar, "请选择图片");
                }
                break;
            default:
                break;
        }
    }

    private void createFormatPopup() {
        // onFormatSelected maps position 2 of this list to WEBP, so this order has to stay in step
        // with that check.
        List<String> titles = Arrays.asList("jpg", "jpeg", "webp");
        FormatListAdapter formatAdapter = new FormatListAdapter(this, titles);
        AdapterView.OnItemClickListener listener = (parent, view, position, id) -> onFormatSelected(formatAdapter, parent, view, position, id);
        // The popup is sized 97 by 100 dp, has an arrow, and is anchored to tvFormat when show is
        // called.
        formatPopup = QMUIPopups.listPopup(this, QMUIDisplayHelper.dpToPx(97), QMUIDisplayHelper.dpToPx(100), formatAdapter, listener)
                .bgColor(Color.WHITE)
                .radius(QMUIDisplayHelper.dpToPx(8))
                .arrow(true)
                .offsetYIfBottom(QMUIDisplayHelper.dpToPx(15))
                .offsetYIfTop(QMUIDisplayHelper.dpToPx(15))
                .edgeProtection(QMUIDisplayHelper.dpToPx(16));
    }

    private void compressImages() {
        // The dialog stays up until onCompressionDone runs on the UI thread; the work itself runs
        // on a plain new thread.
        showProgressDialog("正在压缩...");
        new Thread(this::compressAll).start();
    }

    private void onCompressionDone() {
        dismissProgressDialog();
        showToast("压缩完成~");
        finish();
    }

    /**
     * Runs off the UI thread. Custom mode resizes each image to the typed width and height.
     * Otherwise, quality mode keeps full size (size 1) and uses the quality from the bar, and
     * scale mode uses the fraction from the bar with a fixed quality of 90. Each image gets its
     * own generated name under the app picture path and is handed to MediaScanner right after it
     * is written.
     */
    private void compressAll() {
        if (rbType2.isChecked()) {// 自定义压缩
            for (MediaModel media : adapter.getData()) {
                String path = App.getInstance().getPicturePath() + '/' + ShareUtils.generateDefaultFileName() + '.' + tvFormat.getText().toString();
                ImageCompressor.compressToSize(media.getPath(),
                        Float.parseFloat(etWidth.getText().toString()),
                        Float.parseFloat(etHeight.getText().toString()),
                        compressFormat,
                        path);
                MediaScanner.scanFile(this, path);
            }
        } else {// 质量或比例压缩
            float size;
            int quality;
            if (rbType1.isChecked()) {
                size = 1;
                quality = sbQuality.getProgress() + 10;
            } else {
                // Example: progress 40 gives (40 + 10) / 100F = 0.5, which is half size; the F
                // keeps the division from truncating to 0.
                size = (sbProportion.getProgress() + 10) / 100F;
                quality = 90;
            }
            for (MediaModel media : adapter.getData()) {
                String path = App.getInstance().getPicturePath() + '/' + ShareUtils.generateDefaultFileName() + '.' + tvFormat.getText().toString();
                ImageCompressor.compress(media.getPath(), size, compressFormat, quality, path);
                MediaScanner.scanFile(this, path);
            }
        }
        // The dialog, toast and finish calls are posted to the UI thread because this method runs
        // on the worker thread.
        runOnUiThread(this::onCompressionDone);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Types 1 and 2 break out of the switch and so reach the line that hides panel 3; type 3
     * returns early so that line cannot hide its own panel, and unknown ids change nothing.
     */
    private void onTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_type1:
                clType1.setVisibility(View.VISIBLE);
                clType2.setVisibility(View.GONE);
                break;
            case R.id.rb_type2:
                clType1.setVisibility(View.GONE);
                clType2.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_type3:
                clType1.setVisibility(View.GONE);
                clType2.setVisibility(View.GONE);
                clType3.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        clType3.setVisibility(View.GONE);
    }

    private void onItemDeleteClick(BaseQuickAdapter quickAdapter, View view, int position) {
        adapter.removeAt(position);
        int size = adapter.getItemCount();
        // The count label is cleared when the last image is removed, rather than showing zero.
        tvPickerSize.setText(size > 0 ? "已选择" + size + "张图片" : "");
    }

    private void onPickerResult(JigsawResult result) {
        // When isSuccess is false, the current list and count label are left unchanged.
        if (result.isSuccess()) {
            adapter.setList(result.getData());
            int size = adapter.getItemCount();
            tvPickerSize.setText(size > 0 ? "已选择" + size + "张图片" : "");
        }
    }

    private void onFormatSelected(FormatListAdapter formatAdapter, AdapterView<?> parent, View view, int position, long id) {
        // The label takes the list title, so jpg and jpeg both encode as JPEG but name the files
        // with the chosen extension.
        tvFormat.setText(formatAdapter.getItem(position));
        compressFormat = position == 2 ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        if (formatPopup != null) {
            formatPopup.dismiss();
        }
    }
}
