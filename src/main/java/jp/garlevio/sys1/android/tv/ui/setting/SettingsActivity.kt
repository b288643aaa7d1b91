package jp.garlevio.sys1.android.tv.ui.setting

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import jp.garlevio.sys1.android.tv.data.TVListingsPreference

/**
 * The area setting: lists the areas by name, shows the stored one as chosen, and stores the code
 * of the one chosen.
 */
class SettingsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preference = TVListingsPreference(this)
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice,
            TVListingsPreference.KEYS)
        list.setItemChecked(TVListingsPreference.KEYS.indexOf(
            TVListingsPreference.AREA_REVERSE[preference.area]), true)
        list.setOnItemClickListener { _, _, position, _ ->
            preference.setArea(TVListingsPreference.AREA.getValue(TVListingsPreference.KEYS[position]))
        }
        setContentView(list)
    }
}
