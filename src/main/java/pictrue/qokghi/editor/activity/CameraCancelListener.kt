package pictrue.qokghi.editor.activity

import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c

/**
 * 取消按钮：关闭对话框
 */
object CameraCancelListener : c.b {
    override fun a(
        dialog: b,
        index: Int
    ) {
        dialog.dismiss()
    }
}
