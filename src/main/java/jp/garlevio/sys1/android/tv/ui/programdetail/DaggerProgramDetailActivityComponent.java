package jp.garlevio.sys1.android.tv.ui.programdetail;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import jp.garlevio.sys1.android.tv.dagger2.components.AppComponent;

public final class DaggerProgramDetailActivityComponent {
  public final Provider provideProgramDetailViewModelProvider;

  public DaggerProgramDetailActivityComponent(ProgramDetailModule programDetailModule, AppComponent appComponent) {
    // DoubleCheck caches the first ViewModel built, so every lookup through this component returns
    // that same instance.
    this.provideProgramDetailViewModelProvider =
        DoubleCheck.provider(
            new ProgramDetailModule_ProvideProgramDetailViewModelFactory(
                programDetailModule));
  }

  public static final class Builder {
    public AppComponent appComponent;

    public Builder(int i) {
      this();
    }

    private Builder() {}
  }
}
