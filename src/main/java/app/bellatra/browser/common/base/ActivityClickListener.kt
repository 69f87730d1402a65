package app.bellatra.browser.common.base

import android.view.View

/**
 * Every screen passes its back view with its own action code; each one goes back.
 */
class ActivityClickListener(
    private val activity: ZeroBrowserBaseActivity<*, *>,
    private val action: Int
) : View.OnClickListener {

    /**
     * This goes through backPressed, so a screen that overrides it handles this click too.
     */
    override fun onClick(v: View?) {
        activity.backPressed()
    }
}
