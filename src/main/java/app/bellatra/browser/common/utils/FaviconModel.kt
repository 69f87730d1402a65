/*
 * Makes favicon bitmaps: a rounded tile colored by a label's first character with that character
 * drawn in white, or an image decoded from a host-named PNG in the app cache. Nothing here writes
 * that PNG.
 */
package app.bellatra.browser.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import app.bellatra.browser.xm.R

import java.io.File

import splitties.init.appCtx

object FaviconModel {
    private val iconSize = appCtx.resources.getDimensionPixelSize(R.dimen.material_grid_small_icon)

    fun createLetterIcon(text: String?): Bitmap {
        val firstChar = if (text.isNullOrBlank()) '?' else text[0]
        val context = appCtx

        // Character.getNumericValue gives 10 to 35 for Latin letters and -1 for '?', so 'A' gives
        // 10 % 4 = 2 (red) and '?' gives abs(-1) = 1 (green).
        val bgColor = when (Math.abs(Character.getNumericValue(firstChar) % 4)) {
            0 -> ContextCompat.getColor(context, R.color.bookmark_default_blue)
            1 -> ContextCompat.getColor(context, R.color.bookmark_default_green)
            2 -> ContextCompat.getColor(context, R.color.bookmark_default_red)
            3 -> ContextCompat.getColor(context, R.color.bookmark_default_orange)
            else -> Color.BLACK
        }

        val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = bgColor
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            textSize = UIUtils.dpToPx(14).toFloat()
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }

        val radius = UIUtils.dpToPx(2).toFloat()
        canvas.drawRoundRect(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            radius,
            radius,
            paint
        )

        // The same paint fills the tile first and is then switched to white, so the letter lands
        // on top.
        paint.color = Color.WHITE
        val x = (canvas.width / 2)
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to center the glyph: ascent -30 and descent 8 put it 11 px below the middle.
        val y = ((canvas.height / 2) - (paint.descent() + paint.ascent()) / 2).toInt()
        canvas.drawText(firstChar.toString(), x.toFloat(), y.toFloat(), paint)

        return bitmap
    }

    fun loadCachedFavicon(context: Context, uri: ValidUri): Bitmap? {
        val faviconFile = getFaviconFile(context, uri)
        return if (faviconFile.exists()) {
            BitmapFactory.decodeFile(faviconFile.absolutePath)
        } else {
            null
        }
    }

    fun getFaviconFile(context: Context, uri: ValidUri): File {
        // Only the host's hashCode names the file, so http and https pages of one host share an
        // icon.
        return File(context.cacheDir, "${uri.host.hashCode()}.png")
    }
}
