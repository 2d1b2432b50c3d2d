/*
 * Stands in for the bank's cheque services used by the digital app's marketplaceChequesCore module: the photos of a
 * cheque being deposited (upload, list by deposit instance, delete), the cheque images of an account movement, and
 * the void cheque document of an account (generated as a PDF, or e-mailed).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;

/**
 * Registers the /v1/cheques-ca routes on the server; each route resolves the session from the call
 * and works only within that customer's data or that session's contract. Deposit photos are kept
 * in memory per customer. Uploading a photo for a side that an instance already has replaces it,
 * and ids come from one counter shared by all customers. Movement images are a blank PNG, and the
 * void cheque is a hand-built one-page PDF, both for accounts of the session's contract.
 */
final class ChequesRoutes {

    /** A photo of one side (1 front, 2 back) of the cheque of a deposit instance. */
    record Image(int id, int instanceId, String name, String data, int side) { }

    private final DigitalBankServer server;
    private final Map<Bank.Customer, List<Image>> images = new IdentityHashMap<>();
    /** Void cheques e-mailed, per customer: "account -> address". */
    final Map<Bank.Customer, List<String>> sent = new IdentityHashMap<>();
    private int nextImage = 1;

    ChequesRoutes(DigitalBankServer server) { this.server = server; }

    void routes() {
        String base = "/v1/cheques-ca";
        server.route("POST", base + "/depositcapture/uploadimage", c -> {
            List<Image> mine = imagesOf(c);
            JsonObject b = c.json();
            int instance = integer(b, "instanceId"), side = integer(b, "side");
            String data = text(b, "imageData");
            if (side != 1 && side != 2) throw new Fail(400, "InvalidSide", "A cheque has a front (1) and a back (2).");
            if (data == null || data.isBlank() || !decodes(data)) throw new Fail(400, "InvalidImage", "The photo could not be read.");
            synchronized (this) {
                mine.removeIf(i -> i.instanceId() == instance && i.side() == side);   // a new photo replaces that side
                Image image = new Image(nextImage++, instance, text(b, "imageName"), data, side);
                mine.add(image);
                return envelope(obj("messages", List.of(), "success", true,
                        "result", obj("id", image.id(), "imageName", image.name(), "side", side)));
            }
        });
        server.route("GET", base + "/depositcapture/imagecapturebyinstance/([^/]+)", c -> {
            int instance = Integer.parseInt(c.group(1));
            List<Object> l = new ArrayList<>();
            for (Image i : imagesOf(c))
                if (i.instanceId() == instance) l.add(obj("id", i.id(), "imageName", i.name(), "imageData", i.data(), "side", i.side()));
            return envelope(l);
        });
        server.route("DELETE", base + "/depositcapture/deleteimage/([^/]+)/([^/]+)", c -> {
            int id = Integer.parseInt(c.group(1)), instance = Integer.parseInt(c.group(2));
            return envelope(imagesOf(c).removeIf(i -> i.id() == id && i.instanceId() == instance));
        });
        server.route("GET", base + "/chequeimage/accounttransactionimage/([^/]+)/([^/]+)", c -> {
            Bank.Movement m = movement(c, c.group(1));
            byte[] png = chequePicture(m, "2".equals(c.group(2)));
            return envelope(obj("imageData", Base64.getEncoder().encodeToString(png), "fileExtension", "png",
                    "fileSize", String.valueOf(png.length)));
        });
        server.route("POST", base + "/documents/5047/generate", c -> {
            Bank.Account a = chequing(c, c.json());
            // The PDF is built locally from the holder's name, the account number and the account
            // name, rather than fetched from a document service.
            byte[] pdf = voidCheque(server.identity.session(c).customer, a);
            return envelope(obj("filename", "VoidCheque_" + a.number.substring(a.number.length() - 4) + ".pdf",
                    "content", Base64.getEncoder().encodeToString(pdf)));
        });
        server.route("POST", base + "/documents/5047/send", c -> {
            JsonObject b = c.json();
            Bank.Account a = chequing(c, b);
            JsonObject args = b.has("Arguments") && b.get("Arguments").isJsonObject() ? b.getAsJsonObject("Arguments") : new JsonObject();
            String email = text(args, "email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw new Fail(400, "InvalidEmail", "Enter a valid e-mail address.");
            // The send route only records the address in sent and returns true; no e-mail goes
            // out, unlike a real document-sending service.
            sent.computeIfAbsent(server.identity.session(c).customer, k -> new ArrayList<>()).add(a.internalId + " -> " + email);
            return envelope(true);
        });
    }

    private List<Image> imagesOf(Call c) {
        return images.computeIfAbsent(server.identity.session(c).customer, k -> new ArrayList<>());
    }

    /** The chequing account named by the request's Arguments.accountNumber, within the session's contract. */
    private Bank.Account chequing(Call c, JsonObject b) {
        JsonObject args = b.has("Arguments") && b.get("Arguments").isJsonObject() ? b.getAsJsonObject("Arguments") : new JsonObject();
        Bank.Account a = server.identity.session(c).contract.account(text(args, "accountNumber"));
        if (a == null || a.type != Bank.CURRENT) throw new Fail(404, "AccountNotFound", "Choose one of your chequing accounts.");
        return a;
    }

    private Bank.Movement movement(Call c, String id) {
        for (Bank.Account a : server.identity.session(c).contract.accounts)
            for (Bank.Movement m : a.movements) if (m.id().equals(id)) return m;
        throw new Fail(404, "MovementNotFound", "The movement does not exist.");
    }

    /** A plain picture of the cheque of a movement: one light shape, the back a shade darker. */
    private static byte[] chequePicture(Bank.Movement m, boolean back) {
        BufferedImage img = new BufferedImage(320, 140, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(back ? new Color(0xD8D8D0) : new Color(0xF2F0E6));
        g.fillRect(0, 0, 320, 140);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF with the account holder, the account number and the word VOID. */
    static byte[] voidCheque(Bank.Customer owner, Bank.Account a) {
        String text = "BT /F1 14 Tf 40 160 Td (" + owner.name + ") Tj 0 -24 Td (Account " + a.number + ") Tj"
                + " 0 -24 Td (" + a.name + ") Tj /F1 36 Tf 0 -60 Td (VOID) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static boolean decodes(String data) {
        try { return Base64.getMimeDecoder().decode(data).length > 0; } catch (IllegalArgumentException e) { return false; }
    }

    private static int integer(JsonObject o, String key) {
        try { return o.get(key).getAsInt(); } catch (RuntimeException e) { return 0; }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
