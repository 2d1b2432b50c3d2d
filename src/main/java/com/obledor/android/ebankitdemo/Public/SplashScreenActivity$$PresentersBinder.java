/*
 * Tells the Moxy MVP library which presenter fields SplashScreenActivity has, how to create each
 * presenter and how to store it back into the activity. getPresenterFields returns one binder per
 * injected field declared in the activity, followed by the binders PublicActivity's own binder
 * reports, so inherited presenter fields are bound too. For each entry the library gets a
 * presenter from providePresenter and hands it to bind, which casts it and assigns it to the
 * activity's package-private field.
 */
package com.obledor.android.ebankitdemo.Public;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.core.CorePresenter;
import com.obledor.android.core.features.presenters.login.SecurityConfigurationsPresenter;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SplashScreenActivity$$PresentersBinder extends PresenterBinder<SplashScreenActivity> {

    @Override
    public List<PresenterField<? super SplashScreenActivity>> getPresenterFields() {
        // The capacity of 4 covers only the activity's own binders; addAll below grows the list as
        // needed for the inherited ones.
        ArrayList<PresenterField<? super SplashScreenActivity>> presenters = new ArrayList<>(4);
        presenters.add(new SecurityConfigurationsPresenterBinder());
        presenters.add(new ReleaseNotesPresenterBinder());
        presenters.add(new CorePresenterBinder());
        presenters.add(new CampaignEventsPresenterBinder());
        // The parent's fields come after the activity's own, so the returned list holds four own
        // entries first and then whatever PublicActivity declares.
        presenters.addAll(new PublicActivity$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * Each inner binder pairs a field name with a presenter class, and its bind and
     * providePresenter methods work on that one field.
     */
    public class SecurityConfigurationsPresenterBinder extends PresenterField<SplashScreenActivity> {

        public SecurityConfigurationsPresenterBinder() {
            // The first argument is the tag, which matches the activity's field name, and the
            // class tells the library which presenter type the field holds.
            super("securityConfigurationsPresenter", null, SecurityConfigurationsPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            // The cast holds because this binder's providePresenter only ever creates a
            // SecurityConfigurationsPresenter.
            target.securityConfigurationsPresenter = (SecurityConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity target) {
            // The target is not used, so every activity instance gets a new presenter built with
            // the no-argument constructor.
            return new SecurityConfigurationsPresenter();
        }
    }

    public class ReleaseNotesPresenterBinder extends PresenterField<SplashScreenActivity> {

        public ReleaseNotesPresenterBinder() {
            super("releaseNotesPresenter", null, ReleaseNotesPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.releaseNotesPresenter = (ReleaseNotesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity target) {
            return new ReleaseNotesPresenter();
        }
    }

    public class CorePresenterBinder extends PresenterField<SplashScreenActivity> {

        public CorePresenterBinder() {
            super("corePresenter", null, CorePresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.corePresenter = (CorePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity target) {
            return new CorePresenter();
        }
    }

    public class CampaignEventsPresenterBinder extends PresenterField<SplashScreenActivity> {

        public CampaignEventsPresenterBinder() {
            super("campaignEventsPresenter", null, CampaignEventsPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.campaignEventsPresenter = (CampaignEventsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity target) {
            return new CampaignEventsPresenter();
        }
    }
}
