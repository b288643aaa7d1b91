package jp.garlevio.sys1.android.tv.ui.schedule;

import android.content.DialogInterface;

import jp.garlevio.sys1.android.tv.schedule.AlarmScheduleBase;
import jp.garlevio.sys1.android.tv.schedule.BaseDao;

class DeleteScheduleListener implements DialogInterface.OnClickListener
{
  public final ScheduleListActivity activity;
  public final AlarmScheduleBase schedule;

  public DeleteScheduleListener(ScheduleListActivity activity, AlarmScheduleBase schedule)
  {
    this.activity = activity;
    this.schedule = schedule;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    // Reuses the shared BaseDao, creating it with the application's context if none exists yet.
    if (BaseDao.instance == null) {
      BaseDao.instance = new BaseDao(activity.getApplicationContext());
    }
    // Deletes by scheduleId alone.
    BaseDao.instance.deleteSchedule(this.schedule);
    // Reload the list after deletion
    new LoadSchedulesTask(activity).execute();
  }
}
