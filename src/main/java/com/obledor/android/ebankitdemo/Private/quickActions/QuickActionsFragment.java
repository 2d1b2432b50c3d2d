/*
 * Lets the user choose which quick actions appear in a strip of shortcuts. The presenter is asked
 * for all actions and for the stored selection once the view exists. The first list builds the
 * adapter with sticky headers and dividers. The selection is held twice, as an ordered list for
 * the strip and as a map keyed by adapter position, and both are updated together. A tap on a list
 * row passes the limit check and saves its position and requested state in fields, then asks the
 * presenter to update. The result callback reads those fields to change the row, the selection and
 * the strip.
 */
package com.obledor.android.ebankitdemo.Private.quickActions;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.core.features.views.quickActions.QuickActionsView;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.quickActions.QuickActionHeaderAdapter;
import com.obledor.android.ebankitdemo.adapters.quickActions.QuickActionListAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.QuickActionsHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class QuickActionsFragment extends BaseFragment implements QuickActionsView,
        QuickActionListAdapter.OnItemClickListener {

    public static final String TAG = QuickActionsFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = QuickActionsFragment.class.hashCode();

    private SuperRelativeLayout rootView;

    private LinearLayout quickActionsEnabledLL;
    private SuperRecyclerView quickActionsListSRV;

    private QuickActionListAdapter quickActionListAdapter;

    /**
     * Stays true until the first successful update. While it is true, each onGetAllQuickActions
     * builds a new adapter and its decorations; after that, new lists are ignored.
     */
    private boolean getAllQuickActions = true;

    @InjectPresenter
    QuickActionsPresenter quickActionsPresenter;

    /**
     * Keeps the selection in order for the strip: actions are appended on selection and removed on
     * deselection.
     */
    private ArrayList<QuickAction> listSelectedQuickActions = new ArrayList<>();
    /**
     * Maps an adapter position to its selected action. It is used to find a strip entry's row and
     * to decide whether a failed update must be rolled back.
     */
    private HashMap<Integer, QuickAction> mapSelectedQuickActions = new HashMap<>();

    /**
     * The pending tap: the requested checked state and the row position. onItemClick or a strip
     * tap sets them, and onUpdateQuickActionResult reads them.
     */
    private boolean isChecked;
    private int position;
    /**
     * This is the cap that onItemClick checks. With 4 actions selected, an unselected action is
     * refused, while a selected one can still be deselected.
     */
    private int quickActionsLimitPhone = 4;
    private int quickActionsLimitTablet = 4;

    public QuickActionsFragment() {
    }

    private ArrayList<QuickAction> generateQuickActionsList() {

        ArrayList<QuickAction> quickActionList = new ArrayList<>();

        return quickActionList;
    }

    /**
     * Returns the live map, not a copy. Its raw type makes callers cast both keys and values.
     */
    public static HashMap getMapSelectedQuickActions(QuickActionsFragment fragment) {
        return fragment.mapSelectedQuickActions;
    }

    public static void setPosition(QuickActionsFragment fragment, int position) {
        fragment.position = position;
    }

    public static void setChecked(QuickActionsFragment fragment, boolean isChecked) {
        fragment.isChecked = isChecked;
    }

    public static QuickActionsFragment newInstance() {
        return new QuickActionsFragment();
    }

    public static void refreshSelectedQuickActionsView(QuickActionsFragment fragment) {
        fragment.updateSelectedQuickActionsView();
    }

    /**
     * Rebuilds the strip from scratch on every call, so repeated calls do not pile up entries. The
     * weight sum is set to the count, for example 3.0 for three actions.
     */
    private void updateSelectedQuickActionsView() {

        quickActionsEnabledLL.removeAllViews();

        if (listSelectedQuickActions != null && !listSelectedQuickActions.isEmpty()) {

            quickActionsEnabledLL.setWeightSum(listSelectedQuickActions.size());

            for (int i = 0; i < listSelectedQuickActions.size(); i++) {

                QuickAction auxQuickAction = listSelectedQuickActions.get(i);

                // The strip is passed as parent only for layout params; the entry is attached
                // explicitly by addView below.
                LinearLayout quickActionLL = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_quick_action, quickActionsEnabledLL, false);

                TextView quickActionNameTV = quickActionLL.findViewById(R.id.quickActionName);
                CircleImageView quickActionIV = quickActionLL.findViewById(R.id.quickActionIcon);

                quickActionNameTV.setText(auxQuickAction.getQuickActionName());

                // Only a menu page's action carries a NavigationDrawerObject, whose icon is shown. A
                // favourite's action carries a Favourite: its entry shows the circle without an icon.
                Drawable auxIcon = null;
                if (auxQuickAction.getQuickActionObject() instanceof NavigationDrawerObject) {
                    NavigationDrawerObject quickActionObject = (NavigationDrawerObject) auxQuickAction.getQuickActionObject();
                    auxIcon = getContext().getResources().getDrawable(quickActionObject.getIcon(), null);
                }
                quickActionIV.setBackgroundResource(R.drawable.ic_circular_transparent_green);
                quickActionIV.setImageDrawable(auxIcon);

                // A strip tap looks for the map key whose action has the same name. It stores that
                // key and the inverse of the action's state as the pending tap, then redraws; no
                // presenter call is made. If no name matches, position stays -1, and if several
                // match, the last key iterated wins.
                quickActionLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setPosition(QuickActionsFragment.this, -1);

                        for (Object key : getMapSelectedQuickActions(QuickActionsFragment.this).keySet()) {
                            QuickAction quickAction = (QuickAction) getMapSelectedQuickActions(QuickActionsFragment.this).get(key);
                            if(quickAction.getQuickActionName().equals(auxQuickAction.getQuickActionName())) {
                               setPosition(QuickActionsFragment.this, (Integer) key);
                               setChecked(QuickActionsFragment.this, !quickAction.getQuickActionState());
                            }
                        }

                        refreshSelectedQuickActionsView(QuickActionsFragment.this);
                    }
                });

                quickActionsEnabledLL.addView(quickActionLL);
            }
        } else {

            // A null or empty selection shows one placeholder entry instead.
            LinearLayout quickActionLL = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_quick_action_default, quickActionsEnabledLL, false);

            quickActionsEnabledLL.addView(quickActionLL);
        }
    }

    @Override
    public void hideLoading() {
        //do nothing
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a SuperRelativeLayout.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.layout_quick_actions, container, false);
        quickActionsEnabledLL = rootView.findViewById(R.id.quickActionsEnabledLL);
        quickActionsListSRV = rootView.findViewById(R.id.selectableQuickActionsListSRV);
        // The layout manager is set here so that the list is ready before the adapter arrives in
        // onGetAllQuickActions.
        quickActionsListSRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    @Override
    public void onGetAllQuickActions(ArrayList<QuickAction> allEnabledQuickActions) {
        if (getAllQuickActions) {

            // The fragment registers itself as the row click listener, so taps arrive in
            // onItemClick.
            quickActionListAdapter = new QuickActionListAdapter(getContext(), allEnabledQuickActions, this);
            quickActionListAdapter.setHasStableIds(true);

            // Sticky headers need stable ids to tell the header items apart
            if (!quickActionListAdapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }

            // Set up the sticky header handling with the RecyclerView so it can
            // detect the sticky header items for decoration.
            RecyclerView recyclerView = quickActionsListSRV.getRecyclerView();
            QuickActionHeaderAdapter basicHeaderAdapter = new QuickActionHeaderAdapter(getActivity(), allEnabledQuickActions);
            HeaderStore stickyHeaderHandler = new HeaderStore(recyclerView, basicHeaderAdapter);

            StickyHeadersItemDecoration build = new StickyHeadersItemDecoration(stickyHeaderHandler);
            // The decoration observes the adapter, so headers follow later notifyDataSetChanged
            // calls.
            quickActionListAdapter.registerAdapterDataObserver(build.adapterDataObserver);
            if (getActivity() != null) {
                // The divider is added only while the fragment is attached to an activity, because
                // it needs one as its context.
                quickActionsListSRV.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.divider));
            }
            quickActionsListSRV.addItemDecoration(build);

            quickActionsListSRV.setAdapter(quickActionListAdapter);
        }
    }

    @Override
    public void onGetSelectedQuickActions(ArrayList<QuickAction> selectedEnabledQuickActions) {
        // The user's stored selection becomes the local one: each entry is the list's action with
        // the same id, keyed by its position, so the strip, the limit and later taps start from
        // it. A null list (the selection could not be read) keeps the local selection.
        if (selectedEnabledQuickActions != null) {
            listSelectedQuickActions.clear();
            mapSelectedQuickActions.clear();
            // This requires onGetAllQuickActions to have built the adapter first. Matching is by
            // id and stops at the first hit: stored ids [B, D] against a list [A, B, C, D] give
            // the map {1: B, 3: D}.
            List<QuickAction> quickActions = quickActionListAdapter.getQuickActionsList();
            for (QuickAction selectedQuickAction : selectedEnabledQuickActions) {
                for (int i = 0; i < quickActions.size(); i++) {
                    if (quickActions.get(i).getQuickActionId().equals(selectedQuickAction.getQuickActionId())) {
                        listSelectedQuickActions.add(quickActions.get(i));
                        mapSelectedQuickActions.put(i, quickActions.get(i));
                        break;
                    }
                }
            }
        }
        // The strip is redrawn even when the list is null, so it shows the local selection or the
        // placeholder.
        updateSelectedQuickActionsView();
    }

    @Override
    public void onSetQuickActionsListResult(boolean success, String errorMessage) {

    }

    @Override
    public void onItemClick(int position, Boolean isChecked) {

        // The position indexes the adapter's list, the same keys that mapSelectedQuickActions
        // uses.
        QuickAction auxQuickAction = quickActionListAdapter.getQuickActionsList().get(position);

        // These are saved before the request because onUpdateQuickActionResult has no arguments to
        // tell which row was tapped.
        this.position = position;
        this.isChecked = isChecked;

        if (auxQuickAction.getQuickActionState() || listSelectedQuickActions.size() < quickActionsLimitPhone) {
            // The presenter adds an action whose state is true and removes one whose state is
            // false, so it gets the action with the state asked for; the list's item keeps its
            // state until the result.
            quickActionsPresenter.updateQuickAction(new QuickAction(auxQuickAction.getQuickActionId(), auxQuickAction.getQuickActionName(), isChecked, auxQuickAction.getQuickActionObject()));
        } else {
            String message = "You can display up to 4 quick actions for quick access.";
            // The limit is refused without any presenter call.
            showDialogTopWarningMessage(message);
            quickActionListAdapter.changeClickStatus(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume, so it is restored when the fragment returns to
        // the foreground.
        setActionBarTitle(getString(R.string.settings_quick_actions));
    }

    @Override
    public void onUpdateQuickActionResult(boolean success, String errorMessage) {

        // This runs on both success and failure, before either branch.
        quickActionListAdapter.changeClickStatus(true);

        if (success) {

            // The row takes the requested state only after the presenter confirms it.
            quickActionListAdapter.getQuickActionsList().get(position).setQuickActionState(isChecked);
            quickActionListAdapter.notifyDataSetChanged();

            if (isChecked) {
                // A new selection goes to the end of the strip and under its position in the map.
                listSelectedQuickActions.add(quickActionListAdapter.getQuickActionsList().get(position));
                mapSelectedQuickActions.put(position, quickActionListAdapter.getQuickActionsList().get(position));
            } else {
                mapSelectedQuickActions.remove(position);
                // List.remove(Object) removes the first element equal to the row's action.
                listSelectedQuickActions.remove(quickActionListAdapter.getQuickActionsList().get(position));
            }
            updateSelectedQuickActionsView();

            // From now on, later lists from the presenter no longer rebuild the adapter or add
            // decorations again.
            getAllQuickActions = false;

        } else {

            // On failure, an entry whose position is in the map keeps its selection and its prior
            // state. The warning is logged in every failure case.
            if (mapSelectedQuickActions.containsKey(position)) {

                // The row is set to the opposite of the requested state, which is the state it had
                // before the tap.
                quickActionListAdapter.getQuickActionsList().get(position).setQuickActionState(!isChecked);
                quickActionListAdapter.notifyDataSetChanged();

                updateSelectedQuickActionsView();
            }

            LogUtils.w(TAG, "onUpdateQuickActionResult: MAX NUMBER REACHED");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests run only once the view exists, so the callbacks that use quickActionsEnabledLL
        // and quickActionsListSRV find them set. The request passes the fragment's id and the
        // default action list built from the context.
        quickActionsPresenter.getQuickActions(getId(), QuickActionsHelper.getDefaultListQuickActions(getContext()));
    }

    @Override
    public void showLoading() {
        //do nothing
    }
}
