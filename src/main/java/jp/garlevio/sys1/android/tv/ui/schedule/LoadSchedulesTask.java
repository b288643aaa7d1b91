/*
 * Loads every alarm schedule from the provider on a background thread, ordered by ALARM_DATE, and
 * binds them to the activity's list on the UI thread. Each row becomes a map. Its TITLE, CHANNEL
 * and TIME entries all hold the whole schedule, and ScheduleViewBinder picks out the field it
 * needs. Its COLOR entry alternates between true and false to stripe the rows.
 */
package jp.garlevio.sys1.android.tv.ui.schedule;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.garlevio.sys1.android.tv.R;
import jp.garlevio.sys1.android.tv.schedule.AlarmScheduleBase;

class LoadSchedulesTask extends AsyncTask<Void, Void, List<? extends Map<String, ?>>> {
  
  public final ScheduleListActivity activity;
  
  public LoadSchedulesTask(final ScheduleListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final List<? extends Map<String, ?>> doInBackground(Void... params) {

    Cursor cursor = activity.getContentResolver().query(AlarmScheduleBase.contentUri,
        null, null, null, "ALARM_DATE");

    List<AlarmScheduleBase> schedules = new ArrayList<AlarmScheduleBase>();
    if (cursor != null) {
      while (cursor.moveToNext()) {
        AlarmScheduleBase schedule = new AlarmScheduleBase(cursor);
        schedules.add(schedule);
      }
      cursor.close();
    }

    List<Map<String, ?>> result = new ArrayList<Map<String, ?>>();
    int i = 0;
    for (AlarmScheduleBase schedule : schedules) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("TITLE", schedule);
      map.put("CHANNEL", schedule);
      map.put("TIME", schedule);
      // Row 0 gets true, row 1 false, row 2 true, and so on.
      map.put("COLOR", ((i % 2 == 0)));
      result.add(map);
      i++;
    }
    return result;
  }

  @Override
  public final void onPostExecute(List<? extends Map<String, ?>> result) {
    Log.d("ScheduleListActivity", "result:" + result.size());
    SimpleAdapter adapter = new SimpleAdapter(activity,
        result,
        R.layout.alarm_list_item,
        new String[]{"CHANNEL", "TIME", "TITLE", "COLOR"},
        new int[]{R.id.channel, R.id.time, R.id.title, R.id.layout});
    adapter.setViewBinder(new ScheduleViewBinder());
    // Only the first run looks up the list view and attaches the click listener. Later reloads,
    // such as the one after a delete, reuse the stored listView and just swap the adapter.
    if (activity.listView == null) {
      activity.listView = activity.findViewById(R.id.alarm_list);
      activity.listView.setOnItemClickListener(new ScheduleItemClickListener(activity));
      activity.listView.setAdapter(adapter);
    } else {
      activity.listView.setAdapter(adapter);
    }
  }
}
