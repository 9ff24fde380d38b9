/*
 * Dialog action that only dismisses its dialog. CameraActivity uses it as the permission prompt's
 * cancel button.
 */
package pictrue.qokghi.editor.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * 取消按钮：关闭对话框
 */
object CameraCancelListener : QMUIDialogAction.ActionListener {
    override fun onClick(
        dialog: QMUIDialog,
        index: Int
    ) {
        dialog.dismiss()
    }
}
