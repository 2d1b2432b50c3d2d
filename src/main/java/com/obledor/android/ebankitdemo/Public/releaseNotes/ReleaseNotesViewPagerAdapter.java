/*
 * Pager adapter for ReleaseNotesDialog. It inflates one view per release note with its title,
 * phone image and description, plus a button that is shown only on the last page. Clicking the
 * button opens the update URL when askForUpdate is true, saves the current app version in
 * ConfigData and dismisses the dialog. releaseNotesOkBt refers only to the button of the most
 * recently instantiated page, and the two visibility setters act on that button.
 */
package com.obledor.android.ebankitdemo.Public.releaseNotes;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.List;

public class ReleaseNotesViewPagerAdapter extends PagerAdapter {

    /**
     * Built from the application context, not from the dialog's context.
     */
    private LayoutInflater mInflater;
    private List<ReleaseNote> listUpdates;
    /**
     * Overwritten on every instantiateItem call. It therefore points to the last page that was
     * built, which need not be the visible page.
     */
    private Button releaseNotesOkBt;
    private ReleaseNotesDialog dialog;
    private String updateUrl;
    /**
     * Read when a page is built, to choose the button label, and again on each click, to decide
     * whether to open the update URL.
     */
    private Boolean askForUpdate = false;

    public ReleaseNotesViewPagerAdapter(List<ReleaseNote> listUpdates, ReleaseNotesDialog dialog, String updateUrl) {
        this.mInflater = LayoutInflater.from(MobileApplicationClass.getInstance().getContext());
        this.listUpdates = listUpdates;
        this.dialog = dialog;
        this.updateUrl = updateUrl;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and attached to the container by hand further down.
        View itemView = mInflater.inflate(R.layout.release_notes_item_info_layout, null, false);
        ReleaseNote note = listUpdates.get(position);

        TextView title = itemView.findViewById(R.id.releaseNotesTitle);
        title.setText(note.getTitle());

        // Only the phone image is used, whatever the device type. The same drawable is passed for
        // both of the extra arguments.
        if(note.getImagePhone()!=null){
            ImageView image = itemView.findViewById(R.id.releaseNotesImage);
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(note.getImagePhone(), image, R.drawable.bizuh, R.drawable.bizuh));
        }

        TextView description = itemView.findViewById(R.id.releaseNotesDescription);
        description.setText(note.getDescription());

        releaseNotesOkBt = itemView.findViewById(R.id.releaseNotesOkButton);
        // Both branches hide the button on every page except the last and differ only in its
        // label. With 3 notes, getCount() is 3, so only position 2 keeps its button.
        if(askForUpdate){
            releaseNotesOkBt.setText(CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.release_notes_text_fourth));
            if(position != getCount()-1) //last index
                releaseNotesOkBt.setVisibility(View.GONE);
        }else {
            releaseNotesOkBt.setText(CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.release_notes_text_third));
            if(position != getCount()-1) //last index
                releaseNotesOkBt.setVisibility(View.GONE);
        }

        releaseNotesOkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so a later setVisibilityButtonUpdateApp call
                // changes what this click does.
                if(askForUpdate){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MobileApplicationClass.getInstance().getContext().startActivity(intent);
                }
                // The version is saved whether or not the update URL was opened.
                ConfigData.setReleaseNotesAppVersion(StringUtils.getAppVersion());
                dialog.dismiss();
            }
        });
        // The pager expects the adapter to add the view itself. The returned view is the key that
        // isViewFromObject compares.
        container.addView(itemView);

        return itemView;
    }

    /**
     * Before any page has been instantiated, releaseNotesOkBt is still null.
     */
    public void setVisibilityButtonOkGotIt(int visibility){
        releaseNotesOkBt.setVisibility(visibility); //ok got it
    }

    /**
     * Besides setting visibility, this changes askForUpdate and the label together. VISIBLE
     * selects the update label and any other value selects the default one.
     */
    public void setVisibilityButtonUpdateApp(int visibility){
        releaseNotesOkBt.setVisibility(visibility); //ask for update
        if(visibility == View.VISIBLE){
            askForUpdate = true;
            releaseNotesOkBt.setText(CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.release_notes_text_fourth));
        }else{
            askForUpdate = false;
            releaseNotesOkBt.setText(CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.release_notes_text_third));
        }
    }

    @Override
    public int getCount() {
        return listUpdates.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object objectToTest) {
        // A page matches its key only when they are the same view instance, because
        // instantiateItem returns the view itself.
        return view == ((View)objectToTest);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casts the container to a ViewPager and removes the view that instantiateItem added for
        // this position.
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }

    public void setAskForUpdate(Boolean askForUpdate) {
        this.askForUpdate = askForUpdate;
    }
}
