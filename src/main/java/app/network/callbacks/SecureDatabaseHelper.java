/*
 * Opens the app's SQLCipher-encrypted database, keyed with a secret from NewKeyStoreHelper, and
 * defines its three tables. The constructor opens the database straight away, falling back through
 * older passwords and finally recreating the file. getDatabase hands out that one handle. The
 * schema is at version 11; an older file is wiped and rebuilt by onUpgrade.
 */
package app.network.callbacks;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class SecureDatabaseHelper extends SQLiteOpenHelper {
    public static final SQLiteDatabaseHook CIPHER_HOOK = new SQLiteDatabaseHook() {
        @Override
        public final void preKey(SQLiteDatabase db) {
        }

        @Override
        public final void postKey(SQLiteDatabase db) {
            db.rawExecSQL("PRAGMA cipher_migrate");
        }
    };
    public SQLiteDatabase database;

    // Waits while another thread holds the database lock
    public final SQLiteDatabase getDatabase() {
        do {
        } while (this.database.isDbLockedByOtherThreads());
        return this.database;
    }

    public SecureDatabaseHelper() {
        super(CoreApplicationClass.getInstance().getApplicationContext(), "obledor_demo", null, 11, CIPHER_HOOK);
        // Tries the current secret, then the two older passwords (re-keying on success);
        // if none opens the database, it is deleted and created again.
        try {
            this.database = getWritableDatabase(NewKeyStoreHelper.getInstance().generateRandomSecret());
        } catch (SQLiteException e) {
            try {
                this.database = getWritableDatabase(CoreApplicationClass.getInstance().getCoreAppText());
                // Re-keying moves the file to the current secret, so the next construction opens
                // it on the first attempt.
                this.database.changePassword(NewKeyStoreHelper.getInstance().generateRandomSecret());
            } catch (SQLiteException e1) {
                try {
                    this.database = getWritableDatabase(CoreApplicationClass.getInstance().getAppText());
                    this.database.changePassword(NewKeyStoreHelper.getInstance().generateRandomSecret());
                } catch (SQLiteException e2) {
                    // The handle is non-null when an older password opened the file but
                    // changePassword then threw; it is closed before the file is deleted.
                    if (this.database != null) {
                        this.database.close();
                    }
                    Context context = CoreApplicationClass.getInstance().getContext();
                    context.deleteDatabase(context.getDatabasePath("obledor_demo").getAbsolutePath());
                    // A fresh file triggers onCreate; if this open also fails, the exception
                    // leaves the constructor.
                    this.database = getWritableDatabase(NewKeyStoreHelper.getInstance().generateRandomSecret());
                }
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        this.database.close();
        super.finalize();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps these statements harmless when run on a database whose tables
        // already exist.
        db.compileStatement("CREATE TABLE IF NOT EXISTS config(key TEXT PRIMARY KEY, value TEXT);").execute();
        db.compileStatement("CREATE TABLE IF NOT EXISTS cache(key TEXT PRIMARY KEY, object BLOB, timestamp INTEGER);").execute();
        db.compileStatement("CREATE TABLE IF NOT EXISTS customLogin(id INTEGER PRIMARY KEY, contractNumber TEXT, username TEXT, imageProfile BLOB );").execute();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        String simpleName = SecureDatabaseHelper.class.getName();
        StringBuilder stringBuilder = new StringBuilder("Upgrading database from version ");
        stringBuilder.append(i);
        stringBuilder.append(" to ");
        stringBuilder.append(i2);
        stringBuilder.append(", which will destroy all old data");
        LogUtils.w(simpleName, stringBuilder.toString());
        // Example: opening a version 10 file logs "from version 10 to 11" and drops cache, config
        // and customLogin. onCreate then recreates them empty, so cached objects, config values
        // and saved logins are lost.
        for (String str : Arrays.asList(new String[]{"cache", "config", "customLogin"})) {
            stringBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
            stringBuilder.append(str);
            db.compileStatement(stringBuilder.toString()).execute();
        }
        onCreate(db);
    }
}
