package app.bellatra.browser.novel.ui.widget.recycler.scroller

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The chapter list. Its layout turns on RecyclerView's fast scroller, whose thumb can be dragged
 * to move through a long list.
 */
class FastScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
