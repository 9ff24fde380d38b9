/* Plain stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), a video player that is not rebuilt: a
 * FrameLayout that plays its url through an android.media.MediaPlayer (no video surface) and can move
 * itself into the activity's content view for full screen. */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * playerType is stored but never read, so TYPE_IJK and TYPE_NATIVE both play through MediaPlayer,
 * whereas the library plays TYPE_IJK through IjkPlayer; only idle, preparing, playing, completed
 * and error states exist here, with no paused or buffering state.
 */
public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111, TYPE_NATIVE = 222;

    private static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 2,
            STATE_COMPLETED = 3, STATE_ERROR = -1;

    private int playerType = TYPE_IJK;
    private String url;
    private Map<String, String> headers;
    private NiceVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private boolean fullScreen;
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call drops any current MediaPlayer and starts over, while the library's start() acts
     * only from the idle state.
     */
    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            state = STATE_PLAYING;
        });
        player.setOnCompletionListener(mp -> state = STATE_COMPLETED);
        player.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(url), headers);
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | NullPointerException e) {
            state = STATE_ERROR;
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only moves the view into android.R.id.content; the library also turns the activity to
     * landscape.
     */
    public void enterFullScreen() {
        Activity activity = findActivity(getContext());
        if (fullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        originalParent = (ViewGroup) getParent();
        if (originalParent != null) {
            originalIndex = originalParent.indexOfChild(this);
            originalParams = getLayoutParams();
            originalParent.removeView(this);
        }
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreen = true;
        notifyController();
    }

    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (originalParent != null) {
            originalParent.addView(this, Math.min(originalIndex, originalParent.getChildCount()), originalParams);
        }
        originalParent = null;
        originalParams = null;
        fullScreen = false;
        notifyController();
        return true;
    }

    public void release() {
        releasePlayer();
        state = STATE_IDLE;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void notifyController() {
        if (controller != null) {
            controller.onFullScreenChanged(fullScreen);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
