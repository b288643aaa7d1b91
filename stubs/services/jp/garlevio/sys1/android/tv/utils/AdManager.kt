package jp.garlevio.sys1.android.tv.utils

import android.view.View

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and leaves the ad
 * layout as it is.
 */
class AdManager {
    fun attach(view: View?) {
    }

    fun loadAd(view: View?) {
    }
}
