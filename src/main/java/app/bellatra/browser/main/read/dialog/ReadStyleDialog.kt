/*
 * Binds four bars, a page-animation radio group and a horizontal list of colour styles to
 * ReadBookConfig. A bar change stores its value and posts codes 8 and 5 on the "upConfig" bus. A
 * style tap stores the index, redraws the list and posts 1, 2 and 6. An animation change stores
 * the index and calls the host's upPageAnim. Each change is written to the config as it happens,
 * and nothing is undone when the dialog closes.
 */
package app.bellatra.browser.main.read.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bellatra.browser.common.base.BaseDialogFragment
import app.bellatra.browser.databinding.DialogReadBookStyleBinding
import app.bellatra.browser.databinding.ItemReadStyleBinding
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.xm.R

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Reading style: text size, letter, line and paragraph spacing, page animation and background.
 * Each change lays the open chapter out again.
 */
class ReadStyleDialog : BaseDialogFragment(R.layout.dialog_read_book_style) {

    companion object {
        /** The radio buttons in ReadBookConfig.pageAnim order. */
        private val pageAnimIds = listOf(
            R.id.rb_anim0, R.id.rb_anim1, R.id.rb_simulation_anim, R.id.rb_scroll_anim, R.id.rb_no_anim
        )

        /**
         * Called from each style tile's click. Every tile is rebound so the check moves from the
         * old tile to the new one.
         */
        fun selectStyle(dialog: ReadStyleDialog, index: Int) {
            ReadBookConfig.styleSelect = index
            dialog.styleAdapter.notifyDataSetChanged()
            LiveEventBus.get<Array<Int>>("upConfig").post(arrayOf(1, 2, 6))
        }
    }

    /**
     * Only the animation change uses this. Without it, a new animation is stored but the host is
     * not told.
     */
    private var callBack: ReadBook.CallBack? = null
    /**
     * Created with the dialog so that selectStyle can refresh it. It reads ReadBookConfig on every
     * bind.
     */
    private val styleAdapter = StyleAdapter()

    fun setCallBack(callBack: ReadBook.CallBack) {
        this.callBack = callBack
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogReadBookStyleBinding.bind(view)
        // Text size runs from 5 sp; the other bars give their setting as it is.
        binding.dsbTextSize.progress = ReadBookConfig.textSize - 5
        // For example, a bar value of 12 stores text size 17, and a stored size of 20 shows the
        // bar at 15.
        binding.dsbTextSize.onChanged = {
            ReadBookConfig.textSize = it + 5
            upLayout()
        }
        binding.dsbTextLetterSpacing.progress = ReadBookConfig.letterSpacing
        binding.dsbTextLetterSpacing.onChanged = {
            ReadBookConfig.letterSpacing = it
            upLayout()
        }
        binding.dsbLineSize.progress = ReadBookConfig.lineSpacingExtra
        binding.dsbLineSize.onChanged = {
            ReadBookConfig.lineSpacingExtra = it
            upLayout()
        }
        binding.dsbParagraphSpacing.progress = ReadBookConfig.paragraphSpacing
        binding.dsbParagraphSpacing.onChanged = {
            ReadBookConfig.paragraphSpacing = it
            upLayout()
        }
        // A stored index outside 0..4 checks the first button, so some button is always checked.
        binding.rgPageAnim.check(pageAnimIds.getOrElse(ReadBookConfig.pageAnim) { pageAnimIds[0] })
        // The listener is attached after the initial check, so showing the stored value does not
        // write it back or call upPageAnim. An unknown id gives -1 from indexOf and is stored as
        // 0.
        binding.rgPageAnim.setOnCheckedChangeListener { _, checkedId ->
            ReadBookConfig.pageAnim = pageAnimIds.indexOf(checkedId).coerceAtLeast(0)
            callBack?.upPageAnim()
        }
        // Styles scroll sideways in one row.
        binding.rvStyle.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvStyle.adapter = styleAdapter
    }

    override fun onStart() {
        super.onStart()
        dockAtBottom()
    }

    /** New paints, then the chapter laid out again. */
    private fun upLayout() {
        LiveEventBus.get<Array<Int>>("upConfig").post(arrayOf(8, 5))
    }

    private inner class StyleAdapter : RecyclerView.Adapter<StyleAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemReadStyleBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            /**
             * The click listener is attached once per holder, so the index is read at click time
             * from layoutPosition and is never a stale bound position.
             */
            val holder = ViewHolder(ItemReadStyleBinding.inflate(LayoutInflater.from(parent.context), parent))
            holder.binding.styleImage.setOnClickListener {
                selectStyle(this@ReadStyleDialog, holder.layoutPosition)
            }
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each style's first entry is the tile colour. Only the tile at styleSelect is
            // checked.
            holder.binding.styleImage.setImageDrawable(ColorDrawable(ReadBookConfig.styles[position][0]))
            holder.binding.styleImage.setChecked(position == ReadBookConfig.styleSelect)
        }

        /**
         * One tile for each entry in ReadBookConfig.styles.
         */
        override fun getItemCount(): Int = ReadBookConfig.styles.size
    }
}
