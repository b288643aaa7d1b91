package jp.garlevio.sys1.android.tv.tools;

/**
 * The clock the app reads the time from. SystemTimeProvider implements it.
 */
public interface TimeProvider {
    long currentTimeMillis();
}
