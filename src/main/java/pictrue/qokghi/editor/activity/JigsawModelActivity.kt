/*
 * Shows puzzle layouts in a three-column grid, lets the user select one, and on the "下一步" button
 * opens an image picker for that layout. The button handler records the layout's type, area count
 * and theme into local variables. The picker's result callback reads those same variables to start
 * JigsawActivity with the picked data, then closes this screen. The adapter is built in a posted
 * runnable on the RecyclerView, so mAdapter is assigned only once that runnable runs.
 */
package pictrue.qokghi.editor.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.unxtao.aieaig.doxpi.R
import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout
import lib.media.picker.model.JigsawRequest
import lib.media.picker.result.contract.JigsawContract
import pictrue.qokghi.editor.ViewIds
import pictrue.editor.ad.AdActivity
import pictrue.qokghi.editor.adapter.PuzzleLayoutAdapter

/**
 * 选择模板
 */
class JigsawModelActivity : AdActivity() {
    private lateinit var mAdapter: PuzzleLayoutAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_jigsaw_model
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("拼图")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // These start at -1 and are captured by both the result callback and the button handler,
        // so the callback sees the values set at the last launch.
        var type = -1
        var areaCount = -1
        var theme = -1
        val launcher = registerForActivityResult(JigsawContract()) { result ->
            if (result.isSuccess()) {
                JigsawActivity.Companion.start(this, type, areaCount, theme, result.data)
                // Finishing here means backing out of JigsawActivity does not return to this
                // screen.
                finish()
            }
        }
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addRightTextButton("下一步", R.id.top_bar_right_text).setOnClickListener {
            val layout = mAdapter.getSelectedItem()
            if (null == layout) {
                showAutoDismissWarning(findViewById(ViewIds.topBar), "请先选择模板")
                return@setOnClickListener
            }
            // Any other layout class leaves theme at its previous value, which is -1 on the first
            // launch.
            when (layout) {
                is NumberSlantLayout -> {
                    theme = layout.theme
                }
                is NumberStraightLayout -> {
                    theme = layout.theme
                }
            }
            // Type 0 marks slant layouts and 1 marks every other layout.
            type = if (layout is SlantPuzzleLayout) 0 else 1
            areaCount = layout.areaCount
            // Ask the picker for exactly as many images as the layout has areas
            launcher.launch(JigsawRequest().apply {
                pictureOnly()
                pieceCount = areaCount
                maxSelect = areaCount
            })
        }
        findViewById<RecyclerView>(ViewIds.recyclerJigsaw).post {
            mAdapter = PuzzleLayoutAdapter()
            // A tap only moves the selection; nothing launches until the top-bar button is
            // pressed.
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.setSelectedPosition(position)
            }
            findViewById<RecyclerView>(ViewIds.recyclerJigsaw).layoutManager =
                GridLayoutManager(this, 3)
            (findViewById<RecyclerView>(ViewIds.recyclerJigsaw).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            findViewById<RecyclerView>(ViewIds.recyclerJigsaw).adapter = mAdapter
        }
    }
}
