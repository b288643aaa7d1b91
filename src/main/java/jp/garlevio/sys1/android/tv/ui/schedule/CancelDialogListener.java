package jp.garlevio.sys1.android.tv.ui.schedule;

import android.content.DialogInterface;

/**
 * Cancelling leaves the alarm stored, so no reload is needed.
 */
class CancelDialogListener implements DialogInterface.OnCancelListener
{
  public CancelDialogListener()
  {
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    // Nothing to do when the dialog is cancelled
  }
}
