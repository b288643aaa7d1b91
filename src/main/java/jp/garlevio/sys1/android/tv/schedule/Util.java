/*
 * A shared date formatter and a shared Date; ScheduleViewBinder holds the Util.class lock while
 * formatting with them.
 */
package jp.garlevio.sys1.android.tv.schedule;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd HH:mm");
  public static final Date sharedDate = new Date();

}
