/* Plain stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), a video player that is not rebuilt: a
 * controller with a title at the top and a full-screen toggle at the bottom right, built in code. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Builds only a title and a full-screen toggle, while the library's controller also has play,
 * pause and progress controls, so here playback starts only through NiceVideoPlayer.start().
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final TextView title;
    private final TextView fullScreenButton;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullScreenButton = new TextView(context);
        fullScreenButton.setText("全屏");
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setPadding(pad, pad, pad, pad);
        fullScreenButton.setClickable(true);
        fullScreenButton.setOnClickListener(v -> toggleFullScreen());
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    protected void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    private void toggleFullScreen() {
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (mNiceVideoPlayer.isFullScreen()) {
            mNiceVideoPlayer.exitFullScreen();
        } else {
            mNiceVideoPlayer.enterFullScreen();
        }
        onFullScreenChanged(mNiceVideoPlayer.isFullScreen());
    }
}
