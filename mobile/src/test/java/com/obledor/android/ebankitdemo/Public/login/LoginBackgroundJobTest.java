package com.obledor.android.ebankitdemo.Public.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.utils.imageCropper.ImageCropperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A9 through J2's page (More, My profile, Profile picture): a background picture chosen and cropped there is the login
 * screen's background after the customer logs out.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginBackgroundJobTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        return view;
    }

    @Test
    public void aChosenBackgroundShowsOnTheLoginScreen() throws Exception {
        program = StartedProgram.launch();
        program.runUntil(p -> p.textView("Log in") != null);
        program.signInToTheDashboard();
        Activity shell = program.current;
        shadowOf(shell.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ((BottomNavigationView) shell.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.textView("My profile") != null);
        program.click("My profile");
        program.runUntil(p -> p.textView(shell.getString(R.string.settings_menu_profile_picture)) != null);
        program.click(shell.getString(R.string.settings_menu_profile_picture));
        program.runUntil(p -> p.shows("CustomizePicturesFragment"));

        // The phone's photo picker hands back a picture (a green one).
        shell.findViewById(R.id.button_background_upload_picture).performClick();
        Intent picker = shadowOf(shell).peekNextStartedActivityForResult().intent;
        File picture = new File(shell.getCacheDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(shell).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The program's cropper: its confirm button, then its result back to the page.
        program.runUntil(p -> p.current instanceof ImageCropperActivity
                && clickable(p.current.findViewById(R.id.image_cropper_confirm_btn)).isEnabled());
        Activity cropper = program.current;
        clickable(cropper.findViewById(R.id.image_cropper_confirm_btn)).performClick();
        program.runUntil(p -> cropper.isFinishing());
        shadowOf(shell).receiveResult(new Intent(shell, ImageCropperActivity.class), shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
        program.runUntil(p -> com.obledor.android.core.model.database.ConfigData.getCustomerBackgroundPath() != null);

        // Log out from My profile: the login screen draws the picture.
        shell.onBackPressed();
        program.runUntil(p -> !p.shows("CustomizePicturesFragment") && p.shows("MyProfileFragment"));
        shell.findViewById(R.id.ivLogout).performClick();
        program.runUntil(p -> p.textView("Log out") != null);
        program.click("Log out");
        program.runUntil(p -> p.current instanceof LoginActivity && ((LoginActivity) p.current).rootImageView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) ((LoginActivity) program.current).rootImageView.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
