/*
 * Stores email, token and api_type rows in the user_credentials table of a SQLite database at
 * schema version 2. saveCredentials inserts a row and deleteByToken removes rows matching a token;
 * each opens the writable database and closes it afterward. onCreate builds the current schema,
 * while onUpgrade adds the api_type column to databases created at version 1.
 */
package app.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class CredentialsDbHelper extends SQLiteOpenHelper {
  public CredentialsDbHelper(Context context) {
    super(context, "ymg.db", null, 2);
  }

  public final boolean deleteByToken(String token) {
    SQLiteDatabase writableDatabase = getWritableDatabase();
    // Removes every row with that token, duplicates included; the result is true when at least one
    // row was deleted.
    int delete =
        writableDatabase.delete("user_credentials", "token = ?", new String[] {token});
    writableDatabase.close();
    if (delete > 0) {
      return true;
    }
    return false;
  }

  public final void saveCredentials(String email, String token, String apiType) {
    SQLiteDatabase writableDatabase = getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put("email", email);
    contentValues.put("token", token);
    contentValues.put("api_type", apiType);
    // The table has no uniqueness constraint, so saving the same token twice yields two rows.
    writableDatabase.insert("user_credentials", (String) null, contentValues);
    writableDatabase.close();
  }

  @Override
  public final void onCreate(SQLiteDatabase database) {
    database.execSQL(
        "CREATE TABLE user_credentials (email TEXT,token TEXT,api_type TEXT)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    // Only version 1 lacked api_type; rows that existed before the upgrade hold null in it.
    if (oldVersion < 2) {
      database.execSQL("ALTER TABLE user_credentials ADD COLUMN api_type TEXT");
      Log.d("DatabaseHelper", "Database upgraded, new column added: api_type");
    }
  }
}
