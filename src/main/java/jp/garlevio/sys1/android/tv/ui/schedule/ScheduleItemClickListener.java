/*
 * Opens a dialog for a tapped alarm row. The dialog shows the schedule's formatted contents in a
 * WebView, with buttons to delete the alarm or close.
 */
package jp.garlevio.sys1.android.tv.ui.schedule;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import jp.garlevio.sys1.android.tv.R;
import jp.garlevio.sys1.android.tv.models.ShowDetail;
import jp.garlevio.sys1.android.tv.schedule.AlarmScheduleBase;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener
{
  public final ScheduleListActivity activity;

  public ScheduleItemClickListener(ScheduleListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The schedule comes from the tag that ScheduleViewBinder set on the row's channel view, not
    // from the adapter position.
    AlarmScheduleBase schedule = (AlarmScheduleBase) view.findViewById(R.id.channel).getTag();
    String html = ShowDetail.Companion.format(schedule.contents);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    WebView webView = new WebView(this.activity);
    webView.loadDataWithBaseURL("http://dummey/", html, "text/html", "utf-8", null);
    builder.setView(webView);
    // The positive button deletes this schedule and reloads the list; cancelling the dialog runs a
    // listener that does nothing.
    builder.setPositiveButton("アラーム削除", new DeleteScheduleListener(this.activity, schedule));
    builder.setNegativeButton("閉じる", new CloseDialogListener());
    builder.setOnCancelListener(new CancelDialogListener());
    builder.create().show();
  }
}
