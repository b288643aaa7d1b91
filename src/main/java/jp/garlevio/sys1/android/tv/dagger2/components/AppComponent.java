package jp.garlevio.sys1.android.tv.dagger2.components;

import dagger.Component;

import javax.inject.Singleton;

import jp.garlevio.sys1.android.tv.dagger2.modules.AppModule;

/**
 * Singleton-scoped component built from AppModule. It declares no accessors of its own.
 */
@Component(
        modules = {AppModule.class}
)
@Singleton
public interface AppComponent {
}
