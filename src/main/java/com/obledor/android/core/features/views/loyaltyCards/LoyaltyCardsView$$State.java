/*
 * Sits between the presenter and any attached loyalty-card screens, and implements the same view
 * interface so the presenter can call it whether or not a screen exists. Each interface method
 * wraps its arguments in a matching command object and hands it to the inherited command queue
 * before delivery. It then forwards the call to every attached view and reports the command as
 * applied. The nested command classes capture the arguments and replay them through apply() when a
 * view attaches later. All commands use the one-execution strategy, so a call made while no view
 * is attached waits in the queue and is delivered once, then dropped.
 */
package com.obledor.android.core.features.views.loyaltyCards;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

import java.util.ArrayList;
import java.util.UUID;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter holds this object as its view. The fields views and viewCommands are inherited
 * from MvpViewState: views is the set of currently attached screens, and viewCommands is the queue
 * that the strategies edit in beforeApply and afterApply.
 */
public class LoyaltyCardsView$$State extends MvpViewState<LoyaltyCardsView> implements LoyaltyCardsView {
    /**
     * A card-list result carries the list, the filter that produced it and a category UUID. All
     * three are kept in the command, so a replay shows the same filtered result that a live call
     * would have shown.
     */
    @Override
    public void onGetLoyaltyCardsSuccess(ArrayList<LoyaltyCard> loyaltyCardsList, LoyaltyCardsPresenter.Filters loyaltyCardsFilter, UUID categoryId) {
        // The command is built even when no view is attached, because the queued command is the
        // only thing that can be replayed later.
        LoyaltyCardsView$$State.OnGetLoyaltyCardsSuccessCommand command = new OnGetLoyaltyCardsSuccessCommand(loyaltyCardsList, loyaltyCardsFilter, categoryId);
        // beforeApply must run before the attached check. Under the one-execution strategy it
        // appends the command to the queue, so a call made while detached is not lost.
        this.viewCommands.beforeApply(command);

        // With no view attached the method stops here and the command stays queued. When a view
        // attaches, the base class replays it through the command's apply() method.
        if(this.hasNotView()) {
            return;
        }

        // Each attached view receives the call directly with the original arguments rather than
        // through the command's apply(), so live delivery and replay reach the same view method.
        for(LoyaltyCardsView view : this.views) {
            view.onGetLoyaltyCardsSuccess(loyaltyCardsList, loyaltyCardsFilter, categoryId);
        }

        // afterApply lets the strategy drop the command from the queue once it has reached the
        // views, so re-attaching a screen does not repeat it. If a view throws inside the loop,
        // this line is not reached and the command remains queued.
        this.viewCommands.afterApply(command);
    }

    /**
     * Error callbacks pass a display message and an ErrorObj. This class only stores and forwards
     * them and never reads either value, so null passes through unchanged.
     */
    @Override
    public void onGetLoyaltyCardsFailed(String errorMessage, ErrorObj errorObj) {
        LoyaltyCardsView$$State.OnGetLoyaltyCardsFailedCommand command = new OnGetLoyaltyCardsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onGetLoyaltyCardsFailed(errorMessage, errorObj);
        }

        // Once this runs, the failure is out of the queue. A later attach will not show the same
        // error a second time.
        this.viewCommands.afterApply(command);
    }

    /**
     * Add, update and delete results each deliver a full ArrayList of cards rather than a single
     * changed card, and only that list is stored for replay.
     */
    @Override
    public void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList) {
        // The command stores the list reference itself, not a copy. Changes the caller makes to
        // that list before a replay are therefore visible when the replay happens.
        LoyaltyCardsView$$State.OnAddLoyaltyCardSuccessCommand command = new OnAddLoyaltyCardSuccessCommand(loyaltyCardsList);
        this.viewCommands.beforeApply(command);

        // Example: if an add completes after the view has detached, the command is queued here. It
        // is shown once on the next attach and then removed.
        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onAddLoyaltyCardSuccess(loyaltyCardsList);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Has the same store-then-forward flow as the other failure callbacks, under its own command
     * type.
     */
    @Override
    public void onAddLoyaltyCardFailed(String errorMessage, ErrorObj errorObj) {
        LoyaltyCardsView$$State.OnAddLoyaltyCardFailedCommand command = new OnAddLoyaltyCardFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onAddLoyaltyCardFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList) {
        // The update result is queued separately from the add result. Each keeps its own list, and
        // both are replayed in call order.
        LoyaltyCardsView$$State.OnUpdateLoyaltyCardSuccessCommand command = new OnUpdateLoyaltyCardSuccessCommand(loyaltyCardsList);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onUpdateLoyaltyCardSuccess(loyaltyCardsList);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Under the one-execution strategy, a failed update queued while detached sits alongside any
     * earlier queued commands instead of replacing them.
     */
    @Override
    public void onUpdateLoyaltyCardFailed(String errorMessage, ErrorObj errorObj) {
        LoyaltyCardsView$$State.OnUpdateLoyaltyCardFailedCommand command = new OnUpdateLoyaltyCardFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onUpdateLoyaltyCardFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList) {
        // The delete result is captured with its list reference, just as add and update are.
        LoyaltyCardsView$$State.OnDeleteLoyaltyCardSuccessCommand command = new OnDeleteLoyaltyCardSuccessCommand(loyaltyCardsList);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onDeleteLoyaltyCardSuccess(loyaltyCardsList);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A delete failure follows the same two-phase queue protocol as every other method here.
     */
    @Override
    public void onDeleteLoyaltyCardFailed(String errorMessage, ErrorObj errorObj) {
        LoyaltyCardsView$$State.OnDeleteLoyaltyCardFailedCommand command = new OnDeleteLoyaltyCardFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onDeleteLoyaltyCardFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A category result carries its own filter parameter and no category id, unlike the card-list
     * result above.
     */
    @Override
    public void onGetLoyaltyCardCategoriesSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList, LoyaltyCardsPresenter.Filters categoriesFilter) {
        LoyaltyCardsView$$State.OnGetLoyaltyCardCategoriesSuccessCommand command = new OnGetLoyaltyCardCategoriesSuccessCommand(loyaltyCardCategoriesList, categoriesFilter);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onGetLoyaltyCardCategoriesSuccess(loyaltyCardCategoriesList, categoriesFilter);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetLoyaltyCardCategoriesFailed(String errorMessage, ErrorObj errorObj) {
        // A category-list failure is kept apart from the card-list failure, so each is replayed
        // through its own view method.
        LoyaltyCardsView$$State.OnGetLoyaltyCardCategoriesFailedCommand command = new OnGetLoyaltyCardCategoriesFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onGetLoyaltyCardCategoriesFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The single-category lookup passes one LoyaltyCardCategory and has no separate success or
     * failure variant. The value is stored and forwarded as given, with no null check.
     */
    @Override
    public void onGetLoyaltyCardCategoryByCategoryId(LoyaltyCardCategory loyaltyCardCategory) {
        LoyaltyCardsView$$State.OnGetLoyaltyCardCategoryByCategoryIdCommand command = new OnGetLoyaltyCardCategoryByCategoryIdCommand(loyaltyCardCategory);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onGetLoyaltyCardCategoryByCategoryId(loyaltyCardCategory);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
        // Category add, update and delete results mirror the card versions above, each delivering
        // a full category list.
        LoyaltyCardsView$$State.OnAddLoyaltyCardCategorySuccessCommand command = new OnAddLoyaltyCardCategorySuccessCommand(loyaltyCardCategoriesList);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onAddLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onAddLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj) {
        // This is stored in its own command type so that a replay calls
        // onAddLoyaltyCardCategoryFailed and not a card-level handler.
        LoyaltyCardsView$$State.OnAddLoyaltyCardCategoryFailedCommand command = new OnAddLoyaltyCardCategoryFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onAddLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
        // The list reference is captured here too, so any mutation of it before replay is seen by
        // the view.
        LoyaltyCardsView$$State.OnUpdateLoyaltyCardCategorySuccessCommand command = new OnUpdateLoyaltyCardCategorySuccessCommand(loyaltyCardCategoriesList);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onUpdateLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onUpdateLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj) {
        LoyaltyCardsView$$State.OnUpdateLoyaltyCardCategoryFailedCommand command = new OnUpdateLoyaltyCardCategoryFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onUpdateLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onDeleteLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
        // The delete-category result follows the same queue, forward and release order as every
        // method above.
        LoyaltyCardsView$$State.OnDeleteLoyaltyCardCategorySuccessCommand command = new OnDeleteLoyaltyCardCategorySuccessCommand(loyaltyCardCategoriesList);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onDeleteLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onDeleteLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj) {
        LoyaltyCardsView$$State.OnDeleteLoyaltyCardCategoryFailedCommand command = new OnDeleteLoyaltyCardCategoryFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.onDeleteLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Worked example: if showLoading and then hideLoading are called while detached, both commands
     * sit in the queue in call order. On attach they replay as show, then hide, so the last call
     * the view receives is hideLoading.
     */
    @Override
    public void showLoading() {
        LoyaltyCardsView$$State.ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // A new command is created on every call, so repeated calls queue repeated commands rather
        // than merging.
        LoyaltyCardsView$$State.HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for(LoyaltyCardsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the three card-list arguments for replay. apply() hands them to one view when the
     * queue is restored to it.
     */
    public class OnGetLoyaltyCardsSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        /**
         * Final public fields: each is set once in the constructor and never reassigned.
         */
        public final ArrayList<LoyaltyCard> loyaltyCardsList;
        public final LoyaltyCardsPresenter.Filters loyaltyCardsFilter;
        public final UUID categoryId;

        /**
         * Called by the base class for a single view during replay, not by the live delivery loop.
         */
        public void apply(LoyaltyCardsView view) {
            view.onGetLoyaltyCardsSuccess(loyaltyCardsList, loyaltyCardsFilter, categoryId);
        }

        public OnGetLoyaltyCardsSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList, LoyaltyCardsPresenter.Filters loyaltyCardsFilter, UUID categoryId) {
            // The first argument is the command's tag, equal to the view method's name. The second
            // chooses the strategy class whose rules decide how beforeApply and afterApply change
            // the queue.
            super("onGetLoyaltyCardsSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
            this.loyaltyCardsFilter = loyaltyCardsFilter;
            this.categoryId = categoryId;
        }
    }

    /**
     * Holds a card-list failure so that a view attaching later still receives it once.
     */
    public class OnGetLoyaltyCardsFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onGetLoyaltyCardsFailed(errorMessage, errorObj);
        }

        public OnGetLoyaltyCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag matches the view method name, as with every command in this class.
            super("onGetLoyaltyCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds only the card list returned after an add.
     */
    public class OnAddLoyaltyCardSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCard> loyaltyCardsList;

        public void apply(LoyaltyCardsView view) {
            view.onAddLoyaltyCardSuccess(loyaltyCardsList);
        }

        public OnAddLoyaltyCardSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList) {
            super("onAddLoyaltyCardSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
        }
    }

    /**
     * Stores the message and ErrorObj of a failed add for one replay.
     */
    public class OnAddLoyaltyCardFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onAddLoyaltyCardFailed(errorMessage, errorObj);
        }

        public OnAddLoyaltyCardFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAddLoyaltyCardFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Replays an update result with the list it was created with.
     */
    public class OnUpdateLoyaltyCardSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCard> loyaltyCardsList;

        public void apply(LoyaltyCardsView view) {
            view.onUpdateLoyaltyCardSuccess(loyaltyCardsList);
        }

        public OnUpdateLoyaltyCardSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList) {
            super("onUpdateLoyaltyCardSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
        }
    }

    /**
     * Holds the error pair for a failed update.
     */
    public class OnUpdateLoyaltyCardFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onUpdateLoyaltyCardFailed(errorMessage, errorObj);
        }

        public OnUpdateLoyaltyCardFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUpdateLoyaltyCardFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Replays a delete result with the list captured at call time.
     */
    public class OnDeleteLoyaltyCardSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCard> loyaltyCardsList;

        public void apply(LoyaltyCardsView view) {
            view.onDeleteLoyaltyCardSuccess(loyaltyCardsList);
        }

        public OnDeleteLoyaltyCardSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList) {
            super("onDeleteLoyaltyCardSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
        }
    }

    /**
     * Holds the error pair for a failed delete.
     */
    public class OnDeleteLoyaltyCardFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onDeleteLoyaltyCardFailed(errorMessage, errorObj);
        }

        public OnDeleteLoyaltyCardFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteLoyaltyCardFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Keeps the category list together with its filter, so a replay passes both back in the same
     * pairing.
     */
    public class OnGetLoyaltyCardCategoriesSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;
        public final LoyaltyCardsPresenter.Filters categoriesFilter;

        public void apply(LoyaltyCardsView view) {
            view.onGetLoyaltyCardCategoriesSuccess(loyaltyCardCategoriesList, categoriesFilter);
        }

        public OnGetLoyaltyCardCategoriesSuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList, LoyaltyCardsPresenter.Filters categoriesFilter) {
            super("onGetLoyaltyCardCategoriesSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
            this.categoriesFilter = categoriesFilter;
        }
    }

    /**
     * Holds a category-list failure for replay.
     */
    public class OnGetLoyaltyCardCategoriesFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onGetLoyaltyCardCategoriesFailed(errorMessage, errorObj);
        }

        public OnGetLoyaltyCardCategoriesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetLoyaltyCardCategoriesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds the single category passed to the lookup callback.
     */
    public class OnGetLoyaltyCardCategoryByCategoryIdCommand extends ViewCommand<LoyaltyCardsView> {
        public final LoyaltyCardCategory loyaltyCardCategory;

        public void apply(LoyaltyCardsView view) {
            view.onGetLoyaltyCardCategoryByCategoryId(loyaltyCardCategory);
        }

        public OnGetLoyaltyCardCategoryByCategoryIdCommand(LoyaltyCardCategory loyaltyCardCategory) {
            super("onGetLoyaltyCardCategoryByCategoryId", OneExecutionStateStrategy.class);
            this.loyaltyCardCategory = loyaltyCardCategory;
        }
    }

    /**
     * Replays the category list delivered after a category is added.
     */
    public class OnAddLoyaltyCardCategorySuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;

        public void apply(LoyaltyCardsView view) {
            view.onAddLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        public OnAddLoyaltyCardCategorySuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
            super("onAddLoyaltyCardCategorySuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
        }
    }

    /**
     * Holds the error pair for a failed category add.
     */
    public class OnAddLoyaltyCardCategoryFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onAddLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        public OnAddLoyaltyCardCategoryFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAddLoyaltyCardCategoryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Replays the category list delivered after a category update.
     */
    public class OnUpdateLoyaltyCardCategorySuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;

        public void apply(LoyaltyCardsView view) {
            view.onUpdateLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        public OnUpdateLoyaltyCardCategorySuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
            super("onUpdateLoyaltyCardCategorySuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
        }
    }

    /**
     * Holds the error pair for a failed category update.
     */
    public class OnUpdateLoyaltyCardCategoryFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onUpdateLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        public OnUpdateLoyaltyCardCategoryFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUpdateLoyaltyCardCategoryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Replays the category list delivered after a category delete.
     */
    public class OnDeleteLoyaltyCardCategorySuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;

        public void apply(LoyaltyCardsView view) {
            view.onDeleteLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        public OnDeleteLoyaltyCardCategorySuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
            super("onDeleteLoyaltyCardCategorySuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
        }
    }

    /**
     * Holds the error pair for a failed category delete, under the same one-execution strategy as
     * the rest.
     */
    public class OnDeleteLoyaltyCardCategoryFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(LoyaltyCardsView view) {
            view.onDeleteLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        public OnDeleteLoyaltyCardCategoryFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteLoyaltyCardCategoryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Carries no data, because showLoading takes no arguments. Only its presence in the queue
     * matters.
     */
    public class ShowLoadingCommand extends ViewCommand<LoyaltyCardsView> {
        public void apply(LoyaltyCardsView view) {
            view.showLoading();
        }

        public ShowLoadingCommand() {
            // Uses the one-execution strategy like every other command, so a queued show is
            // replayed once and not re-applied on later attaches.
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Carries no data. Replaying it calls hideLoading on the view being restored.
     */
    public class HideLoadingCommand extends ViewCommand<LoyaltyCardsView> {
        public void apply(LoyaltyCardsView view) {
            view.hideLoading();
        }

        public HideLoadingCommand() {
            // Because hide is queued as its own command, its place after a queued show is kept,
            // and the view ends on the later call.
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
