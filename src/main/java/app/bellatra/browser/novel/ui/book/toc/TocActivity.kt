/*
 * Shows the chapter list in a one-page ViewPager and returns the picked chapter as the activity
 * result, under the index and chapterPos extras that TocActivityResult reads.
 */
package app.bellatra.browser.novel.ui.book.toc

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import app.bellatra.browser.databinding.ActivityChapterListBinding

/**
 * The table of contents of the book named by the "bookUrl" extra.
 */
class TocActivity : AppCompatActivity() {

    private val binding by lazy { ActivityChapterListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only one page exists, so the position is ignored and a new ChapterListFragment is
        // created whenever the pager asks for one.
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = ChapterListFragment()
        }
    }

    /** The picked chapter goes back to the reader. */
    fun openChapter(index: Int, chapterPos: Int = 0) {
        // chapterPos is 0 unless a caller passes another value.
        setResult(Activity.RESULT_OK, Intent().putExtra("index", index).putExtra("chapterPos", chapterPos))
        finish()
    }
}
