/* Plain stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), a video player that is not rebuilt: the
 * base of the view laid over the video, holding the player it controls. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    /** Called by the player after it enters or leaves full screen. */
    protected void onFullScreenChanged(boolean fullScreen) {
    }
}
