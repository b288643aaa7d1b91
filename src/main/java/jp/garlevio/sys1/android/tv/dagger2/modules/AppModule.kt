/*
 * Dagger module supplying the app-wide TimeProvider, ProgramCacheManager and AdManager, each
 * created once per Singleton-scoped component; the cache manager is built from the stored
 * application context and whatever TimeProvider this module provides.
 */
package jp.garlevio.sys1.android.tv.dagger2.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import jp.garlevio.sys1.android.tv.tools.ProgramCacheManager
import jp.garlevio.sys1.android.tv.tools.SystemTimeProvider
import jp.garlevio.sys1.android.tv.tools.TimeProvider
import jp.garlevio.sys1.android.tv.utils.AdManager

@Module
class AppModule(context: Context) {
    /**
     * Keeping the application context rather than the one passed in means an Activity given to the
     * constructor is not held for the module's lifetime.
     */
    val appContext: Context = context.applicationContext

    @Provides
    @Singleton
    fun provideTimeProvider(): TimeProvider {
        return SystemTimeProvider()
    }

    @Provides
    @Singleton
    fun provideProgramCacheManager(timeProvider: TimeProvider): ProgramCacheManager {
        return ProgramCacheManager(appContext, timeProvider)
    }

    @Provides
    @Singleton
    fun provideAdManager(): AdManager {
        return AdManager()
    }
}
