/*
 * Stand-in for the native part of SQLCipher for Android (net.zetetic:android-database-sqlcipher,
 * libsqlcipher.so): the AAR ships it for Android ABIs only, so on the JVM (Robolectric) its Java
 * classes (net.sqlcipher.*) find no native methods. This is the JNI layer those classes declare,
 * built for the host with gcc on top of the host's SQLCipher (Debian's libsqlcipher), so databases
 * are really encrypted with the key the program gives. Cursor windows are kept in plain memory.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include <stdint.h>

#define SQLITE_HAS_CODEC 1
#include <sqlcipher/sqlite3.h>

/* ---- exceptions ---------------------------------------------------------------------------- */

static void throw_named(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) {
        (*env)->ExceptionClear(env);
        c = (*env)->FindClass(env, "java/lang/RuntimeException");
    }
    (*env)->ThrowNew(env, c, msg);
}

static void throw_sqlite(JNIEnv *env, sqlite3 *db, int code, const char *what) {
    const char *cls;
    switch (code & 0xff) {
        case SQLITE_CONSTRAINT: cls = "android/database/sqlite/SQLiteConstraintException"; break;
        /* A wrong key reads as SQLITE_NOTADB: a plain SQLiteException, so that callers can try
         * another key; corruption handling (which deletes the file) is for SQLITE_CORRUPT only. */
        case SQLITE_CORRUPT: cls = "android/database/sqlite/SQLiteDatabaseCorruptException"; break;
        case SQLITE_FULL: cls = "android/database/sqlite/SQLiteFullException"; break;
        case SQLITE_DONE: cls = "android/database/sqlite/SQLiteDoneException"; break;
        case SQLITE_MISUSE: cls = "android/database/sqlite/SQLiteMisuseException"; break;
        case SQLITE_IOERR: cls = "android/database/sqlite/SQLiteDiskIOException"; break;
        case SQLITE_BUSY:
        case SQLITE_LOCKED: cls = "android/database/sqlite/SQLiteDatabaseLockedException"; break;
        case SQLITE_CANTOPEN: cls = "android/database/sqlite/SQLiteCantOpenDatabaseException"; break;
        default: cls = "android/database/sqlite/SQLiteException"; break;
    }
    char msg[1024];
    const char *err = (db != NULL && code != SQLITE_DONE) ? sqlite3_errmsg(db) : sqlite3_errstr(code);
    snprintf(msg, sizeof msg, "%s (code %d)%s%s", err ? err : "error", code, what ? ": " : "", what ? what : "");
    throw_named(env, cls, msg);
}

/* ---- object fields ------------------------------------------------------------------------- */

static jlong get_long_field(JNIEnv *env, jobject obj, const char *name) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jfieldID f = NULL;
    while (c != NULL && f == NULL) {
        f = (*env)->GetFieldID(env, c, name, "J");
        if (f == NULL) {
            (*env)->ExceptionClear(env);
            c = (*env)->GetSuperclass(env, c);
        }
    }
    return f ? (*env)->GetLongField(env, obj, f) : 0;
}

static void set_long_field(JNIEnv *env, jobject obj, const char *name, jlong value) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jfieldID f = NULL;
    while (c != NULL && f == NULL) {
        f = (*env)->GetFieldID(env, c, name, "J");
        if (f == NULL) {
            (*env)->ExceptionClear(env);
            c = (*env)->GetSuperclass(env, c);
        }
    }
    if (f) (*env)->SetLongField(env, obj, f, value);
}

#define DB(obj) ((sqlite3 *) (intptr_t) get_long_field(env, obj, "mNativeHandle"))
#define PROG_DB(obj) ((sqlite3 *) (intptr_t) get_long_field(env, obj, "nHandle"))
#define STMT(obj) ((sqlite3_stmt *) (intptr_t) get_long_field(env, obj, "nStatement"))

/* ---- SQLiteDatabase ------------------------------------------------------------------------ */

#define OPEN_READONLY 0x00000001
#define CREATE_IF_NECESSARY 0x10000000

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_dbopen(JNIEnv *env, jobject self, jstring path, jint flags) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int open_flags = (flags & OPEN_READONLY) ? SQLITE_OPEN_READONLY : SQLITE_OPEN_READWRITE;
    if (flags & CREATE_IF_NECESSARY) open_flags |= SQLITE_OPEN_CREATE;
    sqlite3 *db = NULL;
    int rc = sqlite3_open_v2(p, &db, open_flags, NULL);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (rc != SQLITE_OK) {
        throw_sqlite(env, db, rc, "could not open database");
        if (db) sqlite3_close(db);
        return;
    }
    sqlite3_busy_timeout(db, 1000);
    set_long_field(env, self, "mNativeHandle", (jlong) (intptr_t) db);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_dbclose(JNIEnv *env, jobject self) {
    sqlite3 *db = DB(self);
    if (db != NULL) {
        sqlite3_close(db);
        set_long_field(env, self, "mNativeHandle", 0);
    }
}

static void keyed(JNIEnv *env, jobject self, const void *key, int len, int rekey) {
    sqlite3 *db = DB(self);
    if (len <= 0) return;
    int rc = rekey ? sqlite3_rekey(db, key, len) : sqlite3_key(db, key, len);
    if (rc != SQLITE_OK) throw_sqlite(env, db, rc, rekey ? "rekey" : "key");
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_key(JNIEnv *env, jobject self, jbyteArray key) {
    if (key == NULL) return;
    jsize len = (*env)->GetArrayLength(env, key);
    jbyte *bytes = (*env)->GetByteArrayElements(env, key, NULL);
    keyed(env, self, bytes, len, 0);
    (*env)->ReleaseByteArrayElements(env, key, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_rekey(JNIEnv *env, jobject self, jbyteArray key) {
    if (key == NULL) return;
    jsize len = (*env)->GetArrayLength(env, key);
    jbyte *bytes = (*env)->GetByteArrayElements(env, key, NULL);
    keyed(env, self, bytes, len, 1);
    (*env)->ReleaseByteArrayElements(env, key, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_key_1mutf8(JNIEnv *env, jobject self, jcharArray key) {
    if (key == NULL) return;
    jsize len = (*env)->GetArrayLength(env, key);
    jchar *chars = (*env)->GetCharArrayElements(env, key, NULL);
    jstring s = (*env)->NewString(env, chars, len);
    (*env)->ReleaseCharArrayElements(env, key, chars, JNI_ABORT);
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    keyed(env, self, utf, (int) strlen(utf), 0);
    (*env)->ReleaseStringUTFChars(env, s, utf);
}

static void exec_one(JNIEnv *env, sqlite3 *db, jstring sql, int raw) {
    const char *s = (*env)->GetStringUTFChars(env, sql, NULL);
    int rc;
    if (raw) {
        char *err = NULL;
        rc = sqlite3_exec(db, s, NULL, NULL, &err);
        if (err) sqlite3_free(err);
    } else {
        sqlite3_stmt *stmt = NULL;
        rc = sqlite3_prepare_v2(db, s, -1, &stmt, NULL);
        if (rc == SQLITE_OK) {
            rc = sqlite3_step(stmt);
            if (rc == SQLITE_DONE || rc == SQLITE_ROW) rc = SQLITE_OK;
            sqlite3_finalize(stmt);
        }
    }
    if (rc != SQLITE_OK) throw_sqlite(env, db, rc, s);
    (*env)->ReleaseStringUTFChars(env, sql, s);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_native_1execSQL(JNIEnv *env, jobject self, jstring sql) {
    exec_one(env, DB(self), sql, 0);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_native_1rawExecSQL(JNIEnv *env, jobject self, jstring sql) {
    exec_one(env, DB(self), sql, 1);
}

/* Android's localized collators are not available on the host: only the metadata table the
 * framework keeps is written. */
JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_native_1setLocale(JNIEnv *env, jobject self, jstring locale, jint flags) {
    sqlite3 *db = DB(self);
    if (sqlite3_db_readonly(db, "main") == 1) return;
    const char *l = (*env)->GetStringUTFChars(env, locale, NULL);
    char *sql = sqlite3_mprintf("CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT);"
                                "DELETE FROM android_metadata; INSERT INTO android_metadata (locale) VALUES (%Q);", l);
    char *err = NULL;
    int rc = sqlite3_exec(db, sql, NULL, NULL, &err);
    if (err) sqlite3_free(err);
    sqlite3_free(sql);
    (*env)->ReleaseStringUTFChars(env, locale, l);
    if (rc != SQLITE_OK) throw_sqlite(env, db, rc, "set locale");
}

JNIEXPORT jlong JNICALL Java_net_sqlcipher_database_SQLiteDatabase_lastInsertRow(JNIEnv *env, jobject self) {
    return (jlong) sqlite3_last_insert_rowid(DB(self));
}

JNIEXPORT jint JNICALL Java_net_sqlcipher_database_SQLiteDatabase_lastChangeCount(JNIEnv *env, jobject self) {
    return sqlite3_changes(DB(self));
}

JNIEXPORT jint JNICALL Java_net_sqlcipher_database_SQLiteDatabase_native_1getDbLookaside(JNIEnv *env, jobject self) {
    int cur = 0, high = 0;
    sqlite3_db_status(DB(self), SQLITE_DBSTATUS_LOOKASIDE_USED, &cur, &high, 0);
    return cur;
}

JNIEXPORT jint JNICALL Java_net_sqlcipher_database_SQLiteDatabase_native_1status(JNIEnv *env, jobject self, jint op, jboolean reset) {
    int cur = 0, high = 0;
    sqlite3_status(op, &cur, &high, reset);
    return cur;
}

JNIEXPORT jint JNICALL Java_net_sqlcipher_database_SQLiteDatabase_releaseMemory(JNIEnv *env, jclass cls) {
    return sqlite3_release_memory(1024 * 1024);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_setICURoot(JNIEnv *env, jclass cls, jstring path) {
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_enableSqlTracing(JNIEnv *env, jobject self, jstring path) {
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDatabase_enableSqlProfiling(JNIEnv *env, jobject self, jstring path) {
}

/* ---- compiled statements ------------------------------------------------------------------- */

static void compile(JNIEnv *env, jobject self, jstring sql) {
    sqlite3 *db = PROG_DB(self);
    sqlite3_stmt *old = STMT(self);
    if (old != NULL) {
        sqlite3_finalize(old);
        set_long_field(env, self, "nStatement", 0);
    }
    const char *s = (*env)->GetStringUTFChars(env, sql, NULL);
    sqlite3_stmt *stmt = NULL;
    int rc = sqlite3_prepare_v2(db, s, -1, &stmt, NULL);
    if (rc != SQLITE_OK) {
        throw_sqlite(env, db, rc, s);
    } else {
        set_long_field(env, self, "nStatement", (jlong) (intptr_t) stmt);
    }
    (*env)->ReleaseStringUTFChars(env, sql, s);
}

static void finalize_stmt(JNIEnv *env, jobject self) {
    sqlite3_stmt *stmt = STMT(self);
    if (stmt != NULL) {
        sqlite3_finalize(stmt);
        set_long_field(env, self, "nStatement", 0);
    }
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteCompiledSql_native_1compile(JNIEnv *env, jobject self, jstring sql) {
    compile(env, self, sql);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteCompiledSql_native_1finalize(JNIEnv *env, jobject self) {
    finalize_stmt(env, self);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1compile(JNIEnv *env, jobject self, jstring sql) {
    compile(env, self, sql);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1finalize(JNIEnv *env, jobject self) {
    finalize_stmt(env, self);
}

static void check_bind(JNIEnv *env, jobject self, int rc) {
    if (rc != SQLITE_OK) throw_sqlite(env, PROG_DB(self), rc, "bind");
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1bind_1null(JNIEnv *env, jobject self, jint index) {
    check_bind(env, self, sqlite3_bind_null(STMT(self), index));
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1bind_1long(JNIEnv *env, jobject self, jint index, jlong value) {
    check_bind(env, self, sqlite3_bind_int64(STMT(self), index, value));
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1bind_1double(JNIEnv *env, jobject self, jint index, jdouble value) {
    check_bind(env, self, sqlite3_bind_double(STMT(self), index, value));
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1bind_1string(JNIEnv *env, jobject self, jint index, jstring value) {
    const jchar *chars = (*env)->GetStringChars(env, value, NULL);
    jsize len = (*env)->GetStringLength(env, value);
    check_bind(env, self, sqlite3_bind_text16(STMT(self), index, chars, len * 2, SQLITE_TRANSIENT));
    (*env)->ReleaseStringChars(env, value, chars);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1bind_1blob(JNIEnv *env, jobject self, jint index, jbyteArray value) {
    jsize len = (*env)->GetArrayLength(env, value);
    jbyte *bytes = (*env)->GetByteArrayElements(env, value, NULL);
    check_bind(env, self, sqlite3_bind_blob(STMT(self), index, bytes, len, SQLITE_TRANSIENT));
    (*env)->ReleaseByteArrayElements(env, value, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteProgram_native_1clear_1bindings(JNIEnv *env, jobject self) {
    sqlite3_clear_bindings(STMT(self));
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteStatement_native_1execute(JNIEnv *env, jobject self) {
    sqlite3_stmt *stmt = STMT(self);
    int rc = sqlite3_step(stmt);
    if (rc == SQLITE_ROW) {
        sqlite3_reset(stmt);
        throw_named(env, "android/database/sqlite/SQLiteException", "Queries can be performed using rawQuery methods only.");
        return;
    }
    if (rc != SQLITE_DONE) {
        sqlite3_reset(stmt);
        throw_sqlite(env, PROG_DB(self), rc, "execute");
        return;
    }
    sqlite3_reset(stmt);
}

static int step_one(JNIEnv *env, jobject self, sqlite3_stmt *stmt) {
    int rc = sqlite3_step(stmt);
    if (rc == SQLITE_ROW) return 1;
    sqlite3_reset(stmt);
    if (rc == SQLITE_DONE) throw_named(env, "android/database/sqlite/SQLiteDoneException", "expected 1 row from this query but query returned no data");
    else throw_sqlite(env, PROG_DB(self), rc, "simple query");
    return 0;
}

JNIEXPORT jlong JNICALL Java_net_sqlcipher_database_SQLiteStatement_native_11x1_1long(JNIEnv *env, jobject self) {
    sqlite3_stmt *stmt = STMT(self);
    if (!step_one(env, self, stmt)) return -1;
    jlong value = sqlite3_column_int64(stmt, 0);
    sqlite3_reset(stmt);
    return value;
}

JNIEXPORT jstring JNICALL Java_net_sqlcipher_database_SQLiteStatement_native_11x1_1string(JNIEnv *env, jobject self) {
    sqlite3_stmt *stmt = STMT(self);
    if (!step_one(env, self, stmt)) return NULL;
    jstring value = NULL;
    const jchar *text = sqlite3_column_text16(stmt, 0);
    if (text != NULL) value = (*env)->NewString(env, text, sqlite3_column_bytes16(stmt, 0) / 2);
    sqlite3_reset(stmt);
    return value;
}

/* ---- cursor windows ------------------------------------------------------------------------ */

enum { T_NULL = 0, T_INTEGER = 1, T_FLOAT = 2, T_STRING = 3, T_BLOB = 4 };

typedef struct {
    int type;
    int64_t l;
    double d;
    void *data;    /* STRING: UTF-16 chars, BLOB: bytes */
    int size;      /* STRING: chars, BLOB: bytes */
} Cell;

typedef struct {
    int columns;
    int rows;
    int capacity;  /* rows */
    Cell *cells;
} Window;

#define WINDOW(obj) ((Window *) (intptr_t) get_long_field(env, obj, "nWindow"))

static void clear_cell(Cell *c) {
    free(c->data);
    memset(c, 0, sizeof *c);
}

static void clear_window(Window *w) {
    for (int i = 0; i < w->rows * w->columns; i++) clear_cell(&w->cells[i]);
    free(w->cells);
    w->cells = NULL;
    w->rows = w->columns = w->capacity = 0;
}

static Cell *cell_at(JNIEnv *env, Window *w, int row, int col) {
    if (w == NULL || row < 0 || row >= w->rows || col < 0 || col >= w->columns) {
        char msg[128];
        snprintf(msg, sizeof msg, "Couldn't read row %d, col %d from CursorWindow", row, col);
        throw_named(env, "java/lang/IllegalStateException", msg);
        return NULL;
    }
    return &w->cells[row * w->columns + col];
}

JNIEXPORT void JNICALL Java_net_sqlcipher_CursorWindow_native_1init__ZJJJ(JNIEnv *env, jobject self, jboolean localOnly, jlong initialSize, jlong growth, jlong maxSize) {
    Window *w = calloc(1, sizeof(Window));
    set_long_field(env, self, "nWindow", (jlong) (intptr_t) w);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_CursorWindow_native_1init__Landroid_os_IBinder_2(JNIEnv *env, jobject self, jobject binder) {
    throw_named(env, "java/lang/UnsupportedOperationException", "cursor windows are not shared between processes here");
}

JNIEXPORT jobject JNICALL Java_net_sqlcipher_CursorWindow_native_1getBinder(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT void JNICALL Java_net_sqlcipher_CursorWindow_native_1clear(JNIEnv *env, jobject self) {
    Window *w = WINDOW(self);
    if (w) clear_window(w);
}

JNIEXPORT void JNICALL Java_net_sqlcipher_CursorWindow_close_1native(JNIEnv *env, jobject self) {
    Window *w = WINDOW(self);
    if (w) {
        clear_window(w);
        free(w);
        set_long_field(env, self, "nWindow", 0);
    }
}

JNIEXPORT jint JNICALL Java_net_sqlcipher_CursorWindow_getNumRows_1native(JNIEnv *env, jobject self) {
    Window *w = WINDOW(self);
    return w ? w->rows : 0;
}

JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_setNumColumns_1native(JNIEnv *env, jobject self, jint columns) {
    Window *w = WINDOW(self);
    if (w == NULL) return JNI_FALSE;
    if (w->rows > 0 && w->columns != columns) return JNI_FALSE;
    w->columns = columns;
    return JNI_TRUE;
}

static int alloc_row(Window *w) {
    if (w->columns <= 0) return 0;
    if (w->rows == w->capacity) {
        int cap = w->capacity ? w->capacity * 2 : 16;
        Cell *cells = realloc(w->cells, (size_t) cap * w->columns * sizeof(Cell));
        if (cells == NULL) return 0;
        w->cells = cells;
        w->capacity = cap;
    }
    memset(&w->cells[w->rows * w->columns], 0, (size_t) w->columns * sizeof(Cell));
    w->rows++;
    return 1;
}

JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_allocRow_1native(JNIEnv *env, jobject self) {
    Window *w = WINDOW(self);
    return (w && alloc_row(w)) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_net_sqlcipher_CursorWindow_freeLastRow_1native(JNIEnv *env, jobject self) {
    Window *w = WINDOW(self);
    if (w && w->rows > 0) {
        for (int c = 0; c < w->columns; c++) clear_cell(&w->cells[(w->rows - 1) * w->columns + c]);
        w->rows--;
    }
}

static Cell *put_cell(JNIEnv *env, jobject self, int row, int col) {
    Window *w = WINDOW(self);
    if (w == NULL || row < 0 || row >= w->rows || col < 0 || col >= w->columns) return NULL;
    Cell *c = &w->cells[row * w->columns + col];
    clear_cell(c);
    return c;
}

JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_putNull_1native(JNIEnv *env, jobject self, jint row, jint col) {
    Cell *c = put_cell(env, self, row, col);
    if (!c) return JNI_FALSE;
    c->type = T_NULL;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_putLong_1native(JNIEnv *env, jobject self, jlong value, jint row, jint col) {
    Cell *c = put_cell(env, self, row, col);
    if (!c) return JNI_FALSE;
    c->type = T_INTEGER;
    c->l = value;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_putDouble_1native(JNIEnv *env, jobject self, jdouble value, jint row, jint col) {
    Cell *c = put_cell(env, self, row, col);
    if (!c) return JNI_FALSE;
    c->type = T_FLOAT;
    c->d = value;
    return JNI_TRUE;
}

static int set_string(Cell *c, const jchar *chars, int len) {
    c->type = T_STRING;
    c->size = len;
    c->data = malloc((size_t) len * sizeof(jchar) + 2);
    if (c->data == NULL) return 0;
    if (len) memcpy(c->data, chars, (size_t) len * sizeof(jchar));
    return 1;
}

static int set_blob(Cell *c, const void *bytes, int len) {
    c->type = T_BLOB;
    c->size = len;
    c->data = malloc((size_t) len + 1);
    if (c->data == NULL) return 0;
    if (len) memcpy(c->data, bytes, (size_t) len);
    return 1;
}

JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_putString_1native(JNIEnv *env, jobject self, jstring value, jint row, jint col) {
    Cell *c = put_cell(env, self, row, col);
    if (!c) return JNI_FALSE;
    const jchar *chars = (*env)->GetStringChars(env, value, NULL);
    int ok = set_string(c, chars, (*env)->GetStringLength(env, value));
    (*env)->ReleaseStringChars(env, value, chars);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_putBlob_1native(JNIEnv *env, jobject self, jbyteArray value, jint row, jint col) {
    Cell *c = put_cell(env, self, row, col);
    if (!c) return JNI_FALSE;
    jsize len = (*env)->GetArrayLength(env, value);
    jbyte *bytes = (*env)->GetByteArrayElements(env, value, NULL);
    int ok = set_blob(c, bytes, len);
    (*env)->ReleaseByteArrayElements(env, value, bytes, JNI_ABORT);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_net_sqlcipher_CursorWindow_getType_1native(JNIEnv *env, jobject self, jint row, jint col) {
    Cell *c = cell_at(env, WINDOW(self), row, col);
    return c ? c->type : T_NULL;
}

#define IS_TYPE(name, cond) \
    JNIEXPORT jboolean JNICALL Java_net_sqlcipher_CursorWindow_##name(JNIEnv *env, jobject self, jint row, jint col) { \
        Cell *c = cell_at(env, WINDOW(self), row, col); \
        return (c && (cond)) ? JNI_TRUE : JNI_FALSE; \
    }

IS_TYPE(isNull_1native, c->type == T_NULL)
IS_TYPE(isBlob_1native, c->type == T_BLOB || c->type == T_NULL)
IS_TYPE(isString_1native, c->type == T_STRING || c->type == T_NULL)
IS_TYPE(isInteger_1native, c->type == T_INTEGER)
IS_TYPE(isFloat_1native, c->type == T_FLOAT)

static jstring cell_string(JNIEnv *env, Cell *c) {
    char buf[64];
    switch (c->type) {
        case T_NULL: return NULL;
        case T_STRING: return (*env)->NewString(env, (const jchar *) c->data, c->size);
        case T_INTEGER: snprintf(buf, sizeof buf, "%lld", (long long) c->l); return (*env)->NewStringUTF(env, buf);
        case T_FLOAT: snprintf(buf, sizeof buf, "%g", c->d); return (*env)->NewStringUTF(env, buf);
        default:
            throw_named(env, "android/database/sqlite/SQLiteException", "Unable to convert BLOB to string");
            return NULL;
    }
}

JNIEXPORT jstring JNICALL Java_net_sqlcipher_CursorWindow_getString_1native(JNIEnv *env, jobject self, jint row, jint col) {
    Cell *c = cell_at(env, WINDOW(self), row, col);
    return c ? cell_string(env, c) : NULL;
}

JNIEXPORT jcharArray JNICALL Java_net_sqlcipher_CursorWindow_copyStringToBuffer_1native(JNIEnv *env, jobject self, jint row, jint col, jint bufferSize, jobject buffer) {
    Cell *c = cell_at(env, WINDOW(self), row, col);
    if (c == NULL) return NULL;
    jstring s = cell_string(env, c);
    if (s == NULL) return NULL;
    jsize len = (*env)->GetStringLength(env, s);
    jcharArray out = (*env)->NewCharArray(env, len);
    const jchar *chars = (*env)->GetStringChars(env, s, NULL);
    (*env)->SetCharArrayRegion(env, out, 0, len, chars);
    (*env)->ReleaseStringChars(env, s, chars);
    return out;
}

static char *utf8_of(JNIEnv *env, Cell *c) {
    jstring s = (*env)->NewString(env, (const jchar *) c->data, c->size);
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(u);
    (*env)->ReleaseStringUTFChars(env, s, u);
    return copy;
}

JNIEXPORT jlong JNICALL Java_net_sqlcipher_CursorWindow_getLong_1native(JNIEnv *env, jobject self, jint row, jint col) {
    Cell *c = cell_at(env, WINDOW(self), row, col);
    if (c == NULL) return 0;
    switch (c->type) {
        case T_INTEGER: return c->l;
        case T_FLOAT: return (jlong) c->d;
        case T_STRING: { char *u = utf8_of(env, c); jlong v = strtoll(u, NULL, 0); free(u); return v; }
        case T_NULL: return 0;
        default:
            throw_named(env, "android/database/sqlite/SQLiteException", "Unable to convert BLOB to long");
            return 0;
    }
}

JNIEXPORT jdouble JNICALL Java_net_sqlcipher_CursorWindow_getDouble_1native(JNIEnv *env, jobject self, jint row, jint col) {
    Cell *c = cell_at(env, WINDOW(self), row, col);
    if (c == NULL) return 0;
    switch (c->type) {
        case T_FLOAT: return c->d;
        case T_INTEGER: return (jdouble) c->l;
        case T_STRING: { char *u = utf8_of(env, c); double v = strtod(u, NULL); free(u); return v; }
        case T_NULL: return 0;
        default:
            throw_named(env, "android/database/sqlite/SQLiteException", "Unable to convert BLOB to double");
            return 0;
    }
}

JNIEXPORT jbyteArray JNICALL Java_net_sqlcipher_CursorWindow_getBlob_1native(JNIEnv *env, jobject self, jint row, jint col) {
    Cell *c = cell_at(env, WINDOW(self), row, col);
    if (c == NULL || c->type == T_NULL) return NULL;
    if (c->type == T_BLOB) {
        jbyteArray out = (*env)->NewByteArray(env, c->size);
        (*env)->SetByteArrayRegion(env, out, 0, c->size, (const jbyte *) c->data);
        return out;
    }
    if (c->type == T_STRING) {
        char *u = utf8_of(env, c);
        jsize len = (jsize) strlen(u);
        jbyteArray out = (*env)->NewByteArray(env, len);
        (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) u);
        free(u);
        return out;
    }
    throw_named(env, "android/database/sqlite/SQLiteException", "Unable to convert number to blob");
    return NULL;
}

/* ---- queries ------------------------------------------------------------------------------- */

JNIEXPORT jint JNICALL Java_net_sqlcipher_database_SQLiteQuery_native_1column_1count(JNIEnv *env, jobject self) {
    return sqlite3_column_count(STMT(self));
}

JNIEXPORT jstring JNICALL Java_net_sqlcipher_database_SQLiteQuery_native_1column_1name(JNIEnv *env, jobject self, jint index) {
    const char *name = sqlite3_column_name(STMT(self), index);
    return name ? (*env)->NewStringUTF(env, name) : NULL;
}

/* Fills the window with the rows from startPos on and answers the number of rows of the whole
 * result. */
JNIEXPORT jint JNICALL Java_net_sqlcipher_database_SQLiteQuery_native_1fill_1window(JNIEnv *env, jobject self, jobject window, jint startPos, jint requiredPos, jint offsetParam, jint maxRead, jint lastPos) {
    sqlite3_stmt *stmt = STMT(self);
    Window *w = WINDOW(window);
    if (w == NULL) {
        throw_named(env, "java/lang/IllegalStateException", "the cursor window is closed");
        return 0;
    }
    int columns = sqlite3_column_count(stmt);
    if (w->rows > 0 && w->columns != columns) clear_window(w);
    w->columns = columns;
    int skip = startPos;
    if (offsetParam > 0) {
        int rc = sqlite3_bind_int(stmt, offsetParam, startPos);
        if (rc != SQLITE_OK) {
            throw_sqlite(env, PROG_DB(self), rc, "bind offset");
            return 0;
        }
        skip = 0;
    }
    int seen = 0, filled = 0;
    for (;;) {
        int rc = sqlite3_step(stmt);
        if (rc == SQLITE_DONE) break;
        if (rc != SQLITE_ROW) {
            sqlite3_reset(stmt);
            throw_sqlite(env, PROG_DB(self), rc, "query");
            return 0;
        }
        if (seen++ < skip) continue;
        if (maxRead > 0 && filled >= maxRead) continue;  /* counted, not kept */
        if (!alloc_row(w)) {
            sqlite3_reset(stmt);
            throw_named(env, "java/lang/OutOfMemoryError", "cursor window");
            return 0;
        }
        int r = w->rows - 1;
        for (int c = 0; c < columns; c++) {
            Cell *cell = &w->cells[r * columns + c];
            switch (sqlite3_column_type(stmt, c)) {
                case SQLITE_INTEGER: cell->type = T_INTEGER; cell->l = sqlite3_column_int64(stmt, c); break;
                case SQLITE_FLOAT: cell->type = T_FLOAT; cell->d = sqlite3_column_double(stmt, c); break;
                case SQLITE_TEXT: {
                    const jchar *text = sqlite3_column_text16(stmt, c);
                    set_string(cell, text, sqlite3_column_bytes16(stmt, c) / 2);
                    break;
                }
                case SQLITE_BLOB: set_blob(cell, sqlite3_column_blob(stmt, c), sqlite3_column_bytes(stmt, c)); break;
                default: cell->type = T_NULL; break;
            }
        }
        filled++;
    }
    sqlite3_reset(stmt);
    return offsetParam > 0 ? startPos + seen : seen;
}

/* ---- debug --------------------------------------------------------------------------------- */

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDebug_getPagerStats(JNIEnv *env, jclass cls, jobject stats) {
}

JNIEXPORT jlong JNICALL Java_net_sqlcipher_database_SQLiteDebug_getHeapSize(JNIEnv *env, jclass cls) {
    return (jlong) sqlite3_memory_used();
}

JNIEXPORT jlong JNICALL Java_net_sqlcipher_database_SQLiteDebug_getHeapAllocatedSize(JNIEnv *env, jclass cls) {
    return (jlong) sqlite3_memory_used();
}

JNIEXPORT jlong JNICALL Java_net_sqlcipher_database_SQLiteDebug_getHeapFreeSize(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT void JNICALL Java_net_sqlcipher_database_SQLiteDebug_getHeapDirtyPages(JNIEnv *env, jclass cls, jintArray pages) {
}
