/*
 * Handles one button's clicks. kind picks the action, and activity is cast to the type that action
 * needs: TVListingsActivity for kinds 0 to 2, AlertDialog for anything else. Passing the wrong
 * type throws ClassCastException on the first click.
 */
package ui.listeners

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import jp.garlevio.sys1.android.tv.models.ShowDetail
import jp.garlevio.sys1.android.tv.ui.programlist.TVListingsActivity
import jp.garlevio.sys1.android.tv.ui.setting.SettingsActivity

/**
 * ClickListener for ボタン
 *
 * @param kind ボタン種類(0: 設定, 1: 拡大, 2: 縮小, それ以外: ダイアログ)
 * @param activity [TVListingsActivity] または [AlertDialog]
 */
class ClickHandler(val kind: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val tvListingsActivity = activity as TVListingsActivity
                // Kind 0 starts SettingsActivity from the listings screen.
                tvListingsActivity.startActivity(
                    Intent(
                        tvListingsActivity,
                        SettingsActivity::class.java
                    )
                )
            }
            1 -> {
                val tvListingsActivity = activity as TVListingsActivity
                // Kind 1 enlarges the layout by a factor of 1.2. invalidate then schedules a
                // redraw at the new scale.
                tvListingsActivity.binding.programLayout.applyScale(1.2f)
                tvListingsActivity.binding.programLayout.invalidate()
            }
            2 -> {
                val tvListingsActivity = activity as TVListingsActivity
                // Kind 2 uses 0.8, so a zoom out after a zoom in does not return exactly to 1.0 if
                // the factors multiply.
                tvListingsActivity.binding.programLayout.applyScale(0.8f)
                tvListingsActivity.binding.programLayout.invalidate()
            }
            else -> ShowDetail.dismissDialog(activity as AlertDialog, v)
        }
    }
}
