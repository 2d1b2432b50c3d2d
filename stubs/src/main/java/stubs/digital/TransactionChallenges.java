/*
 * Stands in for the bank's access-code challenge of a transaction (part of Orchestrator): before it executes a payment
 * of {@link #THRESHOLD} or more, the orchestrator hands out the credentials page (TransactionCredentialsPage, the digital
 * app's TransactionCredentialsFragment) with a one-time-password credential; the page asks for the code (UserApi POST
 * /v1/user/access-codes/{accessCodeId}/challenge, access code id = customer id), the bank sends a new six-digit code
 * through the chosen channel (SMS or e-mail, ProfileFlows.CHANNELS) and the step goes on only with the code last sent,
 * once. A wrong code leaves the page in place with an error feedback and nothing moves.
 * Stand-in only: GET /stub/customers/{userName}/transaction-otp gives the code last "sent" (there is no SMS here).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Fail;
import stubs.digital.Orchestrator.Instance;

final class TransactionChallenges {

    static final String CREDENTIALS_PAGE = "TransactionCredentialsPage";
    /** CredentialType.OTP of the app. */
    static final int OTP = 21;
    /** Payments from this amount on need a one-time password. */
    static final BigDecimal THRESHOLD = new BigDecimal("1000");

    private final DigitalBankServer server;
    private final SecureRandom random = new SecureRandom();
    /** The code last sent, by access code id. */
    private final Map<String, String> codes = new HashMap<>();

    TransactionChallenges(DigitalBankServer server) { this.server = server; }

    void routes() {
        server.route("POST", "/v1/user/access-codes/([^/]+)/challenge", c -> {
            Identity.Session s = server.identity.session(c);
            if (!s.customer.id.equals(c.group(1))) throw new Fail(404, "AccessCodeNotFound", "This access code is not yours.");
            JsonObject b = c.json();
            int delivery = b.has("deliveryTypeId") && !b.get("deliveryTypeId").isJsonNull()
                    ? b.get("deliveryTypeId").getAsInt() : ProfileFlows.DEFAULT_CHANNEL;
            if (ProfileFlows.CHANNELS.stream().noneMatch(ch -> (int) ch[0] == delivery && (boolean) ch[2]))
                throw new Fail(400, "InvalidDeliveryType", "This channel is not available.");
            synchronized (codes) { codes.put(s.customer.id, String.format("%06d", random.nextInt(1_000_000))); }
            return envelope(obj("deliveryTypeId", delivery, "receiver", receiver(s.customer, delivery),
                    "tokenId", UUID.randomUUID().toString()));
        });
        server.route("GET", "/stub/customers/([^/]+)/transaction-otp", c -> {
            Bank.Customer customer = server.bank.customer(c.group(1));
            String code;
            synchronized (codes) { code = customer == null ? null : codes.get(customer.id); }
            if (code == null) throw new Fail(404, "NotFound", "No code was sent to this customer.");
            return obj("otp", code);
        });
    }

    static boolean needed(BigDecimal amount) { return amount != null && amount.compareTo(THRESHOLD) >= 0; }

    /** Puts the instance on the credentials page for its operation (the page's body and the customer's channels). */
    void ask(Instance in, String summary) {
        Bank.Customer me = in.session.customer;
        JsonObject credential = new JsonObject();
        credential.addProperty("accessCodeType", String.valueOf(OTP));
        credential.add("accessCode", JsonNull.INSTANCE);
        credential.addProperty("accessCodeId", me.id);
        JsonObject label = new JsonObject();
        label.addProperty("id", 1);
        label.addProperty("value", summary);
        JsonObject body = new JsonObject();
        body.add("credentials", DigitalBankServer.GSON.toJsonTree(List.of(credential)));
        body.add("labels", DigitalBankServer.GSON.toJsonTree(List.of(label)));
        in.body = body;
        in.page = CREDENTIALS_PAGE;
        in.info.put("Customer_Delivery_Channel", ProfileFlows.DELIVERY.getOrDefault(me, ProfileFlows.DEFAULT_CHANNEL));
        in.info.put("Delivery_Channels", ProfileFlows.CHANNELS.stream().filter(ch -> (boolean) ch[2])
                .map(ch -> obj("id", ch[0], "description", ch[1])).toList());
    }

    /** Whether the page sends the code last sent to the customer (used up when it does); else a feedback says why not. */
    boolean passed(Instance in, String inputData) {
        String typed = null;
        try {
            for (JsonElement e : JsonParser.parseString(inputData).getAsJsonObject().getAsJsonArray("credentials")) {
                JsonObject cr = e.getAsJsonObject();
                if (String.valueOf(OTP).equals(Orchestrator.str(cr, "accessCodeType")))
                    typed = Identity.reveal(Orchestrator.str(cr, "accessCode"), in.session.interactionId);
            }
        } catch (RuntimeException e) {
            typed = null;
        }
        String id = in.session.customer.id;
        synchronized (codes) {
            if (typed != null && typed.equals(codes.get(id))) {
                codes.remove(id);
                return true;
            }
        }
        in.validations = List.of(obj("name", "accessCode", "message", "The code is not correct."));
        in.feedback = List.of(obj("type", 1, "title", "The code is not correct",
                "messages", List.of("Enter the code we have just sent you."), "dismissable", true));
        return false;
    }

    /** Where the code goes: the customer's phone or e-mail address, partly hidden. */
    private static String receiver(Bank.Customer me, int delivery) {
        if (delivery == 2) return me.email.replaceAll("(?<=.).(?=[^@]*@)", "*");
        return me.phone.substring(0, 3) + " **** **" + me.phone.substring(me.phone.length() - 4);
    }
}
