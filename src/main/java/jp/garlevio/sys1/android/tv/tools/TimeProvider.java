package jp.garlevio.sys1.android.tv.tools;

/**
 * Declares no methods. SystemTimeProvider implements it.
 */
public interface TimeProvider {

}
