/*
 * One release note page. newInstance puts the title, description and image URL into the argument
 * bundle. onCreateView inflates the layout and fills its views from those arguments, loading the
 * image through EbkGlideHelper only when a URL was given. Because the values live in the arguments
 * rather than in fields, they are still there when the fragment manager re-creates the fragment.
 */
package com.obledor.android.ebankitdemo.Public.releaseNotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

public class ReleaseNotesInfoFragment extends BaseFragment {

    /**
     * Set in onCreateView. initReleaseNotesInfo looks up its views through it, so it must not run
     * before inflation.
     */
    private LinearLayout rootView;
    /**
     * newInstance and initReleaseNotesInfo share these keys, and they must stay the same in both.
     */
    public static final String TITLE_ARG = "title";
    public static final String DESC_ARG = "description";
    public static final String IMG_URL = "imgUrl";

    private void initReleaseNotesInfo(){
        Bundle bundle = getArguments();
        // Without an image URL, title and description are still filled in. It
        // returns early when there is no context.
        if(getContext() == null || bundle == null)
            return;
        TextView title = rootView.findViewById(R.id.releaseNotesTitle);
        title.setText(bundle.getString(TITLE_ARG));
        TextView desc = rootView.findViewById(R.id.releaseNotesDescription);
        desc.setText(bundle.getString(DESC_ARG));
        ImageView img = rootView.findViewById(R.id.releaseNotesImage);
        // With a null URL nothing is loaded, and the image view keeps whatever the layout sets.
        if(bundle.getString(IMG_URL) != null)
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(bundle.getString(IMG_URL), img));
    }


    /**
     * Build the page through this factory rather than the constructor, so that the arguments exist
     * when initReleaseNotesInfo reads them. Any of the three values may be null.
     */
    public static ReleaseNotesInfoFragment newInstance(String title, String description, String imgUrl) {
        ReleaseNotesInfoFragment fragment = new ReleaseNotesInfoFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_ARG, title);
        args.putString(DESC_ARG, description);
        args.putString(IMG_URL, imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.release_notes_info_fragment, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // Called after rootView is assigned and after the base setup has run.
        initReleaseNotesInfo();
        return rootView;
    }
}
