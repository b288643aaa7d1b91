package host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View

import chartsite.ChartSite

import java.io.File
import java.nio.file.Paths

import jp.garlevio.sys1.android.tv.ui.programlist.TVListingsActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Stand-in for Android, the host that starts this app (README: the start). Under Robolectric it
 * serves the chart site stand-in on loopback and points the app at it, starts the manifest's
 * launcher activity the way a launcher does (Robolectric has made the Application first), waits
 * until the listing has loaded, prints the station names the main screen shows, and saves the
 * main screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp")
class AppStart {
    @Test
    fun start() {
        val site = ChartSite.start(0, Paths.get("stubs/chartsite/chart-data.txt"))
        System.setProperty("chart.base.url", site.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, launch).setup().get() as TVListingsActivity
            val deadline = System.currentTimeMillis() + 60_000
            do {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            } while ((activity.binding.channelNameView.channels.isEmpty()
                        || activity.binding.progressLayout.visibility == View.VISIBLE)
                && System.currentTimeMillis() < deadline)

            println("stations: " + activity.binding.channelNameView.channels.joinToString(", ") { it.name!! })
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/main-screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("main screen: " + png.path)
        } finally {
            site.stop()
        }
    }
}
