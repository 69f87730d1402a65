package app.bellatra.browser.main.main.webnav

import android.view.View
import android.view.ViewGroup

/**
 * A long press on a tile enters edit mode and starts dragging it.
 */
class DragShakeLongPressListener(
    private val adapter: DragShakeRecyclerViewAdapter,
    private val parent: ViewGroup,
    private val holder: DragShakeItemHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        DragShakeRecyclerViewAdapter.enterEditModeAndDrag(parent, holder, adapter)
        // True consumes the long press, so the tile's click does not also fire on release.
        return true
    }
}
