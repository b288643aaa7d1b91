/*
 * Keeps the listings settings (area, cell width and height, text size and zoom) in a private
 * SharedPreferences file named by PREF, along with the fixed option tables they are picked from.
 * Getters read the file on every call and fall back to a default when a key is missing, and each
 * setter commits one key. Reading area records the value in lastArea, so that after setArea,
 * isChangeArea tells whether the stored area now differs from that earlier read.
 */
package jp.garlevio.sys1.android.tv.data

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.WindowManager

import java.util.HashMap

class TVListingsPreference(private val context: Context) {
    val area: String
        get() {
            // The default "23" is the value that AREA_VALUES pairs with 東京; getString is typed
            // nullable, so the elvis below returns the same default if it ever gives null.
            val area = this.pref.getString(KEY_PREF_AREA, "23")
            this.lastArea = area
            return area ?: "23"
        }

    var height: Float
        get() = this.pref.getFloat(KEY_PREF_HEIGHT, 160.0f)
        set(height) {
            // commit() writes synchronously on the calling thread, and its boolean result is
            // dropped here and in the other setters.
            this.pref.edit().putFloat(KEY_PREF_HEIGHT, height).commit()
        }

    /**
     * lastArea starts null, so this is true until area has been read once.
     */
    val isChangeArea: Boolean
        get() = this.pref.getString(KEY_PREF_AREA, "23") != this.lastArea

    var isZoom: Boolean
        get() = this.pref.getBoolean(KEY_PREF_IS_ZOOM, false)
        set(isZoom) {
            this.pref.edit().putBoolean(KEY_PREF_IS_ZOOM, isZoom).commit()
        }

    var textSize: Float
        get() = this.pref.getFloat(KEY_PREF_TEXT_SIZE, 13.0f)
        set(textSize) {
            this.pref.edit().putFloat(KEY_PREF_TEXT_SIZE, textSize).commit()
        }

    var width: Float
        get() = this.pref.getFloat(KEY_PREF_WIDTH, 160.0f)
        set(width) {
            this.pref.edit().putFloat(KEY_PREF_WIDTH, width).commit()
        }

    var zoom: Float
        get() = this.pref.getFloat(KEY_PREF_ZOOM, 1.0f)
        set(zoom) {
            this.pref.edit().putFloat(KEY_PREF_ZOOM, zoom).commit()
        }

    private var lastArea: String? = null
    private val pref: SharedPreferences = this.context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /**
     * This returns the scaled density of the default display, for example 2.0 where one sp is two
     * pixels, and it uses the context passed in rather than the stored one.
     */
    fun getDisplayScale(context: Context): Float {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            .getMetrics(displayMetrics)
        return displayMetrics.scaledDensity
    }

    fun setArea(area: String) {
        this.pref.edit().putString(KEY_PREF_AREA, area).commit()
    }

    companion object {
        private val KEY_PREF_AREA: String = "area"

        private val KEY_PREF_ZOOM: String = "zoom"

        private val KEY_PREF_IS_ZOOM: String = "iszoom"

        private val KEY_PREF_WIDTH: String = "width"

        private val KEY_PREF_HEIGHT: String = "height"

        private val KEY_PREF_TEXT_SIZE: String = "text_size"

        val PREF: String = "pref"

        /**
         * The names line up with AREA_VALUES index for index, so both arrays must keep the same
         * length and order for the maps below.
         */
        val KEYS: Array<String> = arrayOf(
            "北海道", "青森", "岩手", "宮城", "秋田", "山形", "福島", "茨城", "栃木", "群馬",
            "埼玉", "千葉", "東京", "神奈川", "新潟", "山梨", "長野", "富山", "石川", "福井",
            "岐阜", "静岡", "愛知", "三重", "滋賀", "京都", "大阪", "兵庫", "奈良", "和歌山",
            "鳥取", "島根", "岡山", "広島", "山口", "徳島", "香川", "愛媛", "高知", "福岡",
            "佐賀", "長崎", "熊本", "大分", "宮崎", "鹿児島", "沖縄"
        )

        val AREA_VALUES: Array<String> = arrayOf(
            "11", "22", "20", "17", "18", "19", "21", "26", "28", "25",
            "29", "27", "23", "24", "31", "32", "30", "37", "34", "36",
            "39", "35", "33", "38", "45", "41", "40", "42", "44", "43",
            "49", "48", "47", "46", "50", "53", "52", "51", "54", "55",
            "61", "57", "56", "60", "59", "58", "62"
        )

        // Area name -> area value, built from KEYS and AREA_VALUES by index
        val AREA: Map<String, String> = object : HashMap<String, String>() {
            init {
                // KEYS and AREA_VALUES are declared above, so they are already initialized when
                // this runs; building the maps before them would read null arrays.
                for (i in TVListingsPreference.KEYS.indices) {
                    this.put(TVListingsPreference.KEYS.get(i), TVListingsPreference.AREA_VALUES.get(i))
                }
            }
        }

        // Area value -> area name
        val AREA_REVERSE: Map<String, String> = object : HashMap<String, String>() {
            init {
                // No value repeats, so the reverse map keeps all 47 entries.
                for (i in TVListingsPreference.AREA_VALUES.indices) {
                    this.put(TVListingsPreference.AREA_VALUES.get(i), TVListingsPreference.KEYS.get(i))
                }
            }
        }

        /**
         * Each string array is the text form of the float array beside it; the getter defaults of
         * 160 and 13 are among the choices.
         */
        val WIDTH_STRING_VALUES: Array<String> = arrayOf("120", "160", "200", "250", "320")

        val WIDTH_VALUES: FloatArray = floatArrayOf(120.0f, 160.0f, 200.0f, 250.0f, 320.0f)

        val HEIGHT_STRING_VALUES: Array<String> = arrayOf("120", "160", "200", "250", "320")

        val HEIGHT_VALUES: FloatArray = floatArrayOf(120.0f, 160.0f, 200.0f, 250.0f, 320.0f)

        val TEXT_SIZE_STRING_VALUES: Array<String> = arrayOf("8", "10", "13", "15", "20")

        val TEXT_SIZE_VALUES: FloatArray = floatArrayOf(8.0f, 10.0f, 13.0f, 15.0f, 20.0f)
    }
}
