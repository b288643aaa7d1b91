package jp.garlevio.sys1.android.tv.schedule;

import android.content.ContentResolver;
import android.content.Context;

public class BaseDao
{
  public final Context context;
  /**
   * Shared instance created lazily by callers, with the application's context, so it holds no
   * activity.
   */
  public static BaseDao instance = null;

  public BaseDao(Context context) {
    this.context = context;
  }

  public final void deleteSchedule(AlarmScheduleBase schedule)
  {
    ContentResolver resolver = this.context.getContentResolver();
    String where = "";
    // Sized for the single key column, so the loop yields exactly "ID=?".
    String[] whereValues = new String[1];
    int index = 0;
    // Builds the selection "ID=?" from the key columns
    for (String col : new String[] { "ID" }) {
      where = where + (index++ > 0 ? " AND " + col + "=?" : col + "=?");
    }
    // A null scheduleId is sent as the text "null".
    whereValues[0] = "" + schedule.scheduleId;
    resolver.delete(AlarmScheduleBase.contentUri, where, whereValues);
  }
}
