package com.obledor.android.ebankitdemo.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The component samples and the push-payload sample, on the pre-login shell. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SamplesJobsTest {

    private StartedProgram program;

    @Before
    public void startToThePreLoginPage() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** The view of the shown fragment of this type (in the activity, its fragments or their dialogs), or null. */
    private View viewOf(Class<? extends Fragment> type) {
        java.util.ArrayDeque<FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((FragmentActivity) program.current).getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (Fragment f : managers.poll().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return f.getView();
                managers.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    /**
     * The globalization sample (the settings page keeps its button hidden; its handler is the program's way in)
     * formats an amount in the currency typed, without and with its symbol.
     */
    @Test
    public void theGlobalizationSampleFormatsAnAmount() {
        program.current.findViewById(R.id.toolbarOptions).performClick();
        program.runUntil(p -> p.shows("PreLoginOptionsFragment"));
        program.current.findViewById(R.id.toolbar_settings).performClick();
        program.runUntil(p -> p.shows("SettingsFragment"));
        ((EbkButton) program.current.findViewById(R.id.componentsSampleButton)).button.performClick();
        program.runUntil(p -> viewOf(AllComponentsSampleFragment.class) != null);
        ((EbkButton) viewOf(AllComponentsSampleFragment.class).findViewById(R.id.ninth_tab_button)).button.performClick();
        program.runUntil(p -> viewOf(GlobalizationSampleFragment.class) != null && viewOf(GlobalizationSampleFragment.class).isShown());
        View sample = viewOf(GlobalizationSampleFragment.class);
        ((TextView) sample.findViewById(R.id.lang_input)).setText("EUR");
        ((TextView) sample.findViewById(R.id.amount_input)).setText("2540.75");
        ((EbkButton) sample.findViewById(R.id.convert_lang_btn)).button.performClick();
        assertEquals("2,540.75 / € 2,540.75", ((TextView) sample.findViewById(R.id.format_result)).getText() + " / "
                + ((TextView) sample.findViewById(R.id.format_result_dcs)).getText());
    }

    /**
     * The push-payload sample (no route leads to the sample: hosted on the pre-login shell): its subject/text payload reads as title and
     * body; the title/body payload's link names no page of the program, so it is dropped and its tap opens nothing.
     */
    @Test
    public void thePushSampleReadsBothPayloadShapes() {
        FragmentActivity shell = (FragmentActivity) program.current;
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CampaignsPushLogicTestSample()).commitNow();
        View sample = viewOf(CampaignsPushLogicTestSample.class);
        ((EbkButton) sample.findViewById(R.id.foreground_app_btn)).button.performClick();
        assertEquals("Subject Text Text", ((TextView) sample.findViewById(R.id.foreground_app_push_data)).getText().toString());
        assertEquals("title body body null", ((TextView) sample.findViewById(R.id.background_app_push_data)).getText().toString());
        ((EbkButton) sample.findViewById(R.id.background_app_btn)).button.performClick();
        assertNull(shadowOf(shell).getNextStartedActivity());
    }
}
