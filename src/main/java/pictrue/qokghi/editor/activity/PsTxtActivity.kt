/*
 * Lets the user place text stickers over a picture passed in the launching intent, then saves the
 * combined image. `loadPicture` stores the decoded bitmap in `AssetTextReader.firstBitmap`, and
 * `fitPictureLayout` sizes both the image view and the sticker overlay to it. `setupEditors` wires
 * typeface, color and alpha controls so they restyle the selected `TextSticker` and supply the
 * style for new stickers. On confirm, a picture with stickers shows an ad first. In `onAdClosed`
 * the overlay is drawn onto `firstBitmap`, the result goes into `AssetTextReader.secondBitmap`,
 * and the save screen is launched; an OK result closes this screen too.
 */
package pictrue.qokghi.editor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.unxtao.aieaig.doxpi.R
import com.zero.magicshow.stickers.Sticker
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.TextInputDialog
import com.zero.magicshow.stickers.TextSticker
import pictrue.qokghi.editor.util.BitmapSaver
import org.jetbrains.anko.startActivity
import pictrue.qokghi.editor.ViewIds
import pictrue.editor.ad.AdActivity
import pictrue.qokghi.editor.adapter.TypefaceAdapter
import pictrue.qokghi.editor.util.AssetTextReader
import pictrue.qokghi.editor.view.ColorPickerView
import kotlin.concurrent.thread

class PsTxtActivity : AdActivity() {

    private lateinit var typefaceAdapter: TypefaceAdapter
    /**
     * Shared by both color controls and `showTextInputDialog`, so a new sticker gets the color
     * last picked, or cyan if none was picked.
     */
    private var textColor = Color.rgb(0, 255, 255)

    /**
     * Registered in `initViews`; `onAdClosed` calls it with `?.`, so nothing launches while it is
     * still null.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created lazily by `getCachedView`; maps a view ID to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    companion object Launcher {
        /**
         * Puts the picture under the key "Picture", which `loadPicture` reads back; a null context
         * starts nothing.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsTxtActivity>("Picture" to picture)
        }
    }

    /**
     * Letterboxes the picture inside `fl_picture`, posted so the frame has its measured size. Take
     * a 2000x1000 picture (ratio 2.0) in a 1080x1440 frame (ratio 0.75): the picture is wider, so
     * the image becomes 1080x540. A 1000x2000 picture (ratio 0.5) fills the height instead and
     * becomes 720x1440. This needs `firstBitmap` set first, which is why it is called from
     * `onResourceReady`.
     */
    private fun fitPictureLayout() {
        getCachedView(ViewIds.fl_picture)!!.post {
            val layoutParams: ViewGroup.LayoutParams = (getCachedView(ViewIds.image)!! as ImageView).layoutParams
            val picRatio: Float = AssetTextReader.firstBitmap.width.toFloat() / AssetTextReader.firstBitmap.height
            val layoutRatio: Float = (getCachedView(ViewIds.fl_picture)!! as FrameLayout).width.toFloat() / (getCachedView(ViewIds.fl_picture)!! as FrameLayout).height
            if (picRatio > layoutRatio) {
                layoutParams.width = (getCachedView(ViewIds.fl_picture)!! as FrameLayout).width
                layoutParams.height = ((getCachedView(ViewIds.fl_picture)!! as FrameLayout).width / picRatio).toInt()
            } else {
                layoutParams.width = (picRatio * (getCachedView(ViewIds.fl_picture)!! as FrameLayout).height).toInt()
                layoutParams.height = (getCachedView(ViewIds.fl_picture)!! as FrameLayout).height
            }
            (getCachedView(ViewIds.image)!! as ImageView).layoutParams = layoutParams
            (getCachedView(ViewIds.image)!! as ImageView).setImageBitmap(AssetTextReader.firstBitmap)
            // The sticker overlay is given the image's exact size so that its rendered bitmap
            // lines up with `firstBitmap` when `onAdClosed` overlays the two.
            val editorLayoutParams = (getCachedView(ViewIds.sticker)!! as StickerView).layoutParams
            editorLayoutParams.width = layoutParams.width
            editorLayoutParams.height = layoutParams.height
            (getCachedView(ViewIds.sticker)!! as StickerView).layoutParams = editorLayoutParams
        }
    }

    private fun setupEditors() {
        typefaceAdapter = TypefaceAdapter()
        typefaceAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The current sticker is restyled only when `setSelectedPosition` returns true.
                if (typefaceAdapter!!.setSelectedPosition(i)) {
                    val sticker: Sticker? = (getCachedView(ViewIds.sticker)!! as StickerView).getCurrentSticker()
                    if (sticker is TextSticker) {
                        sticker.setTypeface(typefaceAdapter!!.getItem(i))
                        sticker.resizeText()
                        (getCachedView(ViewIds.sticker)!! as StickerView).invalidate()
                    }
                }
            }
        })
        (getCachedView(ViewIds.recycler_typeface)!! as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        ((getCachedView(ViewIds.recycler_typeface)!! as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (getCachedView(ViewIds.recycler_typeface)!! as RecyclerView).adapter = typefaceAdapter
        (getCachedView(ViewIds.color_picker)!! as ColorPickerView).setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            // A pick on the main picker rebuilds `color_list` as black → picked color → white. The
            // text color is then read back from `color_list`'s `getColor()`, not taken straight
            // from `color`.
            override fun onColorChanged(colorPicker: ColorPickerView?, color: Int) {
                (getCachedView(ViewIds.color_list)!! as ColorPickerView).setColors(Color.BLACK, color, Color.WHITE)
                textColor = (getCachedView(ViewIds.color_list)!! as ColorPickerView).getColor()
                val currentSticker: Sticker? = (getCachedView(ViewIds.sticker)!! as StickerView).getCurrentSticker()
                if (currentSticker is TextSticker) {
                    currentSticker.setTextColor(textColor)
                    (getCachedView(ViewIds.sticker)!! as StickerView).invalidate()
                }
            }

            override fun onStartTrackingTouch(colorPicker: ColorPickerView?) { }

            override fun onStopTrackingTouch(colorPicker: ColorPickerView?) { }
        })
        (getCachedView(ViewIds.color_list)!! as ColorPickerView).setColors(Color.BLACK, textColor, Color.WHITE)
        (getCachedView(ViewIds.color_list)!! as ColorPickerView).setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            // Picking on the shade list sets the color directly.
            override fun onColorChanged(colorPicker: ColorPickerView?, color: Int) {
                textColor = color
                val currentSticker: Sticker? = (getCachedView(ViewIds.sticker)!! as StickerView).getCurrentSticker()
                if (currentSticker is TextSticker) {
                    currentSticker.setTextColor(textColor)
                    (getCachedView(ViewIds.sticker)!! as StickerView).invalidate()
                }
            }

            override fun onStartTrackingTouch(colorPicker: ColorPickerView?) { }

            override fun onStopTrackingTouch(colorPicker: ColorPickerView?) { }
        })
        (getCachedView(ViewIds.sb_alpha)!! as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The percentage label updates live while dragging. The sticker's alpha changes only
            // in `onStopTrackingTouch`.
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                (getCachedView(ViewIds.tv_alpha)!! as TextView).text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) { }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val sticker: Sticker? = (getCachedView(ViewIds.sticker)!! as StickerView).getCurrentSticker()
                if (sticker is TextSticker) {
                    // progress 0..100 maps to alpha 55..255
                    sticker.setAlpha((getCachedView(ViewIds.sb_alpha)!! as SeekBar).progress * 2 + 55)
                    (getCachedView(ViewIds.sticker)!! as StickerView).invalidate()
                }
            }
        })
        (getCachedView(ViewIds.sticker)!! as StickerView).setOnCheckStickerListener(object : StickerView.OnCheckStickerListener {
            // Selecting a text sticker moves the controls to match it. `(alpha - 55) / 2` reverses
            // the slider mapping: alpha 155 gives 50, and integer division sends 156 to 50 as
            // well.
            override fun onCheckSticker(sticker: Sticker?) {
                if (sticker is TextSticker) {
                    typefaceAdapter.selectItem(sticker.getTypeface())
                    (getCachedView(ViewIds.sb_alpha)!! as SeekBar).progress = (sticker.getAlpha() - 55) / 2
                }
            }
        })
        (getCachedView(ViewIds.btn_add_text)!! as QMUIAlphaImageButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { showTextInputDialog() }
        })
        (getCachedView(ViewIds.rg_txt)!! as RadioGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Each tab shows one control group: typefaces, color list, or the alpha slider
                // with its label. All the others are hidden.
                when (checkedId) {
                    R.id.rb_txt1 -> {
                        (getCachedView(ViewIds.recycler_typeface)!! as RecyclerView).visibility = View.VISIBLE
                        (getCachedView(ViewIds.ll_txt)!! as LinearLayout).visibility = View.GONE
                        (getCachedView(ViewIds.sb_alpha)!! as SeekBar).visibility = View.GONE
                        (getCachedView(ViewIds.tv_alpha)!! as TextView).visibility = View.GONE
                    }
                    R.id.rb_txt2 -> {
                        (getCachedView(ViewIds.recycler_typeface)!! as RecyclerView).visibility = View.GONE
                        (getCachedView(ViewIds.ll_txt)!! as LinearLayout).visibility = View.VISIBLE
                        (getCachedView(ViewIds.sb_alpha)!! as SeekBar).visibility = View.GONE
                        (getCachedView(ViewIds.tv_alpha)!! as TextView).visibility = View.GONE
                    }
                    R.id.rb_txt3 -> {
                        (getCachedView(ViewIds.recycler_typeface)!! as RecyclerView).visibility = View.GONE
                        (getCachedView(ViewIds.ll_txt)!! as LinearLayout).visibility = View.GONE
                        (getCachedView(ViewIds.sb_alpha)!! as SeekBar).visibility = View.VISIBLE
                        (getCachedView(ViewIds.tv_alpha)!! as TextView).visibility = View.VISIBLE
                    }
                }
            }
        })
        // Must come after `typefaceAdapter` is created, because its UI-thread callback calls
        // `setList` on it.
        loadTypefaces()
    }

    /**
     * Shows a non-cancelable dialog while the picture loads and closes it on either outcome. A
     * load failure shows a warning and finishes the activity.
     */
    private fun loadPicture() {
        val picture: String? = intent.getStringExtra("Picture")
        showNonCancelableDialog("")
        Glide.with(this).asBitmap().load(picture).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                AssetTextReader.firstBitmap = resource
                dismissProgressDialog()
                fitPictureLayout()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                dismissProgressDialog()
                showAutoDismissWarning((getCachedView(ViewIds.top_bar)!! as QMUITopBarLayout), "图片错误")
                finish()
            }

            // Left empty, so the bitmap already stored in `AssetTextReader` is kept.
            override fun onLoadCleared(placeholder: Drawable?) { }
        })
    }

    /**
     * Builds the typeface list on a worker thread. `Typeface.DEFAULT` always sits at index 0,
     * followed by one entry per file under the `typeface` asset folder. If `assets.list` returns
     * null, only the default is offered. The adapter is updated back on the UI thread.
     */
    private fun loadTypefaces() {
        showNonCancelableDialog("")
        thread {
            val fonts = ArrayList<Typeface?>()
            fonts.add(Typeface.DEFAULT)
            val fontFiles = assets.list("typeface")
            fontFiles?.forEach { fileName ->
                fonts.add(Typeface.createFromAsset(assets, "typeface/$fileName"))
            }
            runOnUiThread {
                dismissProgressDialog()
                typefaceAdapter.setList(fonts)
            }
        }
    }

    private fun showTextInputDialog() {
        val dialog = TextInputDialog(this)
        dialog.setOnConfirmListener(object : TextInputDialog.OnConfirmListener {
            override fun onConfirm(dialog: TextInputDialog) {
                val text = dialog.getInputText()
                // A null or empty entry shows a toast and leaves the dialog open.
                if (text == null || text.isEmpty()) {
                    Toast.makeText(this@PsTxtActivity, "请输入文字！", Toast.LENGTH_SHORT).show()
                } else {
                    dialog.dismiss()
                    val editor = (getCachedView(ViewIds.sticker)!! as StickerView)
                    val typeface = typefaceAdapter.getSelectedItem()
                    val alphaProgress = (getCachedView(ViewIds.sb_alpha)!! as SeekBar).progress
                    // A new sticker takes the selected typeface, `textColor`, and an alpha from
                    // the slider, using the same `* 2 + 55` mapping as `onStopTrackingTouch`.
                    StickerUtils.addTextSticker(editor, text, textColor, typeface, alphaProgress * 2 + 55)
                }
            }
        })
        dialog.show()
    }

    override fun getLayoutId(): Int { return R.layout.activity_ps_txt }

    override fun initViews() {
        (getCachedView(ViewIds.top_bar)!! as QMUITopBarLayout).setTitle("文字")
        (getCachedView(ViewIds.top_bar)!! as QMUITopBarLayout).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.qmui_topbar_item_left_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { finish() }
        })
        (getCachedView(ViewIds.top_bar)!! as QMUITopBarLayout).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no stickers there is nothing to save, so the screen just closes. Otherwise
                // the ad runs, and saving continues in `onAdClosed`.
                if ((getCachedView(ViewIds.sticker)!! as StickerView).hasNoStickers()) finish()
                else showAdBeforeExit()
            }
        })
        // `loadPicture` and `setupEditors` both call `showNonCancelableDialog` and close it from
        // their own callbacks.
        loadPicture()
        setupEditors()
        showDualBannerAds((getCachedView(ViewIds.fl_banner1)!! as FrameLayout), (getCachedView(ViewIds.fl_banner2)!! as FrameLayout))
        // `resultLauncher` is registered here, and `onAdClosed` uses it to open `PsSaveActivity`.
        // A `RESULT_OK` from that screen finishes this one as well.
        resultLauncher = registerForActivityResult(StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult?) {
                if (result!!.resultCode == Activity.RESULT_OK) finish()
            }
        })
    }

    /**
     * Posted onto the UI thread after the ad closes. The sticker view is locked before
     * `createBitmap()` draws it, then overlaid onto `firstBitmap`. The result is stored in
     * `secondBitmap` before the save screen is launched.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        (getCachedView(ViewIds.top_bar)!! as QMUITopBarLayout).post {
            (getCachedView(ViewIds.sticker)!! as StickerView).setLocked(true)
            AssetTextReader.secondBitmap = BitmapSaver.overlayBitmap(AssetTextReader.firstBitmap, (getCachedView(ViewIds.sticker)!! as StickerView).createBitmap())
            resultLauncher?.launch(Intent(this@PsTxtActivity, PsSaveActivity::class.java))
        }
    }

    /**
     * On a cache miss, `findViewById` is called and its result stored. A null result is also
     * stored, so the next call sees null and searches again.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
