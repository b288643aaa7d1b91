/*
 * Adapts AppModule.provideTimeProvider to a Provider; each get calls the module again, and a null
 * result throws NullPointerException instead of being returned, so the scoped wrapper never caches
 * null.
 */
package jp.garlevio.sys1.android.tv.dagger2.modules;

import javax.inject.Provider;

import jp.garlevio.sys1.android.tv.tools.TimeProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppModule_ProvideTimeProviderFactory implements Provider {
    public final AppModule module;

    public AppModule_ProvideTimeProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        TimeProvider result = module.provideTimeProvider();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}
