package app.network.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import logging.Logger;
import metrics.ClientMetrics;
import metrics.GlobalMetrics;
import metrics.LogEventDropped;
import metrics.LogSourceMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;
import persistence.EventStore;
import persistence.StoreConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Serves both as a service callback for identity keys and as a cursor function building client metrics.
public final class LogEventsCursorMapper implements NetworkService.ServiceCallback, EventStore.Function {

    public final Object target;

    public final Serializable payload;

    public final Object extra;

    /**
     * The argument types decide which role works. onServiceCreated needs a RecoverUserModel, a
     * RequestEmpty and an Integer. apply needs an EventStore, a HashMap and a
     * ClientMetrics.Builder. Any other mix throws ClassCastException.
     */
    public LogEventsCursorMapper(Object obj, Serializable serializable, Object obj2) {
        this.target = obj;
        this.payload = serializable;
        this.extra = obj2;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        RecoverUserModel recoverUserModel = (RecoverUserModel) this.target;
        recoverUserModel.executeTask(((Integer) this.extra).intValue(), apiService.getIdentityKeys((RequestEmpty) this.payload), recoverUserModel.identityKeysCallback);
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        EventStore eventStore = (EventStore) this.target;
        HashMap hashMap = (HashMap) this.payload;
        ClientMetrics.Builder builder = (ClientMetrics.Builder) this.extra;
        // Each row is read as the log source (column 0), a drop reason code (column 1) and a long
        // value (column 2).
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int i = cursor.getInt(1);
            // Codes 0 to 6 map to fixed reasons. Any other code is logged and kept as
            // REASON_UNKNOWN rather than skipped.
            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
            if (i == 0) {
                reason = LogEventDropped.Reason.REASON_UNKNOWN;
            } else if (i == 1) {
                reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
            } else if (i == 2) {
                reason = LogEventDropped.Reason.CACHE_FULL;
            } else if (i == 3) {
                reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
            } else if (i == 4) {
                reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
            } else if (i == 5) {
                reason = LogEventDropped.Reason.INVALID_PAYLOD;
            } else if (i == 6) {
                reason = LogEventDropped.Reason.SERVER_ERROR;
            } else {
                Logger.log("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i));
            }
            String str = string;
            LogEventDropped logEventDropped = new LogEventDropped(cursor.getLong(2), reason);
            // Rows are grouped by source in cursor order, and a source seen twice keeps both
            // entries.
            if (!hashMap.containsKey(str)) {
                hashMap.put(str, new ArrayList());
            }
            ((List) hashMap.get(str)).add(logEventDropped);
        }
        // One LogSourceMetrics is built per source, and its list is wrapped read-only.
        for (Object item : hashMap.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            int defaultCount = LogSourceMetrics.DEFAULT_COUNT;
            new ArrayList<>();
            LogSourceMetrics logSourceMetrics = new LogSourceMetrics((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue()));
            builder.sourceMetrics.add(logSourceMetrics);
        }
        long time = eventStore.clock.getTime();
        SQLiteDatabase database = eventStore.getDatabase();
        // The window runs from the stored last upload time to the clock's current time.
        database.beginTransaction();
        TimeWindow timeWindow;
        try {
            Cursor lastUploadCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
            try {
                lastUploadCursor.moveToNext();
                timeWindow = new TimeWindow(lastUploadCursor.getLong(0), time);
            } finally {
                lastUploadCursor.close();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        builder.window = timeWindow;
        long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // Database size in bytes is page size times page count. For example, 4096 × 250 pages =
        // 1,024,000.
        long size = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        // The size is reported against the default store's maximum storage size.
        builder.globalMetrics = new GlobalMetrics(new StorageMetrics(size, StoreConfig.DEFAULT.maxStorageSize));
        builder.packageName = eventStore.packageNameProvider.get();
        return new ClientMetrics(builder.window, Collections.unmodifiableList(builder.sourceMetrics), builder.globalMetrics, builder.packageName);
    }
}
