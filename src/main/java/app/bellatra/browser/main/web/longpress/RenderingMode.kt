package app.bellatra.browser.main.web.longpress

/**
 * How a page is drawn; only the plain mode is used so far (the stored setting's default).
 */
enum class RenderingMode {
    /**
     * Adding a value makes every exhaustive when over this enum fail to compile until it is
     * handled.
     */
    NORMAL
}
