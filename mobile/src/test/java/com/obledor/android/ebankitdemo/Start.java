package com.obledor.android.ebankitdemo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;

/**
 * The start of the mobile program under Robolectric: the stand-in bank on 127.0.0.1, the settings that point the
 * program at it, a host set up like a phone, then the program's own Application (the manifest's
 * MobileApplicationClass) and its launcher, SplashScreenActivity, which checks the device, loads the settings and
 * hands over to LoginActivity (pre-login page). Prints the texts on the screen and writes a PNG screenshot to the
 * path of the system property {@code start.png} (default {@code mobile-start.png}).
 *
 *     mvn -pl mobile test -Dtest=Start -Dstart.png=/tmp/mobile-start.png -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    @Test
    public void start() throws Exception {
        program = StartedProgram.launch();
        // The splash checks the device and loads the settings, then hands over to the login activity's pre-login page.
        program.runUntil(p -> p.current.getClass().getSimpleName().equals("LoginActivity") && !p.screens().isEmpty());
        program.settle(3_000);
        System.out.println("Mobile program: " + program.current.getClass().getSimpleName() + " / " + program.screens());
        program.screenTexts().forEach(t -> System.out.println("  " + t));
        File png = new File(System.getProperty("start.png", "mobile-start.png"));
        program.screenshot(png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
