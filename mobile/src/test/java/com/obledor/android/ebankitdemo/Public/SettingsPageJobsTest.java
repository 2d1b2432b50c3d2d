package com.obledor.android.ebankitdemo.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;

import app.picker.PickerItem;

import com.google.gson.JsonObject;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The settings page's crash-log upload (pre-login options' cog) and the cultures it offers. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsPageJobsTest {

    private StartedProgram program;

    @Before
    public void openSettings() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.current.findViewById(R.id.toolbarOptions).performClick();
        program.runUntil(p -> p.shows("PreLoginOptionsFragment"));
        program.current.findViewById(R.id.toolbar_settings).performClick();
        program.runUntil(p -> p.shows("SettingsFragment") && p.textView("Confirm") != null);
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** Seven taps on the version show "send crash report"; it uploads the report (device context and zipped logs) to the stand-in's service. */
    @Test
    public void theCrashReportReachesTheStandIn() {
        View send = program.current.findViewById(R.id.sendCrashReportButton);
        for (int i = 0; i < 7; i++) program.current.findViewById(R.id.appVersionTV).performClick();
        assertEquals(View.VISIBLE, send.getVisibility());

        program.click("Send crash report");
        program.runUntil(p -> !p.server.crashReports.received().isEmpty());
        JsonObject report = program.server.crashReports.received().get(0);
        assertEquals("7.4.0", report.getAsJsonObject("Context").get("AppVersion").getAsString());
    }

    /** With encrypted logs, the report's archive holds the app's log entries in plain text. */
    @Test
    public void theCrashReportCarriesTheAppsLogs() throws Exception {
        for (int i = 0; i < 7; i++) program.current.findViewById(R.id.appVersionTV).performClick();
        program.click("Send crash report");
        program.runUntil(p -> !p.server.crashReports.received().isEmpty());

        String blob = program.server.crashReports.received().get(0).get("DataBlob").getAsString();
        StringBuilder logs = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.decode(blob, Base64.DEFAULT)))) {
            while (zip.getNextEntry() != null) logs.append(new String(zip.readAllBytes()));
        }
        assertTrue(logs.toString(), logs.toString().contains("|NAVIGATION|PAGE|"));
    }

    /** With no app log to send, an archive left by an earlier report is not sent again as this one's logs. */
    @Test
    public void anEarlierArchiveIsNotSentAsTheReportsLogs() throws Exception {
        for (int i = 0; i < 7; i++) program.current.findViewById(R.id.appVersionTV).performClick();
        Files.write(new File(program.current.getFilesDir(), "ebkLogs.zip").toPath(), "an earlier report".getBytes());
        for (File log : new File(program.current.getFilesDir(), "ebkLogs").listFiles()) log.delete();

        program.click("Send crash report");
        program.runUntil(p -> !p.server.crashReports.received().isEmpty());
        assertEquals("", program.server.crashReports.received().get(0).get("DataBlob").getAsString());
    }

    /** The splash kept the bank's cultures: the page offers them as languages, en-GB (the one taken) checked, and amounts take its symbol. */
    @Test
    public void theLanguagesAreTheBanksCultures() {
        List<String> offered = new ArrayList<>();
        for (PickerItem item : ((EbkPickerView) program.current.findViewById(R.id.languageSpinner)).getListItems()) {
            offered.add(item.description + (item.isChecked ? " (checked)" : ""));
        }
        assertEquals(List.of("en-GB (checked)", "pt-PT"), offered);
        assertEquals("€ -1,234.50", GlobalizationAmountUtils.format(new BigDecimal("-1234.5"), "EUR", false));
    }
}
