/*
 * Stand-in for MagicShow (com.zero.magicshow), which no registry serves: a text that counts down one
 * second at a time and reports when it reaches zero.
 */
package com.zero.magicshow.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView {

    public interface CountdownListener {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                setText(String.valueOf(remaining));
                handler.postDelayed(this, 1000);
            } else {
                setText("");
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSecond(String second) {
        setText(second == null ? "" : second);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start(int seconds) {
        handler.removeCallbacks(tick);
        remaining = seconds;
        if (seconds <= 0) {
            tick.run();
            return;
        }
        setText(String.valueOf(seconds));
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
