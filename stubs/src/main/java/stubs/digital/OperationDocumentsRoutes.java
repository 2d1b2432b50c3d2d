/*
 * Stands in for the bank's operation receipts (MUC documents API, functionality 2021 "operation details"): the
 * receipt of a done operation of the signed-in contract, generated as a one-page PDF with its description, amount,
 * date and state, which the app shares from its orchestrator pages.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import stubs.digital.DigitalBankServer.Fail;

final class OperationDocumentsRoutes {

    private final DigitalBankServer server;

    OperationDocumentsRoutes(DigitalBankServer server) { this.server = server; }

    void routes() {
        server.route("POST", "/v1/operations/documents/2021/generate", c -> {
            Identity.Session s = server.identity.session(c);
            JsonObject args = c.json().getAsJsonObject("arguments");
            String opId = args != null && args.has("operationId") ? args.get("operationId").getAsString() : "";
            Bank.Operation op = s.contract.operations.stream().filter(o -> o.id().equalsIgnoreCase(opId)).findFirst()
                    .orElseThrow(() -> new Fail(404, "OperationNotFound", "This operation was not found."));
            byte[] pdf = pdf(s.contract.name, op.description(), Orchestrator.money(op.amount(), op.currency()),
                    DigitalBankServer.date(op.date()), op.state(), "Operation " + op.id());
            return envelope(obj("filename", "Receipt_" + op.id().substring(0, 8) + ".pdf",
                    "content", Base64.getEncoder().encodeToString(pdf)));
        });
    }

    /** A one-page PDF with one line of text for each of [lines]. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 260 Td");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") Tj 0 -20 Td");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 300] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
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
}
