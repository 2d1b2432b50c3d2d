/*
 * Builds the "more" screen as a vertical list of menu actions. onCreateView takes the menu entries
 * the user can access under the MORE page tag and runs them through the base fragment's parser,
 * with the loyalty cards tag in the first tag list. It hands the result to a PickerActionAdapter,
 * and onResume lets the host window take touches again.
 */
package com.obledor.android.ebankitdemo.Private.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionAdapter;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.MenuUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public class MoreFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        // escapeTags holds only the loyalty cards tag value and becomes the parser's second
        // argument; the third argument is an empty list.
        ArrayList<String> escapeTags = new ArrayList<>();
        escapeTags.add(ApplicationPageTag.LOYALTY_CARDS_PAGE_TAG.value());

        RecyclerView rvActions = view.findViewById(R.id.rvMoreActions);
        rvActions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvActions.setAdapter(new PickerActionAdapter(parseMobileMenuItemsToPickerActionSetupInfo(
                MenuUtils.getMobileMenuListWithAccessForApplicationPageTag(ApplicationPageTag.MORE_PAGE_TAG, getApplicationPageManager(), true),
                escapeTags, new ArrayList<>())));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Clearing FLAG_NOT_TOUCHABLE makes the window accept touches again each time this
            // fragment resumes; the null check skips this when the fragment has no activity.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
