/*
 * Lays out real views under Robolectric to check two custom views. The first is
 * EchelonLayoutManager's placement of fixed-size items in a 1000 by 500 RecyclerView. The second
 * is TTLoadingView's animating flag as the view joins and leaves a window. Each test builds a
 * plain Activity so the views have a context and a window.
 */
package app.bellatra.browser.main.common.views

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonViewsTest {

    @Test
    fun echelonItemsKeepTheirSizeAndStepApart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = EchelonLayoutManager()
        // The adapter gives two items, each a bare View with fixed 100 by 50 layout params, so any
        // change in size comes from the layout manager.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 2
        }
        // Measuring with EXACTLY specs and then calling layout places the children without a real
        // screen pass, which is needed before getChildAt returns anything.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 500)
        val first = list.getChildAt(0)
        assertEquals(100, first.width)
        assertEquals(50, first.height)
        // Centred on the middle; the next item one width plus 240 further right.
        assertEquals(450, first.left)
        assertEquals(340, list.getChildAt(1).left - first.left)
    }

    @Test
    fun loadingShineStopsWhenTheViewLeavesTheWindow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loading = TTLoadingView(activity)
        activity.setContentView(loading)
        // The view is attached first and made visible after, and this test expects the shine to be
        // running at that point.
        loading.visibility = View.VISIBLE
        assertTrue(loading.animating)
        (loading.parent as ViewGroup).removeView(loading)
        assertFalse(loading.animating)
    }
}
