/*
 * Binds one list row from the maps built by LoadSchedulesTask. Most keys map to the same schedule
 * object, so the view id decides which field is shown.
 */
package jp.garlevio.sys1.android.tv.ui.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.Date;

import jp.garlevio.sys1.android.tv.R;
import jp.garlevio.sys1.android.tv.schedule.AlarmScheduleBase;
import jp.garlevio.sys1.android.tv.schedule.Util;

class ScheduleViewBinder implements SimpleAdapter.ViewBinder {

  public ScheduleViewBinder()
  {
  }

  @Override
  public final boolean setViewValue(View view, Object value, String name)
  {
    switch (view.getId())
    {
      case R.id.channel:
      {
        TextView textView = (TextView) view;
        AlarmScheduleBase schedule = (AlarmScheduleBase) value;
        textView.setText(schedule.channel);
        // The tag lets ScheduleItemClickListener recover the schedule when the row is tapped.
        textView.setTag(schedule);
        break;
      }
      case R.id.layout:
      {
        LinearLayout layout = (LinearLayout) view;
        // true (even rows) uses flat, and false uses flat_category.
        if ((Boolean) value) {
          layout.setBackgroundResource(R.color.flat);
          break;
        }
        layout.setBackgroundResource(R.color.flat_category);
        break;
      }
      case R.id.time:
      {
        TextView textView = (TextView) view;
        long time = ((AlarmScheduleBase) value).alarmDate;
        Date date = Util.sharedDate;
        date.setTime(time);
        String str;
        // SimpleDateFormat and the shared Date are not thread-safe, so formatting holds the
        // Util.class lock and gives month/day hour:minute text.
        synchronized (Util.class)
        {
          str = Util.DATE_FORMAT.format(date);
        }
        textView.setText(str);
        break;
      }
      case R.id.title:
        ((TextView) view).setText(((AlarmScheduleBase) value).title);
        break;
      default:
        break;
    }
    // Returning true for every view, including unknown ids, stops SimpleAdapter's default binding.
    return true;
  }
}
