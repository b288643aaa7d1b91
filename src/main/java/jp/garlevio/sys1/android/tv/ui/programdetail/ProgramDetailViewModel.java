/*
 * An empty ViewModel with no state; onCleared releases nothing.
 */
package jp.garlevio.sys1.android.tv.ui.programdetail;

import androidx.lifecycle.ViewModel;

public final class ProgramDetailViewModel extends ViewModel {

  public ProgramDetailViewModel() {}

  @Override
  public final void onCleared() {}
}
