package com.obledor.android.ebankitdemo.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.pushNotifications.MyFirebaseMessagingService;
import com.obledor.android.ebankitdemo.Public.releaseNotes.ReleaseNotesDialog;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the program shows or keeps when it starts: release notes, a tapped push message, a deep link. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartEntryJobsTest {

    private StartedProgram program;

    @Before
    public void setUp() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
    }

    @After
    public void tearDown() {
        program.close();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        } else if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    /** The notes the bank publishes for this version are shown once; "Got it" records that they were read. */
    @Test
    public void releaseNotesOfThisVersionAreShownOnce() {
        program.runUntil(p -> ShadowDialog.getLatestDialog() instanceof ReleaseNotesDialog);
        Dialog notes = ShadowDialog.getLatestDialog();
        List<String> shown = texts(notes.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("What's new in 7.4.0"));

        notes.findViewById(com.obledor.android.ebankitdemo.R.id.releaseNotesOkButton).performClick();
        program.runUntil(p -> !notes.isShowing());
        assertEquals("7.4.0", ConfigData.getReleaseNotesAppVersion());
    }

    /** The notification tapped: the program starts from its splash and reaches the pre-login page. */
    private void tapToStart(Notification shown) {
        program.current.startActivity(shadowOf(shown.contentIntent).getSavedIntent());
        program.runUntil(p -> p.current instanceof SplashScreenActivity);
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
    }

    /** A push message shows a notification; tapping it starts the program, which keeps the page it links to. */
    @Test
    public void aTappedPushMessageOpensTheProgramOnItsPage() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com")
                .addData("title", "A new message").addData("body", "Your bank wrote to you.")
                .addData("internalURLAndroid", ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG.value())
                .addData("campaignChannelId", "2").addData("contentKey", "103").build());

        NotificationManager notifications = program.current.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("A new message", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        tapToStart(shown);
        assertTrue(SessionInformation.getSingleton().getOpenFromPushNotifications());
        assertEquals(ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG.value(), SessionInformation.getSingleton().getPushNotificationInternalLink());
    }

    /** A push message that links to a page but comes from no campaign (no channel or content id) also opens the program on its page. */
    @Test
    public void aTappedPushMessageWithoutACampaignOpensTheProgram() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com")
                .addData("title", "A new message").addData("body", "Your bank wrote to you.")
                .addData("internalURLAndroid", ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG.value()).build());

        NotificationManager notifications = program.current.getSystemService(NotificationManager.class);
        tapToStart(shadowOf(notifications).getAllNotifications().get(0));
        assertEquals(ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG.value(), SessionInformation.getSingleton().getPushNotificationInternalLink());
    }

    /** The push token Firebase hands the device is kept for the program's later registration with the bank. */
    @Test
    public void aNewPushTokenIsKept() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-of-this-device");
        assertEquals("fcm-token-of-this-device", ConfigData.getSyncPushToken());
    }

    /** A link to the program (its scheme and host) naming a page starts it with that page kept for after login. */
    @Test
    public void aDeepLinkKeepsItsPageForAfterLogin() {
        program.current.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("obledorScheme://obledorHost?page="
                + ApplicationPageTag.OPERATION_HISTORY_PAGE_TAG.value()))
                .setClass(program.current, SplashScreenActivity.class));
        program.runUntil(p -> p.current instanceof SplashScreenActivity);
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        assertEquals(ApplicationPageTag.OPERATION_HISTORY_PAGE_TAG, ((LoginActivity) program.current).getInternalLinkPage());
        assertFalse(SessionInformation.getSingleton().getOpenFromPushNotifications());
    }
}
