/*
 * State-saving fragment pager adapter that creates a ReleaseNotesInfoFragment for each note in a
 * ReleaseNotesOutput. It picks the phone image or the tablet image according to the device type.
 * The list is fetched from the output once, in the constructor.
 */
package com.obledor.android.ebankitdemo.Public.releaseNotes;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;

import java.util.List;

public class ReleaseNotesInfoViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ReleaseNote> releaseNotes;

    public ReleaseNotesInfoViewPagerAdapter(FragmentManager fm,
                                            ReleaseNotesOutput releaseNotesOutput) {
        super(fm);
        // getItem and getCount both read this list. The pager takes the number of pages from its
        // size.
        this.releaseNotes = releaseNotesOutput.getReleaseNotes();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for positions from 0 to getCount() - 1, which are valid indexes into this
        // list. A new fragment is built on each call.
        ReleaseNote note = releaseNotes.get(position);

        return ReleaseNotesInfoFragment.newInstance(
                note.getTitle(), note.getDescription(),
                CoreApplicationClass.isDeviceTypePhone()?note.getImagePhone(): note.getImageTablet());
    }

    @Override
    public int getCount() {
        return releaseNotes.size();
    }

}
