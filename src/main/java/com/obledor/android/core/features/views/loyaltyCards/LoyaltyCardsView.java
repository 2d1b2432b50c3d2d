/*
 * Reports the outcome of loyalty-card requests in two groups, cards and card categories, each with
 * get, add, update and delete callbacks in success and failure pairs. Every callback named with
 * Success hands over a full ArrayList, not the single item that changed. The two get successes
 * also pass the LoyaltyCardsPresenter.Filters value they were read with, and the card one adds a
 * category UUID. onGetLoyaltyCardCategoryByCategoryId stands alone with one category and has no
 * failure counterpart. If no view is attached when a command is issued, Moxy holds it and runs it
 * once on the next attach.
 */
package com.obledor.android.core.features.views.loyaltyCards;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import java.util.ArrayList;
import java.util.UUID;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoyaltyCardsView, as LoyaltyCardsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoyaltyCardsView extends BaseView {

    /**
     * The filter and categoryId travel with the list and tie it to the query that produced it;
     * categoryId is a UUID object, so it can be null.
     */
    void onGetLoyaltyCardsSuccess(ArrayList<LoyaltyCard> loyaltyCardsList, LoyaltyCardsPresenter.Filters loyaltyCardsFilter, UUID categoryId);

    /**
     * Loading cards failed; no list or filter comes with the error.
     */
    void onGetLoyaltyCardsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * After an add, the whole card list arrives, not just the new card.
     */
    void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList);

    void onAddLoyaltyCardFailed(String errorMessage, ErrorObj errorObj);

    /**
     * After an update, the whole card list arrives, not just the edited card.
     */
    void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList);

    void onUpdateLoyaltyCardFailed(String errorMessage, ErrorObj errorObj);

    /**
     * After a delete, the remaining card list arrives in full.
     */
    void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList);

    void onDeleteLoyaltyCardFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Unlike the card version, it carries only the filter and no category UUID.
     */
    void onGetLoyaltyCardCategoriesSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList, LoyaltyCardsPresenter.Filters categoriesFilter);

    void onGetLoyaltyCardCategoriesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Delivers one category; no failure callback for this lookup is declared here.
     */
    void onGetLoyaltyCardCategoryByCategoryId(LoyaltyCardCategory loyaltyCardCategory);

    /**
     * After adding a category, the full category list arrives.
     */
    void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList);

    void onAddLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj);

    void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList);

    void onUpdateLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj);

    /**
     * After deleting a category, the remaining category list arrives in full.
     */
    void onDeleteLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList);

    void onDeleteLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj);
}
