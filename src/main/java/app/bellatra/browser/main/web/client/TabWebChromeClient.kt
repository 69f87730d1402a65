/*
 * Lets the browser fragment follow one web page: progress, titles, fullscreen views and
 * file-chooser intents are pushed into subjects, and the fragment reads them from the matching
 * observables. The fragment must call onResult with the chooser's outcome, and may call
 * onHideCustomView when back closes a fullscreen view. The callbacks held between those calls are
 * cleared once answered, so each is answered at most once. Camera, microphone and location
 * requests pass two steps: first the Android runtime permission, then the app's own allow dialog,
 * and only a yes in both reaches the page.
 */
package app.bellatra.browser.main.web.client

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.bellatra.browser.common.bussiness.gm.GreasyMonkeyClient
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.web.utils.PermissionsView
import app.bellatra.browser.xm.R
import com.permissionx.guolindev.PermissionMediator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Chrome client of one web page: hands the page's progress, title, fullscreen view and file
 * chooser to the fragment as observables, and asks the user before a page gets the camera,
 * microphone or location.
 */
class TabWebChromeClient(
    private val activity: FragmentActivity,
    webView: WebView,
    private val greasyMonkeyClient: GreasyMonkeyClient
) : WebChromeClient(), PermissionsView {

    /**
     * Publish subjects keep nothing: a subscriber gets only the events sent after it subscribed,
     * so the fragment has to subscribe before the page starts loading.
     */
    private val progressSubject = PublishSubject.create<Int>()
    private val titleSubject = PublishSubject.create<String>()
    private val showCustomViewSubject = PublishSubject.create<View>()
    private val hideCustomViewSubject = PublishSubject.create<Boolean>()
    private val fileChooserSubject = PublishSubject.create<Intent>()

    /**
     * Exposed as plain observables so that only this class can push values.
     */
    val progressObservable: Observable<Int> = progressSubject
    val titleObservable: Observable<String> = titleSubject
    val showCustomViewObservable: Observable<View> = showCustomViewSubject
    val hideCustomViewObservable: Observable<Boolean> = hideCustomViewSubject
    val fileChooserObservable: Observable<Intent> = fileChooserSubject

    /**
     * Set while a fullscreen view is shown and cleared by the first onHideCustomView; null means
     * nothing is shown.
     */
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Held from onShowFileChooser until onResult or the next chooser request answers it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressSubject.onNext(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        // Null and empty titles are dropped, so subscribers keep the last real title.
        if (!title.isNullOrEmpty()) {
            titleSubject.onNext(title)
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Stored before the view is emitted, so a subscriber that hides the view at once, inside
        // onNext, still finds the callback.
        customViewCallback = callback
        showCustomViewSubject.onNext(view)
    }

    /**
     * Called by the WebView when the page leaves fullscreen, and by the fragment when back closes
     * the custom view; only the first call for a shown view tells the page and the fragment.
     */
    override fun onHideCustomView() {
        val callback = customViewCallback ?: return
        // Cleared before the page is told, so a call that comes back in while the page is being
        // told returns at once.
        customViewCallback = null
        callback.onCustomViewHidden()
        hideCustomViewSubject.onNext(true)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A request still waiting for its result is answered empty, the page allows one at a time
        this.filePathCallback?.onReceiveValue(null)
        // Returning true tells the WebView that this callback will be answered later, through
        // onResult.
        this.filePathCallback = filePathCallback
        fileChooserSubject.onNext(fileChooserParams.createIntent())
        return true
    }

    /**
     * The chooser's result: the picked files (one or several), or nothing when it was cancelled.
     */
    fun onResult(result: ActivityResult) {
        val data = result.data
        // A cancelled or empty result gives null. When several files are picked, clipData holds
        // all of them: three files give an array of three. When clipData is absent, the single
        // data URI gives an array of one, and if both are absent the page gets null.
        val uris = if (result.resultCode != Activity.RESULT_OK || data == null) {
            null
        } else {
            data.clipData?.let { clip -> Array(clip.itemCount) { clip.getItemAt(it).uri } }
                ?: data.data?.let { arrayOf(it) }
        }
        // Nulled after delivery, so a late second result cannot answer the same request twice.
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // User scripts talk to the app through console messages
        return greasyMonkeyClient.onConsoleMessage(consoleMessage) || super.onConsoleMessage(consoleMessage)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // A set, so a request naming a resource twice asks for its runtime permission once; the
        // label list feeds the allow dialog.
        val permissions = mutableSetOf<String>()
        val resources = mutableListOf<String>()
        request.resources.forEach {
            when (it) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    permissions.add(Manifest.permission.CAMERA)
                    resources.add(activity.getString(R.string.zero_browser_open_permission_camera))
                }

                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                    resources.add(activity.getString(R.string.zero_browser_open_permission_microphone))
                }
            }
        }
        // Only the camera and the microphone are offered; any other resource is refused
        if (resources.isEmpty()) {
            request.deny()
            return
        }
        // The system permission comes first; only after it is granted does the app dialog ask
        // whether this origin may use the resources.
        requestPermissions(permissions) { granted ->
            if (granted) {
                // On yes, grants the resource array the page sent with the request.
                requestResources(request.origin.toString(), resources.toTypedArray()) { allowed ->
                    if (allowed) request.grant(request.resources) else request.deny()
                }
            } else {
                request.deny()
            }
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // Both location permissions are requested together. The third argument of invoke makes the
        // WebView keep the answer for the origin, so an answer given in the dialog is kept. A
        // refused system permission is not kept, and the page may ask again.
        requestPermissions(
            setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) { granted ->
            if (granted) {
                DialogManager.showPositiveNegativeDialog(
                    activity,
                    DialogItem(R.string.action_allow) { callback.invoke(origin, true, true) },
                    DialogItem(R.string.action_dont_allow) { callback.invoke(origin, false, true) },
                    activity.getString(R.string.location),
                    "$origin ${activity.getString(R.string.message_location)}"
                )
            } else {
                callback.invoke(origin, false, false)
            }
        }
    }

    override fun requestResources(
        origin: String,
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        // The message is the origin, then the request text, then one resource label per line: a
        // camera-and-microphone request lists two labels.
        DialogManager.showPositiveNegativeDialog(
            activity,
            DialogItem(R.string.action_allow) { callback(true) },
            DialogItem(R.string.action_dont_allow) { callback(false) },
            activity.getString(R.string.title_permission_request),
            "$origin ${activity.getString(R.string.message_permission_request)}\n${permissions.joinToString("\n")}"
        )
    }

    /**
     * allGranted is true only when every permission in the set is granted. For location, granting
     * coarse but refusing fine still reports false.
     */
    override fun requestPermissions(permissions: Set<String>, callback: (Boolean) -> Unit) {
        PermissionMediator(activity)
            .permissions(permissions.toList())
            .request { allGranted, _, _ ->
                callback(allGranted)
            }
    }
}
