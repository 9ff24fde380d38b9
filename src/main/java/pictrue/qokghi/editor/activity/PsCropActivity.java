/*
 * Crop screen that shows a picture in a crop view, lets the user pick a free or fixed aspect
 * ratio, and passes bitmaps between screens through the static fields of AssetTextReader. With a
 * non-empty "Picture" extra, Glide loads the file into AssetTextReader.firstBitmap. After confirm,
 * the crop goes to secondBitmap and PsSaveActivity is opened; this screen finishes once that
 * screen returns RESULT_OK. Without the extra, it crops the firstBitmap already set by an earlier
 * screen, overwrites it with the result, and returns RESULT_OK to its caller. Views are reached
 * through findCachedView, which memoizes findViewById lookups.
 */
package pictrue.qokghi.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;
import com.zero.magicshow.crop.CropImageView;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import pictrue.qokghi.editor.ViewIds;
import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.util.AssetTextReader;

public final class PsCropActivity extends AdActivity {

    public static final class Companion {
        private Companion() {
        }

        /**
         * Opens the crop screen for the picture at the given path.
         *
         * @param picture path of the picture to crop
         */
        public final void launch(Context context, String picture) {
            if (context != null) {
                // Starts the activity with the path under the "Picture" key; a null context does
                // nothing, and a null or empty path makes the screen run in its in-place mode.
                AnkoInternals.internalStartActivity(context, PsCropActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
            }
        }
    }

    /**
     * Single shared instance through which callers reach launch.
     */
    public static final PsCropActivity.Companion companion = new PsCropActivity.Companion();

    // True when the picture path came with the intent; the crop then goes on to the save screen.
    private boolean hasPicture;
    /**
     * Created on first use by findCachedView; maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Assigned only when hasPicture is true; it stays null otherwise, which is why onAdClosed
     * checks it before launching.
     */
    private ActivityResultLauncher<Intent> cropLauncher;

    private final void loadPictureFromIntent() {
        String picture = this.getIntent().getStringExtra("Picture");
        // An empty string counts the same as a missing extra.
        boolean isEmpty = picture == null || picture.length() == 0;
        this.hasPicture = !isEmpty;
        if (this.hasPicture) {
            // Finishes this screen only when the save screen reports RESULT_OK; any other result
            // leaves the user back on the crop screen.
            this.cropLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult it) {
                    if (it.getResultCode() == RESULT_OK) {
                        PsCropActivity.this.finish();
                    }

                }
            });
            // The blocking dialog covers the Glide decode and is dismissed in both the ready and
            // the failed callbacks.
            this.showNonCancelableDialog("");
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
            request.load(picture);
            request.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    PsCropActivity.this.dismissProgressDialog();
                    // Stores the decoded picture in the shared static field that fitCropImage and
                    // onAdClosed read.
                    AssetTextReader.firstBitmap = resource;
                    PsCropActivity.this.fitCropImage();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    PsCropActivity.this.dismissProgressDialog();
                    // On failure only a warning is shown over the top bar; firstBitmap is left as
                    // it was and the crop view gets no image.
                    PsCropActivity.this.showAutoDismissWarning((QMUITopBarLayout) PsCropActivity.this.findCachedView(ViewIds.topBarLayout), "图片错误");
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    // Sizes the crop view so the picture fits inside fl_picture with its aspect ratio kept.
    private final void fitCropImage() {
        ((FrameLayout) this.findCachedView(ViewIds.flPicture)).post(new Runnable() {
            // Posting delays the sizing until fl_picture has been laid out, so its width and
            // height are its real measured size.
            @Override
            public final void run() {
                ImageView cropImage = (CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage);
                ViewGroup.LayoutParams params = cropImage.getLayoutParams();
                // Reads firstBitmap without a null check; both callers run this only once it has
                // been set.
                float pictureRatio = (float) AssetTextReader.firstBitmap.getWidth() / (float) AssetTextReader.firstBitmap.getHeight();
                FrameLayout pictureFrame = (FrameLayout) PsCropActivity.this.findCachedView(ViewIds.flPicture);
                float frameWidth = (float) pictureFrame.getWidth();
                pictureFrame = (FrameLayout) PsCropActivity.this.findCachedView(ViewIds.flPicture);
                float frameRatio = frameWidth / (float) pictureFrame.getHeight();
                // Example: a 1080x1200 frame gives a ratio of 0.9. A 4000x3000 picture (ratio
                // 1.333) is wider, so it becomes 1080 wide and 1080/1.333 = 810 high. A 3000x4000
                // picture (ratio 0.75) takes the other branch: 1200 high and 1200*0.75 = 900 wide.
                if (pictureRatio > frameRatio) {
                    pictureFrame = (FrameLayout) PsCropActivity.this.findCachedView(ViewIds.flPicture);
                    params.width = pictureFrame.getWidth();
                    pictureFrame = (FrameLayout) PsCropActivity.this.findCachedView(ViewIds.flPicture);
                    params.height = (int) ((float) pictureFrame.getWidth() / pictureRatio);
                } else {
                    pictureFrame = (FrameLayout) PsCropActivity.this.findCachedView(ViewIds.flPicture);
                    params.width = (int) ((float) pictureFrame.getHeight() * pictureRatio);
                    pictureFrame = (FrameLayout) PsCropActivity.this.findCachedView(ViewIds.flPicture);
                    params.height = pictureFrame.getHeight();
                }

                cropImage = (CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage);
                // Sets the new size before the bitmap is handed to the view.
                cropImage.setLayoutParams(params);
                ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setImageBitmap(AssetTextReader.firstBitmap);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_crop;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarLayout)).setTitle("裁剪");
        QMUITopBarLayout topBar = (QMUITopBarLayout) this.findCachedView(ViewIds.topBarLayout);
        int iconId = R.mipmap.ic_ps_cancel;
        // Cancel finishes without setting a result, so a caller waiting in in-place mode does not
        // get RESULT_OK.
        topBar.addLeftImageButton(iconId, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PsCropActivity.this.finish();
            }
        });
        topBar = (QMUITopBarLayout) this.findCachedView(ViewIds.topBarLayout);
        iconId = R.mipmap.ic_ps_sure;
        topBar.addRightImageButton(iconId, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Confirm goes through showAdBeforeExit; the crop itself is only read in
                // onAdClosed.
                PsCropActivity.this.showAdBeforeExit();
            }
        });
        // Must run before the check below, because it sets hasPicture.
        this.loadPictureFromIntent();
        if (!this.hasPicture) {
            // In-place mode needs a bitmap from an earlier screen; without one the screen closes
            // and skips the ratio listener and the ad setup.
            if (AssetTextReader.firstBitmap == null) {
                this.finish();
                return;
            }

            // When a path was given, fitCropImage is called later from the Glide callback instead,
            // once the bitmap exists.
            this.fitCropImage();
        }

        ((RadioGroup) this.findCachedView(ViewIds.cropRgp)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int id) {
                // rb_crop1 frees the crop box. The others fix it to a width:height ratio; for
                // example, 10:10 gives a square. Ids that match no case leave the current setting
                // unchanged.
                switch (id) {
                    case R.id.rb_crop1:
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setFixedAspectRatio(false);
                        break;
                    case R.id.rb_crop2:
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setAspectRatio(10, 10);
                        break;
                    case R.id.rb_crop3:
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setAspectRatio(4, 3);
                        break;
                    case R.id.rb_crop4:
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setAspectRatio(4, 5);
                        break;
                    case R.id.rb_crop5:
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setAspectRatio(3, 2);
                        break;
                    case R.id.rb_crop6:
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage)).setAspectRatio(2, 1);
                }

            }
        });
        // Fills the bottom native and banner containers through AdActivity's helper.
        this.showBottomAds((FrameLayout) this.findCachedView(ViewIds.bottomNative), (FrameLayout) this.findCachedView(ViewIds.bottomBanner));
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarLayout)).post(new Runnable() {
            @Override
            public final void run() {
                // With a picture path, firstBitmap is kept and the crop goes to secondBitmap for
                // the save screen. Without one, firstBitmap itself is replaced by the crop for the
                // caller to read.
                if (PsCropActivity.this.hasPicture) {
                    CropImageView cropImage = (CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage);
                    AssetTextReader.secondBitmap = cropImage.getCroppedImage();
                    ActivityResultLauncher<Intent> launcher = PsCropActivity.this.cropLauncher;
                    if (launcher != null) {
                        // The save screen's result comes back to the callback registered in
                        // loadPictureFromIntent.
                        launcher.launch(new Intent(PsCropActivity.this, PsSaveActivity.class));
                    }
                } else {
                    CropImageView cropImage = (CropImageView) PsCropActivity.this.findCachedView(ViewIds.cropImage);
                    AssetTextReader.firstBitmap = cropImage.getCroppedImage();
                    PsCropActivity.this.setResult(RESULT_OK);
                    PsCropActivity.this.finish();
                }

            }
        });
    }

    /**
     * Looks the id up in the cache before calling findViewById. A view that is not found is stored
     * as null, so it is searched for again on the next call rather than treated as cached.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
