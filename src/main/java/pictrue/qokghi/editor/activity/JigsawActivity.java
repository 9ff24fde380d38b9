/*
 * Builds a photo collage on one screen. It reads a layout type, piece count, theme id and media
 * list from the launching Intent, loads every picture with Glide into a SquarePuzzleView, and lets
 * the user replace, rotate, mirror or flip the selected piece. One shared DegreeSeekBar adjusts
 * either border width or corner radius, and two color pickers set the background. Saving first
 * asks for storage permission and calls showAdBeforeExit; when onAdClosed fires, the view is drawn
 * into a bitmap, parked in AssetTextReader.secondBitmap and PsSaveActivity is opened, and an OK
 * result from it closes this screen. Views are looked up once and kept in viewCache through
 * findCachedView.
 */
package pictrue.qokghi.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;
import com.xiaopo.flying.puzzle.DegreeSeekBar;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import lib.media.picker.model.JigsawRequest;
import lib.media.picker.model.MediaModel;
import lib.media.picker.result.JigsawResult;
import lib.media.picker.result.contract.JigsawContract;
import lib.media.picker.util.permission.PermissionHelper;
import org.jetbrains.anko.internals.AnkoInternals;
import pictrue.qokghi.editor.ViewIds;
import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.util.AssetTextReader;
import pictrue.qokghi.editor.view.ColorPickerView;

/**
 * Implements View.OnClickListener so the seven editing buttons wired in setupColorPickers all
 * route through the single onClick method below.
 */
public final class JigsawActivity extends AdActivity implements View.OnClickListener {

    /**
     * Activity 开启器，封装 Intent 传值
     */
    public final static class Launcher {

        /**
         * Private so the only instance is the static Companion.
         */
        private Launcher() {

        }

        /**
         * The marker argument is ignored; it only lets Companion be built with a null argument.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does nothing when context is null. The extras are stored under the keys Type, PieceSize,
         * ThemeId and MediaModel, which initViews reads back, so callers must pass values other
         * than -1 and a non-empty list or the screen closes at once.
         */
        public final void start(final Context context, final int type, final int pieceSize, final int themeId, final ArrayList<MediaModel> model) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, JigsawActivity.class, new Pair[]{TuplesKt.to("Type", type), TuplesKt.to("PieceSize", pieceSize), TuplesKt.to("ThemeId", themeId), TuplesKt.to("MediaModel", model)});
            }
        }
    }

    /**
     * Entry point for callers, used as JigsawActivity.Companion.start(context, type, pieceSize,
     * themeId, models).
     */
    public final static Launcher Companion = new Launcher(null);

    /*
     * 背景颜色
     */
    private final int backgroundColor = Color.rgb(0, 255, 255);

    /*
     * 拼图布局
     */
    private PuzzleLayout mPuzzleLayout;

    /**
     * 选择图片
     */
    private ActivityResultLauncher<JigsawRequest> pickImageLauncher;

    /*
     * 跳转到保存页面，结束当前界面
     */
    private ActivityResultLauncher<Intent> saveResultLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    /**
     * Sets up the top bar first, then validates the extras, then registers launchers and
     * listeners. The AndroidX API requires registerForActivityResult, called here and in
     * setupColorPickers, to run before the activity is started.
     */
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("快速拼图");
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JigsawActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Saving needs write permission. On grant the ad is shown, and the save itself
                // runs later from onAdClosed. On denial the interface's default handling applies.
                PermissionHelper.requestPermissions(JigsawActivity.this, "保存图片", new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        PermissionHelper.PermissionCallback.DefaultImpls.onDenied(this);
                    }

                    @Override
                    public void onGranted() {
                        showAdBeforeExit();
                    }

                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });

        // -1 is the default for each missing int extra, and the check below treats it as "not
        // supplied".
        int type = getIntent().getIntExtra("Type", -1);
        int pieceSize = getIntent().getIntExtra("PieceSize", -1);
        int themeId = getIntent().getIntExtra("ThemeId", -1);
        ArrayList<MediaModel> models = getIntent().getParcelableArrayListExtra("MediaModel");
        // If anything is missing, the screen closes and the return skips all remaining setup, so
        // no launchers, pieces or pickers are set up in that case.
        if (models == null || models.isEmpty() || type == -1 || pieceSize == -1 || themeId == -1) {
            finish();
            return;
        }

        // Result of the replace action. A failed or cancelled pick does nothing. On success the
        // first returned path is decoded to a bitmap and swapped into the piece currently being
        // handled, which onClick guarantees exists before it launches the picker.
        pickImageLauncher = registerForActivityResult(new JigsawContract(), new ActivityResultCallback<JigsawResult>() {
            @Override
            public final void onActivityResult(final JigsawResult it) {
                if (it.isSuccess()) {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(JigsawActivity.this).asBitmap();
                    requestBuilder.load(it.getFirstPath());
                    requestBuilder.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).replace(resource, "");
                        }
                    });
                }
            }
        });
        // PuzzleUtils chooses the layout from the three extras; the view must receive it before
        // pieces are added.
        mPuzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId);
        ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).setPuzzleLayout(mPuzzleLayout);
        ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).post(new Runnable() {
            @Override
            public final void run() {
                loadPieceBitmaps(models);
            }
        });

        ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setCurrentDegrees(((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).getLineSize());
        ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setDegreeRange(0, 30);
        ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            // One seek bar serves two modes, chosen by which toggle is selected. Negative values
            // are clamped to 0. If neither toggle is selected, scrolling changes nothing.
            @Override
            public void onScroll(final int degreesX) {
                int newDegreesX = degreesX;
                // Example: a scroll reported as -3 becomes 0, which turns both the inner and outer
                // lines off and sets the line size to 0.
                if (newDegreesX < 0) {
                    newDegreesX = 0;
                }
                // Line mode, with a range of 0–30 set in onClick. Lines are drawn only while the
                // size is above 0, so any positive value, such as 5, switches them back on.
                if (((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle5)).isSelected()) {
                    ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).setNeedDrawLine(newDegreesX > 0);
                    ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).setNeedDrawOuterLine(newDegreesX > 0);
                    ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).setLineSize(newDegreesX);
                }
                // Radius mode, with a range of 0–100 set in onClick; the value is passed straight
                // to the view as the piece radian.
                if (((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle6)).isSelected()) {
                    ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).setPieceRadian(newDegreesX);
                }
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {
            }
        });

        // Must come after the early-exit check, because it registers the save launcher that
        // saveJigsawImage depends on.
        setupColorPickers();
    }

    /**
     * 在顶部栏上 post 执行拼图保存
     */
    @Override
    protected void onAdClosed() {
        // The save is posted to the top bar so it runs on the UI thread after the ad callback has
        // returned, rather than inside it.
        super.onAdClosed();
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).post(new Runnable() {
            @Override
            public final void run() {
                saveJigsawImage();
            }
        });
    }


    /**
     * 注册保存页面回调，设置点击事件和背景颜色选择
     */
    private final void setupColorPickers() {
        // Only RESULT_OK from PsSaveActivity closes the editor; any other result leaves the
        // collage open for more edits.
        saveResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(final ActivityResult it) {
                if (it.getResultCode() == Activity.RESULT_OK) {
                    finish();
                }
            }
        });
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_replace)).setOnClickListener(JigsawActivity.this);
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_rotate)).setOnClickListener(JigsawActivity.this);
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_mirror)).setOnClickListener(JigsawActivity.this);
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_flip)).setOnClickListener(JigsawActivity.this);
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle5)).setOnClickListener(JigsawActivity.this);
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle6)).setOnClickListener(JigsawActivity.this);
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle7)).setOnClickListener(JigsawActivity.this);
        ((ColorPickerView) findCachedView(ViewIds.color_picker)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // The chosen color becomes the middle entry of color_list, between black and white.
            // The background then takes whatever color_list reports as its current color, not the
            // picked value directly.
            @Override
            public void onColorChanged(final ColorPickerView colorPickerView, final int color) {
                ((ColorPickerView) JigsawActivity.this.findCachedView(ViewIds.color_list)).setColors(Color.BLACK, color, Color.WHITE);
                ((SquarePuzzleView) JigsawActivity.this.findCachedView(ViewIds.puzzle_view)).setBackgroundColor(((ColorPickerView) JigsawActivity.this.findCachedView(ViewIds.color_list)).getColor());
            }

            @Override
            public void onStopTrackingTouch(final ColorPickerView colorPickerView) {
            }

            @Override
            public void onStartTrackingTouch(final ColorPickerView colorPickerView) {
            }
        });
        ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).setBackgroundColor(backgroundColor);
        ((ColorPickerView) findCachedView(ViewIds.color_list)).setColors(Color.BLACK, backgroundColor, Color.WHITE);
        ((ColorPickerView) findCachedView(ViewIds.color_list)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // Picking from the short list applies its color to the background directly.
            @Override
            public void onColorChanged(final ColorPickerView colorPickerView, final int color) {
                ((SquarePuzzleView) JigsawActivity.this.findCachedView(ViewIds.puzzle_view)).setBackgroundColor(color);
            }

            @Override
            public void onStopTrackingTouch(final ColorPickerView colorPickerView) {
            }

            @Override
            public void onStartTrackingTouch(final ColorPickerView colorPickerView) {
            }
        });
    }

    /**
     * 加载图片并填入拼图，加载失败时使用错误图
     */
    private final void loadPieceBitmaps(ArrayList<MediaModel> models) {
        // Holds one slot per model, all null at first, so pieces keep the order of models however
        // the loads finish. Glide delivers these callbacks on the main thread, so the slots are
        // filled one at a time. Example: with 3 models, after two loads the list is [b0, null, b2]
        // and nothing happens; when the third load arrives, no null remains, so the dialog closes
        // and all three pieces are added in one call.
        ArrayList pieces = new ArrayList(Collections.nCopies(models.size(), null));
        showProgressDialog("正在加载图片...");

        // Each target captures its own model, and indexOf maps that model back to its slot.
        for (MediaModel it : models) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(JigsawActivity.this).asBitmap();
            requestBuilder.load(it.getPath());
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable drawable) {
                    super.onLoadFailed(drawable);
                    // A failed load still fills its slot with the error image. Without this, the
                    // list would keep a null, and the dialog and pieces would never be released.
                    pieces.set(models.indexOf(it), BitmapFactory.decodeResource(JigsawActivity.this.getResources(), R.mipmap.ic_picture_error));
                    if (!pieces.contains(null)) {
                        dismissProgressDialog();
                        ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).addPieces(pieces);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Same completion check as on failure; whichever callback fills the last slot
                    // is the one that adds the pieces.
                    pieces.set(models.indexOf(it), resource);
                    if (!pieces.contains(null)) {
                        dismissProgressDialog();
                        ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).addPieces(pieces);
                    }
                }
            });

        }
    }


    /*
     * 保存拼图图片
     */
    private final void saveJigsawImage() {
        ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).clearHandling();
        ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).invalidate();
        // Clearing the selection and invalidating happen first, so the selection highlight is not
        // part of the saved picture. The view is then rendered at its current on-screen size into
        // an ARGB_8888 bitmap.
        View pv = (SquarePuzzleView) findCachedView(ViewIds.puzzle_view);
        Bitmap bitmap = Bitmap.createBitmap(pv.getWidth(), pv.getHeight(), Bitmap.Config.ARGB_8888);
        pv.draw(new Canvas(bitmap));

        // The bitmap is handed over through this static field rather than put in the Intent; the
        // launcher result then decides whether this screen finishes.
        AssetTextReader.secondBitmap = bitmap;
        saveResultLauncher.launch(new Intent(JigsawActivity.this, PsSaveActivity.class));
    }

    /**
     * 一些点击事件
     */
    @Override
    public void onClick(View v) {
        // Intrinsics.areEqual compares the clicked view with each cached button, and it tolerates
        // nulls. The four piece actions need a selected piece; without one, a warning is shown
        // anchored to the top bar.
        if (Intrinsics.areEqual(v, (QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_replace))) {
            if (((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                JigsawRequest request = new JigsawRequest();
                request.pictureOnly();
                pickImageLauncher.launch(request);
            } else {
                this.showAutoDismissWarning((QMUITopBarLayout) findCachedView(ViewIds.top_bar), "请先选中要替换的图片");
            }
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_rotate))) {
            // Each tap turns the selected piece a further 90 degrees.
            if (((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).rotate(90.0f);
            } else {
                this.showAutoDismissWarning((QMUITopBarLayout) findCachedView(ViewIds.top_bar), "请先选中要旋转的图片");
            }
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_mirror))) {
            if (((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).flipHorizontally();
            } else {
                this.showAutoDismissWarning((QMUITopBarLayout) findCachedView(ViewIds.top_bar), "请先选中要镜像的图片");
            }
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_flip))) {
            if (((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).flipVertically();
            } else {
                this.showAutoDismissWarning((QMUITopBarLayout) findCachedView(ViewIds.top_bar), "请先选中要翻转的图片");
            }
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_puzzle5))) {
            ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle6)).setSelected(false);
            // Choosing line mode clears radius mode and closes the qtv_puzzle7 panel first.
            if (((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle7)).isSelected()) {
                ((ConstraintLayout) findCachedView(ViewIds.cl_jigsaw)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle7)).setSelected(false);
            }
            // A second tap while line mode is active hides the seek bar (INVISIBLE, so it keeps
            // its space) and leaves the mode. Otherwise, including a switch from radius mode, the
            // bar is reloaded with the current line size and the 0–30 range.
            if (((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle5)).isSelected() && ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setVisibility(View.INVISIBLE);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle5)).setSelected(false);
            } else {
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setVisibility(View.VISIBLE);
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setCurrentDegrees(((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).getLineSize());
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setDegreeRange(0, 30);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle5)).setSelected(true);
            }
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_puzzle6))) {
            ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle5)).setSelected(false);
            // Mirrors the line-mode branch: it clears line mode and closes the panel before
            // toggling.
            if (((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle7)).isSelected()) {
                ((ConstraintLayout) findCachedView(ViewIds.cl_jigsaw)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle7)).setSelected(false);
            }
            // Same toggle as for line mode. Here the current radian is truncated to an int for the
            // bar, and the range widens to 0–100.
            if (((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle6)).isSelected() && ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setVisibility(View.INVISIBLE);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle6)).setSelected(false);
            } else {
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setCurrentDegrees((int) ((SquarePuzzleView) findCachedView(ViewIds.puzzle_view)).getPieceRadian());
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setVisibility(View.VISIBLE);
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setDegreeRange(0, 100);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle6)).setSelected(true);
            }
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_puzzle7))) {
            // Opening or closing the panel hides the seek bar with GONE and clears both slider
            // modes, but only if the bar was visible. The panel's visibility then follows the new
            // selected state of qtv_puzzle7.
            if (((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                ((DegreeSeekBar) findCachedView(ViewIds.degree_seek_bar)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle5)).setSelected(false);
                ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle6)).setSelected(false);
            }
            ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle7)).setSelected(!((QMUIAlphaTextView) findCachedView(ViewIds.qtv_puzzle7)).isSelected());
            ((ConstraintLayout) findCachedView(ViewIds.cl_jigsaw)).setVisibility(((QMUIAlphaTextView) this.findCachedView(ViewIds.qtv_puzzle7)).isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each id is resolved with findViewById once and then served from the map. If an id resolves
     * to null, that null is stored, and it is looked up again on the next call because get returns
     * null.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) viewCache.get(viewId);

        if (cachedView == null) {
            cachedView = findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }
        return cachedView;
    }

    /**
     * Created lazily on the first lookup; the keys are boxed view ids and the values are views.
     */
    private HashMap viewCache;
}
