package com.obledor.android.ebankitdemo.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The program's start on a phone-like host against the stand-in bank. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** The device checks pass, the settings are read, and the splash hands over to the pre-login page. */
    @Test
    public void splashHandsOverToThePreLoginPage() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));

        assertTrue(program.screenTexts().contains("Log in"));
        // The settings the splash read from the stand-in: the culture the program now formats with.
        assertEquals("en", SessionInformation.getSingleton().getDefaultLanguageRegionDefinition().getLanguage());
    }

    /** On a phone where the root check's listing commands cannot be run, the check finds nothing and the splash goes on. */
    @Test
    public void listingCommandsThatCannotRunLeaveTheSplashGoingOn() {
        program = StartedProgram.launch(settings -> {
            settings.put("native.keysCore.PictureTools.getString4", "/nonexistent/stand-in/listing");
            settings.put("native.keysCore.PictureTools.getString8", "/nonexistent/stand-in/listing");
        });
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
    }

    /** On a rooted device (a root-marker in the build tags) the splash stays and loads no settings. */
    @Test
    public void aRootedDeviceStaysOnTheSplash() {
        // The root check's build-tag marker is found in this device's tags (release-keys).
        program = StartedProgram.launch(settings -> settings.put("native.keysCore.PictureTools.getString3", "release"));
        program.settle(3_000);

        assertTrue(program.current instanceof SplashScreenActivity);
        assertFalse(program.shows("OAuthPreLoginFragment"));
    }
}
