/*
 * Sticker editing screen that works in two modes, chosen by whether a non-empty "Picture" path
 * arrived in the intent. With a path, Glide loads the image into the shared
 * AssetTextReader.firstBitmap. Without one, the bitmap already held there is edited. Category taps
 * fill the sticker grid and slide the panel in; sticker taps either add a sticker at once or
 * record pendingIndex, show an ad, and add the sticker in onAdClosed. Confirming flattens the
 * sticker layer onto the picture: with a path the result goes to secondBitmap and PsSaveActivity
 * opens, otherwise firstBitmap is replaced and RESULT_OK is returned.
 */
package pictrue.qokghi.editor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.unxtao.aieaig.doxpi.R
import com.zero.magicshow.stickers.StickerUtils

import kotlinx.android.synthetic.main.activity_ps_sticker.*

import org.jetbrains.anko.startActivity

import pictrue.editor.ad.AdActivity
import pictrue.qokghi.editor.adapter.StickerAdapter
import pictrue.qokghi.editor.adapter.StickerTypeAdapter
import pictrue.qokghi.editor.entity.StickerModel
import pictrue.qokghi.editor.util.BitmapSaver
import pictrue.qokghi.editor.util.AssetTextReader

class PsStickerActivity : AdActivity() {
    private lateinit var stickerTypeAdapter: StickerTypeAdapter
    private lateinit var stickerAdapter: StickerAdapter
    /**
     * Position in stickerAdapter whose sticker waits for the ad to close; -1 means nothing is
     * pending, and onAdClosed resets it to -1 after applying the sticker.
     */
    private var pendingIndex = -1
    /**
     * Registered only in the path mode, where it opens PsSaveActivity from confirmSticker; it
     * stays null otherwise.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by loadPicture and read by initViews and confirmSticker to pick the mode.
     */
    private var hasPicture: Boolean = false

    companion object {
        /**
         * Passes the path under the "Picture" key that loadPicture reads; a null context starts
         * nothing.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsStickerActivity>(
                "Picture" to picture
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ps_sticker

    override fun initViews() {
        topBar.setTitle("贴纸")
        topBar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }

        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            confirmSticker()
        }

        // Must run before the check below, because it sets hasPicture.
        loadPicture()

        // Without a path the picture must already be in firstBitmap, so the screen closes if it is
        // missing; with a path, layout waits until Glide's onResourceReady.
        if (!hasPicture) {
            if (AssetTextReader.firstBitmap == null) {
                finish()
                return
            }
            fitPictureLayout()
        }

        setupAdapters()

        showDualBannerAds(adTop, adBottom)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        if (pendingIndex == -1) {
            return
        }

        // Apply the sticker that was chosen before the ad was shown
        topBar.post {
            // The sticker is looked up in the grid's current list at pendingIndex, so the list
            // shown when the ad closes decides which sticker is added.
            StickerUtils.addSticker(sticker, stickerAdapter.getItem(pendingIndex).checkIcon)
            pendingIndex = -1
            hideStickerPanel()
        }
    }

    private fun loadPicture() {
        val picturePath = intent.getStringExtra("Picture")
        hasPicture = !picturePath.isNullOrEmpty()

        if (hasPicture) {
            resultLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    object : ActivityResultCallback<ActivityResult> {
                        // Finishes only on RESULT_OK, so backing out of the save screen returns
                        // here with the stickers still editable.
                        override fun onActivityResult(result: ActivityResult) {
                            if (result.resultCode == Activity.RESULT_OK) {
                                finish()
                            }
                        }
                    },
                )

            // Dismissed again in both onLoadFailed and onResourceReady, so the dialog closes
            // whether the load succeeds or fails.
            showNonCancelableDialog("")
            val request = Glide
                .with(this)
                .asBitmap()
            request.load(picturePath)
            request.into(
                object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        dismissProgressDialog()
                        showAutoDismissWarning(topBar, "图片错误")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        dismissProgressDialog()
                        // Stored in the shared holder because fitPictureLayout and confirmSticker
                        // both read the picture from there.
                        AssetTextReader.firstBitmap = resource
                        fitPictureLayout()
                    }
                },
            )
        }
    }

    private fun setupAdapters() {
        stickerTypeAdapter = StickerTypeAdapter()
        stickerTypeAdapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int,
                ) {
                    // Tapping the category that is already selected closes the panel, which also
                    // clears the selection.
                    if (stickerTypeAdapter.getSelectedPosition() == position) {
                        hideStickerPanel()
                        return
                    }

                    stickerTypeAdapter.setSelectedPosition(position)

                    // Positions 0 to 3 map to sticker sets 1 to 4; any other position leaves the
                    // grid unchanged.
                    when (position) {
                        0 -> stickerAdapter.setList(
                            StickerModel.getStickerModel1(),
                        )

                        1 -> stickerAdapter.setList(
                            StickerModel.getStickerModel2(),
                        )

                        2 -> stickerAdapter.setList(
                            StickerModel.getStickerModel3(),
                        )

                        3 -> stickerAdapter.setList(
                            StickerModel.getStickerModel4(),
                        )
                    }

                    // The panel slides in only when hidden, so switching categories while it is
                    // open just swaps the list.
                    if (fl_sticker.visibility != View.VISIBLE) {
                        QMUIViewHelper.slideIn(fl_sticker, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
                    }
                }
            },
        )

        recycler_sticker_type.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        (recycler_sticker_type.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_sticker_type.setAdapter(stickerTypeAdapter)

        stickerAdapter = StickerAdapter()
        stickerAdapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int,
                ) {
                    // Only the first three stickers of category 0 are added directly; for example,
                    // category 0 at position 2 is added at once, while position 3, or any sticker
                    // in category 1, is stored in pendingIndex and added after the ad.
                    if (stickerTypeAdapter.getSelectedPosition() == 0 && position < 3) {
                        StickerUtils.addSticker(sticker, stickerAdapter.getItem(position).checkIcon)
                        hideStickerPanel()
                    } else {
                        pendingIndex = position
                        showAdBeforeExit()
                    }
                }
            },
        )

        recycler_sticker.setLayoutManager(GridLayoutManager(this, 3))
        recycler_sticker.setAdapter(stickerAdapter)

        stickerClose.setOnClickListener {
            hideStickerPanel()
        }
    }

    override fun doOnBackPressed() {
        // The first back press closes an open panel; default back handling runs only when the
        // panel was already hidden.
        if (hideStickerPanel()) {
            super.doOnBackPressed()
        }
    }

    // Returns true when the panel was already hidden
    private fun hideStickerPanel(): Boolean {
        if (fl_sticker.visibility == View.VISIBLE) {
            // Clears the selection so that the next tap on the same category reopens the panel
            // instead of closing it.
            stickerTypeAdapter.setSelectedPosition(-1)
            QMUIViewHelper.slideOut(
                fl_sticker,
                200,
                null,
                true,
                QMUIDirection.TOP_TO_BOTTOM,
            )
            return false
        } else {
            return true
        }
    }

    private fun confirmSticker() {
        if (hasPicture) {
            if (sticker.hasNoStickers()) {
                // With no stickers placed, the original picture is passed on unchanged.
                AssetTextReader.secondBitmap = AssetTextReader.firstBitmap
            } else {
                // The layer is locked only while createBitmap runs and unlocked afterwards, so
                // editing can continue if the user comes back from the save screen.
                sticker.setLocked(true)
                AssetTextReader.secondBitmap =
                    BitmapSaver.overlayBitmap(AssetTextReader.firstBitmap, sticker.createBitmap())
                sticker.setLocked(false)
            }
            resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
        } else {
            // If no sticker was placed, the screen finishes without setting a result, so the
            // caller gets RESULT_CANCELED.
            if (!sticker.hasNoStickers()) {
                sticker.setLocked(true)
                AssetTextReader.firstBitmap =
                    BitmapSaver.overlayBitmap(AssetTextReader.firstBitmap, sticker.createBitmap())
                sticker.setLocked(false)

                setResult(Activity.RESULT_OK)
            }

            finish()
        }
    }

    private fun fitPictureLayout() {
        // Posted so that fl_picture has been measured; before layout its width and height are 0.
        fl_picture.post {
            val params = image.layoutParams
            // Fits the picture inside the container at its own aspect ratio. For example, a
            // 2000x1000 bitmap (ratio 2.0) in a 1080x1440 container (ratio 0.75) is wider, so it
            // becomes 1080x540; a taller bitmap fills the height instead.
            val ratio = (AssetTextReader.firstBitmap.width.toFloat() / AssetTextReader.firstBitmap.height)
            if (ratio > fl_picture.width.toFloat() / fl_picture.height) {
                params.width = fl_picture.width
                params.height = (fl_picture.width / ratio).toInt()
            } else {
                params.width = (fl_picture.height * ratio).toInt()
                params.height = fl_picture.height
            }
            image.layoutParams = params
            image.setImageBitmap(AssetTextReader.firstBitmap)

            // The sticker layer is given the image's exact size, so the bitmap it creates lines up
            // with the picture when overlaid in confirmSticker.
            val stickerLayoutParams = sticker.layoutParams
            stickerLayoutParams.width = params.width
            stickerLayoutParams.height = params.height
            sticker.layoutParams = stickerLayoutParams
        }
    }
}
