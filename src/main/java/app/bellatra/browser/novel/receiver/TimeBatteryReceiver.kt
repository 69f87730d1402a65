/*
 * Turns two system broadcasts into bus events: each minute tick posts an empty string under
 * "timeChanged", and each battery change posts the level under "batteryChanged". Whoever registers
 * the receiver passes it filter.
 */
package app.bellatra.browser.novel.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Tells the reader's pages of each new minute ("timeChanged") and of the battery level
 * ("batteryChanged").
 */
class TimeBatteryReceiver : BroadcastReceiver() {

    /**
     * ACTION_TIME_TICK and ACTION_BATTERY_CHANGED reach only receivers registered at run time with
     * such a filter, not ones declared in the manifest.
     */
    val filter = IntentFilter().apply {
        addAction(Intent.ACTION_TIME_TICK)
        addAction(Intent.ACTION_BATTERY_CHANGED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK -> {
                LiveEventBus.get<String>("timeChanged").post("")
            }
            Intent.ACTION_BATTERY_CHANGED -> {
                // The level is -1 when the intent carries no level extra.
                LiveEventBus.get<Int>("batteryChanged").post(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
            }
        }
    }
}
