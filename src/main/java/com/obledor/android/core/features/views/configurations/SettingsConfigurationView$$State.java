/*
 * Relays each SettingsConfigurationView callback, covering loading state and the results of
 * reading and writing the language region, endpoint, offline mode, encrypted body and OAuth
 * settings, to every attached view. Each callback also keeps a replayable Moxy command. Every
 * public method builds a command holding its argument, queues it through the inherited
 * viewCommands, delivers the call to each view in the inherited views collection, and then marks
 * the command applied. All commands use OneExecutionStateStrategy, so a call made while no view is
 * attached waits in the queue and reaches the next attached view exactly once.
 */
package com.obledor.android.core.features.views.configurations;

import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsConfigurationView$$State extends MvpViewState<SettingsConfigurationView> implements SettingsConfigurationView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing happens before the view check, so a call made while detached is kept for the
        // next view to attach.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetEncryptedBodySuccess(boolean encrypted) {
        // The primitive flag is copied into the command, so a replayed call shows the value from
        // this moment, not a later one.
        OnGetEncryptedBodySuccessCommand onGetEncryptedBodySuccessCommand = new OnGetEncryptedBodySuccessCommand(encrypted);
        this.viewCommands.beforeApply(onGetEncryptedBodySuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onGetEncryptedBodySuccess(encrypted);
        }
        this.viewCommands.afterApply(onGetEncryptedBodySuccessCommand);
    }

    @Override
    public void onGetEndpointSuccess(String url) {
        // The url is stored unchanged, null included, and the same reference goes to each view and
        // to any replay.
        OnGetEndpointSuccessCommand onGetEndpointSuccessCommand = new OnGetEndpointSuccessCommand(url);
        this.viewCommands.beforeApply(onGetEndpointSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onGetEndpointSuccess(url);
        }
        this.viewCommands.afterApply(onGetEndpointSuccessCommand);
    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // The command keeps a reference to the definition, not a copy, so a view attaching later
        // sees the object in whatever state it is in then.
        OnGetLanguageRegionDefinitionSuccessCommand onGetLanguageRegionDefinitionSuccessCommand = new OnGetLanguageRegionDefinitionSuccessCommand(languageRegionDefinition);
        this.viewCommands.beforeApply(onGetLanguageRegionDefinitionSuccessCommand);
        // Returning here skips afterApply, which is what leaves the command queued for replay.
        if (this.hasNotView()) {
            return;
        }
        // Every attached view receives the same definition object, in the iteration order of the
        // views collection.
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onGetLanguageRegionDefinitionSuccess(languageRegionDefinition);
        }
        this.viewCommands.afterApply(onGetLanguageRegionDefinitionSuccessCommand);
    }

    @Override
    public void onGetOAuthSuccess(boolean oAuthMode) {
        // The OAuth flag is a primitive, so the queued command cannot hold null.
        OnGetOAuthSuccessCommand onGetOAuthSuccessCommand = new OnGetOAuthSuccessCommand(oAuthMode);
        this.viewCommands.beforeApply(onGetOAuthSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onGetOAuthSuccess(oAuthMode);
        }
        this.viewCommands.afterApply(onGetOAuthSuccessCommand);
    }

    @Override
    public void onGetOfflineModeSuccess(boolean offlineMode) {
        OnGetOfflineModeSuccessCommand onGetOfflineModeSuccessCommand = new OnGetOfflineModeSuccessCommand(offlineMode);
        this.viewCommands.beforeApply(onGetOfflineModeSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onGetOfflineModeSuccess(offlineMode);
        }
        this.viewCommands.afterApply(onGetOfflineModeSuccessCommand);
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean success) {
        // The Boolean may be null; it is forwarded untouched, so any handling of null is left to
        // the views.
        OnSetEncryptedBodySuccessCommand onSetEncryptedBodySuccessCommand = new OnSetEncryptedBodySuccessCommand(success);
        this.viewCommands.beforeApply(onSetEncryptedBodySuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onSetEncryptedBodySuccess(success);
        }
        this.viewCommands.afterApply(onSetEncryptedBodySuccessCommand);
    }

    @Override
    public void onSetEndpointSuccess(Boolean success) {
        // Each call builds a new command, so two calls while detached queue two commands. Both are
        // replayed in call order, rather than only the latest.
        OnSetEndpointSuccessCommand onSetEndpointSuccessCommand = new OnSetEndpointSuccessCommand(success);
        this.viewCommands.beforeApply(onSetEndpointSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onSetEndpointSuccess(success);
        }
        this.viewCommands.afterApply(onSetEndpointSuccessCommand);
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean success) {
        OnSetLanguageRegionDefinitionSuccessCommand onSetLanguageRegionDefinitionSuccessCommand = new OnSetLanguageRegionDefinitionSuccessCommand(success);
        this.viewCommands.beforeApply(onSetLanguageRegionDefinitionSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onSetLanguageRegionDefinitionSuccess(success);
        }
        this.viewCommands.afterApply(onSetLanguageRegionDefinitionSuccessCommand);
    }

    @Override
    public void onSetOAuthSuccess(Boolean success) {
        OnSetOAuthSuccessCommand onSetOAuthSuccessCommand = new OnSetOAuthSuccessCommand(success);
        this.viewCommands.beforeApply(onSetOAuthSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onSetOAuthSuccess(success);
        }
        // afterApply is reached only if the loop finishes without an exception; if a view throws,
        // the command stays queued.
        this.viewCommands.afterApply(onSetOAuthSuccessCommand);
    }

    @Override
    public void onSetOfflineModeSuccess(Boolean success) {
        OnSetOfflineModeSuccessCommand onSetOfflineModeSuccessCommand = new OnSetOfflineModeSuccessCommand(success);
        this.viewCommands.beforeApply(onSetOfflineModeSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).onSetOfflineModeSuccess(success);
        }
        this.viewCommands.afterApply(onSetOfflineModeSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Loading commands carry no data, and showLoading and hideLoading are separate commands.
        // Both stay queued while detached, so the view ends in the state of the later call.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((SettingsConfigurationView) iterator.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetLanguageRegionDefinitionSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * The definition is held for replay and passed back to the view unchanged.
         */
        public final LanguageRegionDefinition languageRegionDefinition;

        public OnGetLanguageRegionDefinitionSuccessCommand(LanguageRegionDefinition languageRegionDefinition) {
            // The name string identifies the command in the queue, and the strategy class sets how
            // long it stays queued.
            super("onGetLanguageRegionDefinitionSuccess", OneExecutionStateStrategy.class);
            this.languageRegionDefinition = languageRegionDefinition;
        }

        public void apply(SettingsConfigurationView mvpView) {
            // This is called when the queue replays the command to a view that attached after the
            // original call.
            mvpView.onGetLanguageRegionDefinitionSuccess(this.languageRegionDefinition);
        }
    }

    public class OnSetLanguageRegionDefinitionSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * It holds the outcome of the save, boxed and possibly null, exactly as passed to the
         * constructor.
         */
        public final Boolean result;

        public OnSetLanguageRegionDefinitionSuccessCommand(Boolean success) {
            super("onSetLanguageRegionDefinitionSuccess", OneExecutionStateStrategy.class);
            this.result = success;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onSetLanguageRegionDefinitionSuccess(this.result);
        }
    }

    public class OnGetEndpointSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * It holds the constructor's url argument under a different name; apply passes it back as
         * the endpoint.
         */
        public final String endpoint;

        public OnGetEndpointSuccessCommand(String url) {
            super("onGetEndpointSuccess", OneExecutionStateStrategy.class);
            this.endpoint = url;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onGetEndpointSuccess(this.endpoint);
        }
    }

    public class OnSetEndpointSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        public OnSetEndpointSuccessCommand(Boolean success) {
            super("onSetEndpointSuccess", OneExecutionStateStrategy.class);
            this.result = success;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onSetEndpointSuccess(this.result);
        }
    }

    public class OnGetOfflineModeSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * The offline mode value is captured when the callback fires and reused unchanged on
         * replay.
         */
        public final boolean offlineMode;

        public OnGetOfflineModeSuccessCommand(boolean offlineMode) {
            super("onGetOfflineModeSuccess", OneExecutionStateStrategy.class);
            this.offlineMode = offlineMode;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onGetOfflineModeSuccess(this.offlineMode);
        }
    }

    public class OnSetOfflineModeSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        public OnSetOfflineModeSuccessCommand(Boolean success) {
            super("onSetOfflineModeSuccess", OneExecutionStateStrategy.class);
            this.result = success;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onSetOfflineModeSuccess(this.result);
        }
    }

    public class OnGetEncryptedBodySuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * It holds the constructor's encrypted argument, which apply hands back to the view.
         */
        public final boolean encryptedBody;

        public OnGetEncryptedBodySuccessCommand(boolean encrypted) {
            super("onGetEncryptedBodySuccess", OneExecutionStateStrategy.class);
            this.encryptedBody = encrypted;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onGetEncryptedBodySuccess(this.encryptedBody);
        }
    }

    public class OnSetEncryptedBodySuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        public OnSetEncryptedBodySuccessCommand(Boolean success) {
            super("onSetEncryptedBodySuccess", OneExecutionStateStrategy.class);
            this.result = success;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onSetEncryptedBodySuccess(this.result);
        }
    }

    public class OnGetOAuthSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * It holds the constructor's oAuthMode argument for delivery to the view.
         */
        public final boolean oauth;

        public OnGetOAuthSuccessCommand(boolean oAuthMode) {
            super("onGetOAuthSuccess", OneExecutionStateStrategy.class);
            this.oauth = oAuthMode;
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.onGetOAuthSuccess(this.oauth);
        }
    }

    public class OnSetOAuthSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        public OnSetOAuthSuccessCommand(Boolean success) {
            super("onSetOAuthSuccess", OneExecutionStateStrategy.class);
            this.result = success;
        }

        public void apply(SettingsConfigurationView mvpView) {
            // The boxed result reaches the view exactly as it was given to onSetOAuthSuccess, null
            // included.
            mvpView.onSetOAuthSuccess(this.result);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SettingsConfigurationView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SettingsConfigurationView> {
        public HideLoadingCommand() {
            // The name here matches the view method it replays.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(SettingsConfigurationView mvpView) {
            mvpView.hideLoading();
        }
    }
}
