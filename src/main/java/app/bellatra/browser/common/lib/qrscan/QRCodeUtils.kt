/*
 * Decodes a QR code from a bitmap or from a luminance source. decodeBitmap copies the bitmap's
 * pixels into an RGB luminance source and passes it to decode, which binarizes it and runs the QR
 * reader with the try-harder hint.
 */
package app.bellatra.browser.common.lib.qrscan

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

object QRCodeUtils {

    /** The QR code in the picture, or null when it holds none. */
    fun decodeBitmap(bitmap: Bitmap): Result? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Stride equals width, so the array holds the rows back to back with no gaps.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    fun decode(source: LuminanceSource): Result? {
        // Any reader exception, including the one for a picture with no code, becomes null.
        return runCatching {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
        }.getOrNull()
    }
}
