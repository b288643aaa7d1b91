/*
 * Runs when an alarm fires. The intent's "data" extra holds the schedule ID as a string, and the
 * matching row is read through the provider. Its contents are shown with ShowDetail, and the row
 * is then deleted through the shared BaseDao. Nothing happens if the extra is missing or no row
 * matches.
 */
package jp.garlevio.sys1.android.tv.schedule;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import jp.garlevio.sys1.android.tv.models.ShowDetail;

public class ScheduleAlarm extends Activity {

	@Override
	public final void onCreate(Bundle params) {
		super.onCreate(params);
		String idStr = getIntent().getStringExtra("data");
		AlarmScheduleBase schedule = null;
		if (idStr != null) {
			Cursor cursor = getContentResolver().query(
					AlarmScheduleBase.contentUri, null, "ID=?",
					new String[] { idStr }, null);
			if (cursor != null) {
				// Only the first matching row is used, because the loop breaks after one read.
				while (cursor.moveToNext()) {
					schedule = new AlarmScheduleBase(cursor);
					break;
				}
				cursor.close();
			}
		}

		if (schedule != null) {
			ShowDetail showDetail = new ShowDetail(this);
			showDetail.showAlert(schedule.contents);
			
			if (BaseDao.instance == null) {
				BaseDao.instance = new BaseDao(getApplicationContext());
			}
			BaseDao.instance.deleteSchedule(schedule);
			
		}

	}

}
