/*
 * Gives Moxy the presenter fields of VoiceNavigationContainerFragment. The first is a field that
 * builds a new VoiceNavigationPresenter and assigns it to the fragment's voiceNavigationPresenter
 * field, and the fields inherited from BaseFragment follow it. Moxy calls providePresenter to
 * create the instance and bind to inject it.
 */
package com.obledor.android.ebankitdemo.Private.voiceNavigation;

import com.obledor.android.core.features.presenters.voiceNavigation.VoiceNavigationPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class VoiceNavigationContainerFragment$$PresentersBinder extends PresenterBinder<VoiceNavigationContainerFragment> {
    @Override
    public List<PresenterField<? super VoiceNavigationContainerFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new VoiceNavigationPresenterBinder());
        // Appending the BaseFragment fields keeps presenters declared on the base class bound. The
        // initial capacity of 1 only sizes the list, which grows as these fields are added.
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class VoiceNavigationPresenterBinder extends PresenterField<VoiceNavigationContainerFragment> {
        @Override
        public void bind(VoiceNavigationContainerFragment voiceNavigationContainerFragment, MvpPresenter mvpPresenter) {
            // The cast expects Moxy to pass the presenter that providePresenter created for this
            // field.
            voiceNavigationContainerFragment.voiceNavigationPresenter = (VoiceNavigationPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VoiceNavigationContainerFragment voiceNavigationContainerFragment) {
            return new VoiceNavigationPresenter<>();
        }

        public VoiceNavigationPresenterBinder() {
            super("voiceNavigationPresenter", (String) null, VoiceNavigationPresenter.class);
        }
    }

}
