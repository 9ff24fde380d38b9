/*
 * Stand-in for what Kotlin Android Extensions generates for layout activity_ps_sticker: one property per
 * view id the activity uses, looked up in the activity.
 */
package kotlinx.android.synthetic.main.activity_ps_sticker

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.unxtao.aieaig.doxpi.R
import com.zero.magicshow.stickers.StickerView

/**
 * These search on each access; the generated code caches views per activity.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.adTop: FrameLayout get() = findViewById(R.id.adTop)
val Activity.adBottom: FrameLayout get() = findViewById(R.id.adBottom)
val Activity.fl_picture: FrameLayout get() = findViewById(R.id.fl_picture)
val Activity.image: ImageView get() = findViewById(R.id.image)
val Activity.sticker: StickerView get() = findViewById(R.id.sticker)
val Activity.fl_sticker: FrameLayout get() = findViewById(R.id.fl_sticker)
val Activity.recycler_sticker_type: RecyclerView get() = findViewById(R.id.recycler_sticker_type)
val Activity.recycler_sticker: RecyclerView get() = findViewById(R.id.recycler_sticker)
val Activity.stickerClose: View get() = findViewById(R.id.stickerClose)
