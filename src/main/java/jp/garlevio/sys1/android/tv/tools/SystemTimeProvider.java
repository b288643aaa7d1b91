/*
 * Implements TimeProvider by reading the system wall clock in epoch milliseconds.
 */
package jp.garlevio.sys1.android.tv.tools;

/**
 * TimeProviderの実装クラス
 */
public final class SystemTimeProvider implements TimeProvider {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
