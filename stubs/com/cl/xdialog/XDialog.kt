// Stand-in for xDialog's com.cl.xdialog.XDialog, which no registry serves: a DialogFragment showing
// the layout its builder is given, sized as a share of the screen width, placed by gravity, with
// the app's bind, click and dismiss callbacks; show() shows the dialog.
package com.cl.xdialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cl.xdialog.base.BindViewHolder
import com.cl.xdialog.listener.OnBindViewListener
import com.cl.xdialog.listener.OnViewClickListener

open class XDialog : DialogFragment() {

    /** False when the system recreated this fragment without its builder (the callbacks are gone). */
    internal var built = false
    internal var manager: FragmentManager? = null
    @LayoutRes
    internal var layoutRes = 0
    internal var cancelableOutside = true
    internal var gravity = Gravity.CENTER
    internal var width = WindowManager.LayoutParams.WRAP_CONTENT
    internal var height = WindowManager.LayoutParams.WRAP_CONTENT
    internal var animationRes = 0
    internal var clickIds = IntArray(0)
    internal var bindViewListener: OnBindViewListener? = null
    internal var viewClickListener: OnViewClickListener? = null
    internal var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!built) {
            dismissAllowingStateLoss()
            return null
        }
        return inflater.inflate(layoutId(), container, false)
    }

    internal open fun layoutId(): Int = layoutRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(BindViewHolder(view, this))
    }

    internal open fun bindView(holder: BindViewHolder) {
        bindViewListener?.bindView(holder)
        clickIds.forEach { id ->
            holder.getView<View>(id)?.setOnClickListener { viewClickListener?.onViewClick(holder, it, this) }
        }
    }

    override fun onStart() {
        super.onStart()
        // a dialog made not cancelable (setCancelable(false)) stays so on outside touches too
        dialog?.setCanceledOnTouchOutside(cancelableOutside && isCancelable)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(width, height)
            setGravity(gravity)
            if (animationRes != 0) setWindowAnimations(animationRes)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /** Shows the dialog. */
    fun show(): XDialog {
        show(manager!!, TAG)
        return this
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private val dialog = XDialog()

        /** The layout the dialog shows. */
        fun setLayoutRes(@LayoutRes layoutRes: Int): Builder {
            dialog.layoutRes = layoutRes
            return this
        }

        /** Whether a touch outside the dialog closes it. */
        fun setCancelableOutside(cancelableOutside: Boolean): Builder {
            dialog.cancelableOutside = cancelableOutside
            return this
        }

        fun setGravity(gravity: Int): Builder {
            dialog.gravity = gravity
            return this
        }

        /** Width as a share of the screen width, e.g. 0.8f. */
        fun setScreenWidthAspect(context: Context, widthAspect: Float): Builder {
            dialog.width = (context.resources.displayMetrics.widthPixels * widthAspect).toInt()
            return this
        }

        /** A fixed height, a share of the screen height, for content that fills its parent. */
        fun setFixedHeight(context: Context): Builder {
            dialog.height = (context.resources.displayMetrics.heightPixels * HEIGHT_ASPECT).toInt()
            return this
        }

        /** Slides the dialog in from the bottom edge and out again. */
        fun setBottomSlideAnimation(): Builder {
            dialog.animationRes = android.R.style.Animation_InputMethod
            return this
        }

        fun setOnBindViewListener(listener: OnBindViewListener): Builder {
            dialog.bindViewListener = listener
            return this
        }

        /** The views whose taps go to the click listener. */
        fun setClickIds(@IdRes vararg ids: Int): Builder {
            dialog.clickIds = ids
            return this
        }

        fun setOnViewClickListener(listener: OnViewClickListener): Builder {
            dialog.viewClickListener = listener
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener): Builder {
            dialog.dismissListener = listener
            return this
        }

        fun create(): XDialog {
            dialog.manager = fragmentManager
            dialog.built = true
            return dialog
        }
    }

    companion object {
        internal const val TAG = "XDialog"
        private const val HEIGHT_ASPECT = 0.75f
    }
}
