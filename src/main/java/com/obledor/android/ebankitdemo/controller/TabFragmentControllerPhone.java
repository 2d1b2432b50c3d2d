/*
 * Fragment that shows a row of equal-width tabs, one per TabFragmentItem in its arguments, and
 * keeps track of the selected one. The newInstance overloads put the items, dashboard flag and
 * initial index in the Bundle but store the listeners in static fields, so the latest call sets
 * the listeners of every instance. onViewCreated inflates one child per item, uses its position as
 * view id, and routes clicks either to an inline handler that records the index, notifies
 * onTabSelectedListener and selects the tab, or, when a click listener is set, to
 * ScreenClickListener. selectView clears every tab before selecting one.
 */
package com.obledor.android.ebankitdemo.controller;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabClickListener;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;

import java.util.ArrayList;

import ui.alert.ScreenClickListener;

public class TabFragmentControllerPhone extends Fragment {

    public static final String TAG = "TabFragmentControllerPhone";
    /**
     * Argument keys; the listeners are not stored among the arguments, so a fragment recreated
     * from them uses whatever the static fields hold then.
     */
    private static final String TABS_ITEMS = "tabsItems";
    private static final String SELECTED_CONTAINER_INDEX_TAG = "selectedContainerIndex";
    private static final String IS_DASHBOARD_TAB_FRAGMENT = "isDashboardTabFragment";
    /**
     * Shared by all instances and overwritten by both argument-taking newInstance overloads, the
     * first of which sets it to null.
     */
    private static OnTabClickListener onTabClickListener;
    private static OnTabSelectedListener onTabSelectedListener;
    private View fragmentView;
    private ArrayList<TabFragmentItem> tabFragmentItems;
    private boolean isDashboardTabFragment;
    /**
     * Selected tab position, taken from the arguments (default 0), updated by inline clicks and
     * setSelectedView, and matched against each position in onViewCreated.
     */
    private int selectedContainerIndex;
    /**
     * Tab views in item order, rebuilt in onViewCreated and exposed live by getViews.
     */
    private ArrayList<View> viewsArrayList;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; its state comes
     * from its arguments.
     */
    public TabFragmentControllerPhone() {
    }

    public static TabFragmentControllerPhone newInstance() {
        TabFragmentControllerPhone fragment = new TabFragmentControllerPhone();
        return fragment;
    }

    public static TabFragmentControllerPhone newInstance(ArrayList<TabFragmentItem> tabFragmentItems, OnTabSelectedListener onTabSelectedListener, boolean isDashboardFragment, int selectedContainerIndex) {

        TabFragmentControllerPhone fragment = newInstance();

        Bundle args = new Bundle();
        args.putParcelableArrayList(TABS_ITEMS, tabFragmentItems);
        args.putBoolean(IS_DASHBOARD_TAB_FRAGMENT, isDashboardFragment);
        args.putInt(SELECTED_CONTAINER_INDEX_TAG, selectedContainerIndex);
        TabFragmentControllerPhone.onTabClickListener = null;
        TabFragmentControllerPhone.onTabSelectedListener = onTabSelectedListener;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a non-null click listener, tab clicks go to ScreenClickListener instead of the inline
     * handler, and this class then never calls onTabSelectedListener for them.
     */
    public static TabFragmentControllerPhone newInstance(ArrayList<TabFragmentItem> tabFragmentItems, OnTabSelectedListener onTabSelectedListener, OnTabClickListener onTabClickListener, boolean isDashboardFragment, int selectedContainerIndex) {

        TabFragmentControllerPhone fragment = newInstance();

        Bundle args = new Bundle();
        args.putParcelableArrayList(TABS_ITEMS, tabFragmentItems);
        args.putBoolean(IS_DASHBOARD_TAB_FRAGMENT, isDashboardFragment);
        args.putInt(SELECTED_CONTAINER_INDEX_TAG, selectedContainerIndex);
        TabFragmentControllerPhone.onTabSelectedListener = onTabSelectedListener;
        TabFragmentControllerPhone.onTabClickListener = onTabClickListener;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards the clicked view to the static click listener if one is set.
     */
    public static void handleTabClick(View currentView, View unSelectedView) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(currentView);
        }
    }

    public ArrayList<View> getViews() {
        return viewsArrayList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults and tabFragmentItems stays null.
        if (getArguments() != null) {
            tabFragmentItems = getArguments().getParcelableArrayList(TABS_ITEMS);
            isDashboardTabFragment = getArguments().getBoolean(IS_DASHBOARD_TAB_FRAGMENT, false);
            selectedContainerIndex = getArguments().getInt(SELECTED_CONTAINER_INDEX_TAG, 0);
        }
        viewsArrayList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.layout_tabs_family, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutInflater vi = LayoutInflater.from(getActivity());
        // Cleared so views from an earlier view hierarchy are not kept in the list.
        viewsArrayList.clear();
        LinearLayout containerChilds = fragmentView.findViewById(R.id.uicomponentstabfamily_layout_container_childs);
        containerChilds.setWeightSum(viewsArrayList.size());
        for (int i = 0; i < tabFragmentItems.size(); i++) {

            final View v = vi.inflate(R.layout.layout_tabs_family_child, containerChilds, false);

            // Zero width with weight 1 splits the row evenly, e.g. three tabs get a third each.
            v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

            // The position doubles as the view id, which the click handler passes on as the tab
            // index.
            v.setId(i);

            if (onTabClickListener == null) {
                // Clicks do nothing while onTabSelectedListener is null.
                v.setOnClickListener(view1 -> {

                    if (onTabSelectedListener != null) {
                        selectedContainerIndex = v.getId();
                        onTabSelectedListener.onTabSelected(v.getId());

                        selectView(v);
                    }
                });
            } else {
                v.setOnClickListener(new ScreenClickListener(4, v));
            }

            viewsArrayList.add(v);

            TabFragmentItem tabFragmentItem = tabFragmentItems.get(i);
            TextView name1 = (TextView) v.findViewById(R.id.uicomponentstabfamilyadapter_textview_name1);

            name1.setMinHeight((int) getResources().getDimension(R.dimen.tab_min_height));

            name1.setText(tabFragmentItem.getTitle());
            // Items flagged for a notification icon get black title text; others keep the layout's
            // color.
            if (TabFragmentItem.getShowNotificationIcon(tabFragmentItem))
                name1.setTextColor(view.getResources().getColor(R.color.Black));

            containerChilds.addView(v);

            // The initial selection is applied as tabs are added; an index outside 0 to size - 1
            // selects none.
            if (i == selectedContainerIndex) {
                selectView(v);
            }
        }
    }


    public void selectView(View v) {
        unSelectViews(viewsArrayList);
        v.setSelected(true);
        View notification = v.findViewById(R.id.uicompnentstabhostlayout_imageview_notification_icon);
        if (notification != null) {
            notification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the index; the tabs on screen change only when onViewCreated next builds them.
     */
    public void setSelectedView(int selectedContainerIndex) {
        this.selectedContainerIndex = selectedContainerIndex;
    }

    /**
     * Clears the selection and hides the notification icon, if present, on every view in the given
     * list.
     */
    public void unSelectViews(ArrayList<View> viewsArrayList) {
        for (int i = 0; i < viewsArrayList.size(); i++) {
            viewsArrayList.get(i).setSelected(false);
            View notification = viewsArrayList.get(i).findViewById(R.id.uicompnentstabhostlayout_imageview_notification_icon);
            if (notification != null) {
                notification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parcelable tab description holding a string resource id and a notification flag; the title
     * text is looked up on each getTitle call.
     */
    public static class TabFragmentItem implements Parcelable {
        public static final Creator<TabFragmentItem> CREATOR = new Creator<TabFragmentItem>() {
            @Override
            public TabFragmentItem createFromParcel(Parcel source) {
                return new TabFragmentItem(source);
            }

            @Override
            public TabFragmentItem[] newArray(int size) {
                return new TabFragmentItem[size];
            }
        };
        private boolean showNotificationIcon;
        private Integer titleId;

        public TabFragmentItem(Integer titleId) {
            this.titleId = titleId;
        }

        public TabFragmentItem(Integer titleId, boolean showNotificationIcon) {
            this.titleId = titleId;
            this.showNotificationIcon = showNotificationIcon;
        }

        public TabFragmentItem(Parcel in) {
            // Read order must match writeToParcel: the nullable titleId via readValue, then the
            // flag as one byte.
            this.titleId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.showNotificationIcon = in.readByte() != 0;
        }

        public static boolean getShowNotificationIcon(TabFragmentItem tabFragmentItem) {
            return tabFragmentItem.showNotificationIcon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getTitle() {
            // Uses the application-wide context; a null titleId fails when unboxed to int.
            return MobileApplicationClass.getInstance().getContext().getString(titleId);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.titleId);
            dest.writeByte(this.showNotificationIcon ? (byte) 1 : (byte) 0);
        }
    }

}
