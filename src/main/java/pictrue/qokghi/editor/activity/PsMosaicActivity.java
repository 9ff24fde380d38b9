/*
 * Lets the user pixelate a picture and pass the result on. The picture comes either from a
 * "Picture" string in the launching intent, which Glide loads, or from a bitmap already held in
 * AssetTextReader.firstBitmap. Either way the bitmap ends up in that shared field, and
 * sizeMosaicView fits the MosaicView to it. The seek bar sets the brush size, and the undo and
 * redo buttons drive the MosaicView. The confirm button calls showAdBeforeExit. onAdClosed then
 * either hands the result to PsSaveActivity through AssetTextReader.secondBitmap (intent picture)
 * or writes it back into firstBitmap and returns RESULT_OK (shared-bitmap flow).
 */
package pictrue.qokghi.editor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;
import com.zero.magicshow.widget.MosaicView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import pictrue.qokghi.editor.ViewIds;
import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.util.AssetTextReader;

public final class PsMosaicActivity extends AdActivity {
	/**
	 * Shared instance holding the static launch helper.
	 */
	public static final PsMosaicActivity.Companion companion = new PsMosaicActivity.Companion(null);
	/**
	 * Set only by loadPicture when the intent carries a non-empty "Picture". initViews and
	 * onAdClosed both branch on it to choose between the two flows.
	 */
	private boolean hasPicture;
	/**
	 * Non-null only in the intent-picture flow. onAdClosed skips opening PsSaveActivity when it is
	 * null.
	 */
	private ActivityResultLauncher<Intent> launcher;
	/**
	 * Raw map from view id to view, created lazily by findCachedView.
	 */
	private HashMap viewCache;

	public static final boolean getHasPicture(PsMosaicActivity target) {
		return target.hasPicture;
	}

	public static final ActivityResultLauncher<Intent> getLauncher(PsMosaicActivity target) {
		return target.launcher;
	}

	public static final void dismissLoading(PsMosaicActivity target) {
		target.dismissProgressDialog();
	}

	public static final void showError(PsMosaicActivity target, View view, String message) {
		target.showAutoDismissWarning(view, message);
	}

	/**
	 * Reached from the Glide callback after firstBitmap already holds the loaded picture.
	 */
	public static final void onBitmapReady(PsMosaicActivity target) {
		target.sizeMosaicView();
	}

	/**
	 * Bound to the confirm button. The save or return step itself lives in onAdClosed, which this
	 * class overrides.
	 */
	public static final void saveMosaic(PsMosaicActivity target) {
		target.showAdBeforeExit();
	}

	/**
	 * Reads the "Picture" extra. If it is null or empty, this method does nothing, so initViews
	 * falls back to the shared bitmap. Otherwise it registers the result launcher, shows a
	 * blocking dialog and starts an asynchronous Glide load of the string.
	 */
	private final void loadPicture() {
		String picture = this.getIntent().getStringExtra("Picture");
		boolean isEmpty;
		if (picture != null) {
			if (picture.length() == 0) {
				isEmpty = true;
			} else {
				isEmpty = false;
			}

			if (!isEmpty) {
				this.hasPicture = true;
				// AndroidX requires registerForActivityResult before the activity is STARTED, so
				// this call must stay on the initViews path and not move into a click or ad
				// callback.
				this.launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
					@Override
					public final void onActivityResult(ActivityResult result) {
						Intrinsics.checkNotNullExpressionValue(result, "it");
						// PsSaveActivity returns RESULT_OK after a save or its home button, and
						// this editor then closes too. Any other result leaves it open for more
						// editing.
						if (result.getResultCode() == RESULT_OK) {
							PsMosaicActivity.this.finish();
						}

					}
				});
				// The dialog is dismissed in both onLoadFailed and onResourceReady, so neither
				// path leaves it showing.
				this.showNonCancelableDialog("");
				RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
				request.load(picture);
				request.into(new CustomTarget<Bitmap>() {
					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						PsMosaicActivity.dismissLoading(PsMosaicActivity.this);
						// Warns via the top bar and leaves the activity open with nothing in the
						// mosaic view.
						PsMosaicActivity.showError(PsMosaicActivity.this, PsMosaicActivity.this.findCachedView(ViewIds.topBar), "图片错误");
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {
					}

					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						Intrinsics.checkNotNullParameter(resource, "resource");
						PsMosaicActivity.dismissLoading(PsMosaicActivity.this);
						// Must be stored before onBitmapReady, because sizeMosaicView reads the
						// static field rather than taking a parameter.
						AssetTextReader.firstBitmap = resource;
						PsMosaicActivity.onBitmapReady(PsMosaicActivity.this);
					}
				});
			}
		}

	}

	/**
	 * Fits the MosaicView inside flPicture at the bitmap's aspect ratio, then gives it the bitmap.
	 * Posting to the frame defers the work past the pending layout pass, so the frame's width and
	 * height are normally measured by then instead of zero.
	 */
	private final void sizeMosaicView() {
		((FrameLayout)this.findCachedView(ViewIds.flPicture)).post(new Runnable() {
			@Override
			public final void run() {
				MosaicView mosaic = (MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
				Intrinsics.checkNotNullExpressionValue(mosaic, "mosaic");
				ViewGroup.LayoutParams lp = mosaic.getLayoutParams();
				Bitmap bitmap = AssetTextReader.firstBitmap;
				Intrinsics.checkNotNullExpressionValue(bitmap, "ThisUtils.pictureBitmap");
				float bitmapWidth = (float)bitmap.getWidth();
				bitmap = AssetTextReader.firstBitmap;
				Intrinsics.checkNotNullExpressionValue(bitmap, "ThisUtils.pictureBitmap");
				// Width over height. A bitmap height of zero would make this infinite or NaN.
				float bitmapRate = bitmapWidth / (float)bitmap.getHeight();
				int frameId = ViewIds.flPicture;
				FrameLayout frame = (FrameLayout)PsMosaicActivity.this.findCachedView(frameId);
				Intrinsics.checkNotNullExpressionValue(frame, "fl_picture");
				float frameRate = (float)frame.getWidth();
				frame = (FrameLayout)PsMosaicActivity.this.findCachedView(frameId);
				Intrinsics.checkNotNullExpressionValue(frame, "fl_picture");
				frameRate /= (float)frame.getHeight();
				// Example: a 2000x1000 bitmap (rate 2.0) in a 1080x1350 frame (rate 0.8) is
				// relatively wider, so width is 1080 and height is 1080 / 2.0 = 540. A 1000x2000
				// bitmap (0.5) takes the else branch: height 1350, width 1350 * 0.5 = 675.
				if (bitmapRate > frameRate) {
					frame = (FrameLayout)PsMosaicActivity.this.findCachedView(frameId);
					Intrinsics.checkNotNullExpressionValue(frame, "fl_picture");
					lp.width = frame.getWidth();
					frame = (FrameLayout)PsMosaicActivity.this.findCachedView(frameId);
					Intrinsics.checkNotNullExpressionValue(frame, "fl_picture");
					lp.height = (int)((float)frame.getWidth() / bitmapRate);
				} else {
					frame = (FrameLayout)PsMosaicActivity.this.findCachedView(frameId);
					Intrinsics.checkNotNullExpressionValue(frame, "fl_picture");
					lp.width = (int)((float)frame.getHeight() * bitmapRate);
					frame = (FrameLayout)PsMosaicActivity.this.findCachedView(frameId);
					Intrinsics.checkNotNullExpressionValue(frame, "fl_picture");
					lp.height = frame.getHeight();
				}

				mosaic = (MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
				Intrinsics.checkNotNullExpressionValue(mosaic, "mosaic");
				// Applying the changed params requests a new layout at the computed size.
				mosaic.setLayoutParams(lp);
				((MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).setImageBitmap(AssetTextReader.firstBitmap);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ps_mosaic;
	}

	@Override
	protected void initViews() {
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).setTitle("马赛克");
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				PsMosaicActivity.this.finish();
			}
		});
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				PsMosaicActivity.saveMosaic(PsMosaicActivity.this);
			}
		});
		this.loadPicture();
		// Shared-bitmap flow: there is no intent picture, so the bitmap must already be in
		// firstBitmap.
		if (!this.hasPicture) {
			if (AssetTextReader.firstBitmap == null) {
				// Returns so that no listeners or banners are set up on an activity that is
				// finishing.
				this.finish();
				return;
			}

			this.sizeMosaicView();
		}

		((SeekBar)this.findCachedView(ViewIds.sbSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			@SuppressLint("SetTextI18n")
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				TextView sizeText = (TextView)PsMosaicActivity.this.findCachedView(ViewIds.tvSize);
				Intrinsics.checkNotNullExpressionValue(sizeText, "tv_size");
				// Shows progress plus 10, the same offset onStopTrackingTouch applies, so progress
				// 0 displays and applies size 10.
				sizeText.setText(String.valueOf(progress + 10));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The size is applied only when the drag ends, not on every progress change.
				MosaicView mosaic = (MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
				SeekBar sizeBar = (SeekBar)PsMosaicActivity.this.findCachedView(ViewIds.sbSize);
				Intrinsics.checkNotNullExpressionValue(sizeBar, "sb_size");
				mosaic.setMosaicSize((float)sizeBar.getProgress() + 10.0F);
			}
		});
		((QMUIAlphaImageButton)this.findCachedView(ViewIds.btnUndo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				((MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).undo();
			}
		});
		((QMUIAlphaImageButton)this.findCachedView(ViewIds.btnRedo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				((MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).redo();
			}
		});
		this.showDualBannerAds((FrameLayout)this.findCachedView(ViewIds.bannerTop), (FrameLayout)this.findCachedView(ViewIds.bannerBottom));
	}

	@Override
	protected void onAdClosed() {
		super.onAdClosed();
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).post(new Runnable() {
			@Override
			public final void run() {
				if (PsMosaicActivity.getHasPicture(PsMosaicActivity.this)) {
					MosaicView mosaic = (MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
					Intrinsics.checkNotNullExpressionValue(mosaic, "mosaic");
					// An unedited picture is passed on as the original firstBitmap without asking
					// the view for a copy.
					Bitmap secondBitmap = mosaic.isEdited() ? ((MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).getImageBitmap() : AssetTextReader.firstBitmap;
					AssetTextReader.secondBitmap = secondBitmap;
					ActivityResultLauncher<Intent> resultLauncher = PsMosaicActivity.getLauncher(PsMosaicActivity.this);
					if (resultLauncher != null) {
						Intent intent = new Intent(PsMosaicActivity.this, PsSaveActivity.class);
						// The result comes back to the callback registered in loadPicture.
						resultLauncher.launch(intent);
					}
				} else {
					MosaicView mosaic = (MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
					Intrinsics.checkNotNullExpressionValue(mosaic, "mosaic");
					if (mosaic.isEdited()) {
						Bitmap edited = ((MosaicView)PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).getImageBitmap();
						// Only an edit replaces firstBitmap and sets RESULT_OK. An unedited exit
						// finishes with the default result.
						AssetTextReader.firstBitmap = edited;
						PsMosaicActivity.this.setResult(RESULT_OK);
					}

					PsMosaicActivity.this.finish();
				}

			}
		});
	}

	/**
	 * Looks each id up once and caches it under a boxed Integer key. A null from findViewById is
	 * stored too, but get then returns null, so a missing id is searched again on every call.
	 */
	public View findCachedView(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(viewId);
		if (view == null) {
			view = this.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}

		return view;
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * A null context silently does nothing. A null picture fails the parameter check. The
		 * picture travels as the "Picture" extra that loadPicture reads.
		 */
		public final void launch(Context context, String picture) {
			Intrinsics.checkNotNullParameter(picture, "picture");
			if (context != null) {
				AnkoInternals.internalStartActivity(context, PsMosaicActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
			}

		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
