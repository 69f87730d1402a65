package app.bellatra.browser.novel.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bellatra.browser.xm.R

/**
 * A bar with a back button and a title (android:title in the layout, or [title]). Back acts
 * like the system back key of the activity that shows the bar.
 */
class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.zero_browser_title_bar_height)

        val barHeight = resources.getDimensionPixelSize(R.dimen.zero_browser_title_bar_height)
        val backView = ImageView(context)
        val padding = barHeight * 3 / 10
        backView.setPadding(padding, padding, padding, padding)
        backView.setImageResource(R.drawable.zero_browser_ic_back)
        backView.setBackgroundResource(R.drawable.zero_browser_item_bg)
        backView.contentDescription = context.getString(R.string.zero_browser_window_manager_back)
        backView.setOnClickListener { findActivity(context)?.onBackPressed() }
        addView(backView, LayoutParams(barHeight, barHeight))

        titleView.setTextColor(ContextCompat.getColor(context, R.color.zero_browser_text_primary))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.zero_browser_text_title))
        titleView.setSingleLine()
        titleView.ellipsize = android.text.TextUtils.TruncateAt.END
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        title = typedArray.getText(R.styleable.TitleBar_android_title)
        typedArray.recycle()
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
