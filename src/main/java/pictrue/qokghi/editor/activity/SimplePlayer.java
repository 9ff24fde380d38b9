/*
 * Plays one video named by the intent extras "title" and "rawId" with NiceVideoPlayer's native
 * player and a TxVideoPlayerController. Back first leaves full screen before closing, and the
 * player held by NiceVideoPlayerManager is released when the activity is destroyed.
 */
package pictrue.qokghi.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import pictrue.editor.ad.AdActivity;

public class SimplePlayer extends AdActivity {

    /**
     * The context is dereferenced directly, so it must be non-null. rawId later becomes the
     * player's source through setUp.
     */
    public static void start(Context context, String title,String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    /**
     * Bound by SimplePlayer_ViewBinding but not used in this class.
     */
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void setupPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));

        // Type, source and controller are all set before start so playback begins with them in
        // place.
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        setupPlayer();
    }


    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the manager does not keep the player after the
        // activity is gone.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }


    @Override
    protected void doOnBackPressed() {
        // In full screen, back only exits full screen and keeps the activity open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
