/*
 * Shows the edited bitmap from AssetTextReader.secondBitmap and lets the user save it as a PNG or
 * share it. Both buttons first check savedPath. While it is empty, they request write-storage
 * permission, record the asking button in pendingView and call showAdBeforeExit. onAdClosed then
 * runs saveImage, which writes the file on a worker thread and, back on the UI thread, either
 * confirms and finishes with RESULT_OK or shares. Once savedPath is set, later taps reuse that
 * file.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import lib.media.picker.util.permission.PermissionHelper;

import java.util.HashMap;

import pictrue.qokghi.editor.ViewIds;
import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.base.BaseActivity;
import pictrue.qokghi.editor.util.AssetTextReader;
import pictrue.qokghi.editor.util.BitmapSaver;
import pictrue.qokghi.editor.util.ShareUtils;

public final class PsSaveActivity extends AdActivity {
	/**
	 * Path returned by BitmapSaver. Null or empty means nothing has been saved yet.
	 */
	private String savedPath;
	/**
	 * Button whose tap started the pending save. saveImage compares it to choose between save and
	 * share, then clears it.
	 */
	private View pendingView;
	private HashMap viewCache;

	/**
	 * Shows a blocking dialog, then runs SaveFile on a new thread so PNG encoding stays off the
	 * main thread.
	 */
	private final void saveImage() {
		this.showNonCancelableDialog("");
		final class SaveFile extends Lambda<Unit> implements Function0<Unit> {
			SaveFile() {
				super(0);
			}

			public final void save() {
				// Written on the worker thread and read on the UI thread only after runOnUiThread
				// hands control back.
				PsSaveActivity.this.savedPath = BitmapSaver.saveBitmapAsPng(PsSaveActivity.this, AssetTextReader.secondBitmap);
				PsSaveActivity.this.runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						PsSaveActivity.dismissLoading(PsSaveActivity.this);
						// Any pendingView other than the save button, including null, falls
						// through to sharing.
						if (Intrinsics.areEqual(PsSaveActivity.this.pendingView, (QMUIAlphaTextView)PsSaveActivity.this.findCachedView(ViewIds.tvSave))) {
							Toast.makeText(PsSaveActivity.getBaseActivity(PsSaveActivity.this), "保存成功", Toast.LENGTH_SHORT).show();
							PsSaveActivity.this.setResult(RESULT_OK);
							PsSaveActivity.this.finish();
						} else {
							ShareUtils.shareFile(PsSaveActivity.this, PsSaveActivity.this.savedPath);
						}

						PsSaveActivity.this.pendingView = null;
					}
				});
			}

			@Override
			public Unit invoke() {
				this.save();
				return Unit.INSTANCE;
			}
		}
		// Starts the thread immediately as a non-daemon, with no class loader or name, and
		// priority -1, which keeps the default.
		kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new SaveFile());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ps_save;
	}

	@Override
	protected void initViews() {
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).setTitle("保存");
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				PsSaveActivity.this.finish();
			}
		});
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).addRightImageButton(R.mipmap.ic_save_home, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// RESULT_OK here also makes PsMosaicActivity finish through its result callback.
				PsSaveActivity.this.setResult(RESULT_OK);
				PsSaveActivity.this.finish();
			}
		});
		// With no bitmap the screen closes immediately, and no button listeners are attached.
		if (AssetTextReader.secondBitmap == null) {
			this.finish();
		} else {
			((ImageView)this.findCachedView(ViewIds.ivPreview)).setImageBitmap(AssetTextReader.secondBitmap);
			((QMUIAlphaTextView)this.findCachedView(ViewIds.tvSave)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					CharSequence path = PsSaveActivity.this.savedPath;
					boolean isEmpty;
					if (path != null && path.length() != 0) {
						isEmpty = false;
					} else {
						isEmpty = true;
					}

					if (isEmpty) {
						PermissionHelper.requestPermissions(PsSaveActivity.this, "保存图片", new PermissionHelper.PermissionCallback() {
							@Override
							public void onDenied() {
								PermissionHelper.PermissionCallback.DefaultImpls.onDenied(this);
							}

							@Override
							public void onGranted() {
								// Recorded before saveAfterAd so that saveImage later knows which
								// action to complete.
								PsSaveActivity.this.pendingView = (QMUIAlphaTextView)PsSaveActivity.this.findCachedView(ViewIds.tvSave);
								PsSaveActivity.saveAfterAd(PsSaveActivity.this);
							}
						}, "android.permission.WRITE_EXTERNAL_STORAGE");
					} else {
						// Already saved, so it finishes at once without writing a second file.
						PsSaveActivity.this.setResult(RESULT_OK);
						PsSaveActivity.this.finish();
					}

				}
			});
			((QMUIAlphaTextView)this.findCachedView(ViewIds.tvShare)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					CharSequence path = PsSaveActivity.this.savedPath;
					boolean isEmpty;
					if (path != null && path.length() != 0) {
						isEmpty = false;
					} else {
						isEmpty = true;
					}

					if (isEmpty) {
						PermissionHelper.requestPermissions(PsSaveActivity.this, "分享图片", new PermissionHelper.PermissionCallback() {
							@Override
							public void onDenied() {
								PermissionHelper.PermissionCallback.DefaultImpls.onDenied(this);
							}

							@Override
							public void onGranted() {
								PsSaveActivity.this.pendingView = (QMUIAlphaTextView)PsSaveActivity.this.findCachedView(ViewIds.tvShare);
								PsSaveActivity.saveAfterAd(PsSaveActivity.this);
							}
						}, "android.permission.WRITE_EXTERNAL_STORAGE");
					} else {
						// Shares the file from the earlier save without writing it again.
						ShareUtils.shareFile(PsSaveActivity.this, PsSaveActivity.this.savedPath);
					}

				}
			});
		}
	}

	public static final BaseActivity getBaseActivity(PsSaveActivity target) {
		return target.activity;
	}

	public static final View getPendingView(PsSaveActivity target) {
		return target.pendingView;
	}

	public static final String getSavedPath(PsSaveActivity target) {
		return target.savedPath;
	}

	public static final void dismissLoading(PsSaveActivity target) {
		target.dismissProgressDialog();
	}

	/**
	 * Called only from onAdClosed.
	 */
	public static final void onStartSave(PsSaveActivity target) {
		target.saveImage();
	}

	public static final void setPendingView(PsSaveActivity target, View view) {
		target.pendingView = view;
	}

	public static final void setSavedPath(PsSaveActivity target, String path) {
		target.savedPath = path;
	}

	public static final void saveAfterAd(PsSaveActivity target) {
		target.showAdBeforeExit();
	}

	/**
	 * Every ad close posts saveImage to the top bar's queue, so the save starts on the main thread
	 * after this callback returns.
	 */
	@Override
	protected void onAdClosed() {
		super.onAdClosed();
		((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).post(new Runnable() {
			@Override
			public final void run() {
				PsSaveActivity.onStartSave(PsSaveActivity.this);
			}
		});
	}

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
}
