/*
 * Lets the user tune brightness, contrast, exposure, hue, saturation and sharpening of the shared
 * AssetTextReader.firstBitmap with one seek bar, while a radio group picks which setting the bar
 * edits. Choosing an option resets the bar's range and restores that option's last raw position.
 * Moving the bar maps the position into the filter's numeric range and applies it live to the
 * MagicImageView under the current adjustType. Confirming with any value off its default starts
 * the ad flow, and onAdClosed then commits the filter, writes the rendered bitmap back to
 * firstBitmap and finishes with RESULT_OK; cancelling, or confirming with every value at its
 * default, finishes with no result.
 */
package pictrue.qokghi.editor.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.core.widget.TwoLineSeekBar;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import java.util.HashMap;

import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.util.AssetTextReader;
import pictrue.qokghi.editor.ViewIds;

/**
 * AdActivity supplies ad display, the dialogs and the onAdClosed hook; this class gives the layout
 * id, wires the views in initViews and reacts once the ad is closed.
 */
public final class PsAdjustActivity extends AdActivity {

    /**
     * These fields hold raw slider positions for each option, not mapped filter values, so
     * switching options can restore each bar position. They all start at 0, which is each bar's
     * default.
     */
    private float brightness;
    /**
     * Starts at -50 to match the contrast bar's default, and the confirm button treats -50 as
     * unchanged contrast. mapAdjustValue turns -50 into a filter value of 1.0.
     */
    private float contrast = -50.0F;
    private float exposure;
    private float hue;
    private float saturation;
    private float sharpness;
    /**
     * Filter type passed with every live adjustment; it starts as BRIGHTNESS to match the option
     * checked in bindControls.
     */
    private MagicFilterType adjustType = MagicFilterType.BRIGHTNESS;
    /**
     * Id-to-view cache, created lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Static helpers that take the activity explicitly and are called from the anonymous
     * listeners. This one also records the raw progress, as a side effect of mapping it.
     */
    public static final float computeAdjustValue(PsAdjustActivity activity, float progress) {
        return activity.mapAdjustValue(progress);
    }

    public static final float getBrightness(PsAdjustActivity activity) {
        return activity.brightness;
    }

    public static final float getContrast(PsAdjustActivity activity) {
        return activity.contrast;
    }

    public static final float getExposure(PsAdjustActivity activity) {
        return activity.exposure;
    }

    public static final float getHue(PsAdjustActivity activity) {
        return activity.hue;
    }

    public static final float getSaturation(PsAdjustActivity activity) {
        return activity.saturation;
    }

    public static final float getSharpness(PsAdjustActivity activity) {
        return activity.sharpness;
    }

    public static final MagicFilterType getAdjustType(PsAdjustActivity activity) {
        return activity.adjustType;
    }

    /**
     * Together with showLoading, shows and hides the non-cancelable dialog used while the adjusted
     * bitmap is captured.
     */
    public static final void dismissLoading(PsAdjustActivity activity) {
        activity.dismissProgressDialog();
    }

    public static final void setAdjustType(PsAdjustActivity activity, MagicFilterType type) {
        activity.adjustType = type;
    }

    public static final void showLoading(PsAdjustActivity activity, String message) {
        activity.showNonCancelableDialog(message);
    }

    // Stores the slider value for the checked option and maps it into that filter's range.
    private final float mapAdjustValue(float progress) {
        // The checked radio button, not adjustType, decides which field is written and which range
        // is used, so the two must agree; the listener in bindControls keeps them in step.
        RadioGroup rgAdjust = (RadioGroup) findCachedView(ViewIds.rgAdjust);
        switch (rgAdjust.getCheckedRadioButtonId()) {
            case R.id.rb_adjust_brightness:
                brightness = progress;
                // Bars running -100..100 are first folded to 0..100 and rounded. For example,
                // brightness 20 gives 60, then -0.5 + 1.0 * 60 / 100 = 0.1, while 0 gives 50 and
                // so 0.0.
                return scaleToRange(MathKt.roundToInt((progress + 100) / 2), -0.5f, 0.5f);
            case R.id.rb_adjust_contrast:
                contrast = progress;
                // The contrast default of -50 gives 25, so 0 + 4 * 25 / 100 = 1.0; a bar value of
                // 0 gives 2.0.
                return scaleToRange(MathKt.roundToInt((progress + 100) / 2), 0f, 4f);
            case R.id.rb_adjust_exposure:
                exposure = progress;
                // Exposure 0 gives 50, then -2 + 4 * 50 / 100 = 0.0.
                return scaleToRange(MathKt.roundToInt((progress + 100) / 2), -2f, 2f);
            case R.id.rb_adjust_hue:
                hue = progress;
                // Hue's bar runs 0..360, so it is converted to 0..100 by 100 * progress / 360 and
                // scaled back to 0..360. Rounding to a whole percent makes results step by 3.6
                // degrees; for example, 100 gives 27.78, then 28, then 100.8.
                return scaleToRange(
                        MathKt.roundToInt(100 * progress / 360.0f), 0.0f, 360.0f);
            case R.id.rb_adjust_saturation:
                saturation = progress;
                // Saturation 0 gives 50 and so 1.0; -100 gives 0.0.
                return scaleToRange(
                        MathKt.roundToInt((progress + 100) / 2), 0.0f, 2.0f);
            case R.id.rb_adjust_sharpening:
                sharpness = progress;
                // Sharpening 0 gives 0.0, and 100 gives 4.0.
                return scaleToRange(MathKt.roundToInt((progress + 100) / 2), -4.0f, 4.0f);
            // With no known option checked, nothing is stored and 0 is returned.
            default:
                return 0.0f;
        }
    }

    /**
     * Registers the option listener before checking brightness, so that the check, if it changes
     * the selection, runs the brightness branch and sets up the bar. It then attaches the seek
     * listener that drives the live preview.
     */
    private final void bindControls() {
        ((RadioGroup) findCachedView(ViewIds.rgAdjust)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkId) {
                // Each branch sets the filter type, resets the bar, and sets its range, default
                // and step. It then restores that option's stored raw value and shows it in the
                // label.
                switch (checkId) {
                    case R.id.rb_adjust_brightness:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.BRIGHTNESS);
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).reset();
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).setSeekLength(-100, 100, 0, 1f);

                        TwoLineSeekBar twoLineSeekBar = (TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar);
                        twoLineSeekBar.setValue(getBrightness(PsAdjustActivity.this));
                        TextView tvAdjust = (TextView) findCachedView(ViewIds.tvAdjust);
                        tvAdjust.setText(getBrightness(PsAdjustActivity.this) + "");
                        return;
                    case R.id.rb_adjust_contrast:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.CONTRAST);
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).reset();
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).setSeekLength(-100, 100, -50, 1f);

                        TwoLineSeekBar twoLineSeekBar2 = (TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar);
                        twoLineSeekBar2.setValue(getContrast(PsAdjustActivity.this));
                        TextView tvAdjust2 = (TextView) findCachedView(ViewIds.tvAdjust);
                        tvAdjust2.setText(getContrast(PsAdjustActivity.this)+"");
                        return;
                    case R.id.rb_adjust_exposure:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.EXPOSURE);
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).reset();
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).setSeekLength(-100, 100, 0, 1f);

                        TwoLineSeekBar twoLineSeekBar3 = (TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar);
                        twoLineSeekBar3.setValue(getExposure(PsAdjustActivity.this));
                        TextView tvAdjust3 = (TextView) findCachedView(ViewIds.tvAdjust);
                        tvAdjust3.setText(getExposure(PsAdjustActivity.this) + "");
                        return;
                    case R.id.rb_adjust_hue:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.HUE);
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).reset();
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).setSeekLength(0, 360, 0, 1f);

                        TwoLineSeekBar twoLineSeekBar4 = (TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar);
                        twoLineSeekBar4.setValue(getHue(PsAdjustActivity.this));
                        TextView tvAdjust4 = (TextView) findCachedView(ViewIds.tvAdjust);
                        tvAdjust4.setText(getHue(PsAdjustActivity.this) + "");
                        return;
                    case R.id.rb_adjust_saturation:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.SATURATION);
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).reset();
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).setSeekLength(-100, 100, 0, 1f);

                        TwoLineSeekBar twoLineSeekBar5 = (TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar);
                        twoLineSeekBar5.setValue(getSaturation(PsAdjustActivity.this));
                        TextView tvAdjust5 = (TextView) findCachedView(ViewIds.tvAdjust);
                        tvAdjust5.setText(getSaturation(PsAdjustActivity.this) + "");
                        return;
                    case R.id.rb_adjust_sharpening:
                        setAdjustType(PsAdjustActivity.this, MagicFilterType.SHARPEN);
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).reset();
                        ((TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar)).setSeekLength(-100, 100, 0, 1f);

                        TwoLineSeekBar twoLineSeekBar6 = (TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar);
                        twoLineSeekBar6.setValue(getSharpness(PsAdjustActivity.this));
                        TextView tvAdjust6 = (TextView) findCachedView(ViewIds.tvAdjust);
                        tvAdjust6.setText(getSharpness(PsAdjustActivity.this) + "");
                        return;
                    // Any other id, including -1 from a cleared group, leaves the state untouched.
                    default:
                }
            }
        });

        ((RadioGroup) findCachedView(ViewIds.rgAdjust)).check(R.id.rb_adjust_brightness);
        TwoLineSeekBar twoLineSeekBar7 = (TwoLineSeekBar) findCachedView(ViewIds.twoLineSeekBar);
        twoLineSeekBar7.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {

            @Override
            public void onSeekChanged(float leftProgress, float rightProgress) {
                ((MagicImageView) findCachedView(ViewIds.magicImage)).adjustFilter(computeAdjustValue(PsAdjustActivity.this, leftProgress), getAdjustType(PsAdjustActivity.this));
            }

            @Override
            public void onSeekStopped(float leftProgress, float rightProgress) {
                // The label shows the raw bar position, in the same form used when an option is
                // restored.
                TextView tvAdjust7 = (TextView) findCachedView(ViewIds.tvAdjust);
                tvAdjust7.setText(leftProgress + "");
            }
        });
    }

    /**
     * Maps a 0..100 percentage linearly onto minValue..maxValue: 0 gives minValue, 100 gives
     * maxValue and 50 the midpoint. Inputs outside 0..100 are not clamped.
     */
    private final float scaleToRange(int progress, float minValue, float maxValue) {
        return ((maxValue - minValue) * progress / 100.0f) + minValue;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_adjust;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBarLayout)).setTitle("调整");
        QMUITopBarLayout qmuiTopBarLayout = (QMUITopBarLayout) findCachedView(ViewIds.topBarLayout);
        // Cancel finishes without setting a result.
        qmuiTopBarLayout.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        QMUITopBarLayout qmuiTopBarLayout2 = (QMUITopBarLayout) findCachedView(ViewIds.topBarLayout);
        qmuiTopBarLayout2.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Compares each field with its starting value (contrast -50, the rest 0). If
                // nothing moved, the screen closes with no result and no ad; otherwise the ad flow
                // starts and the capture happens in onAdClosed.
                if (getContrast(PsAdjustActivity.this) == -50.0F && getExposure(PsAdjustActivity.this) == 0F && getSaturation(PsAdjustActivity.this) == 0F && getSharpness(PsAdjustActivity.this) == 0F && getBrightness(PsAdjustActivity.this) == 0F && getHue(PsAdjustActivity.this) == 0F)
                    finish();
                else applyAdjust(PsAdjustActivity.this);
            }
        });
        // Without a source bitmap the screen closes before any image or control setup, so
        // bindControls is never reached.
        if (AssetTextReader.firstBitmap == null) {
            finish();
            return;
        }
        ((MagicImageView) findCachedView(ViewIds.magicImage)).setZOrderOnTop(false);
        ((FrameLayout) findCachedView(ViewIds.flPicture)).post(new Runnable() {
            @Override
            public final void run() {
                MagicImageView magicImageView = (MagicImageView) findCachedView(ViewIds.magicImage);
                ViewGroup.LayoutParams layoutParams = magicImageView.getLayoutParams();
                Bitmap picture = AssetTextReader.firstBitmap;
                float width = (float) picture.getWidth();
                float height = (float) picture.getHeight();
                FrameLayout flPicture = (FrameLayout) findCachedView(ViewIds.flPicture);
                float frameWidth = (float) flPicture.getWidth();
                // Fits the image inside the frame while keeping its aspect ratio: an image wider
                // than the frame fills the width, otherwise it fills the height. For example, a
                // 2000x1000 bitmap (ratio 2) in a 1000x1500 frame (ratio 0.67) gets 1000x500.
                if (width / height > frameWidth / ((float) flPicture.getHeight())) {
                    layoutParams.width = flPicture.getWidth();
                    layoutParams.height = (int) (((float) flPicture.getWidth()) / (width / height));
                } else {
                    layoutParams.width = (int) (((float) flPicture.getHeight()) * (width / height));
                    layoutParams.height = flPicture.getHeight();
                }
                MagicImageView magicImageView2 = (MagicImageView) findCachedView(ViewIds.magicImage);
                magicImageView2.setLayoutParams(layoutParams);
                ((MagicImageView) findCachedView(ViewIds.magicImage)).setImageBitmap(AssetTextReader.firstBitmap);
                ((MagicImageView) findCachedView(ViewIds.magicImage)).setFilter(MagicFilterType.IMAGE_ADJUST);
            }
        });
        bindControls();
    }

    /**
     * Only starts the ad; the result is produced later, in onAdClosed.
     */
    public static final void applyAdjust(PsAdjustActivity activity) {
        activity.showAdBeforeExit();
    }

    // Captures the filtered image on a background thread, then hands it back to the caller.
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findCachedView(ViewIds.topBarLayout)).post(new Runnable() {

            @Override
            public final void run() {
                // The dialog is shown on the UI thread before the worker starts.
                showLoading(PsAdjustActivity.this, "");
                // Starts a non-daemon thread at once, with the default class loader, name and
                // priority (-1 leaves the priority unchanged).
                ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {

                    @Override
                    public final Unit invoke() {
                        try {
                            ((MagicImageView) findCachedView(ViewIds.magicImage)).commit();
                            // Waits a fixed second after commit before reading the bitmap back.
                            Thread.sleep(1000L);
                            MagicImageView magicImageView = (MagicImageView) findCachedView(ViewIds.magicImage);
                            // Overwrites the shared bitmap, so the calling screen reads the
                            // adjusted image from AssetTextReader.firstBitmap. Only RESULT_OK is
                            // sent back, with no Intent data.
                            AssetTextReader.firstBitmap = magicImageView.getBitmap();
                            // Dismissing the dialog, setting the result and finishing are done on
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    dismissLoading(PsAdjustActivity.this);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } catch (Throwable error) {
                            // The error is rethrown unchanged on the worker thread, which ends
                            // that thread with the original throwable.
                            throw rethrow(error);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked at runtime, so checked exceptions pass through
        // without being declared. The RuntimeException return type only lets callers write throw
        // rethrow(...) so that the compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * Looks up each id with findViewById once and reuses the view after that.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup is stored too, but because get returns null again, the next call retries
        // findViewById.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

}
