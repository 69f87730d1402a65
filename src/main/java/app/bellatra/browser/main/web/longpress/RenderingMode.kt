package app.bellatra.browser.main.web.longpress

/**
 * Page rendering mode kept in ZeroBrowserSettings.
 */
enum class RenderingMode {
    NORMAL
}
