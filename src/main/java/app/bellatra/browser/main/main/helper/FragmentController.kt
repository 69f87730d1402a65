/*
 * Switches one container between the home, novel, mine, web and book fragments, keeping them added
 * and toggling them with hide and show. Each BaseFragment carries preFragment and nextFragment
 * links, forming a back chain that goBack walks and openFragment can unlink from. openFragment is
 * the entry point. It optionally removes the tagged fragment, and 100 ms later showFragmentByTag
 * reuses or creates the fragment by tag. switchToFragment then shows it and makes it
 * currentFragment, which every other method reads.
 */
package app.bellatra.browser.main.main.helper

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.bellatra.browser.common.base.BaseFragment
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.postDelayed
import app.bellatra.browser.main.main.fragment.ZeroBrowserHomeFragment
import app.bellatra.browser.main.main.fragment.ZeroBrowserMineFragment
import app.bellatra.browser.main.read.fragment.ReadBookFragment
import app.bellatra.browser.main.read.fragment.ZeroBrowserNovelMainFragment
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment

class FragmentController(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) {
    /**
     * Null until the first fragment is shown, then the tail of the back chain.
     */
    private var currentFragment: BaseFragment? = null

    /** 校验现在的页面是否是网页、书籍页面 */
    fun isWebOrBookPageShown(): Boolean {
        return when (currentFragment) {
            is ZeroBrowserWebFragment -> {
                true
            }

            is ReadBookFragment -> {
                true
            }

            else -> {
                false
            }
        }
    }

    fun isWebOrBookPageVisible(): Boolean {
        return when (currentFragment) {
            is ZeroBrowserWebFragment -> {
                true
            }

            is ReadBookFragment -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /** 获取当前的URL */
    fun getCurrentUrl(): String {
        // 获取当前显示的Fragment
        return when (val fragment = currentFragment) {
            /** 如果是网页，返回当前的URL */
            is ZeroBrowserWebFragment -> {
                fragment.getUrl() ?: ""
            }

            /** 其他情况返回空字符 */
            else -> {
                ""
            }
        }
    }

    /** 重定向到上一个页面 */
    fun goBack() {
        when (val fragment = currentFragment) {
            is ZeroBrowserWebFragment -> {
                // A web page first goes back through its own history. Only when that is used up
                // does control move to the fragment that opened it, and without one nothing
                // happens.
                if (fragment.canGoBack()) {
                    /** 网页内部 */
                    fragment.goBack()
                } else {
                    val preFragment = fragment.preFragment
                    if (preFragment != null) {
                        /** 重定向到网页上一层 */
                        switchToFragment(preFragment, "")
                    }
                }
            }

            is ReadBookFragment -> {
                fragment.preFragment?.let {
                    /** 重定向到书上一层 */
                    switchToFragment(it, "")
                }
            }

            else -> {

            }
        }
    }

    /** 打开下一个Fragment */
    fun openFragment(tag: String, bundle: Bundle, remove: Boolean) {
        // With remove, the tagged fragment is dropped synchronously and spliced out of the chain,
        // so a new instance is built below. For example, home→web→book with web removed becomes
        // home→book.
        if (remove) {
            val transaction = fragmentManager.beginTransaction()
            // 查找目标 fragment
            val fragment = fragmentManager.findFragmentByTag(tag) as? BaseFragment
            if (fragment != null) {
                val preFragment = fragment.preFragment
                val nextFragment = fragment.nextFragment

                // 更新链表指针
                preFragment?.nextFragment = nextFragment
                nextFragment?.preFragment = preFragment

                // 如果删除的是当前 fragment，需要更新 currentFragment
                if (fragment == currentFragment) {
                    currentFragment = preFragment
                    preFragment?.nextFragment = null // 确保 currentFragment 没有 nextFragment
                }

                // 删除 fragment
                transaction.remove(fragment)
                try {
                    transaction.commitNowAllowingStateLoss() // 提交事务
                } catch (_: Throwable) {
                }
            }
        }
        // Showing always happens 100 ms later, whether or not anything was removed, so
        // currentFragment still holds the old page until then.
        postDelayed({
            showFragmentByTag(tag, bundle)
        }, 100)
    }

    // 第一次调用的时候currentFragment为null，所以这时候直接serFragment，再切fragment的时候，调用show和hide方法
    private fun switchToFragment(fragment: BaseFragment, tag: String) {
        val transaction = fragmentManager.beginTransaction()

        // 如果新 Fragment 已经是当前显示的 Fragment，直接返回，避免重复添加
        if (currentFragment == fragment && fragment.isVisible) {
            return
        }

        // 隐藏当前 Fragment（如果有的话）
        currentFragment?.let {
            transaction.hide(it)
            LogUtils.i("zero_browser", "${it.javaClass.simpleName} fragment hide")
        }

        LogUtils.i("zero_browser", "currentFragment:${currentFragment?.javaClass?.simpleName}")

        /** 如果要切换的fragment跟以前某个fragment是同一个,清理缓存 */
        if (run {
                var current = currentFragment
                while (current != null) {
                    if (current.preFragment == fragment) return@run true
                    current = current.preFragment
                }
                false
            }) {
            fragment.nextFragment = null
        } else {
            // 更新 Fragment 链表关系
            fragment.preFragment = currentFragment
            fragment.nextFragment = null
        }

        // 更新当前 Fragment
        currentFragment = fragment

        // 添加或显示目标 Fragment
        if (!fragment.isAdded) {
            // The tag matters only on first add. goBack passes an empty tag because its targets
            // are already added.
            transaction.add(containerId, fragment, tag)
        }
        transaction.show(fragment)

        // 提交事务
        try {
            // Asynchronous commit that also runs after the state was saved; currentFragment has
            // already changed when it runs.
            transaction.commitAllowingStateLoss()
        } catch (_: Throwable) {
        }
    }

    /** 显示增加的Fragment */
    private fun showFragmentByTag(tag: String, bundle: Bundle) {
        // 复用已存在的 Fragment，否则创建新实例
        val fragment: BaseFragment? = fragmentManager.findFragmentByTag(tag) as? BaseFragment ?: when (tag) {
            /** 书籍fragment */
            "read_book_fragment" -> ReadBookFragment()

            /** 书籍共享的Fragment */
            "reader_fragment_tab" -> ZeroBrowserNovelMainFragment()

            /** 主页fragment */
            "home_fragment_tab" -> ZeroBrowserHomeFragment()

            /** 我的fragment */
            "personal_fragment_tab" -> ZeroBrowserMineFragment()

            /** 网页fragment */
            "browser_web_fragment" -> ZeroBrowserWebFragment()

            else -> null
        }
        fragment?.arguments = bundle

        // An unknown tag gives null, so nothing is shown.
        if (fragment != null) {
            switchToFragment(fragment, tag)
        }
    }
}
