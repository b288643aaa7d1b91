/*
 * Exposes the ALARM_SCHEDULE SQLite table through a ContentProvider, using one database helper
 * that onCreate builds and every operation shares. Each operation first matches the URI against
 * uriMatcher. Only the ALARM_SCHEDULE path under the provider authority (code 0) reaches the
 * database, and any other URI falls through the empty default branch. Writes run inside a
 * transaction that is marked successful only when the result is not negative.
 */
package jp.garlevio.sys1.android.tv.schedule;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class AlarmScheduleProvider extends ContentProvider {

  public AlarmScheduleDatabaseHelper dbHelper;
  
  /**
   * insert returns this fixed URI rather than one carrying the new row id.
   */
  public final static Uri successUri = Uri.parse("success");
  public final static Uri authorityUri = Uri.parse("content://jp.garlevio.sys1.android.tv.schedule.provider");

  public final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH) {
    {
      addURI("jp.garlevio.sys1.android.tv.schedule.provider", "ALARM_SCHEDULE", 0);
    }
  };

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    // Stays -1 for an unmatched URI, so callers can tell that case apart from a delete that
    // matched zero rows.
    int count = -1;
    switch (uriMatcher.match(uri)) {
      case 0 :
        db.beginTransaction();
        count = db.delete("ALARM_SCHEDULE", selection, selectionArgs);
        if (count > -1) {
          db.setTransactionSuccessful();
        }
        db.endTransaction();
        break;
      default :
    }
    return count;
  }

  @Override
  public final String getType(Uri uri) {
    // No MIME type is reported for any URI.
    return null;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    Uri result = null;
    // SQLiteDatabase.insert returns the new row id, or -1 on error. The transaction therefore
    // commits, and successUri is returned, only when a row was written; otherwise result stays
    // null.
    long count = -1L;
    switch (uriMatcher.match(uri)) {
      case 0 :
        db.beginTransaction();
        count = db.insert("ALARM_SCHEDULE", null, values);
        if (count > -1L) {
          db.setTransactionSuccessful();
          result = successUri;
        }
        db.endTransaction();
        break;
      default :
    }
    return result;
  }

  @Override
  public final boolean onCreate() {
    this.dbHelper = new AlarmScheduleDatabaseHelper(getContext());
    return true;
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                      String sortOrder) {
    // Reads use no transaction. An unmatched URI returns null rather than an empty cursor, so
    // callers must check for null.
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    Cursor cursor = null;
    switch (uriMatcher.match(uri)) {
      case 0 :
        cursor = db.query("ALARM_SCHEDULE", projection, selection, selectionArgs, null, null, sortOrder);
        break;
      default :
    }
    return cursor;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    // Same -1 convention and commit rule as delete.
    int count = -1;
    switch (uriMatcher.match(uri)) {
      case 0 :
        db.beginTransaction();
        count = db.update("ALARM_SCHEDULE", values, selection, selectionArgs);
        if (count > -1) {
          db.setTransactionSuccessful();
        }
        db.endTransaction();
        break;
      default :
    }
    return count;
  }

}
