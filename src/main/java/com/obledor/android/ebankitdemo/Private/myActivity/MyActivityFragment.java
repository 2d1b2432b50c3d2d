/*
 * Builds the personal activity screen as a list of accessible menu actions and shows a one-time
 * "transaction cancelled" message. onCreateView copies an isShowFeedback flag from the page's data
 * into isCancelled. onResume shows the message when that flag is set, then clearFeedback resets it
 * and empties the page data so later resumes stay silent. When the session says the cart should
 * not be displayed, the cart tag goes into the parser's third tag list.
 */
package com.obledor.android.ebankitdemo.Private.myActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionAdapter;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.MenuUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public class MyActivityFragment extends BaseFragment {

    /**
     * Set only in onCreateView from page data and reset only by clearFeedback; it decides whether
     * onResume shows the cancelled message.
     */
    private boolean isCancelled;

    private void clearFeedback() {
        isCancelled = false;
        PageData pageData = applicationPage.getPageData();
        if (pageData != null)
            pageData.getOtherData().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_activity, container, false);

        boolean isCartShown = SessionInformation.getSingleton().isShouldDisplayCart();

        ArrayList<String> escapeTags = new ArrayList<>();
        // Here escapeTags is the third parser argument, the opposite position from MoreFragment's
        // use of its list.
        if (!isCartShown) {
            escapeTags.add(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG.value());
        }

        PageData pageData = applicationPage.getPageData();
        // Boolean.TRUE.equals is false for a missing key, null or a non-Boolean value, so the cast
        // below only ever runs on true; when the flag is absent or false, isCancelled keeps its
        // earlier value.
        if (pageData != null && Boolean.TRUE.equals(pageData.getOtherData().get("isShowFeedback"))) {
            isCancelled = (Boolean) pageData.getOtherData().get("isShowFeedback");
        }

        RecyclerView rvActions = view.findViewById(R.id.rvMyActivityActions);
        rvActions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvActions.setAdapter(new PickerActionAdapter(parseMobileMenuItemsToPickerActionSetupInfo(
                MenuUtils.getMobileMenuListWithAccessForApplicationPageTag(ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG, getApplicationPageManager(), true),
                new ArrayList<>(), escapeTags)));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        // onResume follows onCreateView, so a flag read at view creation is shown on the first
        // resume; clearFeedback stops it from showing again on later resumes.
        if (isCancelled) {
            showDialogTopSuccessMessageNoTitle(getString(R.string.obledor_success_transaction_cancelled));
            clearFeedback();
        }

        applicationPage.getToolbarPageConfigs().setHasElevation(false);
        updateToolbarMenuForExistingFragment();
    }
}
