/*
 * Opens an SQLite database named "database" at schema version 1 and creates one ALARM_SCHEDULE
 * table of auto-numbered rows (channel, title, integer alarm date, contents) when the file is
 * first made.
 */
package jp.garlevio.sys1.android.tv.schedule;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlarmScheduleDatabaseHelper extends SQLiteOpenHelper {

    public AlarmScheduleDatabaseHelper(Context context) {
        super(context, "database", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ALARM_SCHEDULE(ID INTEGER PRIMARY KEY AUTOINCREMENT,CHANNEL TEXT,TITLE TEXT,ALARM_DATE INTEGER,CONTENTS TEXT)");
    }

    /**
     * Raising the version number leaves existing tables unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
