/*
 * Shows the alarm schedule list screen. onCreate sets the title and layout, then starts
 * LoadSchedulesTask, which fills listView once loading finishes.
 */
package jp.garlevio.sys1.android.tv.ui.schedule;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import jp.garlevio.sys1.android.tv.R;

public class ScheduleListActivity extends Activity {
	public static final int DEFAULT_REQUEST_CODE = 0;
	public ListView listView = null;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("アラーム予約一覧");
		setContentView(R.layout.alarm_list);
		new LoadSchedulesTask(this).execute();
	}
	
}
