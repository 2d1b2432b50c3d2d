/*
 * Feeds a grid of loyalty card categories for picking one, with an extra "add" cell. The
 * constructor wraps each category in a CategoryListItem and marks as selected the one matching the
 * given UUID, or the session's main category when no UUID is given. It then appends one add-button
 * item at the end, so positions 0..n-1 match the source list's indexes. getView binds each cell
 * and routes taps to ListEvents: addNewCategory for the last cell and selectCategory with the
 * position for the rest.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.selectCategory;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoyaltyCardSelectCategoriesListAdapter extends BaseAdapter {

    /**
     * One grid cell: either a category with its selected flag, or the add button, whose category
     * is null.
     */
    public class CategoryListItem {
        LoyaltyCardCategory category;
        Boolean isButtonAdd;
        Boolean isSelected;

        /**
         * Builds the trailing add-button cell; it has no category and is never shown as selected.
         */
        public CategoryListItem() {
            isButtonAdd = true;
            category = null;
            isSelected = false;
        }


        public CategoryListItem(LoyaltyCardCategory category, UUID categoryUUID) {
            this.category = category;
            isButtonAdd = false;

            // With no UUID, the category whose default id equals the session main category's
            // default id is selected. Otherwise UUIDs are compared with equals, so every category
            // needs a non-null UUID when a UUID is passed.
            if (categoryUUID == null) {
                isSelected = category.getDefaultId() == SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId();
            } else {
                isSelected = category.getCategoryUUID().equals(categoryUUID);
            }
        }
    }

    public interface ListEvents {

        void addNewCategory();

        void selectCategory(int position);
    }

    private List<CategoryListItem> items;
    private LoyaltyCardSelectCategoriesListAdapter.ListEvents listEvents;

    /**
     * With three categories, items holds four entries: indexes 0-2 mirror the list and index 3 is
     * the add button, so getCount returns 4.
     */
    public LoyaltyCardSelectCategoriesListAdapter(List<LoyaltyCardCategory> categories, ListEvents listEvents, UUID categoryUUID) {
        this.listEvents = listEvents;
        items = new ArrayList<>();

        for (LoyaltyCardCategory category : categories) {
            items.add(new LoyaltyCardSelectCategoriesListAdapter.CategoryListItem(category, categoryUUID));
        }

        items.add(new LoyaltyCardSelectCategoriesListAdapter.CategoryListItem());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CategoryListItem getItem(int i) {
        // Out-of-range positions return null instead of throwing; getView and getItemId both check
        // for that null.
        try {
            return items.get(i);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id; -1 marks a position with no item.
        if (getItem(i) != null)
            return i;

        return -1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Views are recycled, so each branch below resets both holders' visibility and the click
        // listener rather than relying on the inflated defaults.
        if (view == null) {
            view = LayoutInflaterHelper.inflate(viewGroup, R.layout.item_loyalty_card_select_category, viewGroup, false);
        }

        final CategoryListItem item = getItem(position);

        if (item != null) {

            final RelativeLayout categoryHolderRl = (RelativeLayout) view.findViewById(R.id.categoryHolderRl);
            final LinearLayout addButtonHolderLl = (LinearLayout) view.findViewById(R.id.addButtonHolderLl);

            if (item.isButtonAdd) {

                categoryHolderRl.setVisibility(View.GONE);
                addButtonHolderLl.setVisibility(View.VISIBLE);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoyaltyCardSelectCategoriesListAdapter.this.listEvents.addNewCategory();
                    }
                });
            }

            else {

                addButtonHolderLl.setVisibility(View.GONE);
                categoryHolderRl.setVisibility(View.VISIBLE);

                final ImageView categoryIcon = (ImageView) view.findViewById(R.id.categoryImg);
                final TextView categoryTv = (TextView) view.findViewById(R.id.categoryTv);

                final View selectedCheck = (View) view.findViewById(R.id.selectedCheck);
                // Clearing the background for unselected items matters because a recycled view may
                // still carry the check from a selected one.
                if (item.isSelected) {
                    selectedCheck.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_selected_check));
                } else {
                    selectedCheck.setBackground(null);
                }

                if (categoryIcon != null) {
                    categoryIcon.setImageBitmap(item.category.getCategoryPhoto());
                }

                if (categoryTv != null && item.category.getCategoryName() != null) {
                    categoryTv.setText(item.category.getCategoryName());
                }

                // position indexes the caller's category list directly, since the add item sits
                // after all categories.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoyaltyCardSelectCategoriesListAdapter.this.listEvents.selectCategory(position);
                    }
                });
            }
        }

        return view;
    }
}
