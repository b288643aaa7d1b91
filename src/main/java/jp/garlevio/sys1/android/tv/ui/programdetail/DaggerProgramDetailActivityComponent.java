/*
 * Wires ProgramDetailActivity's dependencies. Builder collects a ProgramDetailModule and an
 * AppComponent, build() hands them to the constructor, and inject() sets the activity's ViewModel
 * and AdManager. The ViewModel provider is wrapped in DoubleCheck, so module.provideViewModel()
 * runs at most once per component and every later injection receives that same instance.
 */
package jp.garlevio.sys1.android.tv.ui.programdetail;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import jp.garlevio.sys1.android.tv.dagger2.components.AppComponent;

public final class DaggerProgramDetailActivityComponent {
  public final Provider provideProgramDetailViewModelProvider;

  public final AppComponent appComponent;

  public DaggerProgramDetailActivityComponent(ProgramDetailModule programDetailModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.provideProgramDetailViewModelProvider =
        DoubleCheck.provider(
            new ProgramDetailModule_ProvideProgramDetailViewModelFactory(
                programDetailModule));
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Fills the activity's @Inject members: its ViewModel, and the AdManager of the app. */
  public void inject(ProgramDetailActivity activity) {
    // The AdManager is fetched from AppComponent on each inject call, not cached here.
    activity.setViewModel((ProgramDetailViewModel) provideProgramDetailViewModelProvider.get());
    activity.setAdManager(appComponent.adManager());
  }

  public static final class Builder {
    public AppComponent appComponent;

    public ProgramDetailModule programDetailModule;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public Builder programDetailModule(ProgramDetailModule programDetailModule) {
      this.programDetailModule = programDetailModule;
      return this;
    }

    /**
     * Both setters should be called first, because build() passes on whatever is set, including
     * null.
     */
    public DaggerProgramDetailActivityComponent build() {
      return new DaggerProgramDetailActivityComponent(programDetailModule, appComponent);
    }
  }
}
