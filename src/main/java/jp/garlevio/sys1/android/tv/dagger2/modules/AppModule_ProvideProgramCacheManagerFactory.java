/*
 * Adapts AppModule.provideProgramCacheManager to a Provider: each get resolves the TimeProvider
 * dependency from the given provider and passes it to the module.
 */
package jp.garlevio.sys1.android.tv.dagger2.modules;

import javax.inject.Provider;

import jp.garlevio.sys1.android.tv.tools.ProgramCacheManager;
import jp.garlevio.sys1.android.tv.tools.TimeProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppModule_ProvideProgramCacheManagerFactory
        implements Provider {
    public final AppModule module;

    // DaggerAppComponent supplies its scoped time provider here, so every call receives the same
    // TimeProvider.
    public final Provider timeProvider;

    public AppModule_ProvideProgramCacheManagerFactory(
            AppModule module, Provider timeProvider) {
        this.module = module;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Object get() {
        ProgramCacheManager result =
                module.provideProgramCacheManager((TimeProvider) timeProvider.get());
        // A null result throws NullPointerException, so get never returns null.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}
