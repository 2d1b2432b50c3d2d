/*
 * Inflates the transfers tab. It shows a vertical list of actions built from the accessible menu
 * entries under the TRANSFERS page tag, with both tag lists empty. It also hosts a
 * FavouritesWidgetFragment in the favourites container through the child fragment manager.
 */
package com.obledor.android.ebankitdemo.Private.moveMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionAdapter;
import com.obledor.android.ebankitdemo.components.shortcutWidgets.FavouritesWidgetFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.MenuUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public class TransferFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);

        RecyclerView rvActions = view.findViewById(R.id.rvTransferActions);
        rvActions.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both tag lists passed to the parser are empty, so unlike the more and activity screens
        // no tag is singled out from the menu entries.
        rvActions.setAdapter(new PickerActionAdapter(parseMobileMenuItemsToPickerActionSetupInfo(
                MenuUtils.getMobileMenuListWithAccessForApplicationPageTag(ApplicationPageTag.TRANSFERS_PAGE_TAG, getApplicationPageManager(), true),
                new ArrayList<>(), new ArrayList<>())));

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // As on the pay tab, replace removes any widget already in the container before adding a
        // new one, so a recreated view ends up with one favourites widget.
        transaction.replace(R.id.flFavouritesContainer, new FavouritesWidgetFragment(), null);
        transaction.commit();

        return view;
    }
}
