/*
 * Connects a WebView page to native Android dialogs. Of these methods, only show carries
 * @JavascriptInterface. It takes program HTML and moves to the UI thread. There it shows the HTML
 * with share, Twitter-search and cancel buttons, whose text comes from a ProgramBlock parsed from
 * the same HTML. showAlert rings the default alarm for five seconds, vibrates, and shows the HTML
 * rewritten by format in a dialog. Closing that dialog finishes the activity. setToday supplies
 * the date that share puts in front of its text.
 */
package jp.garlevio.sys1.android.tv.models

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.data.Channel
import timber.log.Timber

class ShowDetail(private val activity: Activity) {
    private var mRingtone : Ringtone? = null
    private var mToDay : Long = 0

    @JavascriptInterface
    fun show(data: String?) {
        // Input that is null, empty, or only whitespace and control characters (anything at or
        // below a space) is ignored.
        if (data == null || "" == data.trim { it <= ' ' }) {
            return
        }
        // JavaScript-interface calls arrive on a WebView background thread, and dialogs must be
        // built on the UI thread.
        activity.runOnUiThread { showOnUiThread(data) }
    }

    private fun showOnUiThread(data: String) {
        Timber.e(TAG)
        Timber.d("data:$data")
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        var layout = inflater.inflate(R.layout.show_dialog, null) as ViewGroup
        val webView = layout.findViewById<View>(R.id.webview) as WebView
        webView.loadDataWithBaseURL("http://dummey/", data, "text/html", "utf-8", null)
        // Links inside the dialog are not followed
        webView.webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from loading any clicked URL.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return true
            }
        }
        val pb = ProgramBlock(data)
        builder.setView(layout)
        val dialog = builder.create()
        layout.findViewById<View>(R.id.share_button)
                .setOnClickListener {
                    val i = Intent(Intent.ACTION_SEND)
                    i.addCategory(Intent.CATEGORY_DEFAULT)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, "テレビ欄 -" + pb.title)
                    // The date comes from mToDay. If setToday was never called, this is the date
                    // of epoch 0 in the default time zone.
                    i.putExtra(Intent.EXTRA_TEXT, SDF.format(Date(mToDay)) + pb.detail)
                    activity.startActivity(i)
                    dialog.dismiss()
                }
        layout.findViewById<View>(R.id.twit_button)
                .setOnClickListener {
                    val uri = Uri.parse("https://twitter.com/search?q=" + pb.title)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                    dialog.dismiss()
                }
        layout.findViewById<View>(R.id.cancel_button)
                .setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun showAlert(html: String) {
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        mRingtone = RingtoneManager.getRingtone(activity, notification)
        mRingtone!!.play()
        // Handler() binds to the calling thread's Looper, and the ringtone stops after 5000 ms.
        Handler().postDelayed({ mRingtone!!.stop() }, 5000)
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The pattern alternates a 500 ms wait and 500 ms of vibration, five times each. A repeat
        // index of -1 plays it once.
        vibrator.vibrate(longArrayOf(500, 500, 500, 500, 500, 500, 500, 500, 500, 500), -1)
        Timber.e(TAG)
        Timber.d(":$html")
        val text = format(html)
        val builder = AlertDialog.Builder(activity)
        val layout = LinearLayout(activity)
        val webView = WebView(activity)
        webView.loadDataWithBaseURL("http://dummey/", text, "text/html",
                "utf-8", null)
        layout.addView(webView)
        builder.setView(layout)
        // Both the close button and cancelling the dialog finish the activity.
        builder.setNegativeButton("閉じる") { dialog, which ->
            dialog.dismiss()
            activity.finish()
        }
        builder.setOnCancelListener {
            activity.finish()
        }
        builder.create().show()
    }

    fun log(log: String) {
        Timber.e(TAG)
        Timber.d(log)
    }

    fun setToday(today: Long) {
        mToDay = today
    }

    companion object {
        private const val TAG = "ShowDetail"
        private val SDF = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)

        /** Closes a dialog from one of its buttons. */
        fun dismissDialog(dialog: AlertDialog, view: View?) {
            dialog.dismiss()
        }

        /**
         * Wraps the fragment in an XML-declared HTML document, removes links through
         * Channel.deleteLink, and then demotes the headings one level. h2 becomes h3 before h1
         * becomes h2, so a former h1 is not demoted twice. Every style attribute is replaced with
         * a 10px padding.
         */
        fun format(origin: String): String {
            var result = "<?xml version='1.0' encoding='utf-8' ?>" +
                    "<html><head></head><body>" +
                    origin
            // The !! throws a NullPointerException if deleteLink returns null.
            result = Channel.deleteLink(result)!!
            result = result.replace("<h2>".toRegex(), "<h3>")
            result = result.replace("</h2>".toRegex(), "</h3>")
            result = result.replace("<h1>".toRegex(), "<h2>")
            result = result.replace("</h1>".toRegex(), "</h2>")
            result = result.replace("style=\".*?\"".toRegex(), "style=\"padding:10px;\"")
            result += "</body></html>"
            return result
        }
    }

}
