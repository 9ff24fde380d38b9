/*
 * Runs a camera screen that wraps a MagicCameraView2 from the magicshow library. Once camera and
 * storage permissions are granted, initCustom builds that view inside fl_camera and wires its
 * photo callback. The touch-focus, filter list, countdown, flash, lens-switch and jigsaw controls
 * all act on the nullable cameraView, so they use safe calls until it exists. The filter index,
 * countdown seconds and lens facing are kept in a PrefsHelper store opened in initViews. A
 * captured bitmap is saved as PNG and opened in PsFilterActivity, a RefreshWorkEvent is posted,
 * and the screen finishes.
 */
package pictrue.qokghi.editor.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.unxtao.aieaig.doxpi.R
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.CameraFocusView
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.widget.CountdownView
import org.greenrobot.eventbus.EventBus
import pictrue.qokghi.editor.ViewIds
import pictrue.editor.ad.AdActivity
import pictrue.qokghi.editor.adapter.CameraFilterAdapter
import pictrue.qokghi.editor.entity.RefreshWorkEvent
import pictrue.qokghi.editor.util.BitmapSaver
import pictrue.qokghi.editor.util.PrefsHelper
import lib.media.picker.model.JigsawRequest
import lib.media.picker.result.contract.JigsawContract
import lib.media.picker.util.permission.PermissionHelper
import thirdparty.permission.core.PermissionUtils

/**
 * Description 相机页面
 */
@SuppressLint("all")
class CameraActivity : AdActivity() {
    private val spName = "sp_camear"
    private val cameraSizeKey = "camera_size"
    private val backCameraKey = "camera_is_back"
    /**
     * Set in initViews before any listener is wired. Every read and write of the keys above goes
     * through it, so it must exist before a handler fires.
     */
    private lateinit var mSpUtils: PrefsHelper
    private lateinit var mFilterAdapter: CameraFilterAdapter
    private val filterKey = "camera_filter"
    private val countdownKey = "camera_count_down"
    /**
     * Taken from the "filterType" intent extra. NONE means no preset, and the delayed block in
     * initViews selects any other value in the list.
     */
    private var filterType: MagicFilterType = MagicFilterType.NONE
    private var cameraSize: Int = 0
    /**
     * A value of 0 means the shutter fires at once. The countdown button toggles between 0 and 3,
     * and the value is saved under countdownKey.
     */
    private var countdownSeconds = 0
    /**
     * Null until the runnable posted by initCustom creates it, which happens only after
     * permissions are granted.
     */
    private var cameraView: MagicCameraView2? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

    override fun initViews() {
        if (intent.hasExtra("filterType")) {
            filterType = intent.getSerializableExtra("filterType") as MagicFilterType
        }

        mSpUtils = PrefsHelper(this, spName)
        //获取默认的拍照尺寸
        cameraSize = mSpUtils.getInt(cameraSizeKey, cameraSize)
        // Restores the saved countdown, and a positive value is shown on the CountdownView so the
        // timer reads as on.
        countdownSeconds = mSpUtils.getInt(countdownKey, countdownSeconds)
        if (countdownSeconds > 0) findViewById<CountdownView>(ViewIds.countdown_view).setSecond(countdownSeconds.toString())
        //点击聚焦
        findViewById<FrameLayout>(ViewIds.fl_camera).setOnTouchListener(View.OnTouchListener { view, event ->
            when (event.action) {
                // Every touch-down closes the filter panel, even before a camera exists. Focusing
                // only happens once cameraView is set.
                MotionEvent.ACTION_DOWN -> {
                    showFilterPanel(false)
                    if (cameraView != null) {
                        //将画面对焦点View移动至当前位置
                        findViewById<CameraFocusView>(ViewIds.camera_focus_view).showFocus(event.x, event.y)
                        //并发起聚焦动作
                        cameraView?.cameraEngine2?.focusOnTouch(
                            event.x,
                            event.y
                        ) {
                            //聚焦完毕回调，画面对焦点GONE掉
                            findViewById<CameraFocusView>(ViewIds.camera_focus_view).hideFocus()
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed by this listener.
            false
        })
        //滤镜列表
        mFilterAdapter = CameraFilterAdapter()
        mFilterAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The filter is applied, the original check mark hidden and the position saved
                // only when setSelectedPosition returns true. The saved index is reapplied by the
                // init-filter listener in initCustom.
                if (mFilterAdapter.setSelectedPosition(position)){
                    cameraView?.setFilter(mFilterAdapter.getItem(position))
                    findViewById<QMUIRadiusImageView2>(ViewIds.qiv2_filter_original_check).visibility = View.GONE
                    mSpUtils.putInt(filterKey, position)
                }
            }
        })
        findViewById<RecyclerView>(ViewIds.recycler_camera_filter).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(ViewIds.recycler_camera_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        findViewById<RecyclerView>(ViewIds.recycler_camera_filter).adapter = mFilterAdapter
        // The "original" tile deselects the list (-1), clears the filter and saves -1. initCustom
        // treats that same value as having no saved filter.
        findViewById<QMUIRadiusImageView2>(ViewIds.qiv2_filter_original).setOnClickListener(View.OnClickListener {
            findViewById<QMUIRadiusImageView2>(ViewIds.qiv2_filter_original_check).visibility = View.VISIBLE
            mFilterAdapter.setSelectedPosition(-1)
            cameraView?.setFilter(MagicFilterType.NONE)
            mSpUtils.putInt(filterKey, -1)
        })
        //应用传入的滤镜
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_filter).postDelayed({
            if (filterType != MagicFilterType.NONE) {
                val index = mFilterAdapter.getItemPosition(filterType)
                if (mFilterAdapter.setSelectedPosition(index)) {
                    cameraView?.setFilter(filterType)
                    findViewById<RecyclerView>(ViewIds.recycler_camera_filter).scrollToPosition(index)
                }

            }
        }, 300)
        //计时拍照
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_countdown)
            .setOnClickListener {
                // Toggles the countdown: 0 becomes 3 and the label shows "3", while any positive
                // value becomes 0 and the label is cleared. Either way the new value is saved.
                if (countdownSeconds == 0) {
                    countdownSeconds = 3
                    findViewById<CountdownView>(ViewIds.countdown_view).setSecond("3")
                } else {
                    countdownSeconds = 0
                    findViewById<CountdownView>(ViewIds.countdown_view).setSecond("")
                }
                mSpUtils.putInt(countdownKey, countdownSeconds)
                showFilterPanel(false)

            }
        findViewById<CountdownView>(ViewIds.countdown_view).setListener(object :
            CountdownView.CountdownListener {
            override fun onFinish() {
                // Fires when the countdown ends. takePhoto has already made the shutter
                // unclickable.
                cameraView?.cameraEngine2?.takePhoto()
            }

        })
        //切换闪光灯
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
            .setOnClickListener {
                showFilterPanel(false)

                // Asks the engine to set the flash opposite to the button's current state. The
                // button then takes whatever switchFlash returns, or false when there is no
                // camera.
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
                    .isSelected = cameraView?.cameraEngine2?.switchFlash(!findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
                    .isSelected) ?: false


                if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
                        .isSelected
                ) {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
                        .setImageResource(R.mipmap.flash_f)
                } else {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
                        .setImageResource(R.mipmap.flah_t)
                }
            }
        //切换镜头
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_switch_camera)
            .setOnClickListener {
                // If the flash is on, performClick on the flash button turns it off, and that
                // click also closes the filter panel. That is why the panel is only closed here in
                // the else branch.
                if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
                        .isSelected
                ) {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash)
                        .performClick()
                } else {
                    showFilterPanel(false)
                }

                // Saves the negated result of switchCamera, which is true when cameraView is null.
                // initCustom reads this key with a default of true.
                mSpUtils.putBoolean(backCameraKey, !(cameraView?.switchCamera() ?: false))
            }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_back)
            .setOnClickListener {
                doOnBackPressed()
            }
        // 拼图
        var launcher : ActivityResultLauncher<JigsawRequest> =registerForActivityResult(JigsawContract()) { res ->
            if (res.isSuccess()) {
                PsFilterActivity.start(this,res.getFirstPath())
                finish()
            }
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_jigsaw)
            .setOnClickListener {
                showFilterPanel(false)
                launcher.launch(JigsawRequest().apply { pictureOnly() })

            }
        //拍摄照片
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_take_photo)
            .setOnClickListener {
                takePhoto()
            }
        //控制滤镜列表得展示
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_filter)
            .setOnClickListener {
                // Opens the filter panel if it is hidden, and closes it otherwise.
                val visibility = findViewById<ConstraintLayout>(ViewIds.cl_filter).visibility
                showFilterPanel(visibility != View.VISIBLE)
            }
        //权限检测
        if (PermissionUtils.isGranted(this, "android.permission.CAMERA") && (PermissionUtils.isGranted(
                this,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            ) || PermissionUtils.isGranted(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ))
        ) {

            initCustom()
        } else {
            findViewById<QMUIEmptyView>(ViewIds.empty_view).show(
                false, "",
                "未授予相机权限及储存权限",
                "去授权",
                View.OnClickListener {
                    QMUIDialog.MessageDialogBuilder(activity)
                        .setTitle("提示：")
                        .setMessage("未授予相机权限和储存权限，无法进行拍照")
                        .addAction("取消", CameraCancelListener)
                        .addAction("去授权", object : QMUIDialogAction.ActionListener {
                            override fun onClick(dialog: QMUIDialog, index: Int) {

                                // Requests only CAMERA and WRITE_EXTERNAL_STORAGE, and onGranted
                                // builds the camera. The dialog is dismissed right after the
                                // request starts, whatever its outcome.
                                PermissionHelper.requestPermissions(
                                    this@CameraActivity,
                                    "拍摄图片并保存",
                                    object :
                                        PermissionHelper.PermissionCallback {
                                        override fun onGranted() {
                                            initCustom()
                                        }
                                    },
                                    "android.permission.CAMERA",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                                )
                                dialog.dismiss()
                            }
                        })
                        .show()
                })
        }
    }


    //从权限系统页面返回
    override fun onSystemPermissionReturned() {
        super.onSystemPermissionReturned()
        // Repeats the initViews check after the user returns from the system permission screen, so
        // the camera can appear without reopening the activity.
        if (PermissionUtils.isGranted(this, "android.permission.CAMERA") && (PermissionUtils.isGranted(
                this,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            ) || PermissionUtils.isGranted(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ))
        ) {

            initCustom()
        }
    }

    /**
     * Hides the empty view and builds the camera in a posted runnable, so fl_camera has been
     * measured by then. The ratio is height/width, so a 1080-wide, 1920-tall frame gives about
     * 1.78.
     */
    override fun initCustom() {
        super.initCustom()
        findViewById<QMUIEmptyView>(ViewIds.empty_view).hide()
        findViewById<FrameLayout>(ViewIds.fl_camera_container).post(Runnable {
            // Clearing the frame first means repeated calls replace the camera view rather than
            // stack a second one.
            findViewById<FrameLayout>(ViewIds.fl_camera).removeAllViews()
            cameraView = MagicCameraView2(this)
            cameraView?.setZOrderOnTop(false)
            cameraView?.setRatio(findViewById<FrameLayout>(ViewIds.fl_camera).height.toFloat()  / findViewById<FrameLayout>(ViewIds.fl_camera).width)
            //摄像头的朝向
            cameraView?.setIsBackCamera(mSpUtils.getBoolean(backCameraKey, true))
            // Once the camera's filters are ready, the saved list index is reapplied, while -1
            // leaves the camera unfiltered.
            cameraView?.setInitFilterListener {
                val filterIndex = mSpUtils.getInt(filterKey, -1)
                if (filterIndex != -1) {
                    cameraView?.setFilter(mFilterAdapter.getItem(filterIndex))
                }
            }

            // UI changes are wrapped in runOnUiThread, while the PNG save runs directly on the
            // callback's own thread.
            cameraView?.setTakePhotoListener { bitmap ->
                runOnUiThread {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash).isSelected = false
                }
                val savePath = BitmapSaver.saveBitmapAsPng(
                    this@CameraActivity,
                    bitmap
                )
                // Makes the shutter clickable again and restores the countdown label. It then
                // opens the saved file in PsFilterActivity, notifies listeners through EventBus
                // and closes this screen.
                runOnUiThread {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_take_photo).isClickable = true
                    if (countdownSeconds > 0) {
                        findViewById<CountdownView>(ViewIds.countdown_view).setSecond(countdownSeconds.toString())
                    }
                    PsFilterActivity.start(this@CameraActivity,savePath)
                    EventBus.getDefault().post(RefreshWorkEvent())
                    finish()
                }
            }

            findViewById<FrameLayout>(ViewIds.fl_camera).addView(cameraView)
        })
    }

    /**
     * Back first closes an open filter panel. Only a back press with the panel closed reaches the
     * base handling.
     */
    override fun doOnBackPressed() {
        if (findViewById<ConstraintLayout>(ViewIds.cl_filter).visibility == View.VISIBLE) {
            showFilterPanel(false)
        } else {
            super.doOnBackPressed()
        }
    }

    private fun showFilterPanel(show: Boolean) {
        findViewById<ConstraintLayout>(ViewIds.cl_filter).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 拍摄照片
     */
    private fun takePhoto() {
        showFilterPanel(false)
        // With no camera view, only the panel closes and the shutter stays clickable.
        cameraView ?: return
        // The shutter stays unclickable until the photo callback restores it, which blocks a
        // second capture during the countdown or the save.
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_take_photo).isClickable = false

        // With a countdown set, the CountdownView runs first and its onFinish takes the photo.
        // Otherwise the photo is taken at once.
        if (countdownSeconds > 0) {
            findViewById<CountdownView>(ViewIds.countdown_view).start(countdownSeconds)
        } else {
            cameraView?.cameraEngine2?.takePhoto()
        }

    }
}
