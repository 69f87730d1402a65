package app.bellatra.browser.novel.ui.book.toc

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

/** Opens the table of contents of a book url; gives back the picked chapter index and position. */
class TocActivityResult : ActivityResultContract<String, Pair<Int, Int>?>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, TocActivity::class.java).putExtra("bookUrl", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Int>? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return intent.getIntExtra("index", 0) to intent.getIntExtra("chapterPos", 0)
    }
}
