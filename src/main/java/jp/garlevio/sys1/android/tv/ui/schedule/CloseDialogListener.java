/*
 * Dismisses the dialog when its button is pressed, whatever button index is passed.
 */
package jp.garlevio.sys1.android.tv.ui.schedule;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
  public CloseDialogListener()
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int i)
  {
    dialog.dismiss();
  }
}
