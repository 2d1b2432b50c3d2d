package com.obledor.android.ebankitdemo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.obledor.android.ebankitdemo.Public.SplashScreenActivity;
import com.obledor.android.ebankitdemo.utils.imageCropper.ImageCropperActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubs.mobile.DeviceKeyStore;
import stubs.mobile.MobileBankServer;

/**
 * The mobile program started against the stand-in bank, as {@link Start} and the job tests use it: the stand-in on
 * 127.0.0.1, the settings that point the program at it, a host set up like a phone, then the program's own
 * Application (the manifest's MobileApplicationClass, created lazily so that it reads these settings) and its
 * launcher, SplashScreenActivity. Test classes using it run with {@link ProgramTestRunner} and
 * {@code @LazyApplication(LazyLoad.ON)}.
 */
public final class StartedProgram {

    /** The signing certificate of the installed program on this host (any bytes: its SHA-1 is what the program checks). */
    private static final byte[] SIGNING_CERTIFICATE = "stand-in signing certificate of the mobile program".getBytes();

    public final MobileBankServer server;
    public Activity current;
    private final Map<String, String> settings;
    /** The activities the program opened, in order (the browser step hands AppAuth's result back through them). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** The page the program last opened in the phone's browser, until the browser step takes it. */
    private Intent browser;
    /** The watch messages' listener service, while Play services is bound to it. */
    private org.robolectric.android.controller.ServiceController<? extends android.app.Service> wearListener;

    /** Whether a start ran before in this JVM's sandbox, whose classes (and their static state) the next start shares. */
    private static boolean launched;

    /**
     * The program's process-wide state, as a new process of a fresh install has it: the test classes share one
     * sandbox (one class loader, see ProgramTestRunner), so what an earlier start left in static fields would
     * otherwise carry over, as the session (its database helper, whose stored endpoints point at the earlier
     * stand-in), the identity server's configuration, the logged-in flag, the session timer, the response cache or
     * the time of the last click (Robolectric's clock starts again with each test). The key store is a new
     * install's, empty.
     */
    private static void newProcess() {
        newProcess(true);
    }

    /** As {@link #newProcess()}; {@code install} false keeps the device's key store, as a restart of the phone does. */
    private static void newProcess(boolean install) {
        String core = "com.obledor.android.core.";
        String demo = "com.obledor.android.ebankitdemo.";
        for (String type : new String[]{core + "model.database.SessionInformation", demo + "utils.MobileSessionInformation",
                core + "utils.oauth.AuthManager", demo + "MobileApplicationClass", core + "model.database.CurrencyPatterns",
                core + "model.database.NumberPatterns", core + "model.database.DateAndTimePatterns",
                core + "model.network.NetworkService", core + "features.models.BaseModel", demo + "navigation.helpers.AllApplicationPages",
                core + "utils.NewKeyStoreHelper", core + "utils.DeviceIdentificationUtils",
                core + "features.presenters.widgets.PreLoginWidgetsPresenter", core + "features.presenters.widgets.ManageWidgetsPresenter",
                core + "features.presenters.quickActions.QuickActionsPresenter", core + "model.permissions.ValidatePermissions",
                demo + "components.ProgressDialogFragment", "app.ui.helpers.DebouncedClickListener", core + "features.models.log.LogModel",
                demo + "widgetModule.ObledorWidgetProvider"}) {
            toDefaults(type);
        }
        set(core + "utils.SSLSocketUtils", "instance", null);
        set(core + "utils.SSLSocketUtils", "trustedCertificates", new ArrayList<>());
        set(demo + "baseComponents.BaseActivity", "isInBackground", false);
        set(demo + "baseComponents.BaseActivity", "isToSaveSessionInformation", true);
        set(demo + "baseComponents.BaseFragment", "ebkTopAlertView", null);
        set(demo + "baseComponents.BaseFragment", "ebkAlertView", null);
        set(demo + "Private.PrivateActivityWithNavigation", "activityIsInProgress", false);
        // A new process's local broadcasts reach none of the screens an earlier start registered.
        set("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance", null);
        if (install) DeviceKeyStore.forgetAllKeys();
    }

    /**
     * The phone restarts: the program's process ends (its calls still under way answered first), and what it stored
     * (its files and database, the key store) stays. What comes next comes to a new process, where the program's
     * Application is created again and none of its screens has run.
     */
    public void reboot() {
        finishCalls();
        newProcess(false);
        MobileApplicationClass application = (MobileApplicationClass) RuntimeEnvironment.getApplication();
        application.setTopActivity(null);
        application.onCreate();
    }

    /** Sets every static field of the class that is not final to its type's default (what these classes start with). */
    private static void toDefaults(String className) {
        for (java.lang.reflect.Field field : type(className).getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers)) continue;
            Class<?> t = field.getType();
            Object value = !t.isPrimitive() ? null : t == boolean.class ? (Object) false : t == long.class ? (Object) 0L
                    : t == int.class ? (Object) 0 : t == char.class ? (Object) (char) 0 : t == double.class ? (Object) 0d
                    : t == float.class ? (Object) 0f : t == short.class ? (Object) (short) 0 : (Object) (byte) 0;
            set(field, value);
        }
    }

    private static void set(String className, String field, Object value) {
        try {
            set(type(className).getDeclaredField(field), value);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(java.lang.reflect.Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> type(String className) {
        try {
            return Class.forName(className, false, StartedProgram.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private StartedProgram(MobileBankServer server, Map<String, String> settings, Activity current) {
        this.server = server;
        this.settings = settings;
        this.current = current;
    }

    /** Starts the program from its launcher. */
    public static StartedProgram launch() {
        return launch(settings -> { });
    }

    /** Starts the program from its launcher; {@code host} may change the host's settings first. */
    public static StartedProgram launch(java.util.function.Consumer<Map<String, String>> host) {
        if (launched) newProcess();
        launched = true;
        MobileBankServer server = MobileBankServer.start(0);
        Map<String, String> settings = settings(server);
        host.accept(settings);
        settings.forEach(System::setProperty);
        // The phone's VM: libraries that ask for it (Retrofit) hand their results to the main thread, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        setUpPhone();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)))
                .setup().get();
        return new StartedProgram(server, settings, splash);
    }

    /**
     * The settings the program (its native key libraries' stand-ins) and the stand-in bank read: the endpoints point
     * at the stand-in, the key texts are this machine's, and the root check's probes find nothing on the host.
     */
    private static Map<String, String> settings(MobileBankServer server) {
        Map<String, String> s = new LinkedHashMap<>();
        String mobile = "native.keysMobile.MobileApplicationClass.";
        s.put(mobile + "getProjectEndpointRelease", server.baseUrl());
        s.put(mobile + "getProjectIdsEndpointRelease", server.identityUrl());
        s.put("mobile.crashReportEndpoint", server.baseUrl() + stubs.mobile.CrashReportRoutes.PATH);
        s.put(mobile + "getGoogleProjectNumber", "0");
        s.put(mobile + "getStorePackageName", "com.android.vending");
        s.put(mobile + "getSecurityBreachRootAlert", "stand-in.security.alert");
        s.put(mobile + "getObledorTextKey", "stand-in-text-key");
        s.put(mobile + "getEncryptTextKey", "stand-in-encrypt-key");
        s.put(mobile + "getSignatureKey", sha1Base64(SIGNING_CERTIFICATE));
        s.put("native.keysCore.CoreApplicationClass.getCoreAppText", "stand-in-core-text");
        s.put("native.keysCore.RootUtils.getStringAlert", "stand-in.security.alert");
        String probe = "native.keysCore.PictureTools.";
        for (int i = 23; i <= 32; i++) s.put(probe + "getString" + i, "stand.in.absent.package" + i);
        for (int i = 40; i <= 49; i++) s.put(probe + "getString" + i, "/nonexistent/stand-in/" + i + "/");
        for (int i = 50; i <= 56; i++) s.put(probe + "getString" + i, "/nonexistent/stand-in/mount" + i);
        s.put(probe + "getString1", "stand-in-binary");
        s.put(probe + "getString18", "true");
        s.put(probe + "getString4", "true");
        s.put(probe + "getString8", "true");
        s.put(probe + "getString6", "\\A");
        s.put(probe + "getString7", "\n");
        s.put(probe + "getString9", "stand.in.key.a");
        s.put(probe + "getString10", "x");
        s.put(probe + "getString11", "stand.in.key.b");
        s.put(probe + "getString12", "y");
        s.put(probe + "getString13", "[");
        s.put(probe + "getString14", "]");
        s.put(probe + "getString15", " ");
        s.put(probe + "getString16", ",");
        s.put(probe + "getString17", "stand-in-option");
        s.put(probe + "getString3", "stand-in-marker");
        s.put(probe + "getInt19", "0");
        s.put(probe + "getInt20", "3");
        s.put(probe + "getInt21", "0");
        s.put(probe + "getInt22", "1");
        return s;
    }

    /**
     * The host's part: a user build of real hardware, a screen lock set, the network up, notifications allowed, the
     * program installed from the store with its signing certificate, and the device's key store.
     */
    private static void setUpPhone() {
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP3A.241005.015/12366759:user/release-keys");
        ShadowBuild.setBrand("google");
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setProduct("oriole");
        ShadowBuild.setHardware("oriole");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setTags("release-keys");
        ShadowSystemProperties.override("ro.build.type", "user");
        // The phone's screen (a Pixel 6 is 411 x 914 dp), so that a screen's lists show as many rows as there.
        RuntimeEnvironment.setQualifiers("w411dp-h914dp");
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // The display settings a phone has (the screens read the font scale) and its keyboard (the amount fields ask which one).
        android.provider.Settings.System.putFloat(context.getContentResolver(), android.provider.Settings.System.FONT_SCALE, 1f);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.google.android.inputmethod.latin/com.android.inputmethod.latin.LatinIME");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        PackageInfo installed = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        Signature signature = new Signature(SIGNING_CERTIFICATE);
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{signature});
        installed.signingInfo = signingInfo;
        installed.signatures = new Signature[]{signature};
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        DeviceKeyStore.install();
        installBrowser(context);
        // A new process: no animation parsed by an earlier start in this JVM.
        com.airbnb.lottie.LottieCompositionFactory.clearCache(context);
    }

    /** A browser on the phone (http and https pages), as AppAuth looks for one to open the sign-in page in. */
    private static void installBrowser(Context context) {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "stand.in.browser";
        browser.applicationInfo = new android.content.pm.ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        browser.signatures = new Signature[]{new Signature("stand-in browser certificate".getBytes())};
        shadowOf(context.getPackageManager()).installPackage(browser);
        ComponentName page = new ComponentName(browser.packageName, browser.packageName + ".Browser");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(page, filter);
    }

    private static String sha1Base64(byte[] bytes) {
        try {
            return java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the program run (main looper idle, background calls to the stand-in served) until {@code done} holds,
     * following the activities it opens.
     */
    public void runUntil(long timeoutMs, Predicate<StartedProgram> done) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            // The main looper's clock moves on with the wall clock, so delayed work and animations run as on a phone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next);
                opened.add(controller);
                current = controller.setup().get();
            } else if (next != null && Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null
                    && "http".equals(next.getData().getScheme())) {
                browser = next;
            }
            if (current.isFinishing()) {
                // Back to the activity below, as the phone shows it.
                for (int i = opened.size() - 1; i >= 0; i--) {
                    if (!opened.get(i).get().isFinishing()) {
                        current = opened.get(i).get();
                        break;
                    }
                }
            }
            if (holds(done)) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("Timed out on " + current.getClass().getSimpleName() + " " + state(current) + " / " + screens() + ": " + screenTexts());
    }

    /**
     * Plays the phone's browser on the sign-in page the program opened through AppAuth: sends the user name and
     * password as the identity server's sign-in form does, and opens its redirect (the program's redirect URI with
     * the code) in the program's redirect receiver, which hands it to AppAuth's waiting activity; that one's result
     * goes back to the activity that asked for it.
     */
    public void signInInBrowser(String username, String password) {
        inBrowser("username=" + URLEncoder.encode(username, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8));
    }

    /** Plays the phone's browser on the identity server's sign-out page the program opened as it logged out: its redirect goes back. */
    public void signOutInBrowser() {
        inBrowser(null);
    }

    /** Opens the page the program gave the browser (sending the sign-in form, if any) and hands its redirect back. */
    private void inBrowser(String form) {
        runUntil(p -> p.browser != null);
        Uri page = browser.getData();
        browser = null;
        String location;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(page.toString()).openConnection();
            http.setInstanceFollowRedirects(false);
            if (form != null) {
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (http.getResponseCode() != 302) throw new AssertionError("Sign-in page answered " + http.getResponseCode());
            location = http.getHeaderField("Location");
            http.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> manager = opened(net.openid.appauth.AuthorizationManagementActivity.class);
        Intent request = manager.getIntent();
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), net.openid.appauth.RedirectUriReceiverActivity.class));
        Activity receiver = Robolectric.buildActivity(net.openid.appauth.RedirectUriReceiverActivity.class, redirect).setup().get();
        Intent handOver = shadowOf(receiver).getNextStartedActivity();
        // AppAuth's activity is singleTask: the one waiting under the browser takes the redirect.
        manager.pause().stop();
        manager.newIntent(handOver);
        manager.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Activity asker = opened.get(opened.indexOf(manager) - 1).get();
        shadowOf(asker).receiveResult(request, shadowOf(manager.get()).getResultCode(), shadowOf(manager.get()).getResultIntent());
        current = asker;
    }

    private ActivityController<? extends Activity> opened(Class<? extends Activity> type) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (type.isInstance(opened.get(i).get())) return opened.get(i);
        }
        throw new AssertionError(type.getSimpleName() + " was not opened; on " + current.getClass().getSimpleName());
    }

    /**
     * The phone's photo picker hands back a green picture of this size to the page's pick button on {@code shell}; the
     * program's cropper then confirms it and hands its result back to the page, as Android returns it.
     */
    public void pickAndCropAGreenPicture(Activity shell, View pickButton, int width, int height) throws IOException {
        pickButton.performClick();
        Intent picker = shadowOf(shell).peekNextStartedActivityForResult().intent;
        File picture = new File(shell.getCacheDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        green.eraseColor(android.graphics.Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(shell).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        runUntil(p -> p.current instanceof ImageCropperActivity && clickable(p.current.findViewById(R.id.image_cropper_confirm_btn)).isEnabled());
        Activity cropper = current;
        clickable(cropper.findViewById(R.id.image_cropper_confirm_btn)).performClick();
        runUntil(p -> cropper.isFinishing());
        shadowOf(shell).receiveResult(new Intent(shell, ImageCropperActivity.class), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The view itself, or the first view in it that takes clicks (a button's inner button). */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(0);
        return view;
    }

    /** From the pre-login page, signs the seeded customer jsmith in through the browser and waits for the dashboard with the main balance. */
    public void signInToTheDashboard() {
        textView("Log in").performClick();
        signInInBrowser("jsmith", "Passw0rd!");
        runUntil(p -> p.current instanceof com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation && p.screenTexts().contains("€ 2,540.75"));
    }

    /** From a signed-in page: More, My profile, Widgets; waits for the widgets settings. */
    public void openTheWidgetsSettings() {
        ((BottomNavigationView) current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        runUntil(p -> p.textView("My profile") != null);
        click("My profile");
        runUntil(p -> p.textView("Widgets") != null);
        click("Widgets");
        runUntil(p -> p.shows("WidgetsSettingsFragment"));
    }

    /** On the widgets settings: the favourites widgets switched on, then their add page; gives the list's row of Electricity. */
    public View theFavouriteToAddAsAWidget() {
        current.findViewById(R.id.widgetFavouritesSwitch).performClick();
        runUntil(p -> p.current.findViewById(R.id.newWidgetFavouritesRL).isShown());
        current.findViewById(R.id.newWidgetFavouritesRL).performClick();
        runUntil(p -> p.shows("ManageFavouriteAddWidgetFragment") && p.textView("Electricity") != null);
        View row = textView("Electricity");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** From a signed-in page: the dashboard, back, Log out, the identity server's sign-out page. */
    public void logOutFromTheDashboard() {
        ((BottomNavigationView) current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_dashboard);
        runUntil(p -> p.shows("DashboardFragment"));
        current.onBackPressed();
        runUntil(p -> p.textView("Log out") != null);
        click("Log out");
        signOutInBrowser();
    }

    /** The phone's system delivering a broadcast to the manifest's receivers: each is created for it and handed it. */
    public void deliver(Intent broadcast) {
        Context context = RuntimeEnvironment.getApplication();
        for (android.content.pm.ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
            try {
                ((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name).getConstructor().newInstance())
                        .onReceive(context, broadcast);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Play services handing a watch's message to the manifest's listener service for its action and path: the service
     * is created and bound for it (once, as Play services keeps the binding while messages come) and given the event.
     */
    public void deliver(com.google.android.gms.wearable.MessageEvent message) {
        Context context = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED",
                Uri.parse("wear://" + message.getSourceNodeId() + message.getPath())).setPackage(context.getPackageName());
        if (wearListener == null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(context.getPackageManager().resolveService(bind, 0)
                        .serviceInfo.name).asSubclass(android.app.Service.class);
                wearListener = Robolectric.buildService(type, bind).create().bind();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        ((com.google.android.gms.wearable.WearableListenerService) wearListener.get()).onMessageReceived(message);
    }

    /** The phone's user leaves the program for the home screen and comes back: the current screen stops, then resumes. */
    public void toTheBackgroundAndBack() {
        ActivityController<? extends Activity> shown = opened(current.getClass());
        shown.pause().stop();
        shown.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the program go on for a while (answers of the stand-in, layout, animations). */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        runUntil(ms + 5_000, p -> System.currentTimeMillis() >= end);
    }

    /** Whether {@code done} holds; a view it reads that is not on the screen yet (null) means: not yet. */
    private boolean holds(Predicate<StartedProgram> done) {
        try {
            return done.test(this);
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    public void runUntil(Predicate<StartedProgram> done) {
        runUntil(60_000, done);
    }

    /** The current screen's own fields (what it has received so far), for the message of a start that stops. */
    private static String state(Object screen) {
        StringBuilder out = new StringBuilder("{");
        for (java.lang.reflect.Field f : screen.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                Object v = f.get(screen);
                out.append(f.getName()).append('=').append(v instanceof Boolean || v == null || v instanceof Number ? v : v.getClass().getSimpleName()).append(' ');
            } catch (ReflectiveOperationException | RuntimeException e) {
                out.append(f.getName()).append("=? ");
            }
        }
        return out.append('}').toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class names of the fragments shown on the current activity, outermost first. */
    public List<String> screens() {
        List<String> names = new ArrayList<>();
        if (current instanceof FragmentActivity) {
            collect(((FragmentActivity) current).getSupportFragmentManager(), names);
        }
        return names;
    }

    private static void collect(FragmentManager manager, List<String> names) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                names.add(fragment.getClass().getSimpleName());
                collect(fragment.getChildFragmentManager(), names);
            }
        }
    }

    /** The fragment of this class on the current screen, nested ones included, or null. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return current instanceof FragmentActivity ? find(((FragmentActivity) current).getSupportFragmentManager(), type) : null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    public boolean shows(String screen) {
        return screens().contains(screen);
    }

    /** The texts shown on the current activity, then on the dialogs its fragments show over it. */
    public List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) texts(window, texts);
        return texts;
    }

    /** The current activity's window, then the windows of the dialogs (DialogFragments) shown over it. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(current.getWindow().getDecorView());
        if (current instanceof FragmentActivity) dialogs(((FragmentActivity) current).getSupportFragmentManager(), windows);
        return windows;
    }

    private static void dialogs(FragmentManager manager, List<View> out) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded()) continue;
            if (fragment instanceof androidx.fragment.app.DialogFragment) {
                android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) out.add(dialog.getWindow().getDecorView());
            }
            dialogs(fragment.getChildFragmentManager(), out);
        }
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        } else if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
    }

    /** The view of the current screen (or of a dialog over it) that shows this text, or null. */
    public TextView textView(String text) {
        for (View window : windows()) {
            TextView found = find(window, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the text as a finger does: the view showing it, or the nearest view holding it that takes clicks (a list's
     * row, a button's layout). Fails when the screen shows no such text.
     */
    public void click(String text) {
        View view = textView(text);
        if (view == null) throw new AssertionError("No \"" + text + "\" on " + screens() + ": " + screenTexts());
        tap(view);
    }

    /** Taps the text as {@link #click} does, on a dialog over the screen (where the screen under it shows the same text). */
    public void clickOnDialog(String text) {
        List<View> windows = windows();
        for (View window : windows.subList(1, windows.size())) {
            TextView found = find(window, text);
            if (found != null) {
                tap(found);
                return;
            }
        }
        throw new AssertionError("No dialog shows \"" + text + "\" on " + screens() + ": " + screenTexts());
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Taps the toolbar's action of this menu item as a finger does: its icon in the toolbar, or its action view (the
     * messages' and the cart's, with their counters). Fails when the toolbar doesn't show it.
     */
    public void tapToolbarAction(int itemId) {
        View action = toolbarAction(current.getWindow().getDecorView(), itemId);
        if (action == null || !action.isShown()) throw new AssertionError("The toolbar shows no action " + itemId + " on " + screens());
        action.performClick();
    }

    private static View toolbarAction(View view, int itemId) {
        if (view instanceof androidx.appcompat.widget.ActionMenuView) {
            androidx.appcompat.widget.ActionMenuView actions = (androidx.appcompat.widget.ActionMenuView) view;
            android.view.MenuItem item = actions.getMenu().findItem(itemId);
            for (int i = 0; item != null && i < actions.getChildCount(); i++) {
                View child = actions.getChildAt(i);
                if (child == item.getActionView() || child instanceof androidx.appcompat.view.menu.MenuView.ItemView
                        && ((androidx.appcompat.view.menu.MenuView.ItemView) child).getItemData() == item) return child;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = toolbarAction(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void screenshot(File file) throws IOException {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Ends the program: its calls still under way are answered, and the answers handed to its main thread, before the
     * stand-in stops; then those that reached the stopped stand-in have failed in this test too. No answer of this
     * program can then reach the next start in this JVM (whose new process resets what the answer would touch).
     */
    public void close() {
        if (wearListener != null) wearListener.unbind().destroy();
        finishCalls();
        server.stop();
        finishCalls();
        settings.keySet().forEach(System::clearProperty);
    }

    /** Lets the main looper run until no background thread of the program has work (see busy), twice in a row. */
    private static void finishCalls() {
        long deadline = System.currentTimeMillis() + 30_000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = busy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    /**
     * Whether a thread that carries the program's work to the bank and back is busy: an OkHttp call (its thread bears
     * the call's URL while it runs, up to handing the answer to the main thread), or a worker of OkHttp's dispatchers,
     * of AsyncTask (AppAuth's token and user-info requests) or of RxJava's schedulers that is not waiting for work.
     */
    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String name = thread.getKey().getName();
            if (name.startsWith("OkHttp http")) return true;
            if (!name.equals("OkHttp Dispatcher") && !name.startsWith("AsyncTask #") && !name.startsWith("Rx")) continue;
            boolean waiting = false;
            for (StackTraceElement frame : thread.getValue()) {
                waiting |= frame.getClassName().equals("java.util.concurrent.ThreadPoolExecutor") && frame.getMethodName().equals("getTask");
            }
            if (!waiting) return true;
        }
        return false;
    }
}
