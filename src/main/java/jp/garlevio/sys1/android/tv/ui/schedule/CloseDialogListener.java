package jp.garlevio.sys1.android.tv.ui.schedule;

import android.content.DialogInterface;

class ScheduleListActivity$4 implements DialogInterface.OnClickListener
{
  public ScheduleListActivity$4()
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    // Closes the dialog and leaves the alarm stored.
    dialog.dismiss();
  }
}
