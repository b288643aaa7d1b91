/*
 * Adapts AppModule.provideAdManager to a Provider: each get calls the module and throws
 * NullPointerException if it returns null. DaggerAppComponent wraps this factory, so the module
 * call happens once.
 */
package jp.garlevio.sys1.android.tv.dagger2.modules;

import javax.inject.Provider;

import jp.garlevio.sys1.android.tv.utils.AdManager;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppModule_ProvideAdManagerFactory implements Provider {
    public final AppModule module;

    public AppModule_ProvideAdManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        AdManager result = module.provideAdManager();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}
