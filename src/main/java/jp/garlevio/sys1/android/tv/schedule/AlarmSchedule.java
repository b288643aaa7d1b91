/*
 * Adds only a DEFAULT_VALUE constant of 0 to AlarmScheduleBase.
 */
package jp.garlevio.sys1.android.tv.schedule;

public class AlarmSchedule extends AlarmScheduleBase {
	public static final int DEFAULT_VALUE = 0;

	public AlarmSchedule() {
	}
	
}
