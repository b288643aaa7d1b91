package jp.garlevio.sys1.android.tv

import android.os.Looper
import android.view.View

import chartsite.ChartSite

import java.nio.file.Files
import java.time.Duration

import jp.garlevio.sys1.android.tv.ui.programlist.TVListingsActivity

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Serves chart data a test writes, and starts the main screen the way a launcher does. */
object TestApp {
    /** Serves the data through the chart site stand-in and points the app's URL setting at it. */
    fun serve(data: String): ChartSite {
        val file = Files.createTempFile("chart", ".txt")
        Files.write(file, data.trimIndent().toByteArray())
        return ChartSite.start(0, file).also { System.setProperty("chart.base.url", it.baseUrl()) }
    }

    fun launch(): ActivityController<TVListingsActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(TVListingsActivity::class.java, intent).setup()
        awaitLoad(controller.get())
        return controller
    }

    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Lets a load start, then waits until its progress layer has gone. */
    fun awaitLoad(activity: TVListingsActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil { activity.binding.progressLayout.visibility == View.GONE }
    }

    fun stations(activity: TVListingsActivity): List<String?> =
        activity.binding.channelNameView.channels.map { it.name }
}
