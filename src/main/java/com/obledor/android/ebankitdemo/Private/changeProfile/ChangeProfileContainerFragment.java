/*
 * Shows the session's user profiles in a search list and switches the session to the profile the
 * user confirms. When the view is created, it builds one carousel item per profile, disables the
 * current profile and places a search fragment in the container. A click stores the position and
 * asks for confirmation, and the confirm button sends a select-profile request through the
 * presenter. On success it reads the KYC flags from the response and restarts the private
 * activity, possibly with a KYC page link. On failure it offers retry, or a close that logs out.
 */
package com.obledor.android.ebankitdemo.Private.changeProfile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.accountOpening.ManagerRunHandler;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.ImagePersonalizationUtils;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

import android.ebankit.com.uicomponents.carousel.CarouselItem;

import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

import search.SearchFragment;

public class ChangeProfileContainerFragment extends BaseFragment implements ItemClickListener, SelectProfileView {

    /**
     * The class hash code is the same for every instance in one process run, and it is sent as the
     * first argument of every select-profile input this fragment builds.
     */
    private static final Integer COMPONENT_TAG = ChangeProfileContainerFragment.class.hashCode();
    /**
     * Package-private so the generated presenter binder in this package can assign it.
     */
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    private SuperRelativeLayout rootView;
    /**
     * Filled from the session in initializeElementsFromUI and indexed by selectedPos. It stays
     * null when the session holds no profiles, and then the list is built empty.
     */
    private List<UserProfile> userProfiles;
    /**
     * Holds the last clicked position, so the retry path can resend the same profile.
     */
    private int selectedPos = 0;
    /**
     * These three flags default to true and are overwritten from the response's KYC block.
     * activeKyc becomes false when that block is absent.
     */
    private boolean activeKyc = true;
    private boolean kycValid = true;
    private boolean canRemind = true;
    /**
     * Only ever set to true here and never reset in this class.
     */
    private boolean isOwner = false; // is accounts owner

    public static ChangeProfileContainerFragment newInstance() {
        return new ChangeProfileContainerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so userProfiles and selectedPos
        // survive them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_profile_container, container, false);
        rootView.hideLoadingView();
        initializeElementsFromUI();
        return rootView;
    }

    private void initializeElementsFromUI() {

        userProfiles = SessionInformation.getSingleton().getUserProfiles();

        ArrayList<CarouselItem> items = new ArrayList<>();
        if (userProfiles != null) {
            // Each item's id is the profile's index in the list.
            for (int index = 0; index < userProfiles.size(); index++) {

                Bitmap bitmap = null;
                // Only a non-null, non-empty image string is decoded from base64 and cropped to a
                // circle. Otherwise the item gets a null bitmap.
                if (userProfiles.get(index).getImage() != null && !userProfiles.get(index).getImage().equals(""))
                    bitmap = ImagePersonalizationUtils.getCircleBitmap(UnitConverterClass.base64toBitmap(userProfiles.get(index).getImage()));
                items.add(new CarouselItem(index, userProfiles.get(index).getName(), 2, 0, bitmap));
                // The profile whose contract number matches the currently selected one is the item
                // just added, so that item is disabled. This check needs a selected profile in the
                // session.
                if (SessionInformation.getSingleton().getUserProfileSelected().getContractNumber().equals(userProfiles.get(index).getContractNumber())) {
                    items.get(items.size() - 1).enabled = false;
                }

            }
        }

        String searchHint = getResources().getString(R.string.change_profile_search_hint);
        String emptyMessage = getResources().getString(R.string.change_profile_empty_message);

        SearchFragment selectProfile = new SearchFragment();
        selectProfile.allItems = items;
        selectProfile.searchHint = searchHint;
        selectProfile.emptyMessage = emptyMessage;
        selectProfile.listener = this;
        selectProfile.compactLayout = false;

        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
        // Uses replace with a fixed tag, so a recreated view swaps out the old search fragment
        // instead of stacking a second one.
        transaction.replace(R.id.selectProfileContainer, selectProfile, SearchFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public void onItemClicked(int position) {
        selectedPos = position;

        // Reads selectedPos when the button is pressed, so it sends whichever position was clicked
        // last.
        ButtonClickListener click = () -> {
            SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG,
                    null,
                    userProfiles.get(selectedPos));
            selectProfilePresenter.doSelectProfile(selectProfileInput);
        };

        String title = getResources().getString(R.string.change_profile_title);
        String message = getResources().getString(R.string.change_profile_message);


        // The second button closes the dialog through action 0 of the action switch.
        showAlertWithTwoButtons(title,
                message,
                new AlertButtonObject(getResources().getString(R.string.change_profile_confirm_button), click),
                new AlertButtonObject(getResources().getString(R.string.change_profile_switch_button), new ChangeProfileActionSwitch(this, 0)),
                2,
                true);

    }




    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile obj) {
        goToKycValidation(obj);
    }

    @Override
    public void onSelectProfileFailed(String errorMessage, ErrorObj errorObj) {
        // The close button here does more than dismiss the alert: it logs out and returns to login
        // through the action handler.
        ManagerRunHandler retryHandler = new ManagerRunHandler(1, this);
        ChangeProfileActionHandler closeHandler = new ChangeProfileActionHandler(this);

        showAlertWithTwoButtons(null,
                errorMessage,
                new AlertButtonObject(getResources().getString(R.string.alert_retry_button), retryHandler),
                new AlertButtonObject(getResources().getString(R.string.alert_close_button), closeHandler),
                1,
                true);
    }

    private void goToKycValidation(ResponseSelectProfile obj) {

        // A missing KYC block turns off activeKyc, so no KYC page link is added. When the block is
        // present, its flags are copied as sent.
        if (obj.getResult().getKyc() != null) {
            if (SessionInformation.getSingleton().getUserProfileSelected().getUserRelationTypeId() == 5) { //is owner
                isOwner = true;
            }
            activeKyc = obj.getResult().getKyc().getActiveKyc();
            kycValid = obj.getResult().getKyc().getValidKyc();
            canRemind = obj.getResult().getKyc().getCanRemind();

        } else {
            activeKyc = false;
        }
        startPrivateActivity();

    }

    // Entry points used by the alert button listeners
    public static void logoutOnSelectFailure(ChangeProfileContainerFragment fragment) {
        fragment.logoutAndGoToLogin();
    }

    public static void closeOnItemClick(ChangeProfileContainerFragment fragment) {
        fragment.closeDialogOnItemClick();
    }

    public static void retrySelectProfile(ChangeProfileContainerFragment fragment) {
        fragment.selectProfile();
    }

    /**
     * Sends the same request as the confirm lambda. It needs userProfiles loaded and selectedPos
     * within its range.
     */
    private void selectProfile() {

        SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG,
                null,
                userProfiles.get(selectedPos));

        selectProfilePresenter.doSelectProfile(selectProfileInput);
    }

    private void closeDialogOnItemClick() {
        closeBaseDialog();
    }

    private void logoutAndGoToLogin() {
        // Does nothing when the fragment is detached. Otherwise it assumes the host activity is
        // the private navigation activity.
        if (getActivity() != null) {
            ((PrivateActivityWithNavigation) getActivity()).doLogoutAndGoToLogin();
        }
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    private void startPrivateActivity() {
        MobileApplicationClass.getInstance().setIsLoggedIn(true);
        Intent intent = new Intent(getActivity(), PrivateActivityWithNavigation.class);
        // Link choice, traced case by case: active, invalid, can remind and owner gives the
        // remind-later page. Active, invalid and cannot remind gives the owner or not-owner page.
        // A valid or inactive KYC, or a non-owner who can be reminded, gets no link.
        if (activeKyc) {// Active KYC
            if (!kycValid) {// KYC is not valid
                if (canRemind)// Remind me later
                {
                    if (isOwner) // Is owner
                        intent.putExtra(BaseActivity.INTERNAL_LINK_TAG, ApplicationPageTag.KYC_REMIND_ME_LATER_PAGE_TAG.value());
                } else {

                    if (isOwner) // Is owner
                        intent.putExtra(BaseActivity.INTERNAL_LINK_TAG, ApplicationPageTag.KYC_OWNER_PAGE_TAG.value());
                    else
                        intent.putExtra(BaseActivity.INTERNAL_LINK_TAG, ApplicationPageTag.KYC_NOT_OWNER_PAGE_TAG.value());

                }

            }

        }

        // Clearing the task makes the new private activity the only one in its task and drops the
        // current screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        closeBaseDialog();
    }

}
