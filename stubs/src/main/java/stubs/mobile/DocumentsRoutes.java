/*
 * Stand-in for the mobile bank gateway's cheque and digital-document services (see MobileBankServer): the cheque
 * books of an account (private/cheques/accountCheques), cheque book types (chequeTypes) and a cheque book request
 * (requestChequeBook: a new book with the next cheque numbers, and its fee taken from the account), the customer's
 * digital documents (private/documents/getDigitalDocumentTypes, documentsList: the monthly statements of each account
 * and the yearly interest certificate) and a document's PDF (documentPrint, rendered from the bank's movements).
 * Field names follow the app's request and response classes (@SerializedName).
 */
package stubs.mobile;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.ChequeBook;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Movement;
import stubs.mobile.Bank.Operation;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;
import stubs.mobile.TransfersRoutes.Preview;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.day;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.own;
import static stubs.mobile.MobileRoutes.text;

/**
 * Serves the cheque and digital-document routes from the session customer's data. A cheque book
 * request goes through the transfers engine as transaction 279. previewCheques checks for a
 * current account, a known type, 1 to 5 books (default 1) and a branch of type BRANCH, and prices
 * the books. requestCheques repeats that check, verifies the credential and charges the fee with
 * Bank.pay, and only then numbers the books after the customer's highest cheque. Documents are not
 * stored: documentsOf rebuilds them on each call, newest first, and print finds one by exact name
 * and reads its account and period back out of that name.
 */
final class DocumentsRoutes {

    static final int TX_CHEQUES = 279;
    /** Cheque book types: id, name, cheques per book, fee. */
    static final String[][] CHEQUE_TYPES = {{"1", "Standard cheque book", "25", "5.00"}, {"2", "Large cheque book", "50", "9.00"}};
    /** Digital document types: id, name. */
    static final String[][] DOCUMENT_TYPES = {{"1", "Account statement"}, {"2", "Interest certificate"}};
    /** How many months of statements are kept. */
    static final int STATEMENT_MONTHS = 12;

    private final MobileBankServer server;
    private final Bank bank;
    private final TransfersRoutes engine;

    DocumentsRoutes(MobileBankServer server, TransfersRoutes engine) {
        this.server = server;
        this.bank = server.bank;
        this.engine = engine;
    }

    void register() {
        server.route("private/cheques/accountCheques", this::chequeBooks);
        server.route("private/cheques/chequeTypes", c -> chequeTypes());
        engine.engine("private/cheques/requestChequeBook", TX_CHEQUES, this::previewCheques, this::requestCheques);
        server.route("private/documents/getDigitalDocumentTypes", c -> documentTypes());
        server.route("private/documents/documentsList", this::documents);
        server.route("private/documents/documentPrint", this::print);
    }

    // ---------------------------------------------------------------- cheques

    private Answer chequeBooks(Call c) {
        Account a = own(c, text(c.body, "AccountNumber"));
        if (a == null) return error("ACC:1", "The account does not exist.");
        LocalDate from = day(text(c.body, "DateFrom"));
        LocalDate to = day(text(c.body, "DateTo"));
        List<Object> list = new ArrayList<>();
        for (ChequeBook b : c.session.customer.chequeBooks) {
            if (!b.account().equals(a.number)) continue;
            if ((from != null && b.issued().isBefore(from)) || (to != null && b.issued().isAfter(to))) continue;
            list.add(map("Name", b.name(), "FirstChequeId", String.valueOf(b.first()), "LastChequeId", String.valueOf(b.last()),
                    "ExpirationDate", Bank.DATE.format(b.issued().plusYears(2).atStartOfDay()),
                    "IssueDate", Bank.DATE.format(b.issued().atStartOfDay()), "ChequebookTypeId", b.typeId()));
        }
        return ok(map("ChequeBooks", list, "HasMorePages", false));
    }

    private Answer chequeTypes() {
        List<Object> list = new ArrayList<>();
        for (String[] t : CHEQUE_TYPES) list.add(map("ChequeBookTypeId", t[0], "ChequeBookType", t[1]));
        return ok(map("ChequeBookTypes", list));
    }

    private static String[] chequeType(String id) {
        for (String[] t : CHEQUE_TYPES) if (t[0].equals(id)) return t;
        return null;
    }

    private Preview previewCheques(Call c) {
        Account a = own(c, text(c.body, "AccountNumber"));
        if (a == null || a.type != Bank.CURRENT) throw new IllegalStateException("Cheque books are only issued for current accounts.");
        String[] type = chequeType(text(c.body, "CheckbookTypeId"));
        if (type == null) throw new IllegalStateException("Please choose the type of cheque book.");
        Integer quantity = integer(c.body, "Quantity");
        int n = quantity == null ? 1 : quantity;
        if (n < 1 || n > 5) throw new IllegalStateException("You can ask for 1 to 5 cheque books.");
        String branch = text(c.body, "DeliveryBranch");
        if (branch == null || bank.branches.stream().noneMatch(b -> b.name().equalsIgnoreCase(branch.trim()) && b.type().equals("BRANCH")))
            throw new IllegalStateException("Please choose the branch where you collect the cheque books.");
        return new Preview(n + " x " + type[1], Bank.money(type[3]).multiply(BigDecimal.valueOf(n)), a.currency, a.number);
    }

    /** New books numbered after the customer's last cheque; their fee is charged to the account. */
    private Answer requestCheques(Call c) {
        Preview p;
        try {
            p = previewCheques(c);
        } catch (IllegalStateException refused) {
            return error("CHQ:1", refused.getMessage());
        }
        String credential = server.core.checkCredential(c, TX_CHEQUES);
        if (credential != null) return error("TRX:1", credential);
        Customer who = c.session.customer;
        String[] type = chequeType(text(c.body, "CheckbookTypeId"));
        Integer quantity = integer(c.body, "Quantity");
        int n = quantity == null ? 1 : quantity;
        Operation op;
        try {
            op = bank.pay(own(c, p.account()), p.amount(), "Cheque book fee", TX_CHEQUES);
        } catch (IllegalStateException refused) {
            return error("CHQ:2", refused.getMessage());
        }
        long next = who.chequeBooks.stream().mapToLong(ChequeBook::last).max().orElse(10000000) + 1;
        String branch = text(c.body, "DeliveryBranch").trim();
        for (int i = 0; i < n; i++) {
            int size = Integer.parseInt(type[2]);
            who.chequeBooks.add(new ChequeBook(p.account(), type[0], type[1], next, next + size - 1, LocalDate.now(), branch));
            next += size;
        }
        op.details.put("Cheque books", p.description());
        op.details.put("Delivery branch", branch);
        Answer answer = ok(map("OperationNumber", op.id));
        answer.json().put("OperationId", op.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }

    // ---------------------------------------------------------------- digital documents

    private Answer documentTypes() {
        List<Object> list = new ArrayList<>();
        for (String[] t : DOCUMENT_TYPES) list.add(map("DigitalDocumentTypeId", t[0], "DigitalDocumentType", t[1]));
        return ok(map("DigitalDocumentTypes", list, "Count", list.size()));
    }

    /** A document is named after its account and period: "Statement <account> <yyyy-MM>" or "Interest <account> <yyyy>". */
    private List<String[]> documentsOf(Call c) {
        List<String[]> docs = new ArrayList<>();
        YearMonth now = YearMonth.now();
        for (Account a : c.session.contract.accounts) {
            if (!a.transferable()) continue;
            for (int i = 1; i <= STATEMENT_MONTHS; i++) {
                YearMonth m = now.minusMonths(i);
                docs.add(new String[]{"Statement " + a.number + " " + m, m.plusMonths(1).atDay(1).toString(), "1"});
            }
            if (a.type == Bank.SAVING)
                docs.add(new String[]{"Interest " + a.number + " " + (now.getYear() - 1), now.withMonth(1).atDay(15).toString(), "2"});
        }
        docs.sort((x, y) -> y[1].compareTo(x[1]));
        return docs;
    }

    private Answer documents(Call c) {
        String type = text(c.body, "Type");
        LocalDate from = day(text(c.body, "DateFrom"));
        LocalDate to = day(text(c.body, "DateTo"));
        List<Object> list = new ArrayList<>();
        for (String[] d : documentsOf(c)) {
            LocalDate when = LocalDate.parse(d[1]);
            if (type != null && !type.isBlank() && !type.equals("0") && !type.equals(d[2])) continue;
            if ((from != null && when.isBefore(from)) || (to != null && when.isAfter(to))) continue;
            list.add(map("DigitalDocumentName", d[0], "DigitalDocumentDate", Bank.DATE.format(when.atStartOfDay()), "DigitalDocumentType", d[2]));
        }
        return ok(map("Items", list));
    }

    private Answer print(Call c) {
        String name = text(c.body, "DigitalDocumentName");
        String[] doc = null;
        for (String[] d : documentsOf(c)) if (d[0].equals(name)) doc = d;
        if (doc == null) return error("DOC:2", "The document does not exist.");
        String[] parts = doc[0].split(" ");
        Account a = own(c, parts[1]);
        List<String> lines = new ArrayList<>();
        lines.add("Holder: " + a.owner.name + "   Account: " + a.number + " (" + a.currency + ")");
        if (doc[2].equals("1")) {
            YearMonth m = YearMonth.parse(parts[2]);
            for (Movement mv : a.movements)
                if (YearMonth.from(mv.date).equals(m))
                    lines.add(mv.date.toLocalDate() + "  " + mv.description + "  " + Bank.amount(mv.amount) + "  balance " + Bank.amount(mv.balanceAfter));
            if (lines.size() == 1) lines.add("No movements in this month.");
        } else {
            BigDecimal interest = BigDecimal.ZERO;
            int year = Integer.parseInt(parts[2]);
            for (Movement mv : a.movements)
                if (mv.date.getYear() == year && mv.description.toLowerCase().contains("interest")) interest = interest.add(mv.amount);
            lines.add("Interest paid in " + year + ": " + Bank.amount(interest) + " " + a.currency);
        }
        return ok(map("BinaryDocument", Pdf.base64(doc[0], lines)));
    }
}
