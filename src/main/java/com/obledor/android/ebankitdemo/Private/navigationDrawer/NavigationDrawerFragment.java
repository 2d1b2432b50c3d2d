/*
 * Runs the navigation drawer inside PrivateActivity: it puts the profile header fragment into the
 * drawer, reacts to menu taps and logs out through the injected LogoutPresenter. A tap with the
 * logout action opens a yes/no dialog. Yes sends the logout request and opens LoginActivity on a
 * cleared task. A successful response then marks the app logged out and finishes the activity
 * recorded when the request went out. The loading and failure callbacks do nothing.
 */
package com.obledor.android.ebankitdemo.Private.navigationDrawer;

import android.content.Intent;
import android.os.Bundle;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.input.logout.LogoutInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivity;
import com.obledor.android.ebankitdemo.Private.dashboard.DashboardProfileFragment;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

public class NavigationDrawerFragment extends MvpAppCompatFragment implements LogoutView {

    public static String TAG = "NavigationDrawerFragment";
    private ResideMenu resideMenu;
    private PrivateActivity privateActivity;
    /**
     * onMenuClick handles only this gotoAction value; any other string does nothing.
     */
    private static final String GOTO_LOGOUT_TAG = "logoutAction";
    private DashboardProfileFragment dashboardProfileFragment;

    /**
     * Filled in by the Moxy presenter binder in this package, which is why the field is not
     * private.
     */
    @InjectPresenter
    LogoutPresenter logoutPresenter;

    public static void logout(NavigationDrawerFragment navigationDrawerFragment) {
        navigationDrawerFragment.doLogout();
    }

    private void doLogout() {
        // Records the host activity now so onLogoutSuccess can finish it when the presenter
        // reports back.
        if (getActivity() instanceof PrivateActivity) {
            privateActivity = (PrivateActivity) getActivity();
        }
        logoutPresenter.doLogout(new LogoutInput(null));
    }

    public static NavigationDrawerFragment getInstance() {
        return new NavigationDrawerFragment();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate does not run again when the activity is recreated,
        // so the header fragment below is added once per instance.
        setRetainInstance(true);

        try {
            if (getActivity() instanceof PrivateActivity) {
                privateActivity = (PrivateActivity) getActivity();
                resideMenu = privateActivity.getResideMenu();
            }


            // Uses the activity's fragment manager, not the child manager, to put a new
            // DashboardProfileFragment into the drawer header container; the reference is kept for
            // refreshCustomerProfilePicture.
            privateActivity.getSupportFragmentManager().beginTransaction().add(R.id.nav_drawer_header, dashboardProfileFragment = DashboardProfileFragment.newInstance(), null).commit();
        } catch (Exception e) {
            // Any exception while setting up the header is logged at verbose level and swallowed,
            // so onCreate still completes.
            LogUtils.v(TAG, e.toString());
        }
    }

    public void onMenuClick(String goTo) {
        if (getActivity() instanceof PrivateActivity) {
            privateActivity = (PrivateActivity) getActivity();
            resideMenu = privateActivity.getResideMenu();
        }

        if (goTo.equals(GOTO_LOGOUT_TAG)) {
            ButtonClickListener positiveListener = new ButtonClickListener() {
                @Override
                public void buttonClicked() {
                    logout(NavigationDrawerFragment.this);
                    // Logout is requested first, then the login screen starts with NEW_TASK,
                    // CLEAR_TOP and CLEAR_TASK so the stack of private screens is removed.
                    Intent launchLoginActivity = new Intent(getContext(), LoginActivity.class);
                    launchLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(launchLoginActivity);
                }
            };

            ButtonClickListener negativeListener = new ButtonClickListener() {
                @Override
                public void buttonClicked() {

                }
            };

            AlertDialogFragment alert = AlertDialogFragment.newInstance(0);
            alert.primaryText = new AlertTextObject(getResources().getString(R.string.logout_title));
            alert.secondaryText = new AlertTextObject(getResources().getString(R.string.logout_message));
            alert.firstListener = new AlertButtonObject(
                    getResources().getString(R.string.general_yes),
                    positiveListener);
            alert.secondListener = new AlertButtonObject(
                    getResources().getString(R.string.general_no),
                    negativeListener);

            // The dialog shows asynchronously, so the menu is closed right after this call without
            // waiting for an answer.
            alert.show(getFragmentManager(), "i");

            if (resideMenu != null)
                resideMenu.closeMenu();
        }
    }

    public void getPricelistContent() {

    }

    public void refreshCustomerProfilePicture() {
        if (getActivity() != null) {
            // Prefers the fragment currently in the header container, and falls back to the stored
            // reference when no activity is attached or another fragment type sits there.
            Object current = getActivity().getSupportFragmentManager().findFragmentById(R.id.nav_drawer_header);
            if (current instanceof DashboardProfileFragment)
                dashboardProfileFragment = (DashboardProfileFragment) current;
        }
        if (dashboardProfileFragment != null)
            dashboardProfileFragment.refreshCustomerProfilePicture();
    }

    @Override
    public void onLogoutSuccess(ResponseLogout response) {
        MobileApplicationClass.getInstance().setIsLoggedIn(false);
        privateActivity.finish();
    }

    @Override
    public void onLogoutFailed(String message, ErrorObj error) {

    }
}
