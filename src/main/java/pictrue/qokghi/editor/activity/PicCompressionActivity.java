package pictrue.qokghi.editor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import com.qmuiteam.qmui.widget.popup.c;
import com.qmuiteam.qmui.widget.popup.d_2;
import com.unxtao.aieaig.doxpi.R;

import g.d.a.p.f_2;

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

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RadioGroup rgType;
    @BindView
    RadioButton rbType1;
    @BindView
    RadioButton rbType2;
    @BindView
    ConstraintLayout clType1;
    @BindView
    ConstraintLayout clType2;
    @BindView
    ConstraintLayout clType3;
    @BindView
    SeekBar sbQuality;
    @BindView
    TextView tvQuality;
    @BindView
    SeekBar sbProportion;
    @BindView
    TextView tvProportion;
    @BindView
    TextView tvFormat;
    @BindView
    EditText etWidth;
    @BindView
    EditText etHeight;
    @BindView
    TextView tvPickerSize;
    @BindView
    RecyclerView recyclerPicture;

    @BindView
    FrameLayout bannerView;

    private c formatPopup = null;
    private ActivityResultLauncher<g.e.a.i.c> pickerLauncher;

    private CompressionAdapter adapter;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_compression;
    }

    @Override
    protected void initViews() {
        topBar.v("图片压缩");
        topBar.g().setOnClickListener(this::onBackClick);
        setupRecycler();
        setupListeners();
    }

    private void setupRecycler() {
        adapter = new CompressionAdapter();
        adapter.c(R.id.iv_item2);
        adapter.S(this::onItemSelected);
        recyclerPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerPicture.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerPicture.getItemAnimator()).setSupportsChangeAnimations(false);
        pickerLauncher = registerForActivityResult(new g.e.a.j.b.a(), this::onPickerResult);
    }

    @SuppressLint("SetTextI18n")
    private void setupListeners() {
        rgType.setOnCheckedChangeListener(this::onTypeChanged);

        sbQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_picker:// 选择图片
                g.e.a.i.c request = new g.e.a.i.c();
                request.P();
                request.R(100);
                request.T(new ArrayList<>(adapter.q()));
                pickerLauncher.launch(request);
                break;
            case R.id.ll_format:// 选择压缩格式
                if (formatPopup == null) {
                    createFormatPopup();
                }
                formatPopup.S(tvFormat);
                break;
            case R.id.tv_save:// 压缩并保存
                if (adapter.getItemCount() > 0) {
                    if (rbType2.isChecked()) {
                        if (etWidth.getText().toString().isEmpty()) {
                            showAutoDismissWarning(topBar, "请输入压缩宽");
                        } else if (etHeight.getText().toString().isEmpty()) {
                            showAutoDismissWarning(topBar, "请输入压缩高");
                        } else {
                            g.e.a.k.b.a.a(this, "保存图片", new g.e.a.k.b.a.a_2() {
                                @Override
                                public void a() {

                                }

                                @Override
                                public void b() {
                                    compressImages();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    } else {
                        g.e.a.k.b.a.a(this, "保存图片", new g.e.a.k.b.a.a_2() {
                            @Override
                            public void a() {

                            }

                            @Override
                            public void b() {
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
        List<String> titles = Arrays.asList("jpg", "jpeg", "webp");
        FormatListAdapter formatAdapter = new FormatListAdapter(this, titles);
        AdapterView.OnItemClickListener listener = (parent, view, position, id) -> onFormatSelected(formatAdapter, parent, view, position, id);
        formatPopup = d_2.a(this, f_2.b(97), f_2.b(100), formatAdapter, listener)
                .D(-1)
                .N(f_2.b(8))
                .C(true)
                .J(f_2.b(15))
                .K(f_2.b(15))
                .H(f_2.b(16));
    }

    private void compressImages() {
        showProgressDialog("正在压缩...");
        new Thread(this::compressAll).start();
    }

    private void onCompressionDone() {
        dismissProgressDialog();
        showToast("压缩完成~");
        finish();
    }

    private void compressAll() {
        if (rbType2.isChecked()) {// 自定义压缩
            for (g.e.a.i.b media : adapter.q()) {
                String path = App.getInstance().getPicturePath() + '/' + ShareUtils.generateDefaultFileName() + '.' + tvFormat.getText().toString();
                g.e.a.b.c(media.n(),
                        Float.parseFloat(etWidth.getText().toString()),
                        Float.parseFloat(etHeight.getText().toString()),
                        compressFormat,
                        path);
                g.e.a.k.a.n(this, path);
            }
        } else {// 质量或比例压缩
            float size;
            int quality;
            if (rbType1.isChecked()) {
                size = 1;
                quality = sbQuality.getProgress() + 10;
            } else {
                size = sbProportion.getProgress() / 100F;
                quality = 90;
            }
            for (g.e.a.i.b media : adapter.q()) {
                String path = App.getInstance().getPicturePath() + '/' + ShareUtils.generateDefaultFileName() + '.' + tvFormat.getText().toString();
                g.e.a.b.b(media.n(), size, compressFormat, quality, path);
                g.e.a.k.a.n(this, path);
            }
        }
        runOnUiThread(this::onCompressionDone);
    }

    private void onBackClick(View view) {
        finish();
    }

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

    private void onItemSelected(com.chad.library.c.a.a adapterView, View view, int position) {
        adapter.M(position);
        int size = adapter.getItemCount();
        tvPickerSize.setText(size > 0 ? "已选择" + size + "张图片" : "");
    }

    private void onPickerResult(g.e.a.j.a result) {
        if (result.e()) {
            adapter.Q(result.b());
            int size = adapter.getItemCount();
            tvPickerSize.setText(size > 0 ? "已选择" + size + "张图片" : "");
        }
    }

    private void onFormatSelected(FormatListAdapter formatAdapter, AdapterView<?> parent, View view, int position, long id) {
        tvFormat.setText(formatAdapter.getItem(position));
        compressFormat = position == 2 ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        if (formatPopup != null) {
            formatPopup.b();
        }
    }
}
