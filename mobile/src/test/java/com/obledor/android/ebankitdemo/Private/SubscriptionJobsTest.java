package com.obledor.android.ebankitdemo.Private;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.List;

/** An account opened from the More menu's Open an account through its steps; one saved for later, resumed and cancelled from the dashboard. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionJobsTest {

    private StartedProgram program;

    @Before
    public void signIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private void tab(int id, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(id);
        program.runUntil(p -> p.shows(page));
    }

    /** Taps an Ebk button (its inner button takes the click). */
    private static void press(View button) {
        button.findViewById(R.id.add_item_button).performClick();
    }

    /** The account opening's button with this id (its row of Continue, Cancel and Save for later). */
    private View flowButton(int id) {
        return program.current.findViewById(R.id.buttonsView).findViewById(id);
    }

    /** More, Open an account: the consent accepted, the offer's Accept, the documents' page, then its first step. */
    private void startOpening(String offer) {
        tab(R.id.nav_more, "MoreFragment");
        program.runUntil(p -> p.textView("Open an account") != null);
        program.click("Open an account");
        program.runUntil(p -> p.shows("ConsentFragment") && p.textView("Yes") != null);
        press(program.current.findViewById(R.id.consentAgree));
        program.runUntil(p -> p.shows("AccountOpeningOfferListFragment") && p.textView(offer) != null);
        View card = program.textView(offer);
        while (card.findViewById(R.id.acceptOfferBtn) == null) card = (View) card.getParent();
        press(card.findViewById(R.id.acceptOfferBtn));
        program.runUntil(p -> p.shows("AccountOpeningBeforeStartFragment") && flowButton(R.id.confirmebkButton).isShown());
        press(flowButton(R.id.confirmebkButton));
        program.runUntil(p -> p.shows("AccountOpeningAccountDetailsFragment") && p.textView(offer) != null);
    }

    /** Taps the text on the dialog shown over the page (its button). */
    private void clickOnDialog(String text) {
        ArrayDeque<FragmentManager> managers = new ArrayDeque<>(List.of(((FragmentActivity) program.current).getSupportFragmentManager()));
        while (!managers.isEmpty())
            for (Fragment f : managers.poll().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    View view = find(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                    while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
                    if (view != null) {
                        view.performClick();
                        return;
                    }
                }
                managers.add(f.getChildFragmentManager());
            }
        throw new AssertionError("No dialog shows " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** A document of the opening's documents page: its row, the photo dialog's gallery, and a picture the phone's gallery hands back. */
    private void addDocument(String row, String file) {
        program.click(row);
        program.runUntil(p -> p.shows("AddPhotoDialogFragment"));
        program.click("Choose a picture");
        Intent gallery = Shadows.shadowOf(program.current).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(program.current).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        program.runUntil(p -> p.textView(file) != null);
    }

    /** A photo in the phone's storage. */
    private File picture() {
        File file = new File(program.current.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Open an account through its steps: the account's name, the birth date chosen in the date picker (name and
     * address as the bank knows them), the terms accepted, the ID card and proof of address sent from the gallery; the
     * account is open and My products lists it by its name.
     */
    @Test
    public void anAccountOpensThroughItsSteps() {
        startOpening("Everyday account");
        ((EbkEditTextView) program.current.findViewById(R.id.cetv_account_name)).setText("Travel money");
        press(flowButton(R.id.confirmebkButton));

        program.runUntil(p -> p.shows("AccountOpeningPersonalInformationFragment") && p.textView("Portugal") != null);
        program.current.findViewById(R.id.datePicker).findViewById(R.id.picker_layout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1985, 4, 12);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        program.runUntil(p -> !date.isShowing());
        press(flowButton(R.id.confirmebkButton));

        // The page's country picker comes with the bank's countries, a request of its own.
        program.runUntil(p -> p.shows("AccountOpeningAddressFragment") && p.textView("Rua Augusta 10") != null
                && p.current.findViewById(R.id.epv_country_address) instanceof EbkPickerView picker && picker.getListItems() != null);
        press(flowButton(R.id.confirmebkButton));
        program.runUntil(p -> p.shows("AccountOpeningTermsConditionsFragment") && p.textView("I accept the terms and conditions") != null);
        ((EbkCheckBox) program.current.findViewById(R.id.consent_check)).checkBox.performClick();
        press(flowButton(R.id.confirmebkButton));

        program.runUntil(p -> p.shows("AccountOpeningUploadDocumentsFragment") && p.textView("Proof of address") != null);
        addDocument("ID card", "john_IDCard.png");
        addDocument("Proof of address", "john_ProofOfAddress.png");
        press(flowButton(R.id.confirmebkButton));

        program.runUntil(p -> p.shows("AccountOpeningConclusionFragment") && p.textView("Your account is open") != null);
        press(program.current.findViewById(R.id.accountOpeningConclusionContinueButton));
        tab(R.id.nav_my_products, "MyProductsFragment");
        program.runUntil(p -> p.textView("Travel money") != null && p.textView("Current accounts") != null);
    }

    /** An application saved for later: the dashboard lists the application; Continue resumes it at its step, Cancel (confirmed) ends it. */
    @Test
    public void aSavedApplicationResumesAndIsCancelledFromTheDashboard() {
        startOpening("Everyday account");
        press(flowButton(R.id.saveLatebkButton));
        program.runUntil(p -> p.shows("AccountOpeningSaveForLaterFragment") && p.textView("Go to dashboard") != null);
        // Its button goes back to the first page of the tab the opening started from.
        program.click("Go to dashboard");
        program.runUntil(p -> p.shows("MoreFragment"));
        tab(R.id.nav_dashboard, "PendingProcessesDashboardListFragment");
        program.runUntil(p -> p.textView("Everyday account") != null);

        program.click("Everyday account");
        program.runUntil(p -> p.shows("PendingProcessDetailsFragment") && p.current.findViewById(R.id.continueBtn).isShown());
        press(program.current.findViewById(R.id.continueBtn));
        program.runUntil(p -> p.shows("AccountOpeningAccountDetailsFragment") && p.textView("Everyday account") != null);

        tab(R.id.nav_dashboard, "PendingProcessesDashboardListFragment");
        program.runUntil(p -> p.textView("Everyday account") != null);
        program.click("Everyday account");
        program.runUntil(p -> p.shows("PendingProcessDetailsFragment"));
        press(program.current.findViewById(R.id.cancelBtn));
        program.runUntil(p -> p.textView("This application will be cancelled and what you entered will be lost.") != null);
        clickOnDialog("Cancel application");
        // The dashboard is set up again, its widgets without the applications in progress.
        program.runUntil(p -> p.shows("DashboardLatestTransactionsFragment") && !p.shows("PendingProcessesDashboardListFragment")
                && !p.shows("PendingProcessDetailsFragment"));
    }
}
