/*
 * Runs a supplied search callback when the user submits the input, by a hardware Enter key or by
 * an IME editor action. It then clears focus and hides the soft keyboard. One instance can serve
 * as both key listener and editor-action listener, and a submit on either path returns true to
 * consume the event.
 */
package app.bellatra.browser.main.search.listener

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import splitties.systemservices.inputMethodManager

class SearchListener(private val searchAction: () -> Unit) : View.OnKeyListener,
    TextView.OnEditorActionListener {

    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        //检测按键Enter
        return when {
            // Key-down and repeat events are ignored, so one Enter press triggers the search once,
            // on release.
            keyEvent.action != KeyEvent.ACTION_UP -> false
            keyCode == KeyEvent.KEYCODE_ENTER -> {
                //执行搜索操作
                searchAction()
                //清除编辑框焦点
                view.clearFocus()
                //隐藏软键盘
                hideKeyboard(view)
                true
            }
            else -> false
        }
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when {
            // Go, Done, Next, Search and Send all trigger the search, so the keyboard's action
            // button submits whatever action the input declares.
            actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.action == KeyEvent.KEYCODE_ENTER) -> {
                //执行搜索操作
                searchAction()
                //清除编辑框焦点
                v.clearFocus()
                //隐藏软键盘
                hideKeyboard(v)
                true
            }
            else -> false
        }
    }

    //隐藏软键盘
    private fun hideKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
