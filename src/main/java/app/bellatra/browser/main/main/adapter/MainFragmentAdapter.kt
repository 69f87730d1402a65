/*
 * Fills each list row with a picture of a ZeroBrowserMainFragment's view. The picture comes from
 * the view's own bitmap, from a drawing of the view, or from a blank white screen-sized bitmap.
 */
package app.bellatra.browser.main.main.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

import app.bellatra.browser.main.main.fragment.ZeroBrowserMainFragment
import app.bellatra.browser.xm.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MainFragmentAdapter :
    BaseQuickAdapter<ZeroBrowserMainFragment, BaseViewHolder>(R.layout.zero_browser_main_item) {

    override fun convert(holder: BaseViewHolder, item: ZeroBrowserMainFragment) {
        val view = item.view
        var bitmap: Bitmap? = null
        // A view of zero width or height cannot back a bitmap, because createBitmap rejects zero
        // sizes. Such a view, or a missing view, takes the white fallback instead.
        if (view != null && view.width != 0 && view.height != 0) {
            val scale = 1.0f
            val bitmapDrawable = if (view is ImageView) view.drawable else null
            // An ImageView that already holds a BitmapDrawable gives its bitmap as is, with no
            // drawing.
            if (view is ImageView && bitmapDrawable is BitmapDrawable) {
                bitmap = bitmapDrawable.bitmap
            } else {
                // The view is drawn at full size, since a scale of 1.0 keeps the height unchanged.
                // RGB_565 keeps no alpha and uses two bytes per pixel.
                view.clearFocus()
                bitmap = Bitmap.createBitmap(
                    view.width, (view.height * scale).toInt(), Bitmap.Config.RGB_565
                )
                val c = Canvas(bitmap)
                view.draw(c)
                // Detaches the bitmap from the canvas once drawing is done, leaving the bitmap for
                // the ImageView alone.
                c.setBitmap(null)
            }
        } else {
            // The fallback is a white bitmap the size of the whole display.
            bitmap = Bitmap.createBitmap(
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels,
                Bitmap.Config.RGB_565
            )

            val c = Canvas(bitmap)
            c.drawColor(Color.WHITE)
        }
        holder.getView<ImageView>(R.id.zero_browser_main_item_image).setImageBitmap(bitmap)
    }
}
