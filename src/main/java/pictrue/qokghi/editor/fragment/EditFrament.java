/*
 * Shows a native ad and seven edit buttons. Each button press records a pending type and shows an
 * interstitial ad, and nothing opens until that ad is dismissed. onAdDismissed then posts
 * openPendingActivity, which either opens JigsawModelActivity directly or launches the picture
 * picker with the type in the request. The pick result returns through the launcher registered in
 * onAttach. handleActivityResult then reads the type back from the result to choose which editor
 * receives the picked image path.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.unxtao.aieaig.doxpi.R;

import lib.media.picker.model.JigsawRequest;
import lib.media.picker.result.JigsawResult;
import lib.media.picker.result.contract.JigsawContract;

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

    /**
     * Registered in onAttach, because AndroidX requires result launchers to be registered before
     * the fragment is created.
     */
    private ActivityResultLauncher<JigsawRequest> jigsawLauncher;
    /**
     * Action chosen by the last click, or -1 when none is waiting. It is cleared at the end of
     * every openPendingActivity run.
     */
    private int pendingType = -1;

    private static final int TYPE_JIGSAW = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        jigsawLauncher = registerForActivityResult(new JigsawContract(), result -> {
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
        // Posting runs the launch on a later pass of the main-thread queue instead of inside the
        // ad callback itself.
        fl.post(this::openPendingActivity);
    }

    private void openPendingActivity() {
        if (pendingType != -1) {
            switch (pendingType) {
                case TYPE_JIGSAW:
                    startActivity(new Intent(activity, JigsawModelActivity.class));
                    break;
                default:
                    // Every type except the puzzle goes through the picker, limited to pictures.
                    // The type rides along in the request so the result can be routed:
                    // edit_sticker, for example, sends 2, which comes back to PsStickerActivity.
                    JigsawRequest request = new JigsawRequest();
                    request.pictureOnly();
                    request.setType(pendingType);
                    jigsawLauncher.launch(request);
                    break;
            }
        }
        // Reset after each run, so a later ad dismissal without a new click opens nothing.
        pendingType = -1;
    }

    @OnClick
    public void onClick(View view) {
        // Maps each bound button to the number that openPendingActivity and handleActivityResult
        // switch on. The puzzle uses 0 and crop uses 7.
        switch (view.getId()) {
            case R.id.puzzle:
                pendingType = TYPE_JIGSAW;
                break;
            case R.id.edit_graffiti:
                pendingType = 1;
                break;
            case R.id.edit_sticker:
                pendingType = 2;
                break;
            case R.id.edit_filter:
                pendingType = 3;
                break;
            case R.id.edit_text:
                pendingType = 4;
                break;
            case R.id.edit_mosaic:
                pendingType = 5;
                break;
            case R.id.edit_crop:
                pendingType = 7;
                break;
        }
        showInterstitialAd();
    }

    private void handleActivityResult(JigsawResult result) {
        // Results that are not successful are ignored.
        if (result.isSuccess()) {
            String path = result.getFirstPath();
            // the type sent with the pick request decides which editor opens
            switch (result.getType()) {
                case 4:
                    PsTxtActivity.Launcher.start(getContext(), path);
                    break;
                case 3:
                    PsFilterActivity.Launcher.start(getContext(), path);
                    break;
                case 1:
                    PsGraffitiActivity.launcher.launch(getContext(), path);
                    break;
                case 5:
                    PsMosaicActivity.companion.launch(getContext(), path);
                    break;
                case 6:
                case 7:
                    PsCropActivity.companion.launch(getContext(), path);
                    break;
                case 2:
                    PsStickerActivity.Companion.start(getContext(), path);
                    break;
            }
        }
    }
}
