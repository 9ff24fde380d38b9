/*
 * Shows a picture in a filter preview, lets the user pick a filter from a horizontal list and
 * commits the filtered bitmap. The "Picture" extra decides between two modes. With it, Glide loads
 * the image, recordBitmaps and historyIndex back two step buttons, and saving hands the current
 * record to PsSaveActivity through AssetTextReader.secondBitmap. Without it, the bitmap already in
 * AssetTextReader.firstBitmap is edited and written back before the activity returns RESULT_OK.
 * initViews must call loadPicture first because hasPicture picks the path, and filters from list
 * position 3 on are applied only after an ad closes, via pendingFilterIndex.
 */
package pictrue.qokghi.editor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.unxtao.aieaig.doxpi.R
import com.zero.magicshow.core.widget.MagicImageView
import org.jetbrains.anko.startActivity
import pictrue.editor.ad.AdActivity
import pictrue.qokghi.editor.adapter.FilterAdapter
import pictrue.qokghi.editor.util.AssetTextReader
import kotlin.concurrent.thread

class PsFilterActivity : AdActivity() {

    /**
     * Set by loadPicture from the "Picture" extra and read later by initViews and saveResult to
     * choose between the load-and-save mode and the edit-in-place mode.
     */
    private var hasPicture = false
    /**
     * Bitmap history, used only in the picture mode; index 0 is the loaded image and each
     * committed filter appends one entry.
     */
    private val recordBitmaps = arrayListOf<Bitmap>()
    /**
     * Position in recordBitmaps of the bitmap on screen; the step buttons move it by one and
     * saveResult hands that entry on.
     */
    private var historyIndex = 0
    private lateinit var filterAdapter: FilterAdapter
    /**
     * List position of a filter waiting for an ad to close; -1 means none is waiting.
     */
    private var pendingFilterIndex = -1
    /**
     * Registered only when a picture was passed, so it stays null in the edit-in-place mode and
     * the launch calls in saveResult do nothing there.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    // Drops the records after the current one before appending the new bitmap.
    private fun addRecord(bitmap: Bitmap) {
        // Example: with four records and historyIndex 1, entries 2 and 3 are removed, the new
        // bitmap becomes index 2, and historyIndex points at it.
        if (historyIndex < recordBitmaps.size - 1) {
            recordBitmaps.removeAll(recordBitmaps.subList(historyIndex + 1, recordBitmaps.size))
        }
        recordBitmaps.add(bitmap)
        historyIndex = recordBitmaps.size - 1
        // Enables the button that steps back to older records and disables the one that steps
        // forward, since the new record is now the last.
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = true
        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = false
    }

    private fun loadPicture() {
        val picture = intent.getStringExtra("Picture")
        hasPicture = !picture.isNullOrEmpty()
        if (hasPicture) {
            // Registered here, during initViews, so registration happens before the activity
            // starts; PsSaveActivity returning RESULT_OK also closes this screen.
            resultLauncher = registerForActivityResult(StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) finish()
            }

            // Blocks input until Glide reports success or failure, and both callbacks dismiss the
            // dialog.
            showNonCancelableDialog("")
            Glide.with(this).asBitmap().load(picture)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        dismissProgressDialog()
                        showAutoDismissWarning(findViewById<QMUITopBarLayout>(R.id.top_bar_ps_filter), "图片错误")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        dismissProgressDialog()
                        // The loaded bitmap becomes index 0 of the history; fitPreview reads
                        // firstBitmap, so it must be stored before fitPreview is called.
                        AssetTextReader.firstBitmap = resource
                        recordBitmaps.add(resource)

                        setupEditControls()
                        fitPreview()
                    }
                })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupEditControls() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_contrast).visibility = View.VISIBLE
        val redoButton = findViewById<QMUIAlphaImageButton>(R.id.qib_redo).apply { visibility = View.VISIBLE }
        val undoButton = findViewById<QMUIAlphaImageButton>(R.id.qib_undo).apply { visibility = View.VISIBLE }
        // Anchors the picture frame below the contrast button that has just been made visible.
        findViewById<FrameLayout>(R.id.fl_picture).updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = R.id.qib_contrast
        }

        redoButton.isEnabled = false
        undoButton.isEnabled = false
        // This button moves historyIndex toward older records and disables itself on reaching
        // index 0, when there is nothing older.
        redoButton.setOnClickListener {
            historyIndex--
            if (historyIndex == 0) redoButton.isEnabled = false
            undoButton.isEnabled = true
            findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(recordBitmaps[historyIndex])
            findViewById<MagicImageView>(R.id.magic_image).refreshDisplay()
        }

        // This button moves historyIndex toward newer records and disables itself on reaching the
        // last entry.
        undoButton.setOnClickListener {
            historyIndex++
            if (historyIndex == recordBitmaps.size - 1) undoButton.isEnabled = false
            redoButton.isEnabled = true
            findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(recordBitmaps[historyIndex])
            findViewById<MagicImageView>(R.id.magic_image).refreshDisplay()
        }

        // Holding the button shows the unfiltered image over the preview, and releasing it hides
        // the image again. Other actions leave it unchanged, and returning false leaves the event
        // unconsumed.
        findViewById<QMUIAlphaImageButton>(R.id.qib_contrast).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> findViewById<ImageView>(R.id.image_original).visibility = View.VISIBLE
                MotionEvent.ACTION_UP -> findViewById<ImageView>(R.id.image_original).visibility = View.GONE
            }
            false
        }
    }

    private fun fitPreview() {
        findViewById<MagicImageView>(R.id.magic_image).setZOrderOnTop(false)
        // Posted so the frame has been laid out and reports its real width and height.
        findViewById<FrameLayout>(R.id.fl_picture).post {
            val previewParams = findViewById<MagicImageView>(R.id.magic_image).layoutParams

            val ratio = AssetTextReader.firstBitmap.width.toFloat() / AssetTextReader.firstBitmap.height
            val picWidth = findViewById<FrameLayout>(R.id.fl_picture).width
            val picHeight = findViewById<FrameLayout>(R.id.fl_picture).height
            // Fits the image inside the frame, keeping its aspect ratio. Example: a 1000x500
            // bitmap (ratio 2.0) in an 800x1200 frame gives 800x400. A 500x1000 bitmap (ratio 0.5)
            // in an 800x800 frame gives 400x800.
            if (ratio > picWidth.toFloat() / picHeight) {
                previewParams.width = findViewById<FrameLayout>(R.id.fl_picture).width
                previewParams.height =
                    (findViewById<FrameLayout>(R.id.fl_picture).width / ratio).toInt()
            } else {
                previewParams.width =
                    (ratio * findViewById<FrameLayout>(R.id.fl_picture).height).toInt()
                previewParams.height = findViewById<FrameLayout>(R.id.fl_picture).height
            }
            findViewById<MagicImageView>(R.id.magic_image).layoutParams = previewParams
            findViewById<MagicImageView>(R.id.magic_image)
                .setImageBitmap(AssetTextReader.firstBitmap)

            // The original-image overlay gets the same size as the preview so it lines up exactly
            // when the contrast button shows it.
            val originParams = findViewById<ImageView>(R.id.image_original).layoutParams
            originParams.width = previewParams.width
            originParams.height = previewParams.height
            findViewById<ImageView>(R.id.image_original).layoutParams = originParams
            findViewById<ImageView>(R.id.image_original).setImageBitmap(AssetTextReader.firstBitmap)
        }
    }

    override fun getLayoutId() = R.layout.activity_ps_filter

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar_ps_filter).setTitle("滤镜")
        findViewById<QMUITopBarLayout>(R.id.top_bar_ps_filter)
            .addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.top_bar_ps_filter)
            .addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener { saveResult() }

        loadPicture()
        if (!hasPicture) {
            // In the edit-in-place mode a missing bitmap leaves nothing to show, so the activity
            // finishes and skips the rest of the setup.
            AssetTextReader.firstBitmap ?: finish().also { return }

            fitPreview()
        }

        filterAdapter = FilterAdapter()
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.selectedPosition == position) return@setOnItemClickListener
            // Positions 0 to 2 apply immediately, while any later one is remembered and applied
            // only in onAdClosed.
            if (position < 3) {
                filterAdapter.setSelectedPosition(position)
                findViewById<MagicImageView>(R.id.magic_image).setFilter(
                    filterAdapter.getItem(
                        position
                    )
                )
            } else {
                pendingFilterIndex = position
                showAdBeforeExit()
            }
        }
        findViewById<RecyclerView>(R.id.recycler_filter).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_filter).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_filter).adapter = filterAdapter

        showDualBannerAds(
            findViewById<FrameLayout>(R.id.fl_adplaceholder),
            findViewById<FrameLayout>(R.id.fl_adplaceholder2)
        )
    }

    /**
     * Runs after any ad closes, so it acts only when a filter is pending. The reset to -1 keeps
     * the same filter from being applied again on a later close.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        if (pendingFilterIndex == -1) return
        findViewById<QMUITopBarLayout>(R.id.top_bar_ps_filter).post {
            filterAdapter.setSelectedPosition(pendingFilterIndex)
            findViewById<MagicImageView>(R.id.magic_image)
                .setFilter(filterAdapter.getItem(pendingFilterIndex))
            pendingFilterIndex = -1
        }
    }

    private fun saveResult() {
        if (hasPicture) {
            // Nothing to save until Glide has delivered the first bitmap.
            if (recordBitmaps.isEmpty()) return
            // A NONE filter type skips the commit and passes the current record on as it is.
            findViewById<MagicImageView>(R.id.magic_image).takeUnless {
                it.filterType == com.zero.magicshow.core.filter.utils.MagicFilterType.NONE
            }?.let {
                showNonCancelableDialog("")
                // commit and the one-second wait run off the UI thread, then the resulting bitmap
                // is recorded and handed on from the UI thread.
                thread {
                    findViewById<MagicImageView>(R.id.magic_image).commit()
                    Thread.sleep(1000)
                    runOnUiThread {
                        dismissProgressDialog()
                        addRecord(findViewById<MagicImageView>(R.id.magic_image).bitmap)
                        AssetTextReader.secondBitmap = recordBitmaps[historyIndex]
                        resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
                    }
                }
            } ?: run {
                AssetTextReader.secondBitmap = recordBitmaps[historyIndex]
                resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
            }
        } else {
            findViewById<MagicImageView>(R.id.magic_image).takeUnless {
                it.filterType == com.zero.magicshow.core.filter.utils.MagicFilterType.NONE
            }?.let {
                showNonCancelableDialog("")
                thread {
                    findViewById<MagicImageView>(R.id.magic_image).commit()
                    Thread.sleep(1000)
                    // In the edit-in-place mode the committed result replaces firstBitmap itself,
                    // which the caller reads after receiving RESULT_OK.
                    AssetTextReader.firstBitmap =
                        findViewById<MagicImageView>(R.id.magic_image).bitmap

                    runOnUiThread {
                        dismissProgressDialog()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            } ?: finish()
        }
    }

    companion object Launcher {
        fun start(context: Context?, picture: String) {
            // A null context returns silently; the path is passed as the "Picture" extra that
            // loadPicture reads.
            context ?: return
            context.startActivity<PsFilterActivity>("Picture" to picture)
        }
    }
}
