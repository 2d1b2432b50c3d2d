/*
 * Stand-in for the mobile bank gateway's scheduled-order services (see MobileBankServer): the periodicities a
 * transfer can repeat with (private/transfers/periodicities), the customer's scheduled and periodic orders
 * (private/operations/ScheduledTransactions), one order (private/operations/Schedule) and its cancellation
 * (private/operations/cancelScheduled). The orders are made by the transaction engine (TransfersRoutes) and run
 * when due. Field names follow the app's response classes (@SerializedName).
 */
package stubs.mobile;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import stubs.mobile.Bank.Scheduled;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.day;
import static stubs.mobile.MobileRoutes.text;

final class SchedulesRoutes {

    /** Periodicities: id, name, months (0: days given next). */
    static final String[][] PERIODICITIES = {{"6", "Daily", "0", "1"}, {"1", "Weekly", "0", "7"}, {"2", "Monthly", "1", "0"},
            {"3", "Quarterly", "3", "0"}, {"4", "Half-yearly", "6", "0"}, {"5", "Yearly", "12", "0"}};

    private final MobileBankServer server;
    private final TransfersRoutes engine;

    SchedulesRoutes(MobileBankServer server, TransfersRoutes engine) {
        this.server = server;
        this.engine = engine;
    }

    void register() {
        server.route("private/transfers/periodicities", c -> periodicities());
        server.route("private/operations/ScheduledTransactions", this::list);
        server.route("private/operations/Schedule", this::detail);
        server.route("private/operations/cancelScheduled", this::cancel);
    }

    static String periodicityName(String id) {
        for (String[] p : PERIODICITIES) if (p[0].equals(id)) return p[1];
        return "Once";
    }

    /** The day after one period; a one-off order has no next day (returns the same day). */
    static LocalDate advance(LocalDate from, String periodicity) {
        for (String[] p : PERIODICITIES)
            if (p[0].equals(periodicity))
                return Integer.parseInt(p[2]) > 0 ? from.plusMonths(Integer.parseInt(p[2])) : from.plusDays(Integer.parseInt(p[3]));
        return from;
    }

    private Answer periodicities() {
        List<Object> list = new ArrayList<>();
        for (String[] p : PERIODICITIES) list.add(map("Description", p[1], "EntityId", p[0]));
        return ok(map("GenericItems", list));
    }

    /** An order still to run has the app's code of a scheduled order (ScheduleStatusEnum.SCHEDULED, 1), which it may cancel. */
    static String status(Scheduled s) {
        return s.cancelled ? "Cancelled" : s.next == null ? "Finished" : "1";
    }

    /** The order's operation reference: the id of the operation that stands for it (the list opens its details by it). */
    private static String reference(Scheduled s) {
        return s.operation != null ? s.operation.id : s.id;
    }

    private Answer list(Call c) {
        engine.runDue(c);
        String account = text(c.body, "AccountNumber");
        LocalDate from = day(text(c.body, "DateFrom"));
        LocalDate to = day(text(c.body, "DateTo"));
        List<Object> items = new ArrayList<>();
        synchronized (c.session.customer.scheduled) {
            for (Scheduled s : c.session.customer.scheduled) {
                LocalDate when = s.next != null ? s.next : s.created.toLocalDate();
                if (account != null && !account.isBlank() && !account.equals(s.account)) continue;
                if ((from != null && when.isBefore(from)) || (to != null && when.isAfter(to))) continue;
                items.add(map("Amount", Bank.amount(s.amount), "Currency", s.currency, "OperationType", s.transactionId,
                        "Date", Bank.DATE.format(when.atStartOfDay()), "OperationReference", reference(s), "Status", status(s),
                        "ScheduledId", Long.valueOf(s.id)));
            }
        }
        return ok(map("HasMorePages", false, "ScheduledItems", items));
    }

    private Scheduled order(Call c) {
        String id = text(c.body, "ScheduledId");
        if (id == null) return null;
        String plain = id.replaceAll("\\.0+$", "");
        synchronized (c.session.customer.scheduled) {
            for (Scheduled s : c.session.customer.scheduled) if (s.id.equals(plain)) return s;
        }
        return null;
    }

    private Answer detail(Call c) {
        Scheduled s = order(c);
        if (s == null) return error("SCH:2", "The scheduled order does not exist.");
        LocalDate end = s.until;
        return ok(map("ScheduleId", Long.valueOf(s.id), "OperationReference", reference(s),
                "BeginDate", Bank.DATE.format((s.next != null ? s.next : s.created.toLocalDate()).atStartOfDay()),
                "EndDate", end == null ? null : Bank.DATE.format(end.atStartOfDay()), "TotalRecurrences", s.runs.size() + Math.max(s.runsLeft, 0),
                "Periodicity", periodicityName(s.periodicity), "UserId", c.session.customer.username, "Created", Bank.DATE.format(s.created),
                "Changed", Bank.DATE.format(s.created), "Application", "Mobile", "Language", "en", "AccountNumber", s.account,
                "CustomerNumber", c.session.customer.id, "CustomerName", c.session.customer.name, "Segment", 1,
                "ContractNumber", c.session.contract.number, "OperationType", s.transactionId, "Amount", Bank.amount(s.amount),
                "Currency", s.currency, "AliasValue", c.session.customer.username, "Status", status(s)));
    }

    private Answer cancel(Call c) {
        Scheduled s = order(c);
        if (s == null) return error("SCH:2", "The scheduled order does not exist.");
        if (s.cancelled || s.next == null) return error("SCH:3", "The order is not active.");
        s.cancelled = true;
        if (s.operation != null && s.operation.status == Bank.PENDING) s.operation.status = Bank.SCHEDULED_CANCELLED;
        return ok(map("OperationResult", true));
    }
}
