/*
 * Adapts ProgramDetailModule.provideViewModel() to a javax.inject Provider. It calls the module on
 * every get() and rejects a null result with a NullPointerException.
 */
package jp.garlevio.sys1.android.tv.ui.programdetail;

import javax.inject.Provider;

public final class ProgramDetailModule_ProvideProgramDetailViewModelFactory
    implements Provider<ProgramDetailViewModel> {
  public final ProgramDetailModule module;

  public ProgramDetailModule_ProvideProgramDetailViewModelFactory(ProgramDetailModule module) {
    this.module = module;
  }

  @Override
  public final ProgramDetailViewModel get() {
    // No caching happens here; the DoubleCheck wrapper in the component keeps the single instance.
    ProgramDetailViewModel provided = module.provideViewModel();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
