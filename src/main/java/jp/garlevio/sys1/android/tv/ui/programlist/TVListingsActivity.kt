/*
 * Shows a scrollable TV program grid for one of seven days and a chosen category, loading the data
 * off the main thread. Date and category spinner selections, and onResume after an area change,
 * all go through loadPrograms. loadPrograms shows a progress overlay and starts a coroutine in
 * lifecycleScope. loadProgram then builds the URL and cache key on the IO dispatcher, reads the
 * disk cache when an entry exists, and otherwise calls fetchFromNetwork, which scrapes the page
 * and caches the channels as JSON. The date, category and zoom scale are state shared between
 * these callbacks.
 */
package jp.garlevio.sys1.android.tv.ui.programlist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import javax.inject.Inject

import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.TVListingsApplication
import jp.garlevio.sys1.android.tv.data.Channel
import jp.garlevio.sys1.android.tv.data.Data
import jp.garlevio.sys1.android.tv.data.Loader
import jp.garlevio.sys1.android.tv.data.Scraiper_v2_0
import jp.garlevio.sys1.android.tv.data.TVListingsPreference
import jp.garlevio.sys1.android.tv.data.URLBuilderFactory
import jp.garlevio.sys1.android.tv.data.URLBuilderFactory.Category
import jp.garlevio.sys1.android.tv.databinding.ActivityMainBinding
import jp.garlevio.sys1.android.tv.models.ShowDetail
import jp.garlevio.sys1.android.tv.models.TVCategory
import jp.garlevio.sys1.android.tv.tools.ProgramCacheManager
import jp.garlevio.sys1.android.tv.ui.programdetail.ProgramDetailActivity
import jp.garlevio.sys1.android.tv.utils.AdManager
import jp.garlevio.sys1.android.tv.utils.GsonProvider
import jp.garlevio.sys1.android.tv.utils.TimeManager
import jp.garlevio.sys1.android.tv.utils.extensions.logMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ui.listeners.ClickHandler

class TVListingsActivity : AppCompatActivity() {

    /**
     * Set in onCreate and used by every later callback, so no view access may happen before
     * setContentView runs.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Assigned by hand in onCreate from TVListingsApplication.appComponent, before onResume calls
     * attach on it.
     */
    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var cacheManager: ProgramCacheManager

    /**
     * Built on first access, once the activity can serve as a context.
     */
    private val preference: TVListingsPreference by lazy {
        TVListingsPreference(this)
    }

    private val showDetail: ShowDetail by lazy {
        ShowDetail(this)
    }

    /**
     * Set in onCreate before either spinner listener or onResume reads it, because lateinit throws
     * if it is read first.
     */
    private lateinit var date: Date

    /**
     * Starts at defaultCategory and changes only when the category spinner picks position 0, 1 or
     * 2.
     */
    private var category: Int = defaultCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TVListingsApplication.appComponent.let {
            adManager = it.adManager()
            cacheManager = it.programCacheManager()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The channel header and the timeline both get the program layout, so they can track its
        // scroll and scale.
        binding.channelNameView.programLayout = binding.programLayout
        binding.timelineView.programLayout = binding.programLayout

        // 日付選択
        ArrayAdapter<String>(this, R.layout.spinner_date_layout).also {
            it.setDropDownViewResource(R.layout.spinner_dropdown_layout)
        }.let { dateAdapter ->

            val calendar = Calendar.getInstance().apply {
                // The day rolls over five hours late. At 03:00 on the 10th the calendar moves to
                // 22:00 on the 9th, so the 9th is the first entry and the default date.
                add(Calendar.HOUR, -5)
            }
            val sdf = SimpleDateFormat("MM/dd (E)", Locale.JAPAN)
            // The base time is captured before the loop moves the calendar forward seven days, so
            // each selection can be worked out again from this value.
            val calendarTime = calendar.timeInMillis

            // 日付選択肢初期化
            date = calendar.time

            // Adds seven labels, from the base day to six days after it.
            for (ii in 0..6) {
                dateAdapter.add(sdf.format(calendar.time))
                calendar.add(Calendar.DATE, 1)
            }

            binding.appBarContent.date.adapter = dateAdapter
            binding.appBarContent.date.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Resets the calendar to the base time and adds the position in days. Position
                    // 2 gives the base time plus two days, with the five-hour shift kept.
                    calendar.setTimeInMillis(calendarTime)
                    calendar.add(Calendar.DATE, position)
                    date = calendar.time
                    showDetail.setToday(date.time)
                    loadPrograms(date, category)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }

        // エリア設定を読み込んでおく
        preference.area

        // 種別選択
        ArrayAdapter.createFromResource(this, R.array.category_list, R.layout.spinner_layout).let {
            it.setDropDownViewResource(R.layout.spinner_dropdown_layout)
            binding.appBarContent.category.adapter = it
            binding.appBarContent.category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                /**
                 * 選択された種別で番組表を読み込む
                 */
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Any other position leaves category as it was but still reloads.
                    when (position) {
                        0 -> category = TVCategory.CATEGORY_G
                        1 -> category = TVCategory.CATEGORY_B1
                        2 -> category = TVCategory.CATEGORY_B2
                    }
                    loadPrograms(date, category)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }

        binding.appBarContent.todayButton.setOnClickListener {
            // Selecting position 0 fires the date listener, which reloads the base day.
            binding.appBarContent.date.setSelection(0)
        }
        binding.appBarContent.settings.setOnClickListener(ClickHandler(0, this))

        // スクロール時のイベント
        binding.programLayout.onChangeScroll = { scrollX, scrollY ->
            if (binding.programLayout.maxScrollX >= scrollX) {
                binding.channelNameView.xOffset = scrollX.toFloat()
            }
            if (binding.programLayout.maxScrollY >= scrollY) {
                binding.timelineView.yOffset = scrollY.toFloat()
            }
        }

        binding.programLayout.onClickProgram = { program ->
            Intent(this@TVListingsActivity, ProgramDetailActivity::class.java).let {
                // The program is passed as an extra under the key "program".
                it.putExtra("program", program)
                this@TVListingsActivity.startActivity(it)
            }
        }

        binding.zoomIn.setOnClickListener {
            // The zoom-in and zoom-out factors are reciprocals, 1.25 and 0.8.
            binding.programLayout.applyScale(1.25f)
        }
        binding.zoomOut.setOnClickListener {
            binding.programLayout.applyScale(1 / 1.25f)
        }
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Saves the current scale so that onResume can restore it.
        preference.zoom = binding.programLayout.scale
    }

    override fun onResume() {
        super.onResume()

        adManager.attach(findViewById(R.id.ad_layout))
        binding.programLayout.scale = preference.zoom

        // Reloads only when the preference reports an area change. Otherwise the grid keeps its
        // loaded data.
        if (preference.isChangeArea) {
            // エリアを変更したとき
            loadPrograms(date, category)
        }
    }

    /**
     * 日付と種別を指定して番組表取得。
     */
    private fun loadPrograms(date: Date, category: Int) {
        logMessage(this, "start load")
        // Overlay visibility acts as the busy flag. A request made while a load is running is
        // dropped, not queued.
        if (this.binding.progressLayout.visibility == View.VISIBLE) return
        this.binding.progressLayout.visibility = View.VISIBLE
        this.binding.message.text = "番組情報を読み込み中です..."

        val onSuccess: (List<Channel>) -> Unit = {
            this.binding.programLayout.setChannels(it)
            this.binding.channelNameView.channels = it
            this.binding.programLayout.setY((TimeManager.scaledHeight(this.binding.programLayout.heightPerHour) - this.binding.programLayout.heightPerHour).toInt())
        }

        val onFailure: (Throwable) -> Unit = {
            Toast.makeText(this, "データの取得に失敗しました。", Toast.LENGTH_SHORT).show()
            it.printStackTrace()
        }

        val onFinish: () -> Unit = { this.binding.progressLayout.visibility = View.GONE }

        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                onSuccess(loadProgram(date, category))
            } catch (e: CancellationException) {
                /* ignore */
            } catch (e: Exception) {
                onFailure(e)
            } finally {
                onFinish()
            }
        }
    }

    /**
     * Returns the channel list that is handed to onSuccess in loadPrograms.
     */
    private suspend fun loadProgram(date: Date, category: Int) = withContext(Dispatchers.IO) {
        val urlBuilder = URLBuilderFactory.getURLBuilder(URLBuilderFactory.Version.V2_0)
        val area = preference.area
        val url = urlBuilder.getURL(date, area, category.toCategory())
        // The URL and the key come from the same date, area and converted category, so a cache
        // entry matches the request it was fetched for.
        val key = urlBuilder.getKey(date, area, category.toCategory())

        val hasCache = try {
            // The snapshot is closed straight away because only its presence matters. An
            // IOException counts as no cache.
            cacheManager.diskCache!![key].also { it?.close() } != null
        } catch (e: IOException) {
            false
        }

        if (hasCache) {
            logMessage(this@TVListingsActivity, "load cache")
            try {
                val value = cacheManager.getCachedValue(key)
                // An empty cached value, or one that fails to parse as Data, falls back to the
                // network.
                if (TextUtils.isEmpty(value)) fetchFromNetwork(key, url)
                else GsonProvider.gson.fromJson(value, Data::class.java).data
            } catch (e: Exception) {
                fetchFromNetwork(key, url)
            }
        } else {
            fetchFromNetwork(key, url)
        }
    }

    private fun fetchFromNetwork(key: String?, url: String): List<Channel> {
        logMessage(this, "load from network")
        // Exceptions from reading or scraping are not caught here, so they reach the onFailure
        // toast in loadPrograms.
        val programData = Loader.normalRead(URL(url))
        val channels = Scraiper_v2_0().scraping(programData)
        val json = Scraiper_v2_0.toJsonString(channels)

        try {
            cacheManager.diskCache!!.edit(key).let { edit ->
                edit.set(0, json)
                // Besides the JSON at index 0, the current time from timeProvider is stored at
                // index ProgramCacheManager.valueCount.
                edit.set(ProgramCacheManager.valueCount, cacheManager.timeProvider!!.currentTimeMillis().toString())
                edit.commit()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            logMessage(this, "cache save failed")
            // A failed cache write does not fail the load. The scraped channels are still
            // returned.
            return channels
        }

        logMessage(this, "cache save success:" + cacheManager.diskCache!!.size())

        return channels
    }

    companion object {

        /**
         * The category used until the category spinner makes a selection.
         */
        private val defaultCategory = TVCategory.CATEGORY_G

        /**
         * 種別変換
         */
        private fun Int.toCategory(): Category {
            // Any value without a mapping falls back to Category.g.
            return when (this) {
                TVCategory.CATEGORY_G -> Category.g
                TVCategory.CATEGORY_B1 -> Category.d1
                TVCategory.CATEGORY_B2 -> Category.d2
                TVCategory.CATEGORY_C -> Category.c13
                else -> Category.g
            }
        }
    }
}
