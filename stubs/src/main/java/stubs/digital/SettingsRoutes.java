/*
 * Stands in for the bank's security and contract settings services that the digital app's base UI
 * calls: the devices a customer has signed in from and their remote log-out
 * (POST /v1/devices/logout, registered by DigitalBankServer), the customer's GDPR consents (PUT /v1/gdpr/consents/customer), the
 * users of a contract with their relation status (PUT /v1/contract-management/contracts/{id}/trustees/{userId}/relation-status),
 * reset and unlock of a delegate's access code (POST /v1/user/delegates/{id}/access-codes/{id}/reset|unlock),
 * and each contract's transaction limits. The orchestrator pages that show this state are in SettingsFlows.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;

final class SettingsRoutes {

    /** Access code states: active, temporary password sent (after a reset), locked. */
    static final int CODE_ACTIVE = 1, CODE_RESET = 3, CODE_LOCKED = 9;
    /** Relation status of a user on a contract: 1 has access, 2 access removed. */
    static final int RELATION_ACTIVE = 1, RELATION_INACTIVE = 2;
    /** Limit time units (the app's ContractGeneralViewModel): per day and per operation. */
    static final int DAILY = 1, PER_OPERATION = 9;
    /** Limit type (amount) and the rule level a contract's limits carry (TransactionLimitsViewModel). */
    static final int AMOUNT_LIMIT = 1, CONTRACT_RULE = 10;

    static final class Device {
        final String id = UUID.randomUUID().toString(), externalId = UUID.randomUUID().toString();
        final String model, system, lastLogin;

        Device(String model, String system, LocalDateTime lastLogin) {
            this.model = model; this.system = system; this.lastLogin = DigitalBankServer.date(lastLogin);
        }
    }

    static final class Consent {
        final int id, typeId, sequence, version = 1;
        final String title, content;
        final boolean mandatory;
        boolean accepted;

        Consent(int id, int typeId, String title, String content, boolean mandatory, boolean accepted) {
            this.id = id; this.typeId = typeId; this.sequence = id; this.title = title; this.content = content;
            this.mandatory = mandatory; this.accepted = accepted;
        }
    }

    static final class AccessCode {
        final String id = UUID.randomUUID().toString(), description;
        final int typeId;
        int status;
        String lastDelivery;

        AccessCode(int typeId, String description, int status) { this.typeId = typeId; this.description = description; this.status = status; }
    }

    static final class ContractUser {
        final String id, name, alias;
        final int userTypeId, relationTypeId;
        int relationStatus = RELATION_ACTIVE;
        final List<AccessCode> codes = new ArrayList<>();

        ContractUser(String id, String name, String alias, int userTypeId, int relationTypeId) {
            this.id = id; this.name = name; this.alias = alias; this.userTypeId = userTypeId; this.relationTypeId = relationTypeId;
        }
    }

    /** A limit group: the transactions it covers and its daily and per-operation limits. */
    static final class LimitGroup {
        final int id, transactionId, dailyId, perOperationId;
        final String transaction, currency;
        double daily, perOperation;
        boolean updated;

        LimitGroup(int id, int transactionId, String transaction, String currency, double daily, double perOperation) {
            this.id = id; this.transactionId = transactionId; this.transaction = transaction; this.currency = currency;
            this.daily = daily; this.perOperation = perOperation; this.dailyId = id * 10 + 1; this.perOperationId = id * 10 + 2;
        }
    }

    private final DigitalBankServer server;
    private final Map<Bank.Customer, List<Device>> devices = new IdentityHashMap<>();
    private final Map<Bank.Customer, List<Consent>> consents = new IdentityHashMap<>();
    private final Map<Bank.Contract, List<ContractUser>> users = new IdentityHashMap<>();
    private final Map<Bank.Contract, List<LimitGroup>> limits = new IdentityHashMap<>();

    /** The settings of one stand-in server, shared by its routes and its orchestrator flows. */
    SettingsRoutes(DigitalBankServer server) { this.server = server; }

    synchronized List<Device> devices(Bank.Customer customer) {
        return devices.computeIfAbsent(customer, k -> new ArrayList<>(List.of(
                new Device("Pixel 7", "Android 14", LocalDateTime.now().minusDays(3).withNano(0)),
                new Device("iPad Air", "iPadOS 17", LocalDateTime.now().minusDays(12).withNano(0)))));
    }

    synchronized List<Consent> consents(Bank.Customer customer) {
        return consents.computeIfAbsent(customer, k -> new ArrayList<>(List.of(
                new Consent(1, 1, "Terms of use", "The terms of use of digital banking.", true, true),
                new Consent(2, 2, "Personal data processing", "How the bank processes your personal data.", true, true),
                new Consent(3, 3, "Marketing messages", "Offers and news from the bank.", false, true),
                new Consent(4, 4, "Partner offers", "Offers from the bank's partners.", false, false))));
    }

    /** The contract's users: the customer who owns it and two delegates with their access codes. */
    synchronized List<ContractUser> users(Bank.Customer owner, Bank.Contract contract) {
        return users.computeIfAbsent(contract, k -> {
            ContractUser self = new ContractUser(owner.id, owner.name, owner.username, 1, 5);
            self.codes.add(new AccessCode(1, "Password", CODE_ACTIVE));
            ContractUser sam = new ContractUser(UUID.randomUUID().toString(), "Sam Rivera", "srivera", 4, 6);
            sam.codes.add(new AccessCode(1, "Password", CODE_ACTIVE));
            sam.codes.add(new AccessCode(2, "PIN", CODE_LOCKED));
            ContractUser chris = new ContractUser(UUID.randomUUID().toString(), "Chris Lee", "clee", 4, 6);
            chris.codes.add(new AccessCode(1, "Password", CODE_LOCKED));
            return new ArrayList<>(List.of(self, sam, chris));
        });
    }

    synchronized List<LimitGroup> limits(Bank.Contract contract) {
        return limits.computeIfAbsent(contract, k -> new ArrayList<>(List.of(
                new LimitGroup(1, 4, "Transfer between own accounts", "EUR", 10000, 5000),
                new LimitGroup(2, 5, "Transfer to other accounts", "EUR", 2500, 1000),
                new LimitGroup(3, 19, "Bill payments", "EUR", 1500, 750))));
    }

    /** The contract's limit per operation for a transaction; without one, no limit. */
    synchronized BigDecimal perOperationLimit(Bank.Contract contract, int transactionId) {
        return limits(contract).stream().filter(g -> g.transactionId == transactionId).findFirst()
                .map(g -> BigDecimal.valueOf(g.perOperation)).orElse(new BigDecimal("1000000"));
    }

    /** What the contract used today of a transaction's daily limit: its operations executed today. */
    private static BigDecimal usedToday(Bank.Contract contract, int transactionId) {
        return contract.operations.stream().filter(o -> o.functionalityId() == transactionId && "Executed".equals(o.state())
                && o.date().toLocalDate().equals(LocalDate.now())).map(Bank.Operation::amount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    void routes() {
        // ResponseTransactionLimitsOverview: the contract's daily and per-operation amount limits of the transaction, what
        // today's operations used of the daily one, and the amount one more operation may still move.
        server.route("GET", "/v1/muc/transactions/([^/]+)/limits", c -> {
            Identity.Session s = server.identity.session(c);
            int transactionId = Integer.parseInt(c.group(1));
            synchronized (this) {
                LimitGroup g = limits(s.contract).stream().filter(x -> x.transactionId == transactionId).findFirst().orElse(null);
                if (g == null) return envelope(obj("limits", List.of(), "currency", c.q("Currency")));
                double used = usedToday(s.contract, transactionId).doubleValue();
                return envelope(obj("availableAmount", Math.max(0, Math.min(g.daily - used, g.perOperation)), "currency", g.currency,
                        "limits", List.of(
                                obj("timeUnitId", DAILY, "limitValue", g.daily, "usedValue", used, "limitTypeId", AMOUNT_LIMIT,
                                        "ruleLevelId", CONTRACT_RULE),
                                obj("timeUnitId", PER_OPERATION, "limitValue", g.perOperation, "usedValue", 0, "limitTypeId",
                                        AMOUNT_LIMIT, "ruleLevelId", CONTRACT_RULE))));
            }
        });
        server.route("PUT", "/v1/gdpr/consents/customer", c -> {
            Identity.Session s = server.identity.session(c);
            JsonObject req = c.json();
            synchronized (this) {
                List<Consent> list = consents(s.customer);
                for (JsonElement e : req.getAsJsonArray("consents")) {
                    JsonObject o = e.getAsJsonObject();
                    int id = o.get("consentId").getAsInt();
                    boolean accepted = o.get("accepted").getAsBoolean();
                    Consent consent = list.stream().filter(x -> x.id == id).findFirst()
                            .orElseThrow(() -> new Fail(404, "ConsentNotFound", "This consent does not exist."));
                    if (o.get("versionId").getAsInt() != consent.version)
                        throw new Fail(409, "ConsentVersionChanged", "This consent has changed. Please read it again.");
                    if (consent.mandatory && !accepted)
                        throw new Fail(400, "ConsentMandatory", "A mandatory consent cannot be withdrawn.");
                    consent.accepted = accepted;
                }
            }
            return envelope(true);
        });
        server.route("PUT", "/v1/contract-management/contracts/([^/]+)/trustees/([^/]+)/relation-status", c -> {
            Identity.Session s = server.identity.session(c);
            Bank.Contract contract = s.customer.contract(Integer.parseInt(c.group(1)));
            if (contract == null) throw new Fail(404, "ContractNotFound", "This contract is not yours.");
            int status = c.json().get("relationStatusId").getAsInt();
            if (status != RELATION_ACTIVE && status != RELATION_INACTIVE) throw new Fail(400, "InvalidStatus", "Unknown status.");
            synchronized (this) {
                ContractUser user = delegate(s, contract, c.group(2));
                user.relationStatus = status;
            }
            return envelope(true);
        });
        server.route("POST", "/v1/user/delegates/([^/]+)/access-codes/([^/]+)/reset", c -> {
            Identity.Session s = server.identity.session(c);
            int delivery = c.json().get("deliveryTypeId").getAsInt();
            if (delivery != 1 && delivery != 2) throw new Fail(400, "InvalidDeliveryType", "Choose how to send the password.");
            synchronized (this) {
                AccessCode code = code(delegate(s, s.contract, c.group(1)), c.group(2));
                code.status = CODE_RESET;
                code.lastDelivery = delivery == 1 ? "SMS" : "E-mail";
            }
            return envelope(true);
        });
        server.route("POST", "/v1/user/delegates/([^/]+)/access-codes/([^/]+)/unlock", c -> {
            Identity.Session s = server.identity.session(c);
            synchronized (this) {
                AccessCode code = code(delegate(s, s.contract, c.group(1)), c.group(2));
                if (code.status != CODE_LOCKED) throw new Fail(409, "AccessCodeNotLocked", "This credential is not locked.");
                code.status = CODE_ACTIVE;
            }
            return envelope(true);
        });
    }

    /**
     * POST /v1/devices/logout (served from DigitalBankServer's route): with a device of the customer's list, that
     * device is logged out and leaves the list; with no device named, the caller's own session ends.
     */
    Object logoutDevice(Call c) {
        Identity.Session s = server.identity.session(c);
        JsonObject req = c.body == null || c.body.isBlank() ? new JsonObject() : c.json();
        String id = str(req, "deviceId"), externalId = str(req, "deviceExternalId");
        if (id == null && externalId == null) {
            server.identity.endSession(s);
            return envelope(true);
        }
        synchronized (this) {
            boolean removed = devices(s.customer).removeIf(d -> d.id.equals(id) && d.externalId.equals(externalId));
            if (!removed) throw new Fail(404, "DeviceNotFound", "This device is not signed in.");
        }
        return envelope(true);
    }

    /** A delegate of the contract; only its owner manages delegates, and not their own access. */
    private ContractUser delegate(Identity.Session s, Bank.Contract contract, String userId) {
        ContractUser user = users(s.customer, contract).stream().filter(u -> u.id.equalsIgnoreCase(userId)).findFirst()
                .orElseThrow(() -> new Fail(404, "UserNotFound", "This user is not on the contract."));
        if (user.id.equals(s.customer.id)) throw new Fail(403, "OwnAccess", "You cannot change your own access.");
        return user;
    }

    private static AccessCode code(ContractUser user, String codeId) {
        return user.codes.stream().filter(a -> a.id.equalsIgnoreCase(codeId)).findFirst()
                .orElseThrow(() -> new Fail(404, "AccessCodeNotFound", "This credential does not exist."));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- JSON of the app's page classes

    Map<String, Object> deviceJson(Device d) {
        return obj("deviceId", d.id, "deviceExternalId", d.externalId, "model", d.model,
                "operatingSystemDescription", d.system, "lastLoginDate", d.lastLogin);
    }

    Map<String, Object> consentJson(Consent k) {
        return obj("acceptContent", "I accept", "accepted", k.accepted, "consentId", k.id, "consentTitle", k.title,
                "consentTypeId", k.typeId, "content", k.content, "declineContent", "I do not accept",
                "isMandatory", k.mandatory, "sequence", k.sequence, "versionId", k.version);
    }

    /** ContractUserDTO: PascalCase keys. */
    Map<String, Object> userJson(ContractUser u, Bank.Contract contract) {
        List<Map<String, Object>> codes = new ArrayList<>();
        for (AccessCode a : u.codes)
            codes.add(obj("Id", a.id, "AccessCodeTypeId", a.typeId, "StatusId", a.status, "Description", a.description,
                    "DeliveryTypes", List.of(obj("Id", 1, "Description", "SMS"), obj("Id", 2, "Description", "E-mail"))));
        return obj("UserId", u.id, "CustomerName", u.name, "Alias", u.alias,
                "LastAccessDate", DigitalBankServer.date(contract.lastAccess), "UserTypeId", u.userTypeId,
                "UserRelationTypeId", u.relationTypeId, "UserRelationStatusId", u.relationStatus, "AccessCodes", codes);
    }

    /** ContractLimitsDTO. */
    Map<String, Object> limitsJson(Bank.Contract contract, boolean updated) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (LimitGroup g : limits(contract))
            groups.add(obj("id", g.id, "isNew", false, "isUpdated", g.updated,
                    "limits", List.of(
                            obj("consumptionTypeId", 1, "currency", g.currency, "id", g.dailyId, "limitTypeId", 1,
                                    "order", 0, "timeUnitId", DAILY, "value", g.daily),
                            obj("consumptionTypeId", 1, "currency", g.currency, "id", g.perOperationId, "limitTypeId", 1,
                                    "order", 1, "timeUnitId", PER_OPERATION, "value", g.perOperation)),
                    "transactions", List.of(obj("categories", List.of(obj("category", "Transfers", "categoryId", 1)),
                            "id", g.transactionId, "name", g.transaction))));
        return obj("limitGroup", groups, "limitsUpdated", updated);
    }
}
