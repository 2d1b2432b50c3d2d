package com.obledor.android.ebankitdemo.wearModule;

import static org.junit.Assert.assertEquals;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

import stubs.mobile.Watch;

/** The watch switched on in its settings from the More menu, then the watch's requests (stand-in: stubs.mobile.Watch) answered from the bank. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchJobsTest {

    /**
     * Every request in both tests is sent on this path, and the no-user test also expects its
     * answer on it.
     */
    private static final String PATH = "/message_path";
    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
        // Unpairs even when no program was started, because each test pairs the watch before it
        // launches.
        Watch.unpair();
    }

    /** The watch asks for the current products, then for the current account's movements. */
    @Test
    public void theWatchSwitchedOnGetsTheProductsAndAnAccountsMovements() throws Exception {
        Watch watch = Watch.pair();
        program = StartedProgram.launch();
        program.runUntil(p -> p.textView("Log in") != null);
        program.signInToTheDashboard();
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("Watch") != null);
        program.click("Watch");
        program.runUntil(p -> p.shows("WatchSettingsFragment"));
        program.textView("Use the app on my watch").performClick();
        // Waits for the stored setting itself, not the toggle, before the first request is
        // delivered.
        program.runUntil(p -> ConfigData.isWatchEnabled());

        program.deliver(watch.request(PATH, CommunicationModule.REQUEST_CURRENT_PRODUCTS, ""));
        // Waits, by request type, until the watch has recorded a reply; delivering the request
        // does not guarantee one yet.
        program.runUntil(p -> watch.lastReply(CommunicationModule.REQUEST_CURRENT_PRODUCTS) != null);
        JSONArray products = new JSONObject(watch.lastReply(CommunicationModule.REQUEST_CURRENT_PRODUCTS)).getJSONArray("result");
        // The euro account comes first and the dollar account second, each balance written with
        // its currency symbol.
        assertEquals("000100012345 € 2,540.75, 000100077777 $ 830.10", products.getJSONObject(0).getString("accountNumber") + " "
                + products.getJSONObject(0).getString("accountBalance") + ", " + products.getJSONObject(1).getString("accountNumber")
                + " " + products.getJSONObject(1).getString("accountBalance"));

        // The payload is JSON naming the account whose movements are wanted, here the first
        // product above.
        program.deliver(watch.request(PATH, CommunicationModule.REQUEST_CURRENT_ACCOUNT_TRANSACTIONS,
                new JSONObject().put("account_number", "000100012345").toString()));
        program.runUntil(p -> watch.lastReply(CommunicationModule.REQUEST_CURRENT_ACCOUNT_TRANSACTIONS) != null);
        JSONArray movements = new JSONObject(watch.lastReply(CommunicationModule.REQUEST_CURRENT_ACCOUNT_TRANSACTIONS)).getJSONArray("result");
        assertEquals(5, movements.length());
        // Only the first of the five movements is checked, by its label and signed, formatted
        // value.
        assertEquals("Grocery store € -64.20", movements.getJSONObject(0).getString("transactionTypeLabel") + " "
                + movements.getJSONObject(0).getString("transactionValue"));
    }

    /**
     * With the watch setting on but no customer remembered on the phone (a new install), the watch hears "no user".
     * The setting is set as switching the watch on leaves it: the program forgets it together with the customer (LoginModel.clearUserData).
     */
    @Test
    public void withNoCustomerRememberedTheWatchHearsNoUser() {
        Watch watch = Watch.pair();
        program = StartedProgram.launch();
        program.runUntil(p -> p.textView("Log in") != null);
        // Set directly, because no customer has signed in and so the settings page cannot be
        // reached.
        ConfigData.setWatchEnabled(true);

        program.deliver(watch.request(PATH, CommunicationModule.REQUEST_CURRENT_PRODUCTS, ""));
        // Waits for any message at all; the assertion then requires exactly one no-user status
        // message with an empty payload.
        program.runUntil(p -> !watch.received().isEmpty());
        assertEquals(List.of(new Watch.Message(PATH, CommunicationModule.REQUEST_USER_STATUS_NO_USER, "")), watch.received());
    }
}
