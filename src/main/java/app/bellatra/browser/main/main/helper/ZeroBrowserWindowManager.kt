/*
 * Keeps a list of browser window fragments and switches which one is shown in the content frame,
 * with an overlay list for picking, swiping away and clearing windows. setup must run first: it
 * fills the lateinit fields and wires the overlay's RecyclerView, swipe helper and buttons. Each
 * window is a ZeroBrowserMainFragment held both in the adapter's data, newest at index 0, and in
 * the FragmentManager. currentFragment marks the one shown, while the others stay added but
 * hidden. Every add or remove posts the new count on the "update_multi_window_num" event.
 */
package app.bellatra.browser.main.main.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.bellatra.browser.databinding.ZeroBrowserMainActivityBinding
import app.bellatra.browser.main.common.views.skidright.SkidRightLayoutManager
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.main.adapter.MainFragmentAdapter
import app.bellatra.browser.main.main.fragment.ZeroBrowserMainFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class ZeroBrowserWindowManager {

    private lateinit var windowManagerView: RelativeLayout
    private lateinit var fm: FragmentManager
    private lateinit var mainFragmentAdapter: MainFragmentAdapter
    /**
     * The window on screen. It is null before the first window opens, and after the current one is
     * removed until removeFragmentAt picks a replacement.
     */
    private var currentFragment: ZeroBrowserMainFragment? = null
    /**
     * Id of the content frame that addWindow adds fragments into.
     */
    private var containerId: Int = 0
    private var layoutManager: SkidRightLayoutManager? = null
    /**
     * Hides the previous window and shows the one at index in a single transaction. Picking the
     * window already shown returns without a transaction. commit() is queued, so the swap happens
     * after this returns, while currentFragment changes at once.
     */
    private fun showFragmentAt(index: Int) {
        val selectedFragment = mainFragmentAdapter.getItem(index)
        if (selectedFragment == currentFragment) return

        val transaction = fm.beginTransaction()

        currentFragment?.let { transaction.hide(it) }
        currentFragment = selectedFragment
        transaction.show(selectedFragment).commit()
    }


    /**
     * False when no window is current.
     */
    fun canGoBack(): Boolean {
        return currentFragment?.canGoBack() ?: false
    }

    fun hideWindowManagerView() {
        windowManagerView.visibility = View.GONE

    }

    fun goBack() {
        currentFragment?.goBack()
    }


    /**
     * Must be called before any other method, since fm, mainFragmentAdapter and windowManagerView
     * are lateinit and set only here. callback runs synchronously once wiring is done.
     */
    fun setup(
        activity: ZeroBrowserMainActivity,
        binding: ZeroBrowserMainActivityBinding,
        callback: () -> Unit
    ) {
        fm = activity.supportFragmentManager
        containerId = binding.contentFrame.id
        mainFragmentAdapter = MainFragmentAdapter()

        binding.windowManagerView.also { windowViews ->

            windowManagerView = windowViews.windowManagerLayout
            windowViews.windowList.also { rv ->
                layoutManager = SkidRightLayoutManager()
                rv.layoutManager = layoutManager
                rv.adapter = mainFragmentAdapter

                // Tapping a card brings that window to the front and closes the overlay.
                mainFragmentAdapter.setOnItemClickListener { adapter, view, pos ->
                    showFragmentAt(pos)
                    hideWindowManagerView()
                }


                val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

                    override fun getMovementFlags(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ): Int {
                        // Cards can only be swiped vertically. Drag flags are 0 and long-press
                        // drag is off, so no reorder reaches onMove.
                        val swipeFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        return makeMovementFlags(0, swipeFlags)
                    }

                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        return false
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        val position = viewHolder.absoluteAdapterPosition
                        removeFragmentAt(position)
                    }

                    override fun getSwipeVelocityThreshold(defaultValue: Float) =
                        super.getSwipeVelocityThreshold(defaultValue)

                    override fun isLongPressDragEnabled() = false

                    // A card must travel 30% of its size along the swipe before release counts as
                    // a close.
                    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = 0.3f
                })
                itemTouchHelper.attachToRecyclerView(rv)


            }

            windowViews.newWindowLayout.setOnClickListener {
                openNewWindow()
                hideWindowManagerView()
            }
            windowViews.backButton.setOnClickListener {
                hideWindowManagerView()
            }

            windowViews.closeAllLayout.setOnClickListener { clearAll() }


        }
        callback.invoke()

    }


    /**
     * Removes the fragment synchronously, then the adapter entry, so index still matches the
     * fragment being removed. Example: data [A,B,C] with C current, remove 2: size becomes 2,
     * equal to index, so index 1 (B) is shown. With A current, remove 0: data becomes [B,C],
     * currentFragment is null, so index 0 (B) is shown.
     */
    private fun removeFragmentAt(index: Int) {
        val fragment = mainFragmentAdapter.getItem(index)
        fm.beginTransaction().remove(fragment).also { tx ->
            tx.commitNowAllowingStateLoss()
            // A closed current window leaves the screen to the window now at its index.
            if (fragment == currentFragment) currentFragment = null
            mainFragmentAdapter.data.removeAt(index)
            mainFragmentAdapter.notifyDataSetChanged()

            val count = mainFragmentAdapter.data.size
            LiveEventBus.get<Int>("update_multi_window_num").post(count)
            if (mainFragmentAdapter.data.size == index) {
                if (mainFragmentAdapter.data.size >= 1) {
                    showFragmentAt(mainFragmentAdapter.data.size - 1)
                    return
                }
            }
            // Removing the only window opens a fresh one in the foreground and closes the overlay.
            if (mainFragmentAdapter.data.size == 0) {
                hideWindowManagerView()
                openNewWindow()
            } else if (currentFragment == null) {
                showFragmentAt(index)
            }
        }
    }

    /**
     * True only with two or more windows, so at least one stays open.
     */
    fun canCloseWindow(): Boolean {
        return getWindowCount() > 1
    }

    /**
     * Closes the window on screen; a neighbour takes its place.
     */
    fun closeWindow() {
        removeFragmentAt(mainFragmentAdapter.data.indexOf(currentFragment))
    }

    /**
     * Removes every fragment the FragmentManager holds in one synchronous transaction. It then
     * empties the adapter and opens one new foreground window, which becomes currentFragment.
     */
    private fun clearAll() {
        fm.fragments.also { list ->
            fm.beginTransaction().also { tx ->
                list.forEach {
                    tx.remove(it)
                }
            }.commitNowAllowingStateLoss()

            mainFragmentAdapter.data.clear()
            mainFragmentAdapter.notifyDataSetChanged()
            openNewWindow()

            hideWindowManagerView()
        }

    }


    fun openNewWindow(initUrl: String = "") {
        addWindow(initUrl, false)

    }

    /**
     * True only for VISIBLE; GONE and INVISIBLE both read as false.
     */
    val isWindowManagerVisible: Boolean
        get() {
            return windowManagerView.visibility == View.VISIBLE
        }

    /**
     * Inserts at index 0, so the newest window heads the list, and passes url in the arguments
     * under "bundle_url". setWindowCount gets the size after insertion, e.g. 3 when two windows
     * already exist. A background window is added, then hidden in the same transaction, and
     * currentFragment is unchanged. Otherwise the old current is hidden and the new one takes its
     * place. commitNowAllowingStateLoss applies this before returning, even after state is saved.
     */
    fun addWindow(url: String, isBackgroundTab: Boolean) {
        val transaction = fm.beginTransaction()
        val newFragment = ZeroBrowserMainFragment()

        mainFragmentAdapter.data.also {
            it.add(0, newFragment)
            mainFragmentAdapter.notifyDataSetChanged()
            newFragment.arguments = Bundle().apply {
                putString("bundle_url", url)
            }
            newFragment.setWindowCount(it.size)
        }
        transaction
            .add(containerId, newFragment)

        if (isBackgroundTab) {
            transaction.hide(newFragment)
        } else {
            currentFragment?.let { transaction.hide(it) }
            currentFragment = newFragment
        }

        transaction.commitNowAllowingStateLoss()
        val count = mainFragmentAdapter.data.size
        LiveEventBus.get<Int>("update_multi_window_num").post(count)
    }

    fun loadUrl(url: String) {
        currentFragment?.openUrl(url)
    }

    /**
     * Shows the overlay, refreshes the cards and scrolls to the current window's card. The
     * animation starts 50 ms later on the main thread.
     */
    fun showWindowManagerView() {
        windowManagerView.also {
            it.visibility = View.VISIBLE
            mainFragmentAdapter.notifyDataSetChanged()
            val index = mainFragmentAdapter.data.indexOf(currentFragment)
            layoutManager?.scrollToPosition(index)
            Handler(Looper.getMainLooper()).postDelayed({
                animateScaleDown()
            }, 50)
        }
    }

    fun getWindowCount(): Int {
        return mainFragmentAdapter.data.size
    }

    /**
     * Runs a 300 ms ValueAnimator from 1 to 0.5.
     */
    private fun animateScaleDown() {
        ValueAnimator.ofFloat(1f, 0.5f).apply {
            addUpdateListener {
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            duration = 300
            start()
        }

    }


    /**
     * Returns the adapter's data list itself, newest window first.
     */
    fun getWindows() = mainFragmentAdapter.data
}
