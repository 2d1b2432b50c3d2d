/*
 * Drives voice navigation end to end under Robolectric: a signed-in session reaches the dashboard,
 * microphone permissions are granted, and the voice dialog is shown over the dashboard. `say` taps
 * the microphone and hands the shadow speech recognizer a result. `runUntil` then waits for the
 * spoken answer or the page change.
 */
package com.obledor.android.ebankitdemo.Private.voiceNavigation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice navigation from the dashboard (its page is not registered and nothing shows its dialog: the dialog is
 * hosted over the dashboard); the phone's speech recognizer hears the words.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceNavigationJobTest {

    /**
     * Set only once `SignedInSession.start` returns, so it stays null if start-up throws.
     */
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /**
     * Breadth-first search from the activity's fragment manager through every child manager;
     * returns the first container fragment with a view, or null, which the test uses both to wait
     * for the dialog and to see it gone.
     */
    private static VoiceNavigationContainerFragment recorder(StartedProgram p) {
        java.util.ArrayDeque<FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((FragmentActivity) p.current).getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (Fragment f : managers.poll().getFragments()) {
                // A container without a view has no microphone icon to click, so it is skipped.
                if (f instanceof VoiceNavigationContainerFragment && f.getView() != null) return (VoiceNavigationContainerFragment) f;
                managers.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    /** Taps the microphone and lets the recognizer hear {@code words}. */
    private void say(StartedProgram program, String words) {
        // The latest recognizer is read only after this tap, so the results go to the newest one.
        recorder(program).getView().findViewById(R.id.voiceNavigationRecordingIconIv).performClick();
        Bundle heard = new Bundle();
        // One recognition candidate holding the whole phrase.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
    }

    /** Asked for the balance, the dialog says the main account's; asked for the products, the products page opens. */
    @Test
    public void spokenCommandsAnswerAndNavigate() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        program.signInToTheDashboard();
        shadowOf(program.current.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        VoiceNavigationDialogFragment.newInstance().show(((FragmentActivity) program.current).getSupportFragmentManager(),
                VoiceNavigationDialogFragment.VOICE_NAVIGATION_DIALOG_TAG);
        // Without this wait, `say` would dereference a null recorder.
        program.runUntil(p -> recorder(p) != null);

        say(program, "What is my balance");
        // The expected answer is the resource text plus the main account's amount, e.g. "… 2540.75
        // EUR".
        String answer = program.current.getString(R.string.account_balance_explanatory_message) + " 2540.75 EUR";
        program.runUntil(p -> p.screenTexts().contains(answer));

        say(program, "Open my products");
        // The recorder being null confirms the dialog closed as the products page opened.
        program.runUntil(p -> p.shows("MyProductsFragment") && recorder(p) == null);
    }
}
