/*
 * Builds a screen that explains why the user cannot reach a feature, choosing its content from an
 * access-denied type. onCreateView first resolves a NoAccessPageArgs, either from the page args
 * passed in or by rebuilding one from the page data's extra map. It then clears any earlier state
 * view and switches on the type: some cases fill the layout's own image, texts and buttons, while
 * others show a shared state view whose action navigates elsewhere. The resolved title is pushed
 * to the toolbar on creation and again on each resume, and destroying the view restores the
 * default navigation click handler.
 */
package com.obledor.android.ebankitdemo.Private.noAccess;

import app.ui.click.SampleNoAccessKycClickListener;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

public class NoAccessFragment extends BaseFragment {

    private String originalTag = "";
    /**
     * Key under which a caller puts an AccessDeniedType in the page data's extra map; if the value
     * is absent or null, the type is NO_AUTHORIZATION.
     */
    public static String ACCESS_DENIED_STATE_TAG = "ACCESS_DENIED_STATE_TAG";
    /**
     * Key for the toolbar title in the same map; its value is cast to String.
     */
    public static String TITLE_TAG = "TITLE_TAG";
    /**
     * Toolbar title resolved in onCreateView; it stays null if neither source supplies one.
     */
    private String title = null;

    /**
     * CUSTOM_TYPE is the only value that reads a NoAccessCustom; NO_AUTHORIZATION has no case of
     * its own and gets the default no-access state view.
     */
    public enum AccessDeniedType {
        SOCIAL_BANKING_CANT_ACTIVATE_WITHOUT_NUMBER,
        NO_AUTHORIZATION,
        NEED_ACCOUNT,
        IS_ADHERENT,
        IS_CORPORATE,
        CUSTOM_TYPE
    }

    public NoAccessFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_no_access, container, false);

        // Page args of any other type are ignored, which sends control to the fallback branch
        // below.
        NoAccessPageArgs noAccessPageArgs = null;

        if(pageArgs instanceof NoAccessPageArgs) {
              noAccessPageArgs= (NoAccessPageArgs) pageArgs;
        }

        if (noAccessPageArgs != null) {
            title = noAccessPageArgs.getPageTitle();
            applicationPage.getToolbarPageConfigs().setCustomTitle(title);
        } else {

            // Example: page data whose extra map holds IS_CORPORATE and no title yields args of
            // (null, IS_CORPORATE, null), which leads to the not-allowed state view.
            AccessDeniedType accessDeniedType = AccessDeniedType.NO_AUTHORIZATION;
            if(applicationPage.getPageData() != null && applicationPage.getPageData().getOtherData() != null){
                Object responseAPIObject = applicationPage.getPageData().getOtherData().get(NoAccessFragment.ACCESS_DENIED_STATE_TAG);
                title = (String) applicationPage.getPageData().getOtherData().get(NoAccessFragment.TITLE_TAG);
                if(responseAPIObject != null){
                    accessDeniedType = (AccessDeniedType) responseAPIObject;
                }
            }
            applicationPage.getToolbarPageConfigs().setCustomTitle(title);

            // Wrapping the values in args lets the switch below read one object on both paths. The
            // custom content is null here, so CUSTOM_TYPE reached this way fills nothing.
            noAccessPageArgs = new NoAccessPageArgs(title, accessDeniedType, null);
            setPageArgs(noAccessPageArgs);
        }

        ImageView imageViewNoAccess = root.findViewById(R.id.imageViewNoAccess);
        TextView textViewNoAccessTitle = root.findViewById(R.id.textViewNoAccessTitle);
        TextView textViewNoAccessText = root.findViewById(R.id.textViewNoAccessText);
        LinearLayout linearLayouBtnNoAccess = root.findViewById(R.id.linearLayouBtnNoAccess);
        EbkButton buttonNoAccessContactUs = root.findViewById(R.id.buttonNoAccessContactUs);
        EbkButton buttonNoAccessOK = root.findViewById(R.id.buttonNoAccessOK);

        View layoutOKBtn = root.findViewById(R.id.layoutOKBtn);
        EbkButton buttonNoAccessOKSingle = root.findViewById(R.id.buttonNoAccessOKSingle);

        SampleNoAccessKycClickListener sampleNoAccessKycClickListener = new SampleNoAccessKycClickListener(this, 1);

        // Clears any state view left from before, so only the case chosen below is visible.
        cleanStateView();


        switch (noAccessPageArgs.getAccessDeniedType()) {
            case SOCIAL_BANKING_CANT_ACTIVATE_WITHOUT_NUMBER:
                imageViewNoAccess.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_access));
                textViewNoAccessTitle.setText(getString(R.string.no_access_title));
                textViewNoAccessText.setText(getString(R.string.no_access_text));

                // Only this case makes the single OK button layout visible.
                layoutOKBtn.setVisibility(View.VISIBLE);
                buttonNoAccessOKSingle.setOnClickListener(sampleNoAccessKycClickListener);
                break;
            case NEED_ACCOUNT:
                // Instead of filling the layout, shows a state view whose action opens the account
                // opening page.
                showStateView(ApplicationStatesUtils.getNoAccountState(() -> goToPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG, null, null)));
                break;
            case IS_ADHERENT:
            case IS_CORPORATE:
                showStateView(ApplicationStatesUtils.getNotAllowedState(this::navigateToRoot));
                break;
            case CUSTOM_TYPE:
                // Without a NoAccessCustom nothing is filled, so the layout keeps its defaults.
                if (noAccessPageArgs.getNoAccessCustom() != null) {
                    NoAccessCustom noAccessCustom = noAccessPageArgs.getNoAccessCustom();
                    imageViewNoAccess.setImageDrawable(noAccessCustom.getIcon());
                    textViewNoAccessTitle.setText(noAccessCustom.getDescriptionTitle());
                    textViewNoAccessText.setText(noAccessCustom.getDescription());

                    // A null label skips this button entirely, so its listener is not attached
                    // either.
                    if (noAccessCustom.getButton1Text() != null) {
                        buttonNoAccessContactUs.setText(noAccessCustom.getButton1Text());
                        buttonNoAccessContactUs.setOnClickListener(noAccessCustom.getButton1ClickListener());
                    }

                    if (noAccessCustom.getButton2Text() != null) {
                        buttonNoAccessOK.setText(noAccessCustom.getButton2Text());
                        // Once the second button has a label it always gets a listener: the
                        // supplied one, or the shared listener created above.
                        if (noAccessCustom.getButton2ClickListener() != null) {
                            buttonNoAccessOK.setOnClickListener(noAccessCustom.getButton2ClickListener());
                        } else {
                            buttonNoAccessOK.setOnClickListener(sampleNoAccessKycClickListener);
                        }
                    }
                }
                break;
            default:
                showStateView(ApplicationStatesUtils.getDefaultNoAccessState(this::navigateToRoot));
                break;

        }


        return root;

    }

    // Entry point used by the OK button listener
    public static void handleNavigateToRootClick(NoAccessFragment fragment, View view) {
        fragment.navigateToRootOnClick(view);
    }

    private void navigateToRootOnClick(View view) {
        navigateToRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent teardown, so navigation clicks return to the default handler once
        // this view is gone.
        setDefaultNavigationClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both paths in onCreateView set the title field before this runs.
        applicationPage.getToolbarPageConfigs().setCustomTitle(title);
    }
}
