/*
 * Shows the category picker for a loyalty card being added or edited, inside a parent
 * LoyaltyCardsManagerFragment that holds the working cards and the category list. onCreateView
 * takes the categories from the parent and builds the grid adapter, pre-selecting the category of
 * the card under edit. Picking a category writes its UUID into the parent's temporary card and
 * returns to the previous screen. The add cell clears the parent's current category and opens the
 * category editor in add mode.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.selectCategory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesManagement.LoyaltyCardsAddEditCategoryFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.List;
import java.util.UUID;

public class LoyaltyCardSelectCategoriesListFragment extends BaseFragment
        implements LoyaltyCardSelectCategoriesListAdapter.ListEvents {

    private GridView categoriesGridView;

    private List<LoyaltyCardCategory> categories;

    private LoyaltyCardsManagerFragment managerFragment;

    /**
     * Reads the category from a copy of the parent's temporary card if there is one, otherwise
     * from its current card. It returns null when neither exists, which makes the adapter
     * preselect the main category.
     */
    private UUID getSelectedCategoryId() {
        UUID categoryUUID = null;

        LoyaltyCard card = null;

        if (managerFragment.getTempLoyaltyCard() != null)
            card = managerFragment.getTempLoyaltyCard().copyOfLoyaltyCard();
        else if (managerFragment.getManagerLoyaltyCard() != null)
            card = managerFragment.getManagerLoyaltyCard().copyOfLoyaltyCard();

        if (card != null)
            categoryUUID = card.getCategoryId();

        return categoryUUID;
    }

    /**
     * Returns a new instance of this fragment.
     *
     * @return a new instance of this fragment.
     */
    public static LoyaltyCardSelectCategoriesListFragment newInstance() {
        return new LoyaltyCardSelectCategoriesListFragment();
    }

    private void setupGridView() {
        // The adapter is built from the same categories list that selectCategory indexes, so grid
        // positions and list indexes stay aligned.
        LoyaltyCardSelectCategoriesListAdapter adapter = new LoyaltyCardSelectCategoriesListAdapter(categories, this, getSelectedCategoryId());
        categoriesGridView.setAdapter(adapter);
    }

    @Override
    public void addNewCategory() {
        // The current category is cleared first so the editor opens on an empty category instead
        // of the last one handled.
        managerFragment.setManagerLoyaltyCardCategory(null);
        managerFragment.callLoyaltyCardAddEditCategory(LoyaltyCardsAddEditCategoryFragment.AddEditCategoryState.ADD_CATEGORY_STATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_card_select_categories_list, container, false);

        categoriesGridView = (GridView) view.findViewById(R.id.loyaltyCardsCategoriesGv);

        // The parent must be set before setupGridView, which reads its cards to find the selected
        // category.
        managerFragment = (LoyaltyCardsManagerFragment) getParentFragment();

        if (managerFragment != null) {
            managerFragment.setActualFragment(this);

            this.categories = managerFragment.getAllCardCategories();
            view.hideLoadingView();
        }

        setupGridView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backWhite, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerFragment.callPreviousScreen();
                }
            });

            setActionBarTitle(getResources().getString(R.string.loyalty_card_select_categories_title));
        }
    }

    @Override
    public void selectCategory(int position) {
        LoyaltyCard tempCard = managerFragment.getTempLoyaltyCard();

        // The chosen UUID is stored only on the temporary card; with none, the screen still goes
        // back without changing anything.
        if (tempCard != null)
            tempCard.setCategoryId(categories.get(position).getCategoryUUID());
        managerFragment.callPreviousScreen();
    }
}
