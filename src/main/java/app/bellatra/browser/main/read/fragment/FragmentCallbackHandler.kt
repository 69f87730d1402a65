/*
 * Routes two callbacks to the wrapped fragment: an item tap goes to the category fragment's
 * hot-novel handler, and a non-null activity result opens the chapter it names through ReadBook.
 */
package app.bellatra.browser.main.read.fragment

import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.novel.model.ReadBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.Triple

class FragmentCallbackHandler(val fragment: VMBaseFragment<*>) : ActivityResultCallback<Triple<Int, Int, *>?>, OnItemClickListener {

    // 小说条目点击回调，触发分类 Fragment 中对应的方法
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        (fragment as ZeroBrowserNovelCategoryFragment).onHotNovelClick(adapter, v, position)
    }

    override fun onActivityResult(result: Triple<Int, Int, *>?) {
        val fragment = (fragment as ReadBookFragment)
        if (result != null) {
            // 先取得阅读页的 ViewModel，再打开选中的章节
            fragment.viewModel
            // The first two Triple values become the first two openChapter arguments, while the
            // third value is ignored and null is passed instead.
            ReadBook.openChapter(
                result.first,
                result.second,
                null
            )
        }
    }
}
