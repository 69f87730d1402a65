/*
 * Web view that applies the app's saved browser settings to itself as it is built: every
 * constructor runs the same setup, which configures view behaviour, web settings, cookie policy
 * and, when the ad-block helper is ready, its provider. Values such as user agent, text zoom,
 * image blocking and encoding are read only when initSettings runs, so later changes take effect
 * after updateUserAgent re-runs it and reloads. Touch handling passes interception between this
 * view and its parent: a new touch claims the gesture and an edge over-scroll gives it back.
 */
package app.bellatra.browser.main.web.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import app.bellatra.browser.common.bussiness.gm.WebViewHelper
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.web.utils.WebViewUtils
import app.bellatra.browser.novel.help.config.NovelConfig

import org.adblockplus.libadblockplus.android.settings.AdblockHelper
import org.adblockplus.libadblockplus.android.webview.AdblockWebView

class ZeroBrowserWebView : AdblockWebView {

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    init(context)
  }

  private fun configSaveFormData() {
    settings.saveFormData = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      WebViewHelper.enableFormAutofill(this)
    }
  }

  /**
   * Cookie and ad-block setup come after the web settings; each constructor calls this once.
   */
  private fun init(context: Context) {
    initConfig()
    initSettings()
    initCookie()
    initAdBlock()
  }

  private fun initAdBlock(){
    // If the helper is not initialised yet, this view gets no provider from this method.
    if(AdblockHelper.get().isInit){
      setProvider(AdblockHelper.get().provider)
    }
  }

  private fun initConfig() {
    isFocusableInTouchMode = true
    isFocusable = true
    isScrollbarFadingEnabled = true
    isSaveEnabled = true
    overScrollMode = OVER_SCROLL_NEVER
    setNetworkAvailable(true)
    setLayerType(LAYER_TYPE_HARDWARE, null)
  }

  private fun initCookie() {
    val cookieManager = CookieManager.getInstance()
    // Third-party cookies are set per view as the inverse of the block flag, while the
    // accept-cookie switch applies to every web view sharing the CookieManager singleton.
    cookieManager.setAcceptThirdPartyCookies(this, !ZeroBrowserSettings.isBlockThirdPartyCookie)
    CookieManager.getInstance().setAcceptCookie(ZeroBrowserSettings.isCookiesEnabled)
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun initSettings() {
    settings.apply {
      mediaPlaybackRequiresUserGesture = false
      userAgentString = WebViewUtils.getUserAgent()
      mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      domStorageEnabled = true
      databaseEnabled = true
      cacheMode = WebSettings.LOAD_DEFAULT
      setJavaScriptEnabled(true)
      defaultTextEncodingName = ZeroBrowserSettings.textEncoding
      javaScriptCanOpenWindowsAutomatically = true
      setGeolocationEnabled(true)
      layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
      blockNetworkImage = ZeroBrowserSettings.isBlockImagesEnabled
      setSupportMultipleWindows(false)
      // Maps the saved size index to a zoom percentage, a larger index giving smaller text: index
      // 2 gives 125 and index 4 gives 75; any index outside 0 to 5 gives the normal 100.
      val textZoomSize = when (ZeroBrowserSettings.textSizeNum) {
        0 -> {
          200
        }

        1 -> {
          150
        }

        2 -> {
          125
        }

        3 -> {
          100
        }

        4 -> {
          75
        }

        5 -> {
          50
        }

        else -> {
          100
        }

      }

      textZoom = textZoomSize
      loadWithOverviewMode = true
      useWideViewPort = true
      setSupportZoom(true)
      builtInZoomControls = true
      displayZoomControls = false
      // Runs inside apply, so it sets saveFormData on the same settings object and also turns on
      // autofill from Android O.
      configSaveFormData()
      allowFileAccess = true
      allowContentAccess = true

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
          // On Android Q and later, success returns from initSettings itself, so the night-mode
          // force-dark block runs only on older versions or when this call throws.
          WebSettingsCompat.setAlgorithmicDarkeningAllowed(this, true)
          // Algorithmic darkening is in place, so the force-dark settings below are skipped
          return
        } catch (throwable: Throwable) {
        }
      }
      if(NovelConfig.isNightMode()) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
          WebSettingsCompat.setForceDarkStrategy(this, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING)
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
          WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_ON)
        }
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
  }

  override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
    // Parsed as clampedX || (clampedY && scrollY == 0): reaching a horizontal edge, or being
    // clamped vertically at the very top, lets the parent intercept touches again.
    if (clampedX || clampedY && scrollY == 0) {
      parent.requestDisallowInterceptTouchEvent(false)
    }
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // Each new touch first blocks parent interception, so the page keeps the gesture until an
    // over-scroll above releases it.
    if (event?.action == MotionEvent.ACTION_DOWN) {
      parent.requestDisallowInterceptTouchEvent(true)
    }
    return super.onTouchEvent(event)
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    // With background running on, the web view is always told it is visible, so hiding the window
    // does not pass the real visibility on.
    super.onWindowVisibilityChanged(if (ZeroBrowserSettings.isBackgroundRun) View.VISIBLE else visibility)
  }

  fun updateUserAgent() {
    // Re-applies every web setting, not just the user agent, then reloads so the current page is
    // fetched again with the new agent.
    initSettings()
    reload()
  }
}
