/*
 * Checks the request-money-by-QR flow end to end: after sign-in the request form is swapped into
 * the dashboard fragment's container, filled and submitted, and the tests then inspect the
 * resulting QR page. One test reads the drawn QR bitmap back, decrypts its text and compares the
 * JSON payload. The other taps the share text and inspects the chooser intent it starts.
 */
package com.obledor.android.ebankitdemo.Private.transfers.requestQrTransfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obledor.android.core.security.CryptoSecurity;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Request money by QR code (no page or tag leads to its form: hosted where the dashboard's pages go). */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestQrCodeJobTest {

    /**
     * Set by requestTheQrCode, so tearDown closes it only in a test that has started one.
     */
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** Signed in, the request's form filled from the dashboard's place; waits for the page with the QR code. */
    private StartedProgram requestTheQrCode() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        program.signInToTheDashboard();
        // Keeps the last fragment whose simple class name is DashboardFragment; the lookup needs
        // the dashboard to be attached by the time sign-in returns.
        Fragment dashboard = null;
        for (Fragment f : ((FragmentActivity) program.current).getSupportFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals("DashboardFragment")) dashboard = f;
        RequestQrCodeTransferStep1Fragment form = RequestQrCodeTransferStep1Fragment.newInstance();
        // Replacing inside the dashboard's own container, with a back-stack entry, puts the form
        // where the dashboard's pages go.
        dashboard.getParentFragmentManager().beginTransaction().replace(dashboard.getId(), form).addToBackStack(null).commit();
        // The currency label reading EUR marks the form as loaded; contentEquals is used because
        // getText returns a CharSequence.
        program.runUntil(p -> form.getView() != null && "EUR".contentEquals(((android.widget.TextView) form.getView().findViewById(R.id.currencyTv)).getText()));

        ((EbkEditTextView) form.getView().findViewById(R.id.amountCetv)).setText("25.50");
        ((EbkEditTextView) form.getView().findViewById(R.id.descriptionCetv)).setText("Dinner");
        form.getView().findViewById(R.id.nextBtn).performClick();
        // Waits for the step-two page and for its ImageView to hold a drawable, so the bitmap the
        // tests read exists.
        program.runUntil(p -> p.shows("RequestQrCodeTransferStep2Fragment") && p.current.findViewById(R.id.QrCodeIv) != null
                && ((ImageView) p.current.findViewById(R.id.QrCodeIv)).getDrawable() != null);
        return program;
    }

    /** The QR code drawn for the request holds, encrypted, the chosen account, the amount and the description. */
    @Test
    public void theQrCodeCarriesTheRequest() throws Exception {
        StartedProgram program = requestTheQrCode();
        Bitmap qr = ((BitmapDrawable) ((ImageView) program.current.findViewById(R.id.QrCodeIv)).getDrawable()).getBitmap();
        // Row-major ARGB pixels, with a stride equal to the bitmap's width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing turns the pixels into luminance, binarizes them and decodes the QR symbol into its
        // text.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The symbol holds ciphertext; decryptString turns it back into the JSON request.
        JsonObject request = JsonParser.parseString(CryptoSecurity.decryptString(read)).getAsJsonObject();
        assertEquals("QRCodeSameBankTransferOperation", request.get("Operation").getAsString());
        // Gson's toString writes compact JSON in insertion order, so this comparison also fixes
        // the key order; the amount and description are the ones typed on the form.
        assertEquals("{\"AccountNumber\":\"000100012345\",\"Currency\":\"EUR\",\"PaymentDescription\":\"Dinner\",\"PaymentAmount\":\"25.50\"}",
                request.get("Data").toString());
    }

    /** Shared, the QR code goes to the phone's share sheet as an image of the program's file provider. */
    @Test
    public void theQrCodeIsShared() {
        StartedProgram program = requestTheQrCode();
        program.runUntil(p -> p.textView("Scan this QR code to send me money") != null);
        program.click("Scan this QR code to send me money");
        // The share tap starts a chooser; its EXTRA_INTENT is the wrapped intent, whose
        // EXTRA_STREAM is the image's Uri.
        Intent chooser = shadowOf(program.current).getNextStartedActivity();
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obledor.mobilebanking.provider", image.getAuthority());
    }
}
