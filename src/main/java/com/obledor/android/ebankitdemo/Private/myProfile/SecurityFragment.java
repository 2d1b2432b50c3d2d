/*
 * Builds the security settings list from a fixed array of six page tags instead of menu data.
 * getOptions keeps only the tags the page manager grants general access to, in array order. Each
 * kept tag is paired with an icon from the switch and the title from that page's toolbar configs.
 * Each row's click calls openPage, which navigates through goToPage, and onCreateView hands the
 * list to a PickerActionAdapter.
 */
package com.obledor.android.ebankitdemo.Private.myProfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionAdapter;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionSetupInfo;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SecurityFragment extends BaseFragment {
    private List<PickerActionSetupInfo> getOptions() {
        List<PickerActionSetupInfo> actions = new ArrayList<>();

        // iconResId is declared outside the loop, so every tag in the array needs a switch case;
        // without one, an action would carry the previous action's icon, or -1 if it came first.
        int iconResId = -1;
        for (ApplicationPageTag pageTag : new ApplicationPageTag[]{ApplicationPageTag.CHANGE_OMNICHANNEL_CODE_PAGE_TAG,
                ApplicationPageTag.CHANGE_PASSWORD_PAGE_TAG,
                ApplicationPageTag.MANAGE_BIOMETRIC_AUTHENTICATION_PAGE_TAG,
                ApplicationPageTag.MANAGE_DEVICES_PAGE_TAG,
                ApplicationPageTag.SECURE_VERIFICATION_MFA_SETTINGS_PAGE_TAG,
                ApplicationPageTag.AUTHENTICATOR_APP_PAGE_TAG}) {
            // Tags without general access are left out and later rows move up; for example,
            // without access to change password the list has five rows and manage biometrics moves
            // to position 1.
            if (getApplicationPageManager().hasGeneralAccess(pageTag)) {
                // The page manager must return a page for each accessible tag, since its toolbar
                // configs are read without a null check.
                ToolbarPageConfigs toolbarPageConfigs = getApplicationPageManager().getApplicationPage(pageTag).getToolbarPageConfigs();

                switch (pageTag) {
                    case CHANGE_OMNICHANNEL_CODE_PAGE_TAG:
                        iconResId = R.drawable.ic_menu_change_omnichannel_code;
                        break;
                    case CHANGE_PASSWORD_PAGE_TAG:
                        iconResId = R.drawable.ic_menu_change_password;
                        break;
                    case MANAGE_BIOMETRIC_AUTHENTICATION_PAGE_TAG:
                        iconResId = R.drawable.ic_menu_biometric_authentication;
                        break;
                    case MANAGE_DEVICES_PAGE_TAG:
                        iconResId = R.drawable.ic_menu_trusted_devices;
                        break;
                    case SECURE_VERIFICATION_MFA_SETTINGS_PAGE_TAG:
                        iconResId = R.drawable.ic_menu_mfa_settings;
                        break;
                    case AUTHENTICATOR_APP_PAGE_TAG:
                        iconResId = R.drawable.ic_menu_authenticator_default;
                        break;
                }

                // The lambda captures this iteration's pageTag, so each row opens its own page;
                // the adapter supplies position when the row is tapped.
                actions.add(new PickerActionSetupInfo(iconResId, toolbarPageConfigs.getTitle(), position -> openPage(pageTag, position)));
            }
        }

        return actions;
    }

    private void openPage(ApplicationPageTag pageTag, int position) {
        // Opens the tapped page with no extra arguments.
        goToPage(pageTag, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security, container, false);

        RecyclerView rvOptions = view.findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The options are computed once per view creation, so access changes show up only when the
        // view is rebuilt.
        rvOptions.setAdapter(new PickerActionAdapter(getOptions()));

        return view;
    }
}
