/*
 * Loads the chapter list from the database on the IO dispatcher, then sets the current index
 * before the list so the bound rows show the mark, and scrolls to that chapter. The top, bottom
 * and current-chapter controls only scroll the list, and a tap on a row goes to the hosting
 * TocActivity.
 */
package app.bellatra.browser.novel.ui.book.toc

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.bellatra.browser.databinding.FragmentChapterListBinding
import app.bellatra.browser.novel.data.novelDb
import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.xm.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chapter list of the table of contents, scrolled to the chapter being read.
 */
class ChapterListFragment : Fragment(R.layout.fragment_chapter_list) {

    private val adapter = ChapterListAdapter { index ->
        (activity as? TocActivity)?.openChapter(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChapterListBinding.bind(view)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.ivChapterTop.setOnClickListener { layoutManager.scrollToPositionWithOffset(0, 0) }
        binding.ivChapterBottom.setOnClickListener {
            // An empty list gives -1, which is held at 0.
            layoutManager.scrollToPositionWithOffset((adapter.itemCount - 1).coerceAtLeast(0), 0)
        }
        binding.llChapterBaseInfo.setOnClickListener {
            layoutManager.scrollToPositionWithOffset(adapter.durChapterIndex, 0)
        }
        // Without the extra, the list stays empty.
        val bookUrl = requireActivity().intent.getStringExtra("bookUrl") ?: return
        // The coroutine is tied to the view's lifecycle, so its results are not applied if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val (chapters, durIndex) = withContext(Dispatchers.IO) {
                val book = novelDb.bookDao.getBook(bookUrl)
                // The book open in the reader gives its live chapter index; any other book uses
                // the stored index, or 0 when the book is not found.
                val index = if (ReadBook.book?.bookUrl == bookUrl) ReadBook.durChapterIndex else book?.durChapterIndex ?: 0
                novelDb.bookChapterDao.getChapterList(bookUrl) to index
            }
            adapter.durChapterIndex = durIndex
            adapter.chapters = chapters
            binding.tvCurrentChapterInfo.text = chapters.getOrNull(durIndex)?.title
                ?: getString(R.string.chapter_list_empty)
            layoutManager.scrollToPositionWithOffset(durIndex, 0)
        }
    }
}
