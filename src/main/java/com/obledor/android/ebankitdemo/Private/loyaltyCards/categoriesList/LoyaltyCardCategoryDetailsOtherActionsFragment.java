/*
 * Shows, inside a bottom sheet, a horizontal slider of every category other than the one currently
 * open, leaving out deleted categories. The loyalty cards manager fragment is this fragment's
 * grandparent. It supplies the current category and the full category list, and it keeps the
 * slider's scroll state under the category-details screen key. onResume rebuilds the list and
 * restores that scroll state, and onPause saves it. Picking a category clears both saved scroll
 * states, pops the navigation stack, makes the picked category current and asks the manager to
 * open its details.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyCardCategoryDetailsOtherActionsFragment extends BaseFragment implements
        SlideLoyaltyCategoriesListAdapter.CategoriesSliderEvents {
    private RecyclerView categoriesRv;

    private BaseLoyaltyCardsManagerFragment managerFragment;

    private BaseLoyaltyCardsManagerFragment.LoyaltyCardsByCategory actualCategoryInfo;
    private List<BaseLoyaltyCardsManagerFragment.LoyaltyCardsByCategory> otherCategories;
    /**
     * Set when a category is picked so onPause does not overwrite the scroll states just cleared;
     * onResume resets it.
     */
    private boolean categoryChanged;

    public static LoyaltyCardCategoryDetailsOtherActionsFragment newInstance() {
        return new LoyaltyCardCategoryDetailsOtherActionsFragment();
    }

    /**
     * Rebuilds the list from the manager on every call. If there is no current category,
     * otherCategories stays empty and the RecyclerView gets no adapter or layout manager, so
     * onPause then saves nothing.
     */
    private void setupOtherCategoriesList(){
        otherCategories = new ArrayList<>();
        if(actualCategoryInfo != null){
            for (BaseLoyaltyCardsManagerFragment.LoyaltyCardsByCategory cat : managerFragment.getLoyaltyCardsByCategories()){
                if (cat.getCategory().getCategoryUUID() != actualCategoryInfo.getCategory().getCategoryUUID() && !cat.getCategory().isDeleted()){
                    otherCategories.add(cat);
                }
            }

            // The adapter reports positions within otherCategories, not within the manager's full
            // list, which is why onShowCategoryDetails indexes otherCategories.
            SlideLoyaltyCategoriesListAdapter adapter = new SlideLoyaltyCategoriesListAdapter(otherCategories, this);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            categoriesRv.setLayoutManager(llm);
            categoriesRv.setNestedScrollingEnabled(false);
            categoriesRv.setAdapter(adapter);

            // Restoring happens after the adapter and layout manager are set, so the saved
            // position applies to the rebuilt list.
            Parcelable parcelable = managerFragment.getCategoriesScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN);
            if(parcelable != null && categoriesRv.getLayoutManager() != null) {
                categoriesRv.getLayoutManager().onRestoreInstanceState(parcelable);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_loyalty_card_category_details_other_actions_bottom_sheet, container, false);

        categoriesRv = view.findViewById(R.id.categoriesRv);

        if(getParentFragment() != null){
            // The manager is two levels up, the parent of this fragment's parent; the cast fails
            // if that fragment is of another type.
            this.managerFragment = (BaseLoyaltyCardsManagerFragment) getParentFragment().getParentFragment();
        }

        if(this.managerFragment != null){
            this.actualCategoryInfo = this.managerFragment.getActualCategoryInfo();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Skipped after a category is picked, so the next details screen starts scrolled to the
        // beginning instead of inheriting this position.
        if (!categoryChanged && categoriesRv.getLayoutManager() != null) {
            managerFragment.setCategoriesScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN, categoriesRv.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        categoryChanged = false;
        setupOtherCategoriesList();
    }

    @Override
    public void onShowCategoryDetails(int position) {
        // Both saved positions for the details screen are nulled first, so the newly opened
        // category does not restore the old one's scroll.
        this.managerFragment.setScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN, null);
        this.managerFragment.setCategoriesScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN, null);
        categoryChanged = true;
        this.managerFragment.getNavigationStack().pop();
        // position indexes the filtered list; for example, with categories A, B, C and B current,
        // position 1 selects C.
        this.managerFragment.setActualCategoryInfo(otherCategories.get(position));
        this.managerFragment.callLoyaltyCardCategoryDetails();
    }
}
