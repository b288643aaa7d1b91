/*
 * Declares one abstract method that maps a URL string to a list of Channel.
 */
package jp.garlevio.sys1.android.tv.data;

import java.util.List;

public abstract class Scraiper {
    public abstract List<Channel> scraping(String url);
}
