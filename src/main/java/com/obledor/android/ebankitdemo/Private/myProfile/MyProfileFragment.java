/*
 * Builds the profile screen from the session singleton. It shows the photo, the customer name, the
 * formatted last access date, a change-profile button, the accessible menu actions under
 * MY_PROFILE and a logout button. The change-profile click goes through goToPage, and logout asks
 * the host PrivateActivityWithNavigation to show its dialog. The static onChangeProfileClicked
 * reaches the same change-profile navigation for callers that hold a fragment reference.
 */
package com.obledor.android.ebankitdemo.Private.myProfile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionAdapter;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.obledor.android.ebankitdemo.utils.MenuUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyProfileFragment extends BaseFragment {
    private void navigateToChangeProfile(View v) {
        goToPage(ApplicationPageTag.CHANGE_PROFILE_PAGE_TAG, null, null);
    }

    private void showLogout(View v) {
        // instanceof is false for a null activity or any other activity type, so in those cases
        // the logout click does nothing.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).showLogoutDialog();
        }
    }

    private void loadUserPhoto(CircleImageView profileImage, Bitmap profilePicture) {
        Bitmap emptyPicture = BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.user_default_image);
        // Null is tested first; a picture that sameAs finds equal to the decoded
        // user_default_image in size, config and pixels also counts as no photo, and user_photo is
        // shown in its place.
        if (profilePicture == null || emptyPicture.sameAs(profilePicture)) {
            profileImage.setImageBitmap(BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getContext(), R.drawable.user_photo));
        } else {
            profileImage.setImageBitmap(profilePicture);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);

        // The selected profile must be non-null, because its last access date is read twice below.
        UserProfile userProfile = SessionInformation.getSingleton().getUserProfileSelected();

        loadUserPhoto(view.findViewById(R.id.ivProfilePicture), SessionInformation.getSingleton().getProfilePicture());
        ((TextView) view.findViewById(R.id.tvName)).setText(SessionInformation.getSingleton().getCustomerName());
        ((TextView) view.findViewById(R.id.tvLastAccessDate)).setText(getString(R.string.obledor_access_system_date_hour) + ": " + GlobalizationDateUtils.getStringFromDateWithCustomFormat(
                userProfile.getLastAccessDate(), DateType.Medium, DateDisplayType.DateAndTime));
        // The content description joins the name and the same access-date text with a line
        // separator, so the profile area reads both as one description.
        view.findViewById(R.id.ivProfile).setContentDescription(SessionInformation.getSingleton().getCustomerName() + System.lineSeparator() + getString(R.string.obledor_access_system_date_hour) + ": " + GlobalizationDateUtils.getStringFromDateWithCustomFormat(
                userProfile.getLastAccessDate(), DateType.Medium, DateDisplayType.DateAndTime));
        // The change-profile button is shown with a listener only when the session holds two or
        // more profiles; with zero or one it is GONE and gets no listener.
        if (SessionInformation.getSingleton().getUserProfiles().size() > 1) {
            view.findViewById(R.id.ivChangeProfile).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ivChangeProfile).setOnClickListener(v -> navigateToChangeProfile(v));
        } else {
            view.findViewById(R.id.ivChangeProfile).setVisibility(View.GONE);
        }

        RecyclerView rvActions = view.findViewById(R.id.rvMyProfileActions);
        rvActions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvActions.setAdapter(new PickerActionAdapter(parseMobileMenuItemsToPickerActionSetupInfo(
                MenuUtils.getMobileMenuListWithAccessForApplicationPageTag(ApplicationPageTag.MY_PROFILE_PAGE_TAG, getApplicationPageManager(), true),
                new ArrayList<>(), new ArrayList<>())));

        // The click goes through showLogout, which only acts when the host is a
        // PrivateActivityWithNavigation.
        view.findViewById(R.id.ivLogout).setOnClickListener(v -> showLogout(v));

        return view;
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void onChangeProfileClicked(MyProfileFragment fragment, View view) {
        // Runs the same handler as the ivChangeProfile click, ending in goToPage with the
        // change-profile tag and null extras; the fragment passed in must not be null.
        fragment.navigateToChangeProfile(view);
    }
}
