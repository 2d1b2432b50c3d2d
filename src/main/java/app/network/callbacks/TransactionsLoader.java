package app.network.callbacks;

import android.database.Cursor;

import app.encoding.Encoding;
import app.events.EncodedPayload;
import app.events.Event;
import app.events.TransportContext;
import retrofit2.Call;
import app.persistence.EventStore;
import app.persistence.PersistedEvent;

import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance serves either interface, so the three fields change meaning with the path. For the
 * service callback, input is a SavingsAccountPresenter and model is the request. For the cursor
 * read, input is the EventStore, model is the output list and request is the TransportContext.
 */
public final class TransactionsLoader implements NetworkService.ServiceCallback, EventStore.EventStoreListener {
    public final Object input;
    public final Serializable model;
    public final Object request;

    public TransactionsLoader(Object input, Serializable model, Object request) {
        this.input = input;
        this.model = model;
        this.request = request;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        SavingsAccountPresenter savingsAccountPresenter = (SavingsAccountPresenter) this.input;
        Call<ResponseGenericTransactions> savingsAccountTransactions = apiService.getSavingsAccountTransactions((RequestGenericTransactions) this.model);
        savingsAccountPresenter.executeTask(((SavingsAccountTransactionsInput) this.request).getComponentTag().intValue(), savingsAccountTransactions, savingsAccountPresenter.savingsTransactionsTask);
    }

    @Override
    public Object apply(Object obj) {
        // Reads every remaining row and appends one PersistedEvent per row to the model list.
        // Always returns null.
        Cursor cursor = (Cursor) obj;
        EventStore eventStore = (EventStore) this.input;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // A nonzero column 7 means the payload sits inline in column 5. Zero means it is split
            // into rows of event_payloads.
            boolean inlinePayload = cursor.getInt(7) != 0;
            Event.Builder builder = new Event.Builder();
            builder.metadata = new HashMap();
            String transportName = cursor.getString(1);
            // A row without a transport name stops the whole read with NullPointerException.
            // Events already appended stay in the list.
            if (transportName != null) {
                builder.transportName = transportName;
                builder.eventMillis = cursor.getLong(2);
                builder.uptimeMillis = cursor.getLong(3);
                if (inlinePayload) {
                    String encodingName = cursor.getString(4);
                    // A null encoding name falls back to EventStore.DEFAULT_ENCODING.
                    builder.payload = new EncodedPayload(encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName), cursor.getBlob(5));
                } else {
                    String encodingName = cursor.getString(4);
                    Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                    // The payload is stored in separate chunks; join them in sequence order.
                    Cursor query = eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                    try {
                        ArrayList<byte[]> chunks = new ArrayList<>();
                        int totalLength = 0;
                        while (query.moveToNext()) {
                            byte[] blob = query.getBlob(0);
                            chunks.add(blob);
                            totalLength += blob.length;
                        }
                        // Chunks of 3 and 5 bytes give an 8-byte array, with the second chunk
                        // copied at offset 3. With no chunk rows the payload is an empty array.
                        byte[] bytes = new byte[totalLength];
                        int offset = 0;
                        for (int index = 0; index < chunks.size(); index++) {
                            byte[] chunk = chunks.get(index);
                            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                            offset += chunk.length;
                        }
                        query.close();
                        builder.payload = new EncodedPayload(encoding, bytes);
                    } catch (Throwable throwable) {
                        query.close();
                        throw throwable;
                    }
                }
                // Optional columns are set only when not SQL NULL; otherwise the builder keeps its
                // defaults.
                if (!cursor.isNull(6)) {
                    builder.code = Integer.valueOf(cursor.getInt(6));
                }
                if (!cursor.isNull(8)) {
                    builder.secondaryCode = Integer.valueOf(cursor.getInt(8));
                }
                if (!cursor.isNull(9)) {
                    builder.label = cursor.getString(9);
                }
                if (!cursor.isNull(10)) {
                    builder.extraData = cursor.getBlob(10);
                }
                if (!cursor.isNull(11)) {
                    builder.secondaryData = cursor.getBlob(11);
                }
                ((ArrayList) this.model).add(new PersistedEvent(eventId, (TransportContext) this.request, builder.build()));
            } else {
                throw new NullPointerException("Null transportName");
            }
        }
        return null;
    }
}
