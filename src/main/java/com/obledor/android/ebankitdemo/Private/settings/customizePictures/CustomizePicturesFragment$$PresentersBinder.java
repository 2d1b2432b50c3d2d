/*
 * Tells the Moxy library how to create the three presenters that CustomizePicturesFragment marks
 * with @InjectPresenter and how to inject them. Each inner PresenterField pairs a factory
 * (providePresenter) with a setter (bind) that writes the presenter straight into the fragment's
 * package-private field. getPresenterFields lists these three, then appends BaseFragment's fields,
 * so the fragment receives its own presenters and its base class's.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizePicturesFragment$$PresentersBinder extends PresenterBinder<CustomizePicturesFragment> {

    /**
     * Describes settingsConfigurationsPresenter; the name given to super matches the fragment
     * field that bind assigns.
     */
    public class SettingsConfigurationsPresenterBinder extends PresenterField<CustomizePicturesFragment> {

        public SettingsConfigurationsPresenterBinder() {
            super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
        }

        @NonNull @Override 
        public MvpPresenter<?> providePresenter(@NonNull CustomizePicturesFragment delegate) {
            // Always a new presenter built with its default constructor; the fragment passed in is
            // not consulted.
            return new SettingsConfigurationsPresenter<>();
        }

        @Override
        public void bind(@NonNull CustomizePicturesFragment delegate, @NonNull MvpPresenter presenter) {
            // The cast relies on this field only ever being given a presenter of the class passed
            // to super.
            delegate.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

    }

    /**
     * Same pattern for customerImageManagementPresenter.
     */
    public class CustomerImageManagementPresenterBinder extends PresenterField<CustomizePicturesFragment> {

        public CustomerImageManagementPresenterBinder() {
            super("customerImageManagementPresenter", null, CustomerImageManagementPresenter.class);
        }

        @NonNull @Override 
        public MvpPresenter<?> providePresenter(@NonNull CustomizePicturesFragment delegate) {
            return new CustomerImageManagementPresenter<>();
        }

        @Override
        public void bind(@NonNull CustomizePicturesFragment delegate, @NonNull MvpPresenter presenter) {
            delegate.customerImageManagementPresenter = (CustomerImageManagementPresenter) presenter;
        }

    }

    /**
     * Same pattern for backgroundImageManagementPresenter.
     */
    public class BackgroundImageManagementPresenterBinder extends PresenterField<CustomizePicturesFragment> {

        public BackgroundImageManagementPresenterBinder() {
            super("backgroundImageManagementPresenter", null, BackgroundImageManagementPresenter.class);
        }

        @NonNull @Override 
        public MvpPresenter<?> providePresenter(@NonNull CustomizePicturesFragment delegate) {
            return new BackgroundImageManagementPresenter<>();
        }

        @Override
        public void bind(@NonNull CustomizePicturesFragment delegate, @NonNull MvpPresenter presenter) {
            delegate.backgroundImageManagementPresenter = (BackgroundImageManagementPresenter) presenter;
        }

    }

    @NonNull
    @Override
    public List<PresenterField<? super CustomizePicturesFragment>> getPresenterFields() {
        // Capacity 3 covers this fragment's own fields; the base-class fields appended later grow
        // the list as needed.
        List<PresenterField<? super CustomizePicturesFragment>> presenters = new ArrayList<>(3);
        presenters.add(new SettingsConfigurationsPresenterBinder());
        presenters.add(new BackgroundImageManagementPresenterBinder());
        presenters.add(new CustomerImageManagementPresenterBinder());
        // Base-class presenter fields come last, after the three declared by this fragment.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
