/*
 * Stands in for the bank's secure messages service (communications API of the digital app's
 * ebankitsecuremessages module): each customer's inbox, sent box and archive, message types, the
 * unread counter, details, mark as read, send (a reply keeps its thread) and delete, which archives the message.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;

final class SecureMessagesRoutes {

    static final int INBOX = 1, OUTBOX = 2, ARCHIVED = 3;
    static final String[][] TYPES = {{"1", "General question"}, {"2", "Cards"}, {"3", "Accounts"}, {"4", "Complaint"}};

    static final class Message {
        final int id, typeId, mailbox;
        final Integer parentId, groupId;
        final String subject, text, created = DigitalBankServer.date(LocalDateTime.now());
        String readDate;
        /** Deleted by the customer: listed in the archive, no longer in its own box. */
        boolean deleted;

        Message(int id, int mailbox, int typeId, Integer parentId, Integer groupId, String subject, String text) {
            this.id = id; this.mailbox = mailbox; this.typeId = typeId; this.parentId = parentId;
            this.groupId = groupId; this.subject = subject; this.text = text;
        }
    }

    private final DigitalBankServer server;
    private final Map<Bank.Customer, List<Message>> boxes = new IdentityHashMap<>();
    private int nextId = 1;

    SecureMessagesRoutes(DigitalBankServer server) { this.server = server; }

    /** The customer's messages; a new customer finds a welcome message from the bank in the inbox. */
    List<Message> box(Bank.Customer customer) {
        return boxes.computeIfAbsent(customer, k -> {
            List<Message> l = new ArrayList<>();
            l.add(new Message(nextId++, INBOX, 1, null, null, "Welcome to digital banking",
                    "Dear " + k.name + ", welcome. You can write to us here at any time."));
            l.add(new Message(nextId++, INBOX, 2, null, null, "Your new card is on its way",
                    "Your card will arrive within five working days."));
            return l;
        });
    }

    void routes() {
        String base = "/v1/communications/messages";
        server.route("GET", base + "/message-types", c -> {
            server.identity.session(c);
            List<Object> l = new ArrayList<>();
            for (String[] t : TYPES) l.add(obj("allowInFront", true, "description", t[1], "id", Integer.parseInt(t[0]), "visible", true, "isSystem", false));
            return envelope(l);
        });
        server.route("GET", base + "/secure-messages/count", c -> envelope((int) mine(c).stream()
                .filter(m -> !m.deleted && m.mailbox == INBOX && m.readDate == null).count()));
        server.route("GET", base + "/secure-messages/read-messages", c -> {
            List<Object> l = new ArrayList<>();
            for (String id : c.qs("messageIds")) {
                Message m = find(c, id);
                l.add(obj("messageId", m.id, "isRead", m.readDate != null));
            }
            return envelope(l);
        });
        server.route("GET", base + "/secure-messages", c -> list(c));
        server.route("POST", base + "/secure-messages/send", c -> send(c));
        server.route("POST", base + "/secure-messages/(\\d+)/read", c -> {
            Message m = find(c, c.group(1));
            if (m.readDate == null) m.readDate = DigitalBankServer.date(LocalDateTime.now());
            return envelope(true);
        });
        server.route("GET", base + "/secure-messages/(\\d+)", c -> {
            Message m = find(c, c.group(1));
            return envelope(obj("clientId", server.identity.session(c).customer.id, "creationDate", m.created,
                    "isAnswer", m.parentId != null, "isDeleted", m.deleted, "isRead", m.readDate != null,
                    "isSent", m.mailbox == OUTBOX, "message", m.text, "messageId", m.id,
                    "messageType", TYPES[m.typeId - 1][1], "messageTypeId", m.typeId, "modified", m.created,
                    "readDate", m.readDate, "relatedId", m.parentId, "subject", m.subject));
        });
        server.route("DELETE", base + "/secure-messages/(\\d+)", c -> {
            find(c, c.group(1)).deleted = true;
            return envelope(true);
        });
    }

    private List<Message> mine(Call c) { return box(server.identity.session(c).customer); }

    private Message find(Call c, String id) {
        for (Message m : mine(c)) if (String.valueOf(m.id).equals(id)) return m;
        throw new Fail(404, "MessageNotFound", "The message does not exist.");
    }

    /** One page of a mailbox, newest first; MessageType, InitDate and EndDate narrow it. */
    private Object list(Call c) {
        int mailbox = c.qInt("MailboxType", INBOX), page = Math.max(1, c.qInt("PageNr", 1)), size = Math.max(1, c.qInt("PageSize", 20));
        String from = c.q("InitDate"), to = c.q("EndDate");
        List<Object> all = new ArrayList<>();
        List<Message> box = mine(c);
        for (int i = box.size() - 1; i >= 0; i--) {
            Message m = box.get(i);
            if (mailbox == ARCHIVED ? !m.deleted : m.deleted || m.mailbox != mailbox) continue;
            if (c.q("MessageType") != null && c.qInt("MessageType", -1) != m.typeId) continue;
            if (from != null && m.created.substring(0, 10).compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (to != null && m.created.substring(0, 10).compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            all.add(obj("creationDate", m.created, "isDeleted", m.deleted, "isRead", m.readDate != null, "isSent", m.mailbox == OUTBOX,
                    "messageId", m.id, "messageTypeId", m.typeId, "modified", m.created, "readDate", m.readDate,
                    "relatedId", m.parentId, "subject", m.subject, "clientId", server.identity.session(c).customer.id,
                    "message", m.text, "groupMessageId", m.groupId));
        }
        int fromIndex = Math.min(all.size(), (page - 1) * size);
        return envelope(obj("pageIndex", page, "pageSize", size, "totalResults", all.size(),
                "totalPages", (all.size() + size - 1) / size, "contents", all.subList(fromIndex, Math.min(all.size(), fromIndex + size))));
    }

    /** A new message goes to the sent box; a reply (parentMessageId) joins the parent's thread. */
    private Object send(Call c) {
        JsonObject b = c.json();
        String subject = text(b, "subject"), body = text(b, "message");
        int type = b.has("messageTypeId") && !b.get("messageTypeId").isJsonNull() ? b.get("messageTypeId").getAsInt() : 0;
        if (subject == null || subject.isBlank() || body == null || body.isBlank())
            throw new Fail(400, "InvalidMessage", "A message needs a subject and a text.");
        if (type < 1 || type > TYPES.length) throw new Fail(400, "InvalidMessageType", "The message type is not valid.");
        Integer parent = null, group = null;
        if (b.has("parentMessageId") && !b.get("parentMessageId").isJsonNull()) {
            Message p = find(c, b.get("parentMessageId").getAsString());
            parent = p.id;
            group = p.groupId != null ? p.groupId : p.id;
        }
        Message m = new Message(nextId++, OUTBOX, type, parent, group, subject, body);
        m.readDate = m.created;
        mine(c).add(m);
        return envelope(true);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
