/*
 * Base activity for the app's screens. It fixes portrait orientation, restores session information
 * from the saved-state bundle and writes it back, tracks foreground state in a static flag, and
 * registers itself as the application's top activity. Page navigation goes through
 * baseCoordinator, which pushes and pops page tags and is not assigned here. Only one
 * BaseDialogFragment and one top alert are tracked at a time, and each is dismissed before a new
 * one is shown. The toolbar is built through EbToolbar, with a navigation click that either goes
 * back or runs a custom listener, and the custom listener is dropped on each forward navigation.
 */
package com.obledor.android.ebankitdemo.baseComponents;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;
import app.ui.helpers.DebouncedClickListener;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.RootUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.changeProfile.ChangeProfileActionHandler;
import com.obledor.android.ebankitdemo.Private.settings.customizePictures.PagedClickListener;
import com.obledor.android.ebankitdemo.Private.settings.customizePictures.TaggedTargetClickListener;
import com.obledor.android.ebankitdemo.components.roundToolbar.EbToolbar;
import com.obledor.android.ebankitdemo.interfaces.ToolbarOptionSelectedInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;

import moxy.MvpAppCompatActivity;
import ui.alert.AlertFactory;
import ui.alert.TopAlertFragment;

public class BaseActivity extends MvpAppCompatActivity implements Serializable {

    public static final String SESSIONINFORMATION_INSTANCESTATE = "sessionInformationObject";
    /**
     * Static, so it is shared by every activity instance: onPause sets it to true, and onResume
     * and onDestroy set it back to false.
     */
    public static boolean isInBackground = false;
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static, so a call to setIsToSaveSessionInformation on any instance changes what every
     * activity writes in onSaveInstanceState.
     */
    private static boolean isToSaveSessionInformation = true;
    public static String INTERNAL_LINK_TAG = "INTERNAL_LINK_TAG";
    /**
     * The only dialog this activity tracks; closeBaseDialog is the only place that clears it, and
     * isDialogOpen reads it.
     */
    private BaseDialogFragment baseDialogFragment;
    /**
     * This will know if:
     * <p>
     * a) If it is a custom listener, then it will not follow the default behaviour on back button click.
     * <p>
     * b) If it is a default listener, then on back button click, it will follow the default behaviour.
     */
    protected boolean isNavigationCustomListener = false;
    /**
     * Transient keeps these view references out of Java serialization, since the class implements
     * Serializable.
     */
    protected transient EbToolbar ebToolbar;
    /**
     * Runs on the hardware back key in onKeyDown, but only while isNavigationCustomListener is
     * true.
     */
    protected DebouncedClickListener customSafeClickListener = null;
    protected transient TabLayout tabLayout;
    protected transient CollapsingToolbarLayout collapsingToolbarLayout;
    protected transient AppBarLayout appBarLayout;
    protected transient Toolbar toolbar;
    protected ApplicationPageManager applicationPageManager;
    protected BaseCoordinator baseCoordinator;
    /**
     * The current top alert; both showDialogTop methods dismiss it before replacing it.
     */
    private TopAlertFragment ebkTopAlertView;
    /**
     * Holds only the latest one-button alert; two-button alerts are not stored, so
     * dismissAlertWithOneButton cannot close them.
     */
    private AlertDialogFragment alertOneButtonView;

    /**
     * Pops with no arguments and ignores the boolean result, so, unlike onBackPressed, it never
     * finishes the activity when nothing was popped.
     */
    public void goBack() {
        baseCoordinator.popFragment(null, null, null);
    }

    public void goBack(Object args, Class clazz) {
        baseCoordinator.popFragment(null, args, clazz);
    }

    public void goToFragment(ApplicationPageTag applicationPageTag) {
        // Adds the page (toAdd true) without clearing the stack and with no flag, then reinstalls
        // the default navigation listener so a custom listener from the previous page does not
        // carry over.
        baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, null, null, null);
        checkAndSetNavigationClickListener();
    }

    public void showDialogFragment(ApplicationPageTag applicationPageTag, ToolbarOptionSelectedInterface customOptionSelectedListener, Object args, Class clazz, DialogInterface.OnKeyListener listener) {
        // Closing first keeps the field pointing at no more than one dialog; any dialog already
        // open is dismissed.
        closeBaseDialog();
        // This overload passes null for the DialogFragmentListener; the six-argument overload
        // below forwards one.
        baseDialogFragment = BaseDialogFragment.newInstance(applicationPageTag, applicationPageManager, customOptionSelectedListener, listener, null);
        baseDialogFragment.setPageArgs(args);
        baseDialogFragment.setPageArgsClass(clazz);
        baseDialogFragment.show(getSupportFragmentManager(), BaseDialogFragment.TAG);
    }


    public void startScrollableToolbar(ToolbarIcon toolbarType) {

        startScrollableToolbar(toolbarType, null);
    }

    public void startToolbar(ToolbarIcon toolbarIcon) {
        startToolbar(true, false, toolbarIcon, null, null);
    }

    public void goToFragment(ApplicationPageTag applicationPageTag, Object pageArgs, Class pageArgsClass) {
        baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, pageArgs, pageArgsClass, null);
        checkAndSetNavigationClickListener();
    }

    public void startScrollableToolbar(ToolbarIcon toolbarType, View.OnClickListener clickListener) {
        startScrollableToolbar(toolbarType, clickListener, null);
    }

    public void startToolbar(ToolbarIcon toolbarType, View.OnClickListener clickListener) {
        startToolbar(true, false, toolbarType, null, clickListener);
    }

    private void startToolbar(boolean initWithIcon, boolean isScrollable, ToolbarIcon toolbarType, View.OnClickListener addClickListener, View.OnClickListener navigationClickListener) {
        Integer iconResId = null;
        // The default title is the cancel-button string; only the menu icon replaces it with the
        // exit title. With initWithIcon false, the icon stays null and this title is kept.
        String title = getResources().getString(R.string.alert_cancel_button);

        if (initWithIcon) {
            // Switching on an enum throws NullPointerException when toolbarType is null, but only
            // when initWithIcon is true.
            switch (toolbarType) {
                case menu:
                    iconResId = R.drawable.ic_menu;
                    title = getResources().getString(R.string.exit_app_title);
                    break;
                case backWhite:
                    iconResId = R.drawable.ic_back_white;
                    break;
                case backBlack:
                    iconResId = R.drawable.ic_back_black;
                    break;
            }
        }

        if (ebToolbar != null) {
            // The existing toolbar is reset before the field is replaced by a freshly created
            // EbToolbar below, so every call builds a new instance.
            ebToolbar.resetToolbar(iconResId, title);
        }

        ebToolbar = new EbToolbar(this, isScrollable).create(iconResId, title);

        if (addClickListener != null)
            ebToolbar.setupAddBackground(addClickListener);

        // A navigation listener is attached only when one is given; otherwise the toolbar keeps
        // whatever create set up.
        if (navigationClickListener != null)
            ebToolbar.attachNavigationListener(navigationClickListener);
    }

    public void startToolbarWithoutNavigation() {
        // backWhite is only there to fill the parameter; it is never read because initWithIcon is
        // false.
        startToolbar(false, false, ToolbarIcon.backWhite, null, null);

    }

    public void startScrollableToolbar(ToolbarIcon toolbarType, View.OnClickListener clickListener, View.OnClickListener navigationClickListener) {
        startToolbar(true, true, toolbarType, clickListener, navigationClickListener);

        if (clickListener != null)
            ebToolbar.setupAddBackground(clickListener);
    }

    public void showDialogFragment(ApplicationPageTag applicationPageTag, ToolbarOptionSelectedInterface customOptionSelectedListener, Object args, Class clazz, DialogInterface.OnKeyListener listener, BaseDialogFragment.DialogFragmentListener dialogFragmentListener) {
        closeBaseDialog();
        baseDialogFragment = BaseDialogFragment.newInstance(applicationPageTag, applicationPageManager, customOptionSelectedListener, listener, dialogFragmentListener);
        baseDialogFragment.setPageArgs(args);
        baseDialogFragment.setPageArgsClass(clazz);
        baseDialogFragment.show(getSupportFragmentManager(), BaseDialogFragment.TAG);
    }

    /**
     * The full form; the shorter overloads fix toAdd to true, mustClearStack to false and the flag
     * to null.
     */
    public void goToFragment(ApplicationPageTag applicationPageTag, boolean toAdd, boolean mustClearStack, Integer flag, Object args, Class clazz, PageData data) {
        baseCoordinator.pushPageTag(null, applicationPageTag, toAdd, mustClearStack, flag, args, clazz, data);
        checkAndSetNavigationClickListener();
    }

    public void goToFragment(ApplicationPageTag applicationPageTag, Object pageArgs, Class pageArgsClass, PageData pageData) {
        baseCoordinator.pushPageTag(null, applicationPageTag, true, false, null, pageArgs, pageArgsClass, pageData);
        checkAndSetNavigationClickListener();
    }

    /**
     * Acts only when a custom listener was installed: it clears the flag and puts the default
     * listener back, so later back presses use normal navigation.
     */
    private void checkAndSetNavigationClickListener() {
        if (isNavigationCustomListener) {
            isNavigationCustomListener = false;
            setDefaultNavigationClickListener();
        }
    }

    /**
     * Static entry points that take the activity explicitly; the default and icon clicks both end
     * in goBack.
     */
    public static void goBackFromDefaultNavigationClick(BaseActivity activity, View view) {
        activity.handleDefaultNavigationClick(view);
    }

    public static void invokeCustomNavigationClick(DebouncedClickListener safeListener, View view) {
        invokeCustomListener(safeListener, view);
    }

    public static void goBackFromNavigationIconClick(BaseActivity activity, View view) {
        activity.handleNavigationIconClick(view);
    }

    private static void invokeCustomListener(DebouncedClickListener safeListener, View view) {
        // There is no null check, so safeListener must be non-null.
        safeListener.onClick(view);
    }

    private void handleDefaultNavigationClick(View view) {
        goBack();
    }

    private void handleNavigationIconClick(View view) {
        goBack();
    }

    /**
     * Static, so any Activity can apply the same style. The system-bar-backgrounds flag is
     * required for setStatusBarColor to take effect, and the light-status-bar flag switches the
     * status bar icons to dark.
     */
    public static void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(activity.getColor(R.color.status_bar));

        // enable LIGHT MODE in Status Bar:
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void closeBaseDialog() {
        if (baseDialogFragment != null) {
            // Nulling the field after dismiss keeps isDialogOpen accurate and stops a second close
            // from dismissing the same fragment twice.
            baseDialogFragment.dismiss();
            baseDialogFragment = null;
        }
    }

    public void dismissAlertWithOneButton() {
        if (alertOneButtonView != null)
            alertOneButtonView.dismiss();
    }

    public void formatToolbarIcons() {
        // The whole block is guarded because findViewById returns null when an id is absent from
        // the current layout. A NullPointerException is then only logged, and the views after the
        // failing one keep their visibility.
        try {

            Toolbar toolbar = findViewById(R.id.my_toolbar);

            // In right-to-left layouts the toolbar also gets the bg_toolbar background; in
            // left-to-right layouts it keeps its current one.
            if (CoreApplicationClass.isRtl()) {
                toolbar.setBackground(getDrawable(R.drawable.bg_toolbar));
            }

            findViewById(R.id.custom_toolbar_back_arrow).setVisibility(View.GONE);
            findViewById(R.id.custom_toolbar_finish_back_arrow).setVisibility(View.VISIBLE);
            findViewById(R.id.custom_toolbar_settings).setVisibility(View.GONE);
            findViewById(R.id.img_bank_account_id).setVisibility(View.GONE);
            findViewById(R.id.img_tax_id).setVisibility(View.GONE);
            findViewById(R.id.itab).setVisibility(View.GONE);
            findViewById(R.id.ttab).setVisibility(View.GONE);

        } catch (Exception e) {
            LogUtils.e(TAG, "Error handling toolbar: " + e.toString());
        }
    }

    public ApplicationPageManager getApplicationPageManager() {
        return applicationPageManager;
    }

    public BaseCoordinator getBaseCoordinator() {
        return baseCoordinator;
    }

    public BaseDialogFragment getCurrentBaseDialogFragment() {
        return baseDialogFragment;
    }

    public EbToolbar getEbToolbar() {
        return ebToolbar;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Returns null when no EbToolbar has been created yet.
     */
    public Bitmap getToolbarBackground() {
        if (ebToolbar != null) {
            return ebToolbar.getToolbarBackground();
        }
        return null;
    }

    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // hide the keyboard from. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED open.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isDeviceTypePhone() {
        return CoreApplicationClass.isDeviceTypePhone();
    }

    public boolean isDialogOpen() {
        return (baseDialogFragment != null);
    }

    @Override
    public void onBackPressed() {
        // close dialog, if open
        this.closeBaseDialog();

        if (baseCoordinator != null) {
            // popFragment returning false means nothing was popped, so the activity finishes;
            // without a coordinator the platform's default back handling runs.
            if (!baseCoordinator.popFragment(null, null, null)) {
                this.finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Portrait Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Session information is restored before super.onCreate, that is, before the superclass
        // restores its own state.
        if (savedInstanceState != null) {
            SessionInformation.loadFromBundle(savedInstanceState);
        }

        // Writes a daily log line in the form
        // deviceName|NAVIGATION|PAGE|fully.qualified.ClassName.
        LoggerPresenter.writeDailyLog(DeviceIdentificationUtils.getDeviceName() + "|NAVIGATION|PAGE|" + getClass().getCanonicalName(), LoggerPresenter.LoggerType.INFO);

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        //set status bar color
        setStatusBarColor(this);

        // Registers as the top activity; onResume registers again so an activity brought back to
        // the front reclaims the slot.
        MobileApplicationClass.getInstance().setTopActivity(BaseActivity.this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying any activity marks the application as logged out and resets the shared
        // foreground flag.
        MobileApplicationClass.getInstance().setIsLoggedIn(false);
        isInBackground = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with a custom listener set and a coordinator that has fragments to pop, the
            // listener gets the content view. With an empty stack, onBackPressed runs instead and
            // may finish the activity. Either way the key event is consumed.
            if (isNavigationCustomListener && customSafeClickListener != null &&
                    (baseCoordinator == null || baseCoordinator.hasFragmentsToPop())) {
                customSafeClickListener.onClick(findViewById(android.R.id.content));
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the application's current context is a PrivateActivityWithNavigation, returning
        // false lets normal menu processing go on, so this class does not handle the item.
        if ((Activity) MobileApplicationClass.getInstance().getContext() instanceof PrivateActivityWithNavigation) {
            return false;
        }

        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        isInBackground = true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if ((Activity) MobileApplicationClass.getInstance().getContext() instanceof PrivateActivityWithNavigation) {
            // The menu refresh is delegated to the coordinator; returning true keeps the menu
            // displayed.
            baseCoordinator.updateToolbarMenuForExistingFragment();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isInBackground = false;

        // The instance is not kept; only its constructor's effect matters.
        new RootUtils();

        MobileApplicationClass.getInstance().setTopActivity(BaseActivity.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the superclass saved, including view and fragment
        // state, so the bundle ends up holding only session information, or nothing when saving is
        // turned off.
        outState.clear();
        if (isToSaveSessionInformation) {
            SessionInformation.writeToBundle(outState);
        }
    }

    public void setActionBarTitle(String title) {
        // Scrollable toolbars take their title on the my_toolbar view; otherwise the toolbarTitle
        // TextView is used. A missing view is silently skipped.
        if (ebToolbar != null && ebToolbar.isScrollable()) {

            Toolbar toolbar = findViewById(R.id.my_toolbar);
            if (toolbar != null) {
                toolbar.setTitle(title);
            }
        } else {
            TextView toolbarTitle = findViewById(R.id.toolbarTitle);
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            }
        }
    }

    public void setCustomNavigationIconClickListener(DebouncedClickListener clickListener) {
        // The flag tells onKeyDown to route back presses to this listener, and tells
        // checkAndSetNavigationClickListener to replace it on the next navigation.
        isNavigationCustomListener = true;

        customSafeClickListener = clickListener;

        // The platform toolbar field takes priority; it is not assigned in this class. Otherwise
        // the EbToolbar gets the listener wrapped in a TaggedTargetClickListener.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(customSafeClickListener);
        } else if (ebToolbar != null) {
            ebToolbar.attachNavigationListener(new TaggedTargetClickListener(4, customSafeClickListener));
        }
    }

    public void setDefaultNavigationClickListener() {

        isNavigationCustomListener = false;
        if (toolbar != null) {
            // The default listener depends on which toolbar is present: a debounced
            // ChangeProfileActionHandler for the platform toolbar, or a PagedClickListener for the
            // EbToolbar.
            toolbar.setNavigationOnClickListener(new DebouncedClickListener(new ChangeProfileActionHandler(this)));
        } else if (ebToolbar != null) {
            ebToolbar.attachNavigationListener(new PagedClickListener(2, this));
        }
    }

    public void setIsToSaveSessionInformation(boolean isToSaveSessionInformation) {
        // This instance method writes the static field, so it affects all activities.
        BaseActivity.isToSaveSessionInformation = isToSaveSessionInformation;
    }

    public void setToolbarBackground(Bitmap gradientBitmap) {
        if (ebToolbar != null) {
            ebToolbar.setToolbarBackground(gradientBitmap);
        }
    }

    public void setToolbarBackgroundColor(Integer color) {
        if (ebToolbar != null) {
            ebToolbar.setToolbarBackgroundColor(color);
        }
    }

    public void setupToolbar(boolean isVisible) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(isVisible);
    }

    public void showAlertWithOneButton(String heading, String message, AlertButtonObject alertButtonObject, int size, boolean showError) {
        // The field is overwritten without dismissing any alert already shown; the size value is
        // passed unchanged to newInstance.
        this.alertOneButtonView = AlertDialogFragment.newInstance(size);
        this.alertOneButtonView.primaryText = new AlertTextObject(heading);
        this.alertOneButtonView.secondaryText = new AlertTextObject(message);
        this.alertOneButtonView.firstListener = alertButtonObject;
        this.alertOneButtonView.show(this.getSupportFragmentManager(), "i");
    }

    public void showAlertWithTwoButtons(String heading, String message, AlertButtonObject firstAlertButtonObject, AlertButtonObject secondAlertButtonObject, int size, boolean showError) {
        // Built and shown like the one-button alert, but not stored in a field; both kinds use the
        // fragment tag "i".
        AlertDialogFragment alertView = AlertDialogFragment.newInstance(size);
        alertView.primaryText = new AlertTextObject(heading);
        alertView.secondaryText = new AlertTextObject(message);
        alertView.firstListener = firstAlertButtonObject;
        alertView.secondListener = secondAlertButtonObject;
        alertView.show(this.getSupportFragmentManager(), "i");
    }

    public void showDialogTopErrorMessage(String message) {
        // dismiss already open alert, if any
        int AlertSize = 1;
        if (ebkTopAlertView != null) {
            ebkTopAlertView.dismiss();
        }
        ebkTopAlertView = AlertFactory.createAlert(AlertSize, message);
        ebkTopAlertView.show(this.getSupportFragmentManager(), "b");
    }

    public void showDialogTopSuccessMessage(String message) {
        // Same flow as the error variant: dismiss the previous top alert, then create and show a
        // new one under tag "b".
        int AlertSize = 3;
        // dismiss already open alert, if any
        if (ebkTopAlertView != null) {
            ebkTopAlertView.dismiss();
        }
        ebkTopAlertView = AlertFactory.createAlert(AlertSize, message);
        ebkTopAlertView.show(this.getSupportFragmentManager(), "b");
    }

    public void updateToolbarMenuForExistingFragment() {
        // When no dialog is open, or the open dialog has no coordinator of its own, the activity's
        // coordinator refreshes the menu; otherwise the dialog's coordinator does.
        if (baseDialogFragment == null || baseDialogFragment.getBaseCoordinator() == null) {
            baseCoordinator.updateToolbarMenuForExistingFragment();
        } else if (baseDialogFragment != null && baseDialogFragment.getBaseCoordinator() != null) {
            baseDialogFragment.getBaseCoordinator().updateToolbarMenuForExistingFragment();
        }
    }

    /**
     * In startToolbar, menu selects ic_menu and the exit title, while the two back variants change
     * only the icon and keep the cancel title.
     */
    public enum ToolbarIcon {
        menu,
        backWhite,
        backBlack
    }
}
