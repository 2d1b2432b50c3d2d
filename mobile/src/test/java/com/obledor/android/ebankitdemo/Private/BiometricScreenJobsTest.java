package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** J8, J22: the fingerprint switched on from the biometric settings, after its terms, from the signed-in shell. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BiometricScreenJobsTest {

    private StartedProgram program;

    @Before
    public void signIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.textView("Log in").performClick();
        program.signInInBrowser("jsmith", "Passw0rd!");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 2,540.75"));
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    private String text(int id) {
        return program.current.getString(id);
    }

    /** More, then My profile, then its row; waits for the row's page. */
    private void openFromMyProfile(String row, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("My profile") != null);
        program.click("My profile");
        program.runUntil(p -> p.shows("MyProfileFragment") && p.textView(row) != null);
        program.click(row);
        program.runUntil(p -> p.shows(page));
    }

    /** Taps the Ebk button (or plain view) with this id on the screen or on a dialog over it. */
    private void tap(int id) {
        java.util.List<android.view.View> roots = new java.util.ArrayList<>();
        roots.add(program.current.getWindow().getDecorView());
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((androidx.fragment.app.FragmentActivity) program.current).getSupportFragmentManager());
        while (!managers.isEmpty())
            for (androidx.fragment.app.Fragment f : managers.poll().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing())
                    roots.add(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView());
                managers.add(f.getChildFragmentManager());
            }
        for (android.view.View root : roots) {
            android.view.View v = root.findViewById(id);
            if (v == null || !v.isShown()) continue;
            java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.List.of(v));
            while (!views.isEmpty()) {
                android.view.View x = views.poll();
                if (x.hasOnClickListeners()) {
                    x.performClick();
                    return;
                }
                if (x instanceof android.view.ViewGroup)
                    for (int i = 0; i < ((android.view.ViewGroup) x).getChildCount(); i++) views.add(((android.view.ViewGroup) x).getChildAt(i));
            }
        }
        throw new AssertionError("no " + program.current.getResources().getResourceEntryName(id) + " on " + program.screens());
    }

    /** J8 then J22: on a phone with an enrolled finger, activating the fingerprint shows the bank's terms; accepted, the bank activates it. */
    @Test
    public void theFingerprintIsActivatedAfterItsTerms() {
        org.robolectric.shadows.ShadowFingerprintManager fingers = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        openFromMyProfile("Security", "SecurityFragment");
        String biometric = text(R.string.biometric_settings_page_title);
        program.runUntil(p -> p.textView(biometric) != null);
        program.click(biometric);
        program.runUntil(p -> p.shows("BiometricSettingsManagerFragment") && p.textView("Fingerprint") != null && p.textView(text(R.string.disabled)) != null);
        program.click("Fingerprint");
        program.runUntil(p -> p.shows("BiometricSettingsDetailsFragment") && p.textView("Sign in with your fingerprint") != null);

        tap(R.id.activateButton);
        program.runUntil(p -> p.shows("TermsAndConditionsFragment") && p.textView(text(R.string.biometric_settings_fingerprint_activation_dialog_title)) != null);
        tap(R.id.btn_accept);
        program.runUntil(p -> !p.shows("TermsAndConditionsFragment") && p.textView(text(R.string.biom_activate_succes_Msg)) != null
                && p.textView(text(R.string.enable)) != null && p.textView(text(R.string.biom_fingeprint_placeholder)) != null);
    }
}
