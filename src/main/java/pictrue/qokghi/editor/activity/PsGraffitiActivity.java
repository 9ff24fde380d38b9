/*
 * Lets the user draw over a picture passed in as a string under the "Picture" extra. Glide loads
 * it, then the image and a GraffitiView overlay are sized to the same fitted rectangle. Color
 * pickers, a brush-size seek bar, an undo button and a pen/eraser radio group drive the overlay.
 * The loaded bitmap lives in the static AssetTextReader.firstBitmap, which fitGraffitiToPicture
 * and onAdClosed read later. Confirming with edits calls showAdBeforeExit, and onAdClosed then
 * merges the drawing into AssetTextReader.secondBitmap and opens PsSaveActivity, whose RESULT_OK
 * finishes this screen.
 */
package pictrue.qokghi.editor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;
import com.zero.magicshow.widget.GraffitiView;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

import androidx.activity.result.contract.ActivityResultContracts;
import org.jetbrains.anko.internals.AnkoInternals;
import pictrue.qokghi.editor.util.BitmapSaver;
import pictrue.qokghi.editor.ViewIds;
import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.util.AssetTextReader;
import pictrue.qokghi.editor.view.ColorPickerView;

public final class PsGraffitiActivity extends AdActivity {
    /**
     * Registered in loadPicture; while it is null, onAdClosed skips opening the save screen.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Pure cyan (0, 255, 255), used both as the middle entry of the color list and as the brush
     * color the overlay starts with.
     */
    private final int accentColor = Color.rgb(0, 0xff, 0xff);
    /**
     * Raw map from a view id to the view found for it, created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Static entry point so callers can start this screen without building the Intent themselves.
     */
    public static final PsGraffitiActivity.Launcher launcher = new PsGraffitiActivity.Launcher();

    /**
     * Wires every control to the GraffitiView. Widths are always converted as seek bar progress
     * plus 5 in one direction and stored width minus 5 in the other, so label and stroke agree:
     * progress 10 shows 15 and applies width 15, and a stored width of 15 puts the bar back at 10.
     */
    @SuppressLint({"SetTextI18n"})
    private final void bindViewListeners() {
        ((ColorPickerView) findCachedView(pictrue.qokghi.editor.ViewIds.colorPicker)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onStartTrackingTouch(ColorPickerView colorPicker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView colorPicker) {
            }

            @Override
            public void onColorChanged(ColorPickerView colorPicker, int currentColor) {
                ((ColorPickerView) PsGraffitiActivity.this.findCachedView(ViewIds.colorList)).setColors(Color.BLACK, currentColor, Color.WHITE);
                GraffitiView graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                ColorPickerView colorList = (ColorPickerView) PsGraffitiActivity.this.findCachedView(ViewIds.colorList);
                graffitiView.setColor(colorList.getColor());
            }
        });
        ((ColorPickerView) this.findCachedView(pictrue.qokghi.editor.ViewIds.colorList)).setColors(Color.BLACK, this.accentColor, Color.WHITE);
        ((ColorPickerView) this.findCachedView(pictrue.qokghi.editor.ViewIds.colorList)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onStartTrackingTouch(ColorPickerView colorPicker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView colorPicker) {
            }

            @Override
            public void onColorChanged(ColorPickerView colorPicker, int currentColor) {
                GraffitiView graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                graffitiView.setColor(currentColor);
            }
        });
        // The brush size shown and applied is the seek bar progress plus 5.
        ((SeekBar) this.findCachedView(pictrue.qokghi.editor.ViewIds.sbSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView sizeText = (TextView) PsGraffitiActivity.this.findCachedView(ViewIds.tvSize);
                sizeText.setText(String.valueOf(progress + 5));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                GraffitiView graffitiView;
                float width;
                SeekBar sizeBar;
                // One bar serves both tools, so the current mode decides whether release updates
                // the eraser width or the pen width; each tool keeps its own width.
                if (((GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti)).isEraser()) {
                    graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                    sizeBar = (SeekBar) PsGraffitiActivity.this.findCachedView(ViewIds.sbSize);
                    width = sizeBar.getProgress() + 5;
                    graffitiView.setEraserWidth(width);
                } else {
                    graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                    sizeBar = (SeekBar) PsGraffitiActivity.this.findCachedView(ViewIds.sbSize);
                    width = sizeBar.getProgress() + 5;
                    graffitiView.setGraffitiWidth(width);
                }

            }
        });
        ((QMUIAlphaImageButton) this.findCachedView(ViewIds.btnUndo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti)).undo();
            }
        });
        ((RadioGroup) this.findCachedView(pictrue.qokghi.editor.ViewIds.rgTool))
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup group, int checkedId) {
                        SeekBar sbSize;
                        float width;
                        switch (checkedId) {
                            case R.id.rb_graffiti1:
                                ColorPickerView colorPickerView = (ColorPickerView) PsGraffitiActivity.this.findCachedView(ViewIds.colorPicker);
                                colorPickerView.setVisibility(View.VISIBLE);
                                ColorPickerView colorListView = (ColorPickerView) PsGraffitiActivity.this.findCachedView(ViewIds.colorList);
                                colorListView.setVisibility(View.VISIBLE);
                                GraffitiView graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                                graffitiView.setEraser(false);
                                sbSize = (SeekBar) PsGraffitiActivity.this.findCachedView(ViewIds.sbSize);
                                width = ((GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti)).getGraffitiWidth();
                                sbSize.setProgress((int) width - 5);
                                break;
                            case R.id.rb_graffiti2:
                                ColorPickerView colorView = (ColorPickerView) PsGraffitiActivity.this.findCachedView(ViewIds.colorPicker);
                                // INVISIBLE rather than GONE keeps the space these controls take,
                                // so the layout does not shift when switching tools.
                                colorView.setVisibility(View.INVISIBLE);
                                colorView = (ColorPickerView) PsGraffitiActivity.this.findCachedView(ViewIds.colorList);
                                colorView.setVisibility(View.INVISIBLE);
                                graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                                graffitiView.setEraser(true);
                                sbSize = (SeekBar) PsGraffitiActivity.this.findCachedView(ViewIds.sbSize);
                                width = ((GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti)).getEraserWidth();
                                sbSize.setProgress((int) width - 5);
                                break;
                            // Any other checked id leaves the tool state unchanged.
                            default:
                        }

                    }
                });
    }

    /**
     * Posted to flPicture so it runs after the container has been laid out and reports its real
     * size. It needs AssetTextReader.firstBitmap set, which onResourceReady does before calling
     * this.
     */
    private final void fitGraffitiToPicture() {
        ((FrameLayout) findCachedView(ViewIds.flPicture)).post(new Runnable() {
            @Override
            public final void run() {
                ImageView image = (ImageView) PsGraffitiActivity.this.findCachedView(ViewIds.imageView);
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                Bitmap picture = AssetTextReader.firstBitmap;
                float aspectRatio = picture.getWidth();
                picture = AssetTextReader.firstBitmap;
                aspectRatio /= picture.getHeight();
                FrameLayout container = (FrameLayout) PsGraffitiActivity.this.findCachedView(ViewIds.flPicture);
                int containerWidth = container.getWidth();
                container = (FrameLayout) PsGraffitiActivity.this.findCachedView(ViewIds.flPicture);
                // Fits the picture inside the container at its own aspect ratio. A 2000x1000
                // picture (ratio 2.0) in a 1080x1500 container (ratio 0.72) takes the first
                // branch: width 1080, height 1080 / 2.0 = 540. A 1000x2000 picture (0.5) takes the
                // second: height 1500, width 750.
                if (aspectRatio > (float) containerWidth / (float) container.getHeight()) {
                    container = (FrameLayout) PsGraffitiActivity.this.findCachedView(ViewIds.flPicture);
                    lp.width = container.getWidth();
                    container = (FrameLayout) PsGraffitiActivity.this.findCachedView(ViewIds.flPicture);
                    // The cast truncates, so the fitted size may be up to one pixel short of the
                    // exact ratio.
                    lp.height = (int) (container.getWidth() / aspectRatio);
                } else {
                    container = (FrameLayout) PsGraffitiActivity.this.findCachedView(ViewIds.flPicture);
                    lp.width = (int) (aspectRatio * container.getHeight());
                    container = (FrameLayout) PsGraffitiActivity.this.findCachedView(ViewIds.flPicture);
                    lp.height = container.getHeight();
                }

                image = (ImageView) PsGraffitiActivity.this.findCachedView(ViewIds.imageView);
                image.setLayoutParams(lp);
                ((ImageView) PsGraffitiActivity.this.findCachedView(ViewIds.imageView)).setImageBitmap(AssetTextReader.firstBitmap);
                GraffitiView graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                ViewGroup.LayoutParams graffitiLp = graffitiView.getLayoutParams();
                // The overlay gets exactly the image's fitted size so strokes line up with the
                // picture underneath.
                graffitiLp.width = lp.width;
                graffitiLp.height = lp.height;
                graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                graffitiView.setLayoutParams(graffitiLp);
                graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                // The overlay is made visible here, only after it matches the picture's size.
                graffitiView.setVisibility(View.VISIBLE);
                graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                // Gives the brush the same color the list shows as its middle entry.
                graffitiView.setColor(accentColor);
            }
        });
    }

    /**
     * Registers the save-screen launcher, then loads the picture. Registration sits in view setup
     * because AndroidX requires launchers to be registered before the activity reaches STARTED.
     */
    private final void loadPicture() {
        PsGraffitiActivity.this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                // Only RESULT_OK from the save screen closes the editor; any other result returns
                // the user to drawing.
                if (result.getResultCode() == RESULT_OK) {
                    PsGraffitiActivity.this.finish();
                }

            }
        });
        final String uri = this.getIntent().getStringExtra("Picture");
        // Blocks input until Glide reports; both the success and the failure callback dismiss this
        // dialog.
        this.showNonCancelableDialog("");
        RequestBuilder<Bitmap> imageRequest = Glide.with(this).asBitmap();
        imageRequest.load(uri);
        imageRequest.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                PsGraffitiActivity.this.dismissProgressDialog();
                QMUITopBarLayout topBar = (QMUITopBarLayout) PsGraffitiActivity.this.findCachedView(ViewIds.topBar);
                PsGraffitiActivity.this.showAutoDismissWarning(
                        (View) topBar, "图片错误");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                PsGraffitiActivity.this.dismissProgressDialog();
                // Stored statically before fitting, because fitGraffitiToPicture and the later
                // merge in onAdClosed both read it from there.
                AssetTextReader.firstBitmap = resource;
                PsGraffitiActivity.this.fitGraffitiToPicture();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_graffiti;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = (QMUITopBarLayout) this.findCachedView(ViewIds.topBar);
        topBar.setTitle("涂鸦");
        topBar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsGraffitiActivity.this.finish();
            }
        });
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GraffitiView graffitiView = (GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti);
                if (graffitiView.isEdited()) {
                    PsGraffitiActivity.this.showAdBeforeExit();
                } else {
                    PsGraffitiActivity.this.finish();
                }

            }
        });
        // loadPicture runs before any confirm can complete, so the launcher used by onAdClosed has
        // been registered by then.
        this.loadPicture();
        this.bindViewListeners();
        this.showDualBannerAds((FrameLayout) this.findCachedView(ViewIds.adTop), (FrameLayout) this.findCachedView(ViewIds.adBottom));
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                Bitmap picture = AssetTextReader.firstBitmap;
                AssetTextReader.secondBitmap = BitmapSaver.overlayBitmap(picture, ((GraffitiView) PsGraffitiActivity.this.findCachedView(ViewIds.graffiti)).getPaintBit());
                ActivityResultLauncher<Intent> saveLauncher = PsGraffitiActivity.this.resultLauncher;
                if (saveLauncher != null) {
                    Intent intent = new Intent(PsGraffitiActivity.this, PsSaveActivity.class);
                    saveLauncher.launch(intent);
                }

            }
        });
    }

    /**
     * The first lookup of an id calls findViewById and caches the result under the boxed int key.
     * A null result is cached too, but get then returns null, so that id is looked up again on
     * every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * These static bridges give outside code access to private members; each only reads or
     * forwards to one member of the given activity.
     */
    public static final int getAccentColor(PsGraffitiActivity activity) {
        return activity.accentColor;
    }

    public static final ActivityResultLauncher getResultLauncher(PsGraffitiActivity activity) {
        return activity.resultLauncher;
    }

    public static final void dismissLoading(PsGraffitiActivity activity) {
        activity.dismissProgressDialog();
    }

    public static final void onPictureLoaded(PsGraffitiActivity activity) {
        activity.fitGraffitiToPicture();
    }

    public static final void showErrorTip(PsGraffitiActivity activity, View anchor, String text) {
        activity.showAutoDismissWarning(anchor, text);
    }

    /**
     * Starts the same exit flow as the confirm button's edited branch.
     */
    public static final void promptSaveChanges(PsGraffitiActivity activity) {
        activity.showAdBeforeExit();
    }

    /**
     * The private constructor leaves the static launcher field as the only instance.
     */
    public static final class Launcher {
        /**
         * A null context is ignored with no error. The picture string travels under the "Picture"
         * key that loadPicture reads back.
         */
        public final void launch(Context context, String picture) {
            if (context != null)
                AnkoInternals.internalStartActivity(context, PsGraffitiActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
        }

        private Launcher() {
        }
    }
}
