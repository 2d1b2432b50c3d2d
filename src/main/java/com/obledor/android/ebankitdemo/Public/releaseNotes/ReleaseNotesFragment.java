/*
 * Fragment that asks its presenter for release notes as soon as its view is created. On success it
 * builds one ReleaseNotesInfoFragment page per note inside a ViewPager2, linked to a tab-dot strip
 * through TabHelper. On failure it shows the message as a top error dialog. The loading callbacks
 * act on the root layout and do nothing while no view exists yet.
 */
package com.obledor.android.ebankitdemo.Public.releaseNotes;

import tabs.TabHelper;
import tabs.TabItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.core.features.views.releaseNotes.ReleaseNotesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ReleaseNotesFragment extends BaseFragment implements ReleaseNotesView {

    /**
     * Taken from the identity hash of the class, so it is stable within a process but can differ
     * between runs. It tags the request sent in onCreateView.
     */
    public static final int COMPONENT_TAG = ReleaseNotesFragment.class.hashCode();

    /**
     * Assigned through ReleaseNotesFragment$$PresentersBinder. onCreateView calls it, so it must
     * already be bound by then.
     */
    @InjectPresenter
    ReleaseNotesPresenter presenter;

    private SuperRelativeLayout rootView;

    private ViewPager2 releasesViewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, because the fragment manager attaches the
        // returned view.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.release_notes_fragment, container, false);
        releasesViewPager = (ViewPager2) rootView.findViewById(R.id.releasesViewPager);
        // rootView is assigned before this call, so showLoading or hideLoading callbacks triggered
        // by the request can already reach the layout.
        presenter.getReleaseNotes(new BaseInput(COMPONENT_TAG, null));
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void initViewPager(ReleaseNotesOutput output) {
        List<ReleaseNote> notes = output.getReleaseNotes();
        List<TabItem> items = new ArrayList<>();
        // Each note becomes a TabItem whose first argument is 0. Its page shows the phone image or
        // the tablet image, depending on the device type.
        for(ReleaseNote note: notes){
            items.add(new TabItem(0, ReleaseNotesInfoFragment.newInstance(
                    note.getTitle(), note.getDescription(),
                    CoreApplicationClass.isDeviceTypePhone()?note.getImagePhone(): note.getImageTablet())));
        }
        // TabHelper receives this fragment as host, the page list, the pager and the tabDots
        // layout found in the root view.
        TabHelper.setupTabs(this, items, releasesViewPager, (TabLayout) rootView.findViewById(R.id.tabDots));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title again on every resume, using the inherited getTitleCurrentPage.
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void showLoading() {
        if(rootView != null)
            rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        if(rootView != null)
            rootView.hideLoadingView();

    }

    @Override
    public void onGetReleaseNotesSuccess(ReleaseNotesOutput releaseNotesOutput) {
        // The loading view is hidden before the pages are built, so it does not cover them.
        hideLoading();
        initViewPager(releaseNotesOutput);
    }

    @Override
    public void onGetReleaseNotesFailed(String message, ErrorObj error) {
        hideLoading();
        // The presenter's message goes to the inherited top error dialog, and no pages are built.
        showDialogTopErrorMessage(message);
    }

}
