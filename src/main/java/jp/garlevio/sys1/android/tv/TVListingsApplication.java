/*
 * Builds the app-wide dependency component when the process starts and stores it in the static
 * appComponent, then sets up analytics and debug logging. The component is stored before
 * AnalyticsMaster and Timber are initialized.
 */
package jp.garlevio.sys1.android.tv;

import androidx.multidex.MultiDexApplication;

import jp.garlevio.sys1.android.tv.dagger2.components.AppComponent;
import jp.garlevio.sys1.android.tv.dagger2.components.DaggerAppComponent;
import jp.garlevio.sys1.android.tv.dagger2.modules.AppModule;
import jp.garlevio.sys1.android.tv.utils.AnalyticsMaster;

import timber.log.Timber;

public final class TVListingsApplication extends MultiDexApplication {
    public static final class Companion {
        public static void setAppComponent(DaggerAppComponent daggerAppComponent) {
            appComponent = daggerAppComponent;
        }

        private Companion() {
        }

    }

    @Override
    public final void onCreate() {
        super.onCreate();

        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();

        // build throws IllegalStateException when no AppModule is set, so this must come before
        // build.
        builder.setAppModule(new AppModule(this));

        DaggerAppComponent daggerAppComponent = builder.build();
        Companion.setAppComponent(daggerAppComponent);

        AnalyticsMaster.Companion.initialize(this);

        Timber.plant(new Timber.DebugTree());
    }

    public static final TVListingsApplication.Companion Companion = new Companion();
    /**
     * Static and mutable; it is null until onCreate runs, and this class sets it only through
     * Companion.setAppComponent.
     */
    public static AppComponent appComponent;

    public TVListingsApplication() {
    }
}
