package pictrue.qokghi.editor.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.unxtao.aieaig.doxpi.R;

import g.e.a.i.c;
import g.e.a.j.a;

import pictrue.qokghi.editor.activity.JigsawModelActivity;
import pictrue.qokghi.editor.activity.PsCropActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;
import pictrue.qokghi.editor.activity.PsGraffitiActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.PsStickerActivity;
import pictrue.qokghi.editor.activity.PsTxtActivity;
import pictrue.editor.ad.AdFragment;

public class EditFrament extends AdFragment {

    @BindView(R.id.fl)
    FrameLayout fl;

    private ActivityResultLauncher<c> jigsawLauncher;
    private int pendingType = -1;

    private static final int TYPE_JIGSAW = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        jigsawLauncher = registerForActivityResult(new g.e.a.j.b.a(), result -> {
            handleActivityResult(result);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViews() {
        showNativeAd(fl);
    }

    @Override
    protected void onAdDismissed() {
        fl.post(this::openPendingActivity);
    }

    private void openPendingActivity() {
        if (pendingType != -1) {
            switch (pendingType) {
                case TYPE_JIGSAW:
                    startActivity(new Intent(activity, JigsawModelActivity.class));
                    break;
                default:
                    c request = new c();
                    request.P();
                    request.U(pendingType);
                    jigsawLauncher.launch(request);
                    break;
            }
        }
        pendingType = -1;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.puzzle:
                pendingType = TYPE_JIGSAW;
                break;
        }
        showInterstitialAd();
    }

    private void handleActivityResult(a result) {
        if (result.e()) {
            String path = result.c();
            // the type sent with the pick request decides which editor opens
            switch (result.d()) {
                case 4:
                    PsTxtActivity.launcher.start(getContext(), result.c());
                    break;
                case 3:
                    PsFilterActivity.companion.start(getContext(), path);
                    break;
                case 1:
                    PsGraffitiActivity.launcher.start(getContext(), result.c());
                    break;
                case 5:
                    PsMosaicActivity.Companion.start(getContext(), path);
                    break;
                case 6:
                case 7:
                    PsCropActivity.companion.start(getContext(), path);
                    break;
                case 2:
                    PsStickerActivity.Companion.start(getContext(), path);
                    break;
            }
        }
    }
}
