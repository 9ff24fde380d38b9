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

import g.d.a.p.f_2;
import g.e.a.i.b;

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
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    EditText et_title;
    @BindView
    EditText et_content;
    @BindView
    TextView add;
    @BindView
    RecyclerView list1;
    @BindView
    TextView time;
    @BindView
    FrameLayout bannerView;

    private LogModel logModel;
    private String content;
    private String title;
    private String imagePath;
    private ActivityResultLauncher<g.e.a.i.c> pickImageLauncher;
    private PictureAdapter photoAdapter;
    private List<String> imagePaths = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveLog();
    }

    private void onItemClick(com.chad.library.c.a.a quickAdapter, View view, int position) {
        f.a.a.a lPhotoView = f.a.a.a.l();
        lPhotoView.F(activity);
        lPhotoView.I(position);
        lPhotoView.H(imagePaths);
        lPhotoView.J(true);
        lPhotoView.K(false);
        lPhotoView.L();
    }

    private void onImagesPicked(g.e.a.j.a result) {
        if (result.e()) {
            for (b model : result.b()) {
                imagePaths.add(model.n());
            }
            imagePath = ImageListUtils.listToString(imagePaths);
            photoAdapter.Q(imagePaths);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void onAddClick(View view) {
        g.e.a.i.c request = new g.e.a.i.c();
        request.P();
        request.R(9);
        pickImageLauncher.launch(request);
    }

    private void saveLog() {
        if (TextUtils.isEmpty(imagePath)) {
            showMessage("未选择照片");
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
        topBar.v("添加回忆录");
        topBar.g().setOnClickListener(view -> onBackClick(view));
        topBar.u("保存", R.id.topbar_right_btn).setOnClickListener(view -> onSaveClick(view));
        list1.setLayoutManager(new GridLayoutManager(activity, 3));
        list1.addItemDecoration(new ItemSpacingDecoration(3, f_2.a(activity, 6), f_2.a(activity, 2)));
        photoAdapter = new PictureAdapter();
        list1.setAdapter(photoAdapter);
        photoAdapter.N(R.layout.empty_photo);
        photoAdapter.V((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        logModel = (LogModel) getIntent().getSerializableExtra("model");
        if (logModel != null) {
            topBar.v("修改回忆录");
            et_title.setText(logModel.getTitle());
            et_content.setText(logModel.getContent());
            imagePath = logModel.getImg();
            et_title.setText(logModel.getTitle());
            et_content.setText(logModel.getContent());
            imagePath = logModel.getImg();
            if (imagePath != null) {
                imagePaths = ImageListUtils.stringToList(logModel.getImg());
                photoAdapter.Q(imagePaths);
            }
        }
        pickImageLauncher =
            registerForActivityResult(new g.e.a.j.b.a(), result -> onImagesPicked(result));
        add.setOnClickListener(view -> onAddClick(view));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        String checkTime = sdf.format(System.currentTimeMillis());
        time.setText(checkTime);
        showDualBannerAds(bannerView, findViewById(R.id.bannerView2));
    }
}
