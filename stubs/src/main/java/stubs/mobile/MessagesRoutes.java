/*
 * Stand-in for the mobile bank gateway's secure-message services (see MobileBankServer): message types
 * (private/messaging/messageTypes), received, sent and deleted messages (messagesInbox, messagesOutbox,
 * messagesDeleted), one message (messageDetail, which marks it read), sending (messageSend: the message is listed
 * among the sent ones, and the bank's answer arrives in the inbox) and deleting (messageDelete). Field names follow
 * the app's request and response classes (@SerializedName; the request's own fields are lower case).
 */
package stubs.mobile;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Message;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.day;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.text;

final class MessagesRoutes {

    /** Message types: id, parent id, description. */
    static final Object[][] TYPES = {{1, 0, "General information"}, {2, 0, "Cards"}, {3, 0, "Accounts"}, {4, 0, "Complaints"},
            {5, 4, "Fees"}, {6, 4, "Service"}};
    static final int MAX_SUBJECT = 100, MAX_TEXT = 2000;

    private final MobileBankServer server;
    private final Bank bank;

    MessagesRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("private/messaging/messageTypes", c -> types());
        server.route("private/messaging/messagesInbox", c -> list(c, m -> m.toCustomer && !m.deleted));
        server.route("private/messaging/messagesOutbox", c -> list(c, m -> !m.toCustomer && !m.deleted));
        server.route("private/messaging/messagesDeleted", c -> list(c, m -> m.deleted));
        server.route("private/messaging/messageDetail", this::detail);
        server.route("private/messaging/messageSend", this::send);
        server.route("private/messaging/messageDelete", this::delete);
    }

    private Answer types() {
        List<Object> list = new ArrayList<>();
        for (Object[] t : TYPES) list.add(map("ParentId", t[1], "Id", t[0], "Description", t[2]));
        return ok(map("ItemsMessagesTypes", list));
    }

    private static String typeName(int id) {
        for (Object[] t : TYPES) if (t[0].equals(id)) return (String) t[2];
        return null;
    }

    /** Messages of one box, newest first, by type and date range, in pages (page from 1). */
    private Answer list(Call c, Predicate<Message> box) {
        Integer type = integer(c.body, "messageType");
        LocalDate from = day(text(c.body, "initialDate"));
        LocalDate to = day(text(c.body, "finalDate"));
        Integer page = integer(c.body, "page");
        Integer size = integer(c.body, "pageSize");
        List<Message> hits = new ArrayList<>();
        synchronized (c.session.customer.messages) {
            for (Message m : c.session.customer.messages) {
                if (!box.test(m)) continue;
                if (type != null && type > 0 && m.type != type) continue;
                LocalDate d = m.created.toLocalDate();
                if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
                hits.add(m);
            }
        }
        int pageSize = size == null || size <= 0 ? Math.max(hits.size(), 1) : size;
        int index = page == null || page <= 1 ? 0 : page - 1;
        int start = Math.min(hits.size(), index * pageSize);
        List<Object> items = new ArrayList<>();
        for (Message m : hits.subList(start, Math.min(hits.size(), start + pageSize)))
            items.add(map("CreationDate", Bank.DATE.format(m.created), "Subject", m.subject, "IsRead", m.read, "MessageID", m.id,
                    "TotalCount", hits.size()));
        return ok(map("Items", items));
    }

    private Message message(Customer who, String id) {
        synchronized (who.messages) {
            for (Message m : who.messages) if (id != null && m.id.equals(id.trim())) return m;
        }
        return null;
    }

    private Answer detail(Call c) {
        Message m = message(c.session.customer, text(c.body, "MessageId"));
        if (m == null) return error("MSG:1", "The message does not exist.");
        m.read = true;
        return ok(map("Subject", m.subject, "CreationDate", Bank.DATE.format(m.created), "Message", m.text,
                "MessageTypeID", m.type, "MessageID", m.id));
    }

    /** Sends a message to the bank; the bank acknowledges it with a message in the inbox. */
    private Answer send(Call c) {
        Customer who = c.session.customer;
        String subject = text(c.body, "subject");
        String body = text(c.body, "message");
        Integer type = integer(c.body, "messageType");
        String related = text(c.body, "relatedMessageId");
        if (subject == null || subject.isBlank()) return error("MSG:2", "Please write a subject.");
        if (body == null || body.isBlank()) return error("MSG:3", "Please write a message.");
        if (subject.length() > MAX_SUBJECT || body.length() > MAX_TEXT) return error("MSG:4", "The message is too long.");
        if (type == null || typeName(type) == null) return error("MSG:5", "Please choose the subject type.");
        if (related != null && !related.isBlank() && message(who, related) == null) return error("MSG:1", "The message does not exist.");
        Message sent = new Message(bank.nextId("MS"), subject.trim(), body.trim(), type, false, related);
        sent.read = true;
        Message reply = new Message(bank.nextId("MS"), "RE: " + subject.trim(),
                "Dear " + who.shortName + ", we have received your message about \"" + typeName(type).toLowerCase()
                        + "\" and will answer within two working days.", type, true, sent.id);
        synchronized (who.messages) {
            who.messages.add(0, sent);
            who.messages.add(0, reply);
        }
        return ok(true);
    }

    /** The first delete moves a message to the deleted box; deleting it there removes it. */
    private Answer delete(Call c) {
        Customer who = c.session.customer;
        Message m = message(who, text(c.body, "MessageId"));
        if (m == null) return error("MSG:1", "The message does not exist.");
        synchronized (who.messages) {
            if (m.deleted) who.messages.remove(m);
            else m.deleted = true;
        }
        return ok(true);
    }
}
