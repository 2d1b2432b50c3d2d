/*
 * Shows release notes in a dialog that cannot be cancelled, paging through them with a ViewPager.
 * A ReleaseNotesViewPagerAdapter builds the pages, and an indicator view is given the pager, the
 * adapter and both toolbar layouts. The askToUpdate flag is read only once, in onCreate. So
 * setAskToUpdate has an effect only if it is called before the dialog is created. The back control
 * returns to the first page and the skip control closes the dialog.
 */
package com.obledor.android.ebankitdemo.Public.releaseNotes;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class ReleaseNotesDialog extends Dialog {

    private List<ReleaseNote>releaseNotesList;
    /**
     * Defaults to false and is passed to the indicator view when onCreate runs.
     */
    private Boolean askToUpdate = false;
    private LinearLayout toolbarGoBackLayout;
    private LinearLayout toolbarSkipLayout;
    private ViewPager viewPager;
    private String updateUrl;

    public ReleaseNotesDialog(Activity activity, List<ReleaseNote> releaseNotesList, String updateUrl) {
        super(activity);
        this.releaseNotesList = releaseNotesList;
        this.updateUrl = updateUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.release_notes_main_layout);
        // Clears the window's default background drawable, so only the inflated layout's own
        // background is drawn.
        getWindow().setBackgroundDrawable(null);
        // The back key and outside touches no longer close the dialog. It closes only through the
        // skip control or the adapter's last-page button.
        setCancelable(false);
        // Tablets and other non-phone devices fill the whole screen. Phones keep the full width
        // but wrap the height to the content.
        if(!CoreApplicationClass.isDeviceTypePhone())
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        else
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        toolbarGoBackLayout = findViewById(R.id.toolbarGoBackLayout);
        toolbarSkipLayout = findViewById(R.id.toolbarSkipLayout);

        viewPager = (ViewPager)findViewById(R.id.releaseNotesViewPager);
        // The adapter gets this dialog so that its last-page button can dismiss it.
        ReleaseNotesViewPagerAdapter adapter = new ReleaseNotesViewPagerAdapter(releaseNotesList, this, updateUrl);
        viewPager.setAdapter(adapter);

        ReleaseNotesViewPagerIndicatorView releaseNotesViewPagerIndicatorView = findViewById(R.id.releaseNotesViewPagerIndicator);
        // Both flags are set on the indicator before setViewPager hands it the pager, toolbars and
        // adapter.
        releaseNotesViewPagerIndicatorView.setShouldShowFirst(true);
        releaseNotesViewPagerIndicatorView.setAskToUpdate(askToUpdate);
        releaseNotesViewPagerIndicatorView.setViewPager(viewPager, toolbarGoBackLayout, toolbarSkipLayout, adapter);


        toolbarGoBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the indicator and the pager together, so they agree on page 0.
                releaseNotesViewPagerIndicatorView.setSelectedPosition(0);
                viewPager.setCurrentItem(0);
            }
        });

        toolbarSkipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without writing the app version to ConfigData. Only the
                // adapter's button does that.
                dismiss();
            }
        });

    }

    public void setAskToUpdate(Boolean askToUpdate) {
        this.askToUpdate = askToUpdate;
    }

}
