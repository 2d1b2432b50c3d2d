/*
 * Reads the profiles from the session, turns each into a CarouselItem and hosts a SearchFragment
 * that calls back onItemClicked when one is tapped. The tap stores a position and enables confirm.
 * Confirm reaches executeSelectedProfile through the static accessor, which wraps the stored
 * profile in a SelectProfileInput, turns it into JSON with Gson and posts it to the workflow
 * driver. onCreate must run before onCreateView, because the view code calls managerFragment.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

import android.ebankit.com.uicomponents.carousel.CarouselItem;
import android.ebankit.com.uicomponents.carousel.ItemClickListener;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.ebankitdemo.Private.settings.FragmentClickDispatcher;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.ImagePersonalizationUtils;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

import java.util.ArrayList;
import java.util.List;

import search.SearchFragment;

/**
 * SELECT_PROFILE step of the login workflow: lists the profiles (contracts) of the user that
 * logged in; the one picked is sent back to the workflow on confirm, which selects it and goes on
 * to the dashboard. Log out leaves the login. The parent must be the fragment that drives the
 * workflow.
 */
public class MultiUserContractProfileSelectorFragment extends BaseFragment implements ItemClickListener {

    /**
     * Tag of both requests this screen builds. It is derived from the class object's hash, so all
     * instances in one process share it.
     */
    private static final Integer COMPONENT_TAG = MultiUserContractProfileSelectorFragment.class.hashCode();

    /**
     * Set in onCreate from the parent fragment. A parent that does not implement the interface
     * makes the cast throw ClassCastException there.
     */
    private BaseLoginManagerFragment managerFragment;
    /**
     * Filled in onCreateView. Tap positions index into it, so it must stay the same list from
     * building the items until confirm.
     */
    private List<UserProfile> userProfiles;
    /**
     * Stays -1 until a profile is tapped. executeSelectedProfile sends nothing while it is
     * negative.
     */
    private int selectedPosition = -1;
    private Button confirmButton;

    public static MultiUserContractProfileSelectorFragment newInstance() {
        return new MultiUserContractProfileSelectorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (BaseLoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_multi_user_profile_selector, container, false);

        // The profiles the login stored in the session, as the workflow offers them. The item id is
        // the index into userProfiles, as onItemClicked expects.
        userProfiles = SessionInformation.getSingleton().getUserProfiles();
        ArrayList<CarouselItem> items = new ArrayList<>();
        // A null list from the session leaves items empty, so the search list gets no entries.
        if (userProfiles != null) {
            for (int index = 0; index < userProfiles.size(); index++) {
                UserProfile profile = userProfiles.get(index);
                Bitmap bitmap = null;
                // Only a non-empty Base64 image is decoded and cropped to a circle. Otherwise the
                // item is built with a null bitmap.
                if (profile.getImage() != null && !profile.getImage().isEmpty())
                    bitmap = ImagePersonalizationUtils.getCircleBitmap(UnitConverterClass.base64toBitmap(profile.getImage()));
                items.add(new CarouselItem(index, profile.getName(), 2, 0, bitmap));
            }
        }

        // The list is configured through its public fields before it is attached. This fragment is
        // its listener, so taps arrive in onItemClicked.
        SearchFragment selectProfile = new SearchFragment();
        selectProfile.allItems = items;
        selectProfile.searchHint = getResources().getString(R.string.multi_user_profile_search_hint);
        selectProfile.emptyMessage = getResources().getString(R.string.multi_user_profile_empty);
        selectProfile.listener = this;
        selectProfile.compactLayout = false;

        // replace on the child manager puts a fresh list into the container each time the view is
        // built, instead of adding a second one.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.selectProfileContainer, selectProfile, SearchFragment.class.getSimpleName());
        transaction.commit();

        confirmButton = rootView.findViewById(R.id.multi_user_profile_confirm_bt);
        // Disabled until onItemClicked runs, so confirm cannot be pressed before a profile is
        // picked.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new FragmentClickDispatcher(this, 3));
        // Log out goes straight to the workflow driver, with no request of this screen.
        rootView.findViewById(R.id.multi_user_profile_logout_bt).setOnClickListener(v -> managerFragment.doLogoutAndGoToLogin());

        setActionBarTitle(getString(R.string.multi_user_profile_title));
        // Hides the driver's loading view once this view is ready, since the step waits for the
        // user's pick.
        managerFragment.hideLoadingView();
        return rootView;
    }

    /** A profile of the list was tapped: it becomes the one confirm sends. */
    @Override
    public void onItemClicked(int position) {
        // For example, tapping the second profile stores 1, and the button then shows that
        // profile's name.
        selectedPosition = position;
        confirmButton.setText(getString(R.string.multi_user_profile_confirm_named, userProfiles.get(position).getName()));
        confirmButton.setEnabled(true);
    }

    /** Accessor the confirm button's listener calls. */
    public static void executeSelectedProfileClick(MultiUserContractProfileSelectorFragment fragment, View view) {
        // Static so the listener class can reach the private method through a fragment reference.
        fragment.executeSelectedProfile();
    }

    private void executeSelectedProfile() {
        if (selectedPosition < 0) {
            return;
        }
        // The chosen UserProfile is put into a SelectProfileInput. Its JSON becomes the body of
        // the workflow request, and the driver runs the SELECT_PROFILE step with it.
        SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG, null, userProfiles.get(selectedPosition));
        managerFragment.executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null, null,
                new Gson().toJson(selectProfileInput), LoginWorkflowScreenType.SELECT_PROFILE));
    }
}
