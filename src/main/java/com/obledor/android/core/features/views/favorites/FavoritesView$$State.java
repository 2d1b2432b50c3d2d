/*
 * Relays customer-favorites results and loading toggles from the presenter to the attached views,
 * and keeps each call queued until a view receives it. Every method captures its arguments in a
 * command, records it with beforeApply, skips delivery when no view is attached, and otherwise
 * calls each view before afterApply removes the command. Calls made while detached are replayed in
 * call order when a view attaches.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

@SuppressWarnings("ALL")
public class FavoritesView$$State extends MvpViewState<FavoritesView> implements FavoritesView
{

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Without this beforeApply before the view check, a loading request made while detached
        // would never reach the view.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoritesView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoritesView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites response)
    {
        // The ResponseCustomerFavorites reference is captured as passed, null included, and
        // delivered unchanged to every attached view.
        OnFavoritesSuccessCommand onFavoritesSuccessCommand = new OnFavoritesSuccessCommand(response);
        viewCommands.beforeApply(onFavoritesSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoritesView view : views)
        {
            view.onFavoritesSuccess(response);
        }

        // Removal after delivery means a view that reattaches does not receive the same favorites
        // result a second time.
        viewCommands.afterApply(onFavoritesSuccessCommand);
    }

    @Override
    public void onFavoritesFailed(String errorMessage, ErrorObj errorObj)
    {
        // A failure issued while detached replays after any earlier queued commands. For example,
        // showLoading then onFavoritesFailed replays as those two calls in that order.
        OnFavoritesFailedCommand onFavoritesFailedCommand = new OnFavoritesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onFavoritesFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoritesView view : views)
        {
            view.onFavoritesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onFavoritesFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<FavoritesView>
    {
        public ShowLoadingCommand()
        {
            // One-execution keeps this command only until it has been delivered once.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesView $$view)
        {
            $$view.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<FavoritesView>
    {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesView $$view)
        {
            $$view.hideLoading();
        }
    }


    public class OnFavoritesSuccessCommand extends ViewCommand<FavoritesView>
    {
        /**
         * The favorites result, held for apply when the call is replayed.
         */
        public final ResponseCustomerFavorites response;

        public OnFavoritesSuccessCommand(ResponseCustomerFavorites response)
        {
            super("onFavoritesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesView $$view)
        {
            $$view.onFavoritesSuccess(response);
        }
    }


    public class OnFavoritesFailedCommand extends ViewCommand<FavoritesView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * Stores the message and ErrorObj exactly as received, so a replay matches the original
         * call.
         */
        public OnFavoritesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onFavoritesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoritesView $$view)
        {
            // Replay path for a favorites failure issued while no view was attached.
            $$view.onFavoritesFailed(errorMessage, errorObj);
        }
    }

}
