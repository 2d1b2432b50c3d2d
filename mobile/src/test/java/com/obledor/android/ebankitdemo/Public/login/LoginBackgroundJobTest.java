/*
 * Drives the program through sign-in, the profile picture page and log-out, and checks that a
 * background picture chosen there becomes the login screen's background. Each step acts on the
 * current screen and then waits with runUntil for the next screen or state, so the steps only work
 * in this order. The activity captured after sign-in is reused for views and strings until
 * log-out, and the last check reads the login screen's image view.
 */
package com.obledor.android.ebankitdemo.Public.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;


/**
 * The login background, through the profile picture's page (More, My profile, Profile picture): a background picture chosen and cropped there is the login
 * screen's background after the customer logs out.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginBackgroundJobTest {

    private StartedProgram program;

    /**
     * Closes the program only if launch returned one; if launch failed, the field is still null.
     */
    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    @Test
    public void aChosenBackgroundShowsOnTheLoginScreen() throws Exception {
        program = StartedProgram.launch();
        program.runUntil(p -> p.textView("Log in") != null);
        program.signInToTheDashboard();
        // The dashboard activity stays in use for views and strings after later pages open, since
        // those are fragments inside it.
        Activity shell = program.current;
        // Media read permissions are granted up front through the Robolectric shadow, so the
        // picture page has them when it is reached.
        shadowOf(shell.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ((BottomNavigationView) shell.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.textView("My profile") != null);
        program.click("My profile");
        program.runUntil(p -> p.textView(shell.getString(R.string.settings_menu_profile_picture)) != null);
        program.click(shell.getString(R.string.settings_menu_profile_picture));
        program.runUntil(p -> p.shows("CustomizePicturesFragment"));

        // The phone's photo picker hands back a picture (a green one), confirmed on the program's cropper.
        program.pickAndCropAGreenPicture(shell, shell.findViewById(R.id.button_background_upload_picture), 60, 90);
        // The background is saved once ConfigData holds a path; logging out before then would
        // leave nothing for the login screen to draw.
        program.runUntil(p -> com.obledor.android.core.model.database.ConfigData.getCustomerBackgroundPath() != null);

        // Log out from My profile: the login screen draws the picture.
        shell.onBackPressed();
        // Back must leave the picture page for My profile, where the log-out button lives.
        program.runUntil(p -> !p.shows("CustomizePicturesFragment") && p.shows("MyProfileFragment"));
        shell.findViewById(R.id.ivLogout).performClick();
        program.runUntil(p -> p.textView("Log out") != null);
        program.click("Log out");
        // Waiting for a BitmapDrawable keeps the cast on the next line from failing while the
        // picture is still loading.
        program.runUntil(p -> p.current instanceof LoginActivity && ((LoginActivity) p.current).rootImageView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) ((LoginActivity) program.current).rootImageView.getDrawable()).getBitmap();
        // Only the centre pixel is checked.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
