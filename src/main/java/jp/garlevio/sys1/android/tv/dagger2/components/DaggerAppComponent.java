/*
 * Implements AppComponent by wrapping each AppModule factory in DoubleCheck.provider, so each
 * object is created on its first request and then reused for the life of this component. The
 * constructor wires the providers in dependency order: the time provider is built before the
 * program cache manager factory that takes it. Builder requires an AppModule before build.
 */
package jp.garlevio.sys1.android.tv.dagger2.components;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import jp.garlevio.sys1.android.tv.dagger2.modules.AppModule;
import jp.garlevio.sys1.android.tv.dagger2.modules.AppModule_ProvideAdManagerFactory;
import jp.garlevio.sys1.android.tv.dagger2.modules.AppModule_ProvideProgramCacheManagerFactory;
import jp.garlevio.sys1.android.tv.dagger2.modules.AppModule_ProvideTimeProviderFactory;
import jp.garlevio.sys1.android.tv.tools.ProgramCacheManager;
import jp.garlevio.sys1.android.tv.utils.AdManager;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
    public DaggerAppComponent(AppModule module) {
        this.adManagerProvider =
                DoubleCheck.provider(
                        new AppModule_ProvideAdManagerFactory(module));

        this.timeProvider =
                DoubleCheck.provider(
                        new AppModule_ProvideTimeProviderFactory(module));

        // timeProvider is read here, so it must already be assigned above; otherwise the factory
        // would get a null provider.
        this.programCacheManagerProvider =
                DoubleCheck.provider(
                        new AppModule_ProvideProgramCacheManagerFactory(
                                module, timeProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    // The provider fields are raw, which is why unchecked warnings are suppressed; each accessor
    // casts get's result to its declared type.
    public final Provider adManagerProvider;

    public final Provider timeProvider;

    public final Provider programCacheManagerProvider;

    @Override
    public AdManager adManager() {
        return (AdManager) adManagerProvider.get();
    }

    @Override
    public ProgramCacheManager programCacheManager() {
        return (ProgramCacheManager) programCacheManagerProvider.get();
    }

    public static final class Builder {
        public AppModule appModule;

        private Builder () {}

        public final DaggerAppComponent build() {
            AppModule appModule = this.appModule;
            // A missing module fails here, with the module's canonical class name in the message.
            if (appModule == null) {
                throw new IllegalStateException(
                        AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(appModule);
        }

        public final void setAppModule(AppModule appModule) {
            this.appModule = appModule;
        }
    }
}
