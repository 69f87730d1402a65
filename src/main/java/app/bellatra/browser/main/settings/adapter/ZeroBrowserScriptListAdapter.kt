/*
 * Binds scripts to rows with a name, an enable switch, and a row click that opens a script dialog
 * for the activity given at construction. Switch changes go through onScriptEnableChanged, which
 * updates the script object and then hands a GreasyMonkey save to Coroutine.async. Both helpers
 * are private extension functions in the companion, so they can read the adapter's private
 * activity.
 */
package app.bellatra.browser.main.settings.adapter

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.bellatra.browser.common.bussiness.gm.GreasyMonkey
import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZeroBrowserScriptListAdapter(private val activity: FragmentActivity) :
    BaseQuickAdapter<GreasyMonkeyScript, BaseViewHolder>(R.layout.zero_browser_script_list_item,
        null
    ) {

    override fun convert(holder: BaseViewHolder, script: GreasyMonkeyScript) {
        val name = script.name
        val isOpen: Boolean = script.isEnable
        //设置标题
        val titleView =
            holder.getView<TextView>(R.id.zero_browser_script_list_item_name)
        titleView.text = name
        //设置开关
        val enableSwitch =
            holder.getView<SwitchCompat>(R.id.zero_browser_script_list_item_switch)
        // The previous listener holds the script this row showed before, so it is taken off
        // first: setting the state would otherwise switch (and save back) that other script.
        enableSwitch.setOnCheckedChangeListener(null)
        enableSwitch.isChecked = isOpen
        enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            onScriptEnableChanged(script, isChecked)
        }
        holder.itemView.setOnClickListener {
            showScriptDialog(script)
        }
    }

    companion object {

        private fun ZeroBrowserScriptListAdapter.showScriptDialog(script: GreasyMonkeyScript) {
            DialogManager.showGreasyMonkeyScriptClickDialog(this.activity, script)
        }

        private fun ZeroBrowserScriptListAdapter.onScriptEnableChanged(
            script: GreasyMonkeyScript,
            isEnable: Boolean
        ) {
            // Skips events whose value already matches the stored flag, for example true when
            // isEnable is already true, so no save is queued for them.
            if (isEnable == script.isEnable) {
                return
            }
            // The flag is set before the save is handed off, so the object in memory reflects the
            // change even if the save has not run yet.
            script.isEnable = isEnable
            Coroutine.async {
                GreasyMonkey.saveScript(script)
            }
        }
    }
}
