/*
 * Runs one ReadBookFragment refresh step, chosen by the action code given at construction, so that
 * each step can be posted as a Runnable.
 */
package app.bellatra.browser.main.read.fragment

import app.bellatra.browser.common.utils.applySystemUi

class ReadBookRunnable(
    val fragment: ReadBookFragment,
    val action: Int
) : Runnable {

    override fun run() {
        // Codes 0 to 4 each pick a specific step, and every other value, such as 7 or -1, falls
        // through to refreshMenuState.
        when (action) {
            0 -> {
                fragment.requireActivity().applySystemUi(false)
            }
            1 -> {
                with(fragment){
                    prepareReadView()
                    binding.readView
                }
            }
            2 -> {
                fragment.refreshReadConfig()
            }
            3 -> {
                fragment.binding.readView.refreshContent()
            }
            4 -> {
                fragment.refreshPageState()
            }
            else -> {
                fragment.refreshMenuState()
            }
        }
    }
}
