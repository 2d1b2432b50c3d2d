/*
 * Onboarding step where the user enters either an ID card or a passport, each on its own tab page
 * backed by an OnBoardingPersonalDataDocumentViewPagerFragment created with the NewClient parsed
 * from the manager fragment's JSON body. On Continue, only the page currently shown is asked to
 * confirm. A non-null result becomes a NewClient with the matching document type and an empty
 * string for the other document. That object is serialized and sent to productExecute, while any
 * other button cancels onboarding.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import tabs.TabHelper;
import tabs.TabItem;

import com.google.gson.Gson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.ebankitdemo.Public.onBoarding.OnBoardingPersonalDataDocumentViewPagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.onBoarding.NewClient;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingStepPersonalDataDocumentFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface {

    private static final String STEP_ICON = "PersonalInformationIcon";

    private static int ID_CARD_DOC_TYPE = 4;
    private static int PASSPORT_DOC_TYPE = 3;

    private LinearLayout rootView;

    /**
     * Both pages are created in formatTabDocuments each time the view is built; confirmChanges
     * chooses between them by the pager position.
     */
    private OnBoardingPersonalDataDocumentViewPagerFragment idCardFragment;
    private OnBoardingPersonalDataDocumentViewPagerFragment passportFragment;

    private ViewPager2 viewPager;

    private NewClient newClient;

    public OnBoardingStepPersonalDataDocumentFragment newInstance() {
        return new OnBoardingStepPersonalDataDocumentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_stepper_on_boarding_personal_data_document, container, false);

        Gson jm = new Gson();
        // Parsed before the tabs are built, since both pages are created with it.
        newClient = jm.fromJson(managerFragment.getResultBody(), NewClient.class);

        formatTabDocuments();

        if(managerFragment != null) {
            managerFragment.scrollUp();
        }
        return rootView;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        return new OnBoardingStepLayoutData(2, STEP_ICON);
    }

    @Override
    public List<Integer> getButtons() {
        return null;
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonId) {
        switch (buttonId){
            case CONTINUE:
                confirmChanges();
                break;
            default: //cancel
                this.managerFragment.cancelOnBoarding();
                break;
        }
    }

    private void confirmChanges(){

        String bodyValidated;

        // Page 0 is the ID card because it is the first tab item added; reordering the tabs means
        // changing both position checks in this method.
        if(viewPager.getCurrentItem() == 0) {
            bodyValidated = idCardFragment.confirmChanges();
        }
        else {
            bodyValidated = passportFragment.confirmChanges();
        }

        // A null result from the page stops the step here and nothing is sent.
        if(bodyValidated != null) {

            if(viewPager.getCurrentItem() == 0) {
                String cc = bodyValidated;
                // Example: confirming the ID card page with result "123" gives NewClient("123", 4,
                // ""), so the passport value is empty.
                newClient = new NewClient(cc, ID_CARD_DOC_TYPE, "");
            } else {
                String passport = bodyValidated;
                newClient = new NewClient("", PASSPORT_DOC_TYPE, passport);
            }

            Gson jm = new Gson();
            String body = jm.toJson(newClient);
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.CONTINUE);
        }
    }


    private void formatTabDocuments() {

        idCardFragment = OnBoardingPersonalDataDocumentViewPagerFragment.newInstance(OnBoardingPersonalDataDocumentViewPagerFragment.DocumentType.IdCard, newClient);
        passportFragment = OnBoardingPersonalDataDocumentViewPagerFragment.newInstance(OnBoardingPersonalDataDocumentViewPagerFragment.DocumentType.Passport, newClient);

        List<TabItem> tabItems = new ArrayList<>();

        tabItems.add(new TabItem(R.string.on_boarding_step_personal_data_document_id_card_tab_title, idCardFragment));
        tabItems.add(new TabItem(R.string.on_boarding_step_personal_data_document_passport_tab_title, passportFragment));

        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout_on_boarding_step_view_pager_with_fragments);
        viewPager = rootView.findViewById(R.id.viewpager_fragment_container_on_boarding_step_account_number);


        TabHelper.setupTabs(this, tabItems, viewPager, tabLayout);

        // The pager height grows with a font scale above 1; for example, 300 px at scale 1.3
        // becomes 390, while scales of 1 or below leave it unchanged.
        Float scale = DisplayUtils.getFontScale(getContext());

        if(scale > 1) {

            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            float h = params.height;
            params.height = (int) (h* scale);
        }
    }

    @Override
    public void showLoading() {
        this.managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        this.managerFragment.hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This step starts no request of its own, so every resume hides the overlay.
        hideLoading();
    }
}
