/*
 * Drives the scanner screen's gallery path from start to finish. qrCodePicture renders text into a
 * real QR bitmap with ZXing, pictureFile saves any bitmap as a PNG and returns its file Uri, and
 * pick feeds that Uri to a newly built QrCodeActivity. One test expects the screen to finish with
 * the decoded text, which is read back through QrCodeResult.parseResult as a caller would read it.
 * The other test expects a toast and expects the screen to stay open.
 */
package app.bellatra.browser.common.lib.qrscan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.bellatra.browser.xm.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The scanner's gallery path: a picked picture is decoded on the scanner screen. The camera part
 * has no device under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {

    /**
     * Every call writes to the same file name, so each picture replaces the one written before it.
     * PNG is lossless, so the pixels reach the decoder exactly as they were drawn.
     */
    private fun pictureFile(bitmap: Bitmap): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun qrCodePicture(text: String): Uri {
        // QRCodeWriter returns a 300 by 300 BitMatrix in which a set bit is a dark module. The
        // bitmap is painted one pixel at a time from it, black where the bit is set and white
        // elsewhere, so no scaling or blending happens before decoding.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return pictureFile(bitmap)
    }

    /** Taps the gallery button and hands the picked picture back as the gallery would. */
    private fun pick(uri: Uri): QrCodeActivity {
        // setup() takes the activity through create, start and resume, so the title bar and its
        // buttons exist before the code searches them.
        val activity = Robolectric.buildActivity(QrCodeActivity::class.java).setup().get()
        // The gallery button is found by its label among the title bar's direct TextView children.
        // single() fails the test if no child, or more than one, carries that text.
        val titleBar = activity.findViewById<android.view.ViewGroup>(R.id.title_bar)
        (0 until titleBar.childCount).map { titleBar.getChildAt(it) }
            .filterIsInstance<TextView>()
            .single { it.text == activity.getString(R.string.gallery) }
            .performClick()
        // The click must start a GET_CONTENT request for a result. Checking the action confirms
        // that the picture arrives through the gallery path and not through the camera.
        val galleryIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, galleryIntent.intent.action)
        shadowOf(activity).receiveResult(galleryIntent.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Anything the result handler posted to the main looper runs here, before the caller
        // inspects the activity.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun pickedPictureWithACodeReturnsItsText() {
        val activity = pick(qrCodePicture("https://example.com/from-qr"))
        // isFinishing together with RESULT_OK shows that the screen closed itself and returned an
        // answer.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = QrCodeResult().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("https://example.com/from-qr", result)
    }

    @Test
    fun pickedPictureWithoutACodeTellsTheUser() {
        // An all-white picture holds no code, so decoding fails. The screen stays open and shows
        // the decode-error toast instead of returning a result.
        val blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val activity = pick(pictureFile(blank))
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.error_decode_bitmap), ShadowToast.getTextOfLatestToast())
    }
}
