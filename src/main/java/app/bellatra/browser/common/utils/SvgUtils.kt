/*
 * Parses SVG data with AndroidSVG and either measures it or renders it into an ARGB_8888 bitmap
 * scaled down by a whole-number factor. loadBitmap reads a file, and renderBitmap picks the factor
 * from measureSvg's size and the given limits. Any failure along the way, including a parse error,
 * becomes a null result.
 */
package app.bellatra.browser.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size

import com.caverock.androidsvg.SVG

import java.io.FileInputStream
import java.io.InputStream

object SvgUtils {

    private fun renderBitmap(svg: SVG, maxWidth: Int?, maxHeight: Int?): Bitmap {
        val size = measureSvg(svg)

        // calculate sample size
        var widthRatio = -1
        maxWidth?.also { maxWidth -> widthRatio = size.width / maxWidth }
        var heightRatio = -1
        maxHeight?.also { maxHeight -> heightRatio = size.height / maxHeight }
        // Only ratios above 1 count. With a size of 1000x500, maxWidth 300 and maxHeight 400, the
        // ratios are 3 and 1, so sampleSize is 3 and the bitmap is 333x166.
        val sampleSize = if (widthRatio > 1 && heightRatio > 1) {
            maxOf(widthRatio, heightRatio)
        } else {
            if (widthRatio > 1) {
                widthRatio
            } else {
                if (heightRatio > 1) {
                    heightRatio
                } else {
                    1
                }
            }
        }

        if (svg.f() == null && size.width > 0 && size.height > 0) {
            svg.r(svg.g(), svg.e())
        }

        svg.s()
        svg.q()

        // A zero width or height after the division makes createBitmap throw, and loadBitmap turns
        // that into null.
        val bitmap = Bitmap.createBitmap(
            size.width / sampleSize,
            size.height / sampleSize,
            Bitmap.Config.ARGB_8888
        )

        // render the SVG to the bitmap's canvas
        svg.renderToCanvas(Canvas(bitmap))

        return bitmap
    }

    fun loadBitmap(path: String, maxWidth: Int, maxHeight: Int?): Bitmap? {
        return try {
            FileInputStream(path).use { SVG.getFromInputStream(it) }.let { svg -> renderBitmap(svg, maxWidth, maxHeight) }
        } catch (e: Throwable) {
            null
        }
    }

    private fun measureSvg(svg: SVG): Size {
        val svgWidth = svg.g().toInt().let {
            if (it > 0) it else (svg.f().right - svg.f().left).toInt()
        }
        val svgHeight = svg.e().toInt().let {
            if (it > 0) it else (svg.f().bottom - svg.f().top).toInt()
        }
        return Size(svgWidth, svgHeight)
    }

    /**
     * The stream is left open here; closing it is up to the caller.
     */
    fun getSvgSize(stream: InputStream): Size? {
        return try {
            SVG.getFromInputStream(stream).let { svg -> measureSvg(svg) }
        } catch (e: Throwable) {
            null
        }
    }
}
