/*
 * Shows the saved web navigation entries in a grid whose last element is a fixed add entry, and
 * runs an edit mode in which entries shake, show delete icons and can be dragged. The instance
 * methods and the static companion helpers share isEditMode, items and itemTouchHelper; each
 * helper takes the adapter and a holder as arguments. Edit mode is switched on by
 * enterEditModeAndDrag and off by exitEditMode. While it is on, taps on entries and on the add
 * entry do nothing, and only removal and dragging act. Each reorder or removal writes the list,
 * minus its last element, through WebNavManager.updateWebNavList.
 */
package app.bellatra.browser.main.main.webnav

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.MotionEventCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.bellatra.browser.common.base.adapter.AdapterActionClickListener
import app.bellatra.browser.common.utils.FaviconModel
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.touch.TouchDelegateHelper
import app.bellatra.browser.main.common.database.entities.WebNavigation
import app.bellatra.browser.main.download.adapter.ItemActionClickListener
import app.bellatra.browser.xm.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 主页抖动效果点击删除和尾部按钮的适配器
 */
class DragShakeRecyclerViewAdapter(
    private val activity: FragmentActivity, private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemMoveListener {

    /**
     * Entries in display order. The last element is expected to be the add entry, because
     * saveItems drops it and removal looks up the add cell at items.size - 1.
     */
    var items = arrayListOf<WebNavigation>()

    private val inflater = LayoutInflater.from(activity)
    /**
     * Holds a single click receiver; while it is null, handleItemClick and onAddItemClick do
     * nothing.
     */
    private var itemClickListener: OnDragShakeItemClickListener? = null
    /**
     * onBindViewHolder, onCreateViewHolder and the touch listener read this flag, so views built
     * or rebound after a change pick up the new mode.
     */
    private var isEditMode = false

    // 按下的时间，按下超过100ms后的移动才会执行startDrag方法
    private var lastTouchTime: Long = 0

    /**
     * Persists the order without the trailing add entry: for [A, B, +] it saves [A, B]. items must
     * not be empty, or removeAt(-1) throws.
     */
    private fun saveItems() {
        val edited = arrayListOf<WebNavigation>()
        edited.addAll(items)
        edited.removeAt(items.size - 1)
        WebNavManager.updateWebNavList(edited, false)
    }

    /**
     * Applies one drag step. Removing and then inserting shifts the items in between, so moving 0
     * to 2 in [A, B, C, +] gives [B, C, A, +]. ItemDragHelperCallback never passes the add entry
     * as the target, which keeps it last. The list is saved after every step, not only when the
     * drag ends.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val fromItem = items[fromPosition]
        items.removeAt(fromPosition)
        items.add(toPosition, fromItem)
        notifyItemMoved(fromPosition, toPosition)
        LogUtils.i("MOVE", "fromPosition:$fromPosition" + ",toPosition:$toPosition")
        saveItems()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type 2 marks the add entry and type 1 a normal entry; onCreateViewHolder and
     * ItemDragHelperCallback.onMove rely on these numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isAddWebNavigation) {
            2
        } else {
            1
        }
    }

    /**
     * Turns edit mode off but updates only rows currently attached to the RecyclerView; rows bound
     * later read isEditMode in onBindViewHolder and hide their delete icon there.
     */
    fun exitEditMode(recyclerView: RecyclerView) {
        this.isEditMode = false
        val count = recyclerView.childCount
        for (i in 0 until count) {
            val child = recyclerView.getChildAt(i)
            val deleteIcon = child.findViewById<ImageView>(R.id.web_navigation_right_top_icon)
            val childView = child.findViewById<RelativeLayout>(R.id.home_page_show_item)
            // findViewById returns null for a child whose layout lacks the id, such as the add
            // cell, so both lookups are checked.
            if (childView != null) {
                setShakeAnimation(childView, false)
            }
            if (deleteIcon != null) {
                deleteIcon.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Binds only normal entries; the add holder keeps whatever its layout shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DragShakeItemHolder) {
            val webNav = items[position]
            holder.title.text = webNav.title

            // A stored image URL wins and is loaded by Glide against the application context.
            // Otherwise the icon comes from the favicon cache for the entry's URL. If there is no
            // valid URI or no cached icon, a letter icon built from the title is used.
            if (webNav.imageUrl.isNotEmpty()) {
                Glide.with(activity.applicationContext)
                    .asBitmap()
                    .load(webNav.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.iconView)
            } else {
                val appContext: Context = activity.applicationContext
                val faviconUri = FaviconUtils.toValidUri(Uri.parse(webNav.url))
                val favicon =
                    if (faviconUri == null) null else FaviconModel.loadCachedFavicon(appContext, faviconUri)

                holder.iconView.setImageBitmap(favicon ?: FaviconModel.createLetterIcon(webNav.title))
            }
            // INVISIBLE rather than GONE keeps the icon's space, so cells keep their size when
            // edit mode toggles.
            if (isEditMode) {
                holder.removeIcon.visibility = View.VISIBLE
            } else {
                holder.removeIcon.visibility = View.INVISIBLE

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.zero_browser_home_page_show_item, parent, false)
                val recyclerViewHolder = DragShakeItemHolder(view)
                // A non-recyclable holder is not put in the pool for reuse at another position, so
                // its listeners and any shake animation stay with this one view.
                recyclerViewHolder.setIsRecyclable(false)
                recyclerViewHolder.removeIcon.setOnClickListener(
                    ItemActionClickListener(this, 1, recyclerViewHolder, parent)
                )

                recyclerViewHolder.itemView.setOnClickListener(
                    AdapterActionClickListener(3, this, recyclerViewHolder)
                )
                TouchDelegateHelper.of(recyclerViewHolder.removeIcon).expandTouchArea()

                //长按事件
                recyclerViewHolder.itemView.setOnLongClickListener(
                    DragShakeLongPressListener(
                        this, parent, recyclerViewHolder
                    )
                )


                // Starts a drag in edit mode. DOWN records the time, a MOVE more than 100 ms later
                // calls startDrag, and UP or CANCEL resets the time to 0. Returning false leaves
                // the event to the click and long-click listeners.
                recyclerViewHolder.itemView.setOnTouchListener { v, event ->
                    if (isEditMode) {
                        when (MotionEventCompat.getActionMasked(event)) {
                            MotionEvent.ACTION_MOVE -> {
                                // Example: DOWN at 1000 and MOVE at 1050 does nothing, while a
                                // MOVE at 1150 starts the drag, as does every later MOVE. A MOVE
                                // while lastTouchTime is still 0 passes at once, since now minus 0
                                // exceeds 100.
                                if (System.currentTimeMillis() - lastTouchTime > 100) {
                                    itemTouchHelper.startDrag(recyclerViewHolder)
                                }
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                lastTouchTime = 0
                            }
                            MotionEvent.ACTION_DOWN -> {
                                lastTouchTime = System.currentTimeMillis()
                            }
                        }
                    }
                    false
                }

                // A holder created while edit mode is on starts shaking right away, because
                // exitEditMode and enterEditModeAndDrag only reach attached children.
                setShakeAnimation(recyclerViewHolder.itemView, isEditMode)

                return recyclerViewHolder
            }
            // The add entry gets only a click listener, with no long-press or touch handler, so a
            // drag cannot start from it.
            2 -> {
                val view = inflater.inflate(R.layout.zero_browser_home_web_navigation_add_item, parent, false)
                val addItem = WebNavAddItemHolder(view)
                addItem.itemView.setOnClickListener(
                    AdapterActionClickListener(2, this, addItem)
                )
                return addItem
            }
            else -> {
                // Any type other than the two from getItemViewType is rejected.
                throw IllegalArgumentException("viewType: $viewType")
            }
        }


    }

    /**
     * 设置抖动动画
     * true 为抖动
     * false 为停止抖动
     */
    private fun setShakeAnimation(view: View, startAni: Boolean) {
        // Rotates between -1 and +1 degrees around the view's center, 100 ms each way. REVERSE
        // with INFINITE repeats swings it back and forth until stopped, so one full cycle takes
        // 200 ms. The 10 ms start offset delays the first swing.
        if (startAni) {
            view.animation?.start()
            val rotateAnim =
                RotateAnimation(-1f, 1f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    repeatCount = RotateAnimation.INFINITE
                    fillAfter = false
                    startOffset = 10L
                    repeatMode = Animation.REVERSE
                }
            view.startAnimation(rotateAnim)
        } else {
            // cancel ends the rotation and clearAnimation detaches it; since fillAfter is false,
            // the view is drawn unrotated again.
            view.animation?.cancel()
            view.clearAnimation()
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: DragShakeRecyclerViewAdapter, holder: DragShakeItemHolder) {
            // Outside edit mode a tap hands the tapped entry to the listener; in edit mode it does
            // nothing.
            if (!adapter.isEditMode) {
                val position = holder.getAbsoluteAdapterPosition()
                //非编辑模式下点击进入相关页面
                if (adapter.itemClickListener != null) {
                    val webNavigation = adapter.items[position]
                    adapter.itemClickListener?.onItemClick(webNavigation)
                }
            }
        }

        @JvmStatic
        fun removeItemWithAnimation(recyclerView: ViewGroup, holder: DragShakeItemHolder, adapter: DragShakeRecyclerViewAdapter) {
            val position = holder.getAbsoluteAdapterPosition()
            // Removal acts only in edit mode. If the add cell is attached, a bitmap copy of the
            // removed cell flies toward the add cell's spot; otherwise the entry is removed
            // without animation.
            if (adapter.isEditMode) {
                // The add item is looked up before the removal below, while it is still at
                // position items.size - 1.
                val addItemView = (recyclerView as RecyclerView).layoutManager!!.findViewByPosition(adapter.items.size - 1)
                val removeView = recyclerView.layoutManager!!.findViewByPosition(position)
                // If the add cell is scrolled off, findViewByPosition returns null and
                // indexOfChild gives -1, which leads to the plain removal below.
                if (recyclerView.indexOfChild(addItemView) >= 0) {
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    //列数
                    val columnSize = layoutManager.spanCount
                    val endX: Int
                    val endY: Int
                    // Both branches read the view at items.size - 1, which is the add cell before
                    // removal. With 4 columns and 8 items, 8 % 4 is 0 and lastView is used; with 7
                    // items addItemView is used. Either way the end point is that cell's left and
                    // top.
                    if (adapter.items.size % columnSize == 0) { //添加按钮位于新一行行首时，以最后一项的位置为终点
                        val lastView = recyclerView.layoutManager!!.findViewByPosition(adapter.items.size - 1)
                        endX = lastView!!.left
                        endY = lastView.top
                    } else {
                        endX = addItemView!!.left
                        endY = addItemView.top
                    }
                    // The model change and save come before the snapshot. removeView still shows
                    // the removed entry because notifyDataSetChanged only requests a layout pass,
                    // and that pass has not run yet.
                    val relativePosition = holder.getAbsoluteAdapterPosition()
                    adapter.items.removeAt(relativePosition)
                    adapter.saveItems()
                    adapter.notifyDataSetChanged()

                    //执行移动动画。把itemView复制到新的ImageView对象上，把ImageView加到布局中，再执行动画
                    //获取 原父布局
                    val parent = recyclerView.parent as ViewGroup
                    // The drawing cache is reset and re-enabled so drawingCache renders the view
                    // as it is now. Bitmap.createBitmap copies it before disabling the cache
                    // discards the cached bitmap.
                    removeView!!.destroyDrawingCache()
                    removeView.isDrawingCacheEnabled = true
                    val moveImageView = ImageView(recyclerView.getContext())
                    //克隆 被移动view作为动画显示View
                    val cache =
                        Bitmap.createBitmap(removeView.drawingCache)
                    moveImageView.setImageBitmap(cache)
                    removeView.isDrawingCacheEnabled = false
                    //获取 被移动View相对屏幕的位置[x, y]
                    val location = intArrayOf(0, 0)
                    removeView.getLocationOnScreen(location)
                    //获取 recyclerView相对屏幕的位置[x, y]
                    val recyclerViewLocation = intArrayOf(0, 0)
                    recyclerView.getLocationOnScreen(recyclerViewLocation)
                    //设置 itemView 对应的 imageView 位置
                    val layoutParams = FrameLayout.LayoutParams(cache.width, cache.height)
                    layoutParams.setMargins(
                        location[0], location[1] - recyclerViewLocation[1], 0, 0
                    )
                    //添加到父布局
                    parent.addView(moveImageView, layoutParams)
                    //构建 移动动画
                    val deltaX = endX - removeView.left
                    val deltaY = endY - removeView.top
                    val moveAnim = TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f,
                        TranslateAnimation.ABSOLUTE,
                        deltaX.toFloat(),
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f,
                        TranslateAnimation.ABSOLUTE,
                        deltaY.toFloat()
                    )
                    //设置动画时间
                    moveAnim.duration = 360L
                    //设置动画结束后的状态
                    moveAnim.fillAfter = true

                    // The real cell is hidden so only the moving copy shows. onAnimationEnd
                    // removes the copy and shows the cell again if it is still hidden.
                    removeView.visibility = View.INVISIBLE
                    moveImageView.startAnimation(moveAnim)
                    moveAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(anim: Animation) {
                            parent.removeView(moveImageView)
                            if (removeView.visibility == View.INVISIBLE) {
                                removeView.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }

                        override fun onAnimationStart(animation: Animation) {
                        }
                    })
                } else {
                    // When the add cell is off-screen, the same removal and save happen without
                    // animation.
                    val relativePosition = holder.getAbsoluteAdapterPosition()
                    adapter.items.removeAt(relativePosition)
                    adapter.saveItems()
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * The first call turns edit mode on, starts the shake and shows delete icons on attached
         * rows. notifyDataSetChanged then rebinds every row, so onBindViewHolder shows the icons
         * there too. startDrag runs on every call, so in edit mode this only starts a drag.
         * ItemDragHelperCallback disables ItemTouchHelper's own long-press drag, so drags start
         * here or from the touch listener.
         */
        @JvmStatic
        fun enterEditModeAndDrag(
            recyclerView: ViewGroup, holder: DragShakeItemHolder, adapter: DragShakeRecyclerViewAdapter
        ) {

            // 长按开启编辑模式，并开始拖动
            if (!adapter.isEditMode) {
                adapter.isEditMode = true
                val count = (recyclerView as RecyclerView).childCount
                for (i in 0 until count) {
                    val child = recyclerView.getChildAt(i)
                    val deleteIcon = child.findViewById<ImageView>(R.id.web_navigation_right_top_icon)
                    val childView = child.findViewById<RelativeLayout>(R.id.home_page_show_item)
                    if (childView != null) {
                        adapter.setShakeAnimation(childView, true)
                    }
                    if (deleteIcon != null) {
                        deleteIcon.visibility = View.VISIBLE
                    }
                }
                adapter.notifyDataSetChanged()
            }

            adapter.itemTouchHelper.startDrag(holder)

        }

        /**
         * Outside edit mode the add entry itself, whose isAddWebNavigation is true, goes to the
         * same onItemClick as normal entries, so the listener has to tell the two apart. In edit
         * mode the tap does nothing.
         */
        @JvmStatic
        fun onAddItemClick(adapter: DragShakeRecyclerViewAdapter, holder: WebNavAddItemHolder) {
            if (!adapter.isEditMode && adapter.itemClickListener != null) {
                val position = holder.getAbsoluteAdapterPosition()
                val webNavigation = adapter.items[position]
                adapter.itemClickListener?.onItemClick(webNavigation)
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnItemClickListener(listener: OnDragShakeItemClickListener) {
        itemClickListener = listener
    }


}
