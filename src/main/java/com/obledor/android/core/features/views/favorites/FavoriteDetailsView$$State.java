/*
 * Relays favorite-detail results from the presenter to the attached views, and queues each call so
 * that it survives a period with no view attached. Each of the four methods builds a command,
 * records it with beforeApply, returns early if no view is attached, and otherwise calls every
 * view and removes the command with afterApply. Under the one-execution strategy, a call that was
 * delivered is not replayed on a later attach.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

@SuppressWarnings("ALL")
public class FavoriteDetailsView$$State extends MvpViewState<FavoriteDetailsView> implements FavoriteDetailsView
{

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Recording comes first because, if no view is attached at this point, this queued command
        // is what later shows loading on the view that attaches.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoriteDetailsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Hide is queued too. A show then a hide issued while detached replays as two calls and
        // leaves the next view not loading.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoriteDetailsView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetFavoriteDetailsSuccess(ResponseFavoriteDetail response)
    {
        // The ResponseFavoriteDetail is stored as given and handed to each view unchanged.
        OnGetFavoriteDetailsSuccessCommand onGetFavoriteDetailsSuccessCommand = new OnGetFavoriteDetailsSuccessCommand(response);
        viewCommands.beforeApply(onGetFavoriteDetailsSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoriteDetailsView view : views)
        {
            view.onGetFavoriteDetailsSuccess(response);
        }

        viewCommands.afterApply(onGetFavoriteDetailsSuccessCommand);
    }

    @Override
    public void onGetFavoriteDetailsFailed(String errorMessage, ErrorObj errorObj)
    {
        OnGetFavoriteDetailsFailedCommand onGetFavoriteDetailsFailedCommand = new OnGetFavoriteDetailsFailedCommand(errorMessage, errorObj);
        // If a success and a failure are both issued while detached, both are replayed in that
        // order, so the failure is handled last.
        viewCommands.beforeApply(onGetFavoriteDetailsFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (FavoriteDetailsView view : views)
        {
            view.onGetFavoriteDetailsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetFavoriteDetailsFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<FavoriteDetailsView>
    {
        public ShowLoadingCommand()
        {
            // The strategy chosen here controls queue handling: one-execution means the command is
            // removed after its first delivery.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoriteDetailsView $$view)
        {
            $$view.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<FavoriteDetailsView>
    {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoriteDetailsView $$view)
        {
            $$view.hideLoading();
        }
    }


    public class OnGetFavoriteDetailsSuccessCommand extends ViewCommand<FavoriteDetailsView>
    {
        /**
         * Kept until apply delivers it on replay.
         */
        public final ResponseFavoriteDetail response;

        public OnGetFavoriteDetailsSuccessCommand(ResponseFavoriteDetail response)
        {
            super("onGetFavoriteDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoriteDetailsView $$view)
        {
            $$view.onGetFavoriteDetailsSuccess(response);
        }
    }


    public class OnGetFavoriteDetailsFailedCommand extends ViewCommand<FavoriteDetailsView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * The message and ErrorObj are stored as a pair, null included, and passed back in the
         * same order.
         */
        public OnGetFavoriteDetailsFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetFavoriteDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoriteDetailsView $$view)
        {
            // Replay path for a detail failure reported while no view was attached.
            $$view.onGetFavoriteDetailsFailed(errorMessage, errorObj);
        }
    }

}
