/*
 * Shows the pre-login options as a RecyclerView of PickerActionAdapter rows, each sending the
 * manager fragment to a screen. A "login other user" row is added only when OAuth is enabled and
 * CustomLogin has a non-empty value. While the list is shown, the window gets a white status bar
 * with the light-status-bar flag and no fullscreen flag: this is set in onCreate and again on
 * resume unless the manager keeps the toolbar. onDestroy restores the base status bar colour and
 * clears only that light bit. onResume also shows the toolbar settings button and routes it to
 * SETTINGS.
 */
package com.obledor.android.ebankitdemo.Public.preLogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionAdapter;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionSetupInfo;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PreLoginOptionsFragment extends BaseFragment {

    private PreLoginManagerFragment managerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (PreLoginManagerFragment) getParentFragment();
        // A back toolbar with an empty title is started only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backBlack);
            setActionBarTitle("");
        }
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getActivity().getColor(R.color.colorPrimaryWhite));
            View decor = window.getDecorView();
            // This replaces all system UI flags with LIGHT_STATUS_BAR alone, while onDestroy later
            // clears just that one bit.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pre_login_options, container, false);

        // The parent is read again here; if it is not a PreLoginManagerFragment, the value from
        // onCreate is kept.
        if (getParentFragment() != null && getParentFragment() instanceof PreLoginManagerFragment) {
            managerFragment = (PreLoginManagerFragment) getParentFragment();
            setActionBarTitle("");
        }

        RecyclerView defaultTypeRecyclerView = root.findViewById(R.id.rv_options);

        defaultTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        defaultTypeRecyclerView.setAdapter(new PickerActionAdapter(getOptions()));

        // The loader is hidden once the list is built, whatever screen showed it.
        managerFragment.hideLoadingView();

        return root;
    }

    private List<PickerActionSetupInfo> getOptions() {
        List<PickerActionSetupInfo> options = new ArrayList<>();

        // Rows appear in this order: preLoginMapsOption opens LOYALTY_CARDS, user_contacts opens
        // CONTACTS, and account_opening_button opens BRANCHES.
        options.add(new PickerActionSetupInfo(R.drawable.ic_location, getString(R.string.preLoginMapsOption), true,
                position -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOYALTY_CARDS)));


        options.add(new PickerActionSetupInfo(R.drawable.ic_contact, getString(R.string.user_contacts),
                position -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.CONTACTS)));

        options.add(new PickerActionSetupInfo(R.drawable.ic_account_opening, getString(R.string.account_opening_button),
                position -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.BRANCHES)));

        // Both conditions must hold: OAuth enabled on the session singleton and a non-empty
        // CustomLogin value.
        if (SessionInformation.getSingleton().isOauthEnable() && !TextUtils.isEmpty(CustomLogin.getValue())) {
            options.add(new PickerActionSetupInfo(R.drawable.lock, getString(R.string.loginOtherUser),
                    position -> {
                        // The other-user flag is set on the session singleton before the LOGIN
                        // screen opens.
                        SessionInformation.getSingleton().setOtherUserLogin(true);
                        managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN);
                    }));
        }

        return options;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            BaseActivity.setStatusBarColor(getActivity());
            View decor = getActivity().getWindow().getDecorView();
            // Only the light-status-bar bit is cleared; any other system UI flags are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static PreLoginOptionsFragment newInstance() {
        return new PreLoginOptionsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is restyled as in onCreate unless the manager keeps the toolbar, since
        // another screen may have changed it.
        if (!managerFragment.isToMaintainToolbar()) {
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                setActionBarTitle("");
                Window window = getActivity().getWindow();
                window.setStatusBarColor(getActivity().getColor(R.color.colorPrimaryWhite));
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            showSettings();

            // The settings view is looked up in the activity, and its listener is replaced on each
            // resume.
            View settings = getActivity().findViewById(R.id.toolbar_settings);
            settings.setOnClickListener(v -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.SETTINGS));
        }
    }

    /**
     * These public static wrappers let the shared listener classes reach the settings button and
     * the branches option through a fragment reference.
     */
    public static void onSettingsClick(PreLoginOptionsFragment fragment, View view) {
        fragment.managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.SETTINGS);
    }

    /**
     * The position argument is not read; any row index leads to BRANCHES.
     */
    public static void onBranchesClick(PreLoginOptionsFragment fragment, int position) {
        fragment.managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.BRANCHES);
    }
}
