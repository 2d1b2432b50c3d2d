/*
 * Shows the KYC notice screen: it inflates the layout, clears full-screen window flags, wires four
 * buttons and then decides from the page's extra data which section and buttons to show.
 * btnAccountAlert marks the user logged in and restarts into the private activity. btnLogoutTwo
 * opens the host activity's logout dialog directly, and the other two buttons get listeners built
 * with this fragment. The static click methods use the fragment's rootView and host activity, so
 * they need onCreateView to have run.
 */
package com.obledor.android.ebankitdemo.Public.kyc;

import app.ui.click.MultiFragmentDialogClickListener;
import app.ui.click.SampleKycClickListener;
import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.objects.PageData;

public class KycFragment extends BaseFragment {

    private static final Integer COMPONENT_TAG = KycFragment.class.hashCode();
    public static final String KYC_CAN_REMIND = "kycCanRemind";
    public static final String KYC_NOT_OWNER = "kycNotOwner";

    private SuperRelativeLayout rootView;

    public KycFragment() {
        // Required empty public constructor
    }

    public static KycFragment newInstance(Boolean extras) {
        Bundle args = new Bundle();
        // Stores the flag as a serializable argument, and a null flag is stored as null.
        args.putSerializable(KYC_CAN_REMIND, extras);

        KycFragment fragment = new KycFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView=(SuperRelativeLayout)inflater.inflate(R.layout.fragment_kyc, container, false);


        // Only for a BaseActivity host, the full-screen and no-limits flags are cleared so the
        // status bar shows and the layout stays inside the window.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        LinearLayout llKycOwner = rootView.findViewById(R.id.llKycOwner);
        LinearLayout llkycNotOwner = rootView.findViewById(R.id.llkycNotOwner);
        TextView tvKycNotOwnerDescription = rootView.findViewById(R.id.tvKycNotOwnerDescription);

        EbkButton btnLogoutTwo = rootView.findViewById(R.id.btnLogoutTwo);
        EbkButton btnLogout = rootView.findViewById(R.id.btnLogout);
        ((EbkButton) rootView.findViewById(R.id.btnTransformAccount)).setOnClickListener(new SampleKycClickListener(this, 1));
        btnLogout.setOnClickListener(new MultiFragmentDialogClickListener(this, 2));

        EbkButton btnAccountAlert = rootView.findViewById(R.id.btnAccountAlert);
        // Shows the loading view, then marks the user logged in, opens the private activity and
        // finishes this one.
        btnAccountAlert.setOnClickListener(view -> {
            rootView.showLoadingView();
            startPrivateActivity();
        });

        // The host is cast without a check, so this button needs a PrivateActivityWithNavigation
        // host.
        btnLogoutTwo.setOnClickListener(view -> ((PrivateActivityWithNavigation) getActivity()).showLogoutDialog());

        PageData pageData = applicationPage.getPageData();
        // Both checks only test that a key maps to a non-null value: for example, otherData
        // {kycCanRemind: false} still shows btnAccountAlert. Without page data, both sections keep
        // the layout's visibility.
        if (pageData != null) {
            // The not-owner section replaces the owner section and gets its own description text.
            if(pageData.getOtherData().get(KYC_NOT_OWNER) != null) {
                llKycOwner.setVisibility(View.GONE);
                llkycNotOwner.setVisibility(View.VISIBLE);
                tvKycNotOwnerDescription.setText(R.string.ecommerce_payment_page_return_message);
            }

            if (pageData.getOtherData().get(KYC_CAN_REMIND) != null) {
                btnAccountAlert.setVisibility(View.VISIBLE);
            }
        }

        // Same host setup as KycDataManagerFragment: it captures the toolbar and coordinator and
        // sets bottom navigation to COMPLETE.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            PrivateActivityWithNavigation privateActivityWithNavigation = ((PrivateActivityWithNavigation) (getActivity()));
            if (privateActivityWithNavigation != null) {
                toolbar = privateActivityWithNavigation.getToolbar();
                baseCoordinator = privateActivityWithNavigation.getBaseCoordinator();
                baseCoordinator.setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
            }
        }

        // The view ends up with the loading view hidden, and onSampleKycClick and btnAccountAlert
        // show it again.
        rootView.hideLoadingView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bottom navigation on each resume when the coordinator is a PrivateCoordinator.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
    }

    /** Accessors the click listeners call: open the KYC update, and the log out dialog. */
    public static void onSampleKycClick(KycFragment fragment, View view) {
        // Uses the fragment's rootView, so it needs onCreateView to have run.
        fragment.rootView.showLoadingView();
        fragment.goToPage(ApplicationPageTag.KYC_MANAGER_PAGE_TAG);
    }

    public static void onMultiFragmentDialogClick(KycFragment fragment, View view) {
        ((PrivateActivityWithNavigation) fragment.getActivity()).showLogoutDialog();
    }

    private void startPrivateActivity() {
        // The logged-in flag is set before the private activity starts, and finish() removes this
        // screen so back does not return to it.
        MobileApplicationClass.getInstance().setIsLoggedIn(true);
        startActivity(new Intent(getActivity(), PrivateActivityWithNavigation.class));
        getActivity().finish();
    }
}
