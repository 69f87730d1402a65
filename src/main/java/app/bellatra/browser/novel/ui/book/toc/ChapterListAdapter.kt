/*
 * Binds BookChapter titles to rows and marks the row at durChapterIndex. A tap reports the row's
 * position, which equals the chapter's index in the list.
 */
package app.bellatra.browser.novel.ui.book.toc

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.bellatra.browser.databinding.ItemChapterListBinding
import app.bellatra.browser.novel.data.entities.BookChapter

/** The chapters in reading order, the current one marked; a tap opens one by its place. */
class ChapterListAdapter(
    private val onChapterClick: (Int) -> Unit
) : RecyclerView.Adapter<ChapterListAdapter.ViewHolder>() {

    /**
     * Every new list redraws all rows.
     */
    var chapters: List<BookChapter> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Changing this alone redraws nothing, so it must be set before chapters for the mark to show.
     */
    var durChapterIndex = 0

    class ViewHolder(val binding: ItemChapterListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemChapterListBinding.inflate(LayoutInflater.from(parent.context), parent))
        holder.binding.root.setOnClickListener {
            // The position is read at click time, since the holder may have been rebound;
            // NO_POSITION (-1) fails the indices check.
            val position = holder.bindingAdapterPosition
            if (position in chapters.indices) onChapterClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chapter = chapters[position]
        holder.binding.tvChapterName.text = chapter.title
        holder.binding.tvTag.isVisible = false
        holder.binding.ivChecked.isVisible = position == durChapterIndex
    }

    override fun getItemCount(): Int = chapters.size
}
