/*
 * Static sample screen: it inflates the tabs layout example without attaching it to the container
 * and adds no behaviour, so everything shown comes from that layout.
 */
package com.obledor.android.ebankitdemo.samples;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class TabsLayoutExample extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_layout_example, container, false);
        return view;
    }
}
