/*
 * Holds one alarm schedule row, plus the content URI of its table, which is the provider's
 * authority followed by /ALARM_SCHEDULE.
 */
package jp.garlevio.sys1.android.tv.schedule;

import android.database.Cursor;
import android.net.Uri;

import java.io.Serializable;

public class AlarmScheduleBase implements Serializable {
	public final static Uri contentUri = Uri.parse(AlarmScheduleProvider.authorityUri.toString() + "/ALARM_SCHEDULE");
	public Integer scheduleId;
	public String channel;
	public String title;
	public Long alarmDate;
	public String contents;

	public AlarmScheduleBase() {
	}

	/**
	 * Each column is read only when the cursor's projection includes it, because getColumnIndex
	 * returns -1 otherwise. Fields of absent columns stay null, and the cursor must already sit on
	 * a row.
	 */
	public AlarmScheduleBase(Cursor cursor) {
		int index = cursor.getColumnIndex("ID");
		if (index > -1) {
			this.scheduleId = cursor.getInt(index);
		}
		index = cursor.getColumnIndex("CHANNEL");
		if (index > -1) {
			this.channel = cursor.getString(index);
		}
		index = cursor.getColumnIndex("TITLE");
		if (index > -1) {
			this.title = cursor.getString(index);
		}
		index = cursor.getColumnIndex("ALARM_DATE");
		if (index > -1) {
			this.alarmDate = cursor.getLong(index);
		}
		index = cursor.getColumnIndex("CONTENTS");
		if (index > -1) {
			this.contents = cursor.getString(index);
		}
	}

}
