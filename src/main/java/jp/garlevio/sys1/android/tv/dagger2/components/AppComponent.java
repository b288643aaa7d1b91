/*
 * Declares the two application-wide objects callers can request, AdManager and
 * ProgramCacheManager, with AppModule supplying them and Singleton scope marking them as one per
 * component.
 */
package jp.garlevio.sys1.android.tv.dagger2.components;

import dagger.Component;

import javax.inject.Singleton;

import jp.garlevio.sys1.android.tv.dagger2.modules.AppModule;
import jp.garlevio.sys1.android.tv.tools.ProgramCacheManager;
import jp.garlevio.sys1.android.tv.utils.AdManager;

/**
 * Singleton-scoped component built from AppModule.
 */
@Component(
        modules = {AppModule.class}
)
@Singleton
public interface AppComponent {
    AdManager adManager();

    ProgramCacheManager programCacheManager();
}
