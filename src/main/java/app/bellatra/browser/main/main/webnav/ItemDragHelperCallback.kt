/*
 * Sets up an ItemTouchHelper for drag-only reordering. Swipes and the helper's own long-press drag
 * are off, so a drag begins only where startDrag is called. Grid layouts allow moves in all four
 * directions, other layouts only up and down. Each step over another cell goes to an adapter that
 * implements OnItemMoveListener, except onto a type 2 cell. Holders that implement
 * OnDragVHListener are told when a drag starts and ends.
 */
package app.bellatra.browser.main.main.webnav

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * itemTouchHelper 的回调方法
 * 在方法里面控制滑动和拖动的相应开关。
 * 调用 OnDragVHListener 的拖动状态方法与 OnItemMoveListener 的移动状态方法
 */
class ItemDragHelperCallback : ItemTouchHelper.Callback() {


    /**
     * 关闭长按拖动，拖动由适配器调用 startDrag 开始
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * 防止侧滑动作
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * 网格布局可上下左右拖动，其他布局只能上下拖动
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val layoutManager = recyclerView.layoutManager
        val flag = when {
            layoutManager is GridLayoutManager || layoutManager is StaggeredGridLayoutManager -> {
                ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
            }
            else -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
        }

        // Swipe flags are 0, matching isItemViewSwipeEnabled.
        return makeMovementFlags(flag, 0)
    }

    /*
     * 在滑动后回调
     *
     * 此处也不起任何作用（需要重写的方法）
     * */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * The view is moving by dragging, these two [RecyclerView.ViewHolder] are the target views whose
     * position will be exchanged. 移动后回调的方法
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter
        if (adapter is OnItemMoveListener) {

            // In DragShakeRecyclerViewAdapter, type 2 is the add entry, and refusing it as a
            // target keeps that entry last.
            val targetType = target.getItemViewType()

            //目标位置是固定的添加按钮时不可移动
            if (targetType == 2) {
                return false
            } else {
                adapter.onItemMove(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition())
            }
            // Returning true tells ItemTouchHelper the move took place. Returning false leaves the
            // cell where it is; for an adapter without OnItemMoveListener, every move is blocked.
            return true
        }
        return false
    }


    /*在拖拽选中时回调，其实就是点中某一个item对该item进行一定的修饰以提醒用户*/
    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        // Since swiping is disabled, any non-idle state here means a drag has started.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (holder is OnDragVHListener) {
                holder.onDragStarted()
            }
        }
        super.onSelectedChanged(holder, actionState)
    }

    /**
     * 拖动结束后回调该方法
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Runs after the drag ends and its settle animation finishes, pairing with onDragStarted.
        if (viewHolder is OnDragVHListener) {
            viewHolder.onDragFinished()
        }
        super.clearView(recyclerView, viewHolder)
    }
}
