/*
 * Runs the scanner screen on the camera-scan base activity. initUI builds the layout: the title
 * bar, the library's preview frame and a gallery button. For each camera frame, the analyzer
 * decodes the Y plane through QRCodeUtils and reports success or failure to the base class, whose
 * success callback is onScanResultCallback. A picked gallery image is read to bytes, turned into a
 * bitmap and scanned with QRCodeUtils.decodeBitmap. Both paths end in returnResult, which sets
 * RESULT_OK with the text and finishes the activity.
 */
package app.bellatra.browser.common.lib.qrscan

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bellatra.browser.common.lib.exception.NoStackTraceException
import app.bellatra.browser.common.utils.RealPathUtil
import app.bellatra.browser.common.utils.SelectImageContract
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ActivityQrcodeCaptureBinding
import app.bellatra.browser.novel.ui.widget.TitleBar
import app.bellatra.browser.xm.R
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.BaseCameraScanActivity
import com.king.camera.scan.FrameMetadata
import com.king.camera.scan.analyze.Analyzer
import java.io.File

/**
 * 扫一扫: the camera preview is analysed frame by frame; a picture from the gallery is decoded
 * the same way. The scanned text goes back as the extra "result".
 */
class QrCodeActivity : BaseCameraScanActivity<Result>() {

    /**
     * The launcher is registered at construction, as result launchers must be registered before
     * the activity starts. A cancelled pick gives no uri and does nothing.
     */
    private val selectImage = registerForActivityResult(SelectImageContract()) { result ->
        result.uri?.let { onImageSelected(it) }
    }

    /**
     * Returns false because initUI sets the content view itself.
     */
    override fun isContentView(): Boolean = false

    override fun initUI() {
        val binding = ActivityQrcodeCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The library's preview layout goes into the frame below the title bar.
        layoutInflater.inflate(layoutId, findViewById(R.id.fl_content))
        addGalleryButton(findViewById(R.id.title_bar))
        // This runs after the preview layout is inflated, so the views the base class looks up
        // already exist.
        super.initUI()
    }

    private fun addGalleryButton(titleBar: TitleBar) {
        val galleryView = TextView(this)
        val padding = resources.getDimensionPixelSize(R.dimen.zero_browser_padding)
        galleryView.setPadding(padding, 0, padding, 0)
        galleryView.setText(R.string.gallery)
        galleryView.setTextColor(ContextCompat.getColor(this, R.color.zero_browser_text_primary))
        // getDimension returns pixels, so the unit is PX and the resource's scaled size is used
        // unchanged.
        galleryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.zero_browser_text_normal))
        // The contract takes no input here, so null launches it.
        galleryView.setOnClickListener { selectImage.launch(null) }
        titleBar.addView(galleryView)
    }

    override fun createAnalyzer(): Analyzer<Result> {
        return Analyzer { image, listener ->
            // The Y plane alone is the frame's luminance.
            val plane = image.planes[0]
            // rowStride is passed below as the data width because rows can be padded. With width
            // 640 and rowStride 704, each row carries 64 extra bytes, and the 640-wide crop skips
            // them.
            val bytes = ByteArray(plane.buffer.remaining())
            plane.buffer.get(bytes)
            val source = PlanarYUVLuminanceSource(
                bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val result = QRCodeUtils.decode(source)
            if (result != null) {
                val metadata = FrameMetadata(image.width, image.height, image.imageInfo.rotationDegrees)
                listener.onSuccess(AnalyzeResult(bytes, ImageFormat.YUV_420_888, metadata, result))
            } else {
                // A frame without a code reports failure with a null cause.
                listener.onFailure(null)
            }
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        returnResult(result.result.text)
    }

    private fun onImageSelected(uri: android.net.Uri) {
        try {
            // Content URIs are read through the ContentResolver; other schemes must resolve to a
            // file path.
            val bytes = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: throw NoStackTraceException("打开文件失败\n$uri")
            } else {
                val path = RealPathUtil.getRealPath(this, uri)
                if (path.isNullOrEmpty()) {
                    throw NoStackTraceException("获取文件真实地址失败\n" + uri.path)
                }
                File(path).readBytes()
            }
            // decodeByteArray returns null for bytes that are not an image, and that case gets the
            // same toast as a picture with no code.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val decodeResult = bitmap?.let { QRCodeUtils.decodeBitmap(it) }
            // A picture without a code keeps the scanner open.
            if (decodeResult == null) {
                showToast(R.string.error_decode_bitmap)
                return
            }
            returnResult(decodeResult.text)
        } catch (e: Exception) {
            // Read errors and the messages thrown above are shown as a toast, and the activity
            // stays open.
            showToast(e.localizedMessage ?: e.toString())
        }
    }

    private fun returnResult(text: String) {
        // QrCodeResult reads the text back under this same "result" key.
        setResult(Activity.RESULT_OK, Intent().putExtra("result", text))
        finish()
    }
}
