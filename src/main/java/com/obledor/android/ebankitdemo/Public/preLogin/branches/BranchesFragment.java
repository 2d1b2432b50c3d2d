/*
 * Shows branches and ATMs on a Google map and in a searchable list, switched through tabs or
 * toolbar buttons. onCreateView asks the presenter for branches. onBranchesSuccess keeps those
 * with coordinates in currentBranchList, starts a marker task when Play services are available,
 * and fills the list. onResume requests the map; onMapReady sets it up and draws the markers
 * again. Search results live in updatedBranchList, and markerDetailMap links each marker to its
 * branch. Marker clicks move the camera and open a popup with email, call and directions actions,
 * while list clicks open a details screen.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.branches;

import app.alert.AlertButtonObject;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.core.features.views.branches.BranchesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.branches.BranchesListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone;
import com.obledor.android.ebankitdemo.interfaces.BranchClickInterface;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.obledor.android.ebankitdemo.components.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import moxy.presenter.InjectPresenter;

/**
 * Serves as the presenter's BranchesView, the tab controller's listener and the list adapter's
 * click target, since each of them is handed this instance.
 */
public class BranchesFragment extends BaseFragment implements BranchesView, OnTabSelectedListener,
        BranchClickInterface {

    /**
     * Identity hash of the class object, used as the tag of every branch request; it stays fixed
     * for the life of the process, so each request from this screen carries the same tag.
     */
    private static final Integer COMPONENT_TAG = BranchesFragment.class.hashCode();
    private static final String TAG = BranchesFragment.class.getSimpleName();
    /**
     * Assigned by the generated binder's bind method, which casts the presenter it receives into
     * this field.
     */
    @InjectPresenter
    BranchesPresenter branchesPresenter;
    /**
     * Null until onMapReady stores the ready map. setUpMapIfNeeded asks for it again on each
     * resume while it stays null, and zoomToOffsetCenter does nothing while it is null.
     */
    protected GoogleMap map;
    /**
     * Kept from onCreateView so showPopup can inflate the popup layout later.
     */
    protected LayoutInflater inflater;
    private PreLoginManagerFragment managerFragment;
    private SuperRelativeLayout rootView;
    private AutoCompleteTextView branchSearcherACTV;
    private ImageButton clearTextIb;
    private ImageButton searchIb;
    private SupportMapFragment mapFragment;
    private SuperRecyclerView listViewBranches;
    private SuperRelativeLayout branchesFragmentListViewContainerRl;
    private TabFragmentControllerPhone tabFragment;
    private List<Branch> currentBranchList;
    /**
     * Created in the first marker task's onPreExecute and never emptied here. Every drawn marker
     * is put with its branch, including a null key when a marker could not be built. Marker clicks
     * and popups read the branch back from it.
     */
    private Map<Marker, Branch> markerDetailMap;
    /**
     * Null until the search text changes, and again once a load shows the full list. While set,
     * list positions index into this list instead of currentBranchList.
     */
    private List<Branch> updatedBranchList;
    private boolean enableClustering = false;
    /**
     * Set by a marker click and cleared inside showPopup once a popup is scheduled. Both
     * goToOffsetCenter and focusCameraOnBranch check it, yet one click still yields only one
     * popup.
     */
    private boolean showPopup = false;
    /**
     * Last tab chosen through onTabSelected; formatToolbarIcons uses it on resume to show the
     * matching toolbar button.
     */
    private int selectedTab = 0;
    /**
     * Tab positions used by the toolbar buttons and onTabSelected: 0 shows the map and 1 shows the
     * list.
     */
    private static final int MAP_TAG = 0;
    private static final int BRANCHES_LIST_TAG = 1;

    /**
     * Set in setUpMap from the location permission check. While it is false, drawMarker moves the
     * camera to branches whose names contain "Porto".
     */
    private boolean hasLocationPermission = false;

    /**
     * Street-level zoom used when the camera focuses a branch or the device location.
     */
    private static final float MARKER_ZOOM = 15f;

    public BranchesFragment() {
    }

    public static BranchesFragment newInstance() {
        BranchesFragment fragment = new BranchesFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading is shown through this parent; showLoading and hideLoading skip it when there is
        // no parent.
        managerFragment = (PreLoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_branches, container, false);
        // The layout's own loading view starts hidden, because showLoading uses the parent
        // fragment instead.
        rootView.hideLoadingView();

        branchSearcherACTV = rootView.findViewById(R.id.branchSearcherACTV);

        searchIb = rootView.findViewById(R.id.searchIB);

        clearTextIb = rootView.findViewById(R.id.clearTextIB);
        // Clearing the text triggers the watcher added in formatBranchSearcherACTV, which restores
        // the search icon and shows the full list again.
        clearTextIb.setOnClickListener(v -> branchSearcherACTV.setText(""));

        // The watcher is attached before any branches load, so a non-empty search typed before
        // then filters a null list into an empty one.
        formatBranchSearcherACTV();

        listViewBranches = rootView.findViewById(R.id.listViewBranches);
        branchesFragmentListViewContainerRl = rootView.findViewById(R.id.branchesFragmentListViewContainerRl);

        this.inflater = inflater;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listViewBranches.setLayoutManager(linearLayoutManager);

        // Set a divider-line to the recycler view
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MobileApplicationClass.getInstance().getContext());
        listViewBranches.addItemDecoration(dividerItemDecoration);


        // Places a two-tab controller in the contentTabController container through the activity's
        // fragment manager, with this fragment as its tab listener and tab 0 as the start.
        formatTabController();

        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backBlack);
        }
        // Colors the status bar with the toolbar color, requests dark status-bar icons and clears
        // fullscreen, so the status bar is shown.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getActivity().getColor(R.color.toolbarColor));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The request starts before the map is ready. Markers are drawn from onBranchesSuccess
        // against whatever map exists at that point, and again from onMapReady once it is ready.
        getBranches();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has inflated the R.id.map container that the map fragment goes
        // into; onResume then asks that fragment for the map.
        createMapFragmentIfNeeded();
    }

    private SupportMapFragment createMapFragment() {
        SupportMapFragment mf = new SupportMapFragment();
        return mf;
    }

    private void createMapFragmentIfNeeded() {
        FragmentManager fragmentManager = getChildFragmentManager();

        // Check if we need to create the map
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);

        // After recreation the child fragment manager already holds the restored map fragment, so
        // a new one is added only when none is found.
        if (mapFragment == null) {
            mapFragment = createMapFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map, mapFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapFragment exists by now, because onViewCreated runs before onResume.
        setUpMapIfNeeded();
        formatToolbarIcons();
        setActionBarTitle(getString(R.string.title_branches));
    }

    @Override
    public void formatToolbarIcons() {
        if (getActivity() != null) {
            setupToolBarIconVisibility(selectedTab);
            setupToolbarViewsModes();
        }
        hideSettings();
    }

    private void setupToolbarViewsModes() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar_btn_map_view).
                    setOnClickListener(getViewModesListener(R.id.toolbar_btn_map_view));

            getActivity().findViewById(R.id.toolbar_btn_list_view).
                    setOnClickListener(getViewModesListener(R.id.toolbar_btn_list_view));
        }
    }

    /**
     * The clicked button's id names the mode on screen. The map-view button, shown while the map
     * is visible, hides itself, reveals the list-view button and switches to the list; the
     * list-view button does the reverse.
     */
    private View.OnClickListener getViewModesListener(int id) {
        return v -> {
            switch (id) {
                case R.id.toolbar_btn_map_view: {
                    if (getActivity() != null) {
                        getActivity().findViewById(id).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.toolbar_btn_list_view).setVisibility(View.VISIBLE);
                        onTabSelected(BRANCHES_LIST_TAG);
                    }
                    break;
                }
                case R.id.toolbar_btn_list_view: {
                    if (getActivity() != null) {
                        getActivity().findViewById(id).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.toolbar_btn_map_view).setVisibility(View.VISIBLE);
                        onTabSelected(MAP_TAG);
                    }
                    break;
                }
            }
        };
    }

    /**
     * Shows only the button for the current mode: the map-view button in MAP_TAG and the list-view
     * button in BRANCHES_LIST_TAG. Any other mode changes nothing.
     */
    private void setupToolBarIconVisibility(int mode) {
        Activity activity = getActivity();
        if (activity != null) {
            switch (mode) {
                case MAP_TAG:
                    activity.findViewById(R.id.toolbar_btn_list_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.toolbar_btn_map_view).setVisibility(View.VISIBLE);
                    break;
                case BRANCHES_LIST_TAG:
                    activity.findViewById(R.id.toolbar_btn_list_view).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.toolbar_btn_map_view).setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void formatTabController() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> items = new ArrayList<>();
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.branch_tab_title));
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.branch_tab_list_view));
        tabFragment = TabFragmentControllerPhone.newInstance(items, this, false, 0);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(R.id.contentTabController, tabFragment, null);
        trans.commit();
    }

    @Override
    public void onTabSelected(int position) {
        // Position 0 shows the map and hides the list container, and position 1 does the reverse.
        // Any other value still becomes selectedTab, but the views stay as they are.
        if (position == 0) {
            tabFragment.selectView(tabFragment.getViews().get(0));
            rootView.findViewById(R.id.map).setVisibility(View.VISIBLE);
            branchesFragmentListViewContainerRl.setVisibility(View.GONE);
        } else if (position == 1) {
            tabFragment.selectView(tabFragment.getViews().get(1));
            rootView.findViewById(R.id.map).setVisibility(View.GONE);
            branchesFragmentListViewContainerRl.setVisibility(View.VISIBLE);
        }
        selectedTab = position;
        setupToolBarIconVisibility(selectedTab);
    }

    private void formatBranchSearcherACTV() {
        branchSearcherACTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button replaces the search icon whenever there is text. The list is
                // filtered again on every change, clearing included.
                if (!s.toString().isEmpty()) {
                    clearTextIb.setVisibility(View.VISIBLE);
                    searchIb.setVisibility(View.GONE);
                } else {
                    clearTextIb.setVisibility(View.GONE);
                    searchIb.setVisibility(View.VISIBLE);
                }
                updateBranchesListView(s.toString());
            }
        });

        branchSearcherACTV.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action jumps to the list tab, where the filtered results are.
            // Returning true marks the action handled; other actions fall through to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onTabSelected(1);
                return true;
            }
            return false;
        });
    }

    private void getBranches() {
        // The request carries only the screen's tag, with no further data.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        branchesPresenter.getBranches(input);
    }

    private void formatListView() {
        // Sorts in place, so the adapter and item clicks use the same order. It also drops any
        // search result, so positions index currentBranchList again; text still in the search box
        // is not applied again.
        currentBranchList = sortBranchList(currentBranchList);
        updatedBranchList = null;
        listViewBranches.setAdapter(new BranchesListViewAdapter(currentBranchList, this));
    }

    @Override
    public void onBranchListItemClick(int position) {
        Branch branch;
        // Positions refer to whichever list the adapter was last given: the search result while
        // one exists, otherwise the full list. Example: with search results [B, D], a click on
        // position 1 opens D.
        if (updatedBranchList != null) {
            branch = updatedBranchList.get(position);
        } else {
            branch = currentBranchList.get(position);
        }
        Intent intent = new Intent(getContext(), BranchesDetailsActivity.class);
        // Only ATM keeps its own type; every other branch type is sent as BRANCH with the branches
        // title.
        Branch.BranchType type = Branch.BranchType.ATM;
        String title;
        if (branch.getBranchType().equals(type)) {
            title = getResources().getString(R.string.atm);
        } else {
            type = Branch.BranchType.BRANCH;
            title = getResources().getString(R.string.branches_title);
        }

        // The details screen receives each field as a separate extra under these keys, not the
        // Branch object.
        intent.putExtra("branchType", type);
        intent.putExtra("branchTypeDescription", title);
        intent.putExtra("branchTitle", branch.getName());
        intent.putExtra("branchAddress", branch.getAddress().getStreet());
        intent.putExtra("branchZipCode", branch.getAddress().getZipCode());
        intent.putExtra("branchCity", branch.getAddress().getCity());
        intent.putExtra("branchHours", branch.getWorkingPeriod());
        intent.putExtra("branchPhone", branch.getContacts().getPhone());
        intent.putExtra("branchEmail", branch.getContacts().getEmail());

        startActivity(intent);

    }

    @Override
    public void showLoading() {
        if (managerFragment != null) {
            managerFragment.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (managerFragment != null) {
            managerFragment.hideLoadingView();
        }
        // The parent's loading view and the list container's loading view are each hidden only
        // when present.
        if (branchesFragmentListViewContainerRl != null) {
            branchesFragmentListViewContainerRl.hideLoadingView();
        }
    }

    @Override
    public void onBranchesFailed(String code, ErrorObj errorObj) {
        // The alert's OK button leaves the screen through back navigation, and its Cancel button
        // repeats the request.
        showAlertWithTwoButtons(null, code, new AlertButtonObject(getResources().getString(R.string.ok),
                () -> {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }), new AlertButtonObject(getResources().getString(R.string.cancel),
                () -> getBranches()), 1, true);
    }

    @Override
    public void onBranchesSuccess(ResponseBranches responseBranches) {
        // An absent or empty result changes nothing: the earlier list, markers and map stay as
        // they were, and no alert is shown.
        if (responseBranches != null && responseBranches.getResult() != null
                && responseBranches.getResult().getListBranches() != null
                && responseBranches.getResult().getListBranches().size() > 0) {
            List<Branch> branchList = responseBranches.getResult().getListBranches();
            currentBranchList = new ArrayList<>();
            boolean showUpdateDialog = false;
            // Keeps only branches with both coordinates present and non-empty. Example: of three
            // branches where one has an empty latitude, two are kept. Whether the kept strings
            // parse as numbers is checked later, in buildBranchMarker.
            for (int i = 0; i < responseBranches.getResult().getListBranches().size(); i++) {
                if (branchList.get(i).getCoordinates() != null
                        && branchList.get(i).getCoordinates().getLatitude() != null
                        && branchList.get(i).getCoordinates().getLongitude() != null
                        && !branchList.get(i).getCoordinates().getLatitude().isEmpty()
                        && !branchList.get(i).getCoordinates().getLongitude().isEmpty()) {
                    currentBranchList.add(branchList.get(i));
                }
            }

            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(requireActivity().getApplicationContext(),
                    GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // Markers are drawn only when Play services report success. Otherwise Play services'
            // own error dialog is shown, and the list is still filled below.
            if (resultCode == ConnectionResult.SUCCESS) {
                new AddMarkerToMapAsynctask().execute();
            } else {
                FragmentActivity activity = getActivity();
                int servicesUtilValue = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                // Code 18 always, and code 1 when Play services may be updating, reach the dialog as 18. All
                // other codes are passed through unchanged.
                if (resultCode == 18) {
                    showUpdateDialog = true;
                } else if (resultCode == 1) {
                    showUpdateDialog = GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(activity, resultCode);
                }
                googleApiAvailability.showErrorDialogFragment(activity, showUpdateDialog ? 18 : resultCode, 1, null);
            }

            // Runs after the marker task has already copied the unsorted list, so this in-place
            // sort does not change what the task draws.
            formatListView();
        }
    }

    /**
     * Creating the task copies currentBranchList, so it can't be created while that list is null.
     * onPreExecute clears the map, and doInBackground only hands each branch to publishProgress.
     * The markers are built on the main thread in onProgressUpdate, which is where the map may be
     * touched.
     */
    public class AddMarkerToMapAsynctask extends AsyncTask<Void, Branch, Boolean> {

        /**
         * The branches and their count are copied when the task is created, so the main thread
         * may sort or replace currentBranchList while doInBackground walks the copy.
         */
        private final List<Branch> branches = new ArrayList<>(currentBranchList);
        private int numLocations = branches.size();

        @Override
        public void onPreExecute() {
            // The field is read once into a local; before the map is ready there is nothing to
            // clear. Clearing removes the old markers from the map, but their entries stay in
            // markerDetailMap.
            GoogleMap currentMap = map;
            if (currentMap != null) {
                currentMap.clear();
            }

            if (markerDetailMap == null) {
                markerDetailMap = new HashMap<>();
            }
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // One progress update per branch, delivered to onProgressUpdate on the main thread in
            // list order.
            for (int i = 0; i < numLocations; i++) {
                publishProgress(branches.get(i));
            }
            return true;
        }

        @Override
        public void onProgressUpdate(Branch... branch) {
            drawMarker(branch[0]);
        }

        @Override
        public void onPostExecute(Boolean result) {
        }
    }

    private void setClusteringAndInfoWindows(GoogleMap googleMap) {
        LogUtils.d(TAG, "LocationsFragment setClusteringAndInfoWindows");
        // The map draws plain markers: clustering is off (enableClustering stays false), so no
        // marker stands for a cluster.
        googleMap.setOnInfoWindowClickListener(marker -> onInfoWindowClick(googleMap, marker));
        // Marker clicks set showPopup before focusing, so the focus path ends in a popup.
        // Returning true consumes the click, so the map's default handling (info window and
        // centering) does not run.
        googleMap.setOnMarkerClickListener(marker -> {
            showPopup = true;
            focusCameraOnBranch(marker);
            return true;
        });
    }

    // Zooms the camera to fit all markers of a clicked cluster
    private void onInfoWindowClick(GoogleMap googleMap, Marker marker) {
        LogUtils.d(TAG, "LocationsFragment onInfoWindowClick  clicked");
        // Markers that are not clusters are ignored: with clustering off every marker is a single
        // branch, so there is no cluster to fit.
    }

    /**
     * An empty search shows the full list, and that is the same instance as currentBranchList. A
     * non-empty search keeps only names that start with or contain the search text (case ignored),
     * and the result is then sorted.
     */
    private void updateBranchesListView(String searchString) {
        List<Branch> sortedBranchList = new ArrayList<>();
        updatedBranchList = new ArrayList<>();
        // Example: searching "an" over "Andes", "Sandy" and "Oak" matches "Andes" as a prefix and
        // "Sandy" only by containment, giving [Andes, Sandy] before the final sort; "Oak" is
        // dropped.
        if (searchString.isEmpty()) {
            updatedBranchList = currentBranchList;
        } else {
            if (currentBranchList != null) {
                for (Branch item : currentBranchList) {
                    if (StringsKt.startsWith(item.getName(), searchString, true)) {
                        updatedBranchList.add(item);
                    } else if (StringsKt.contains(item.getName(), searchString, true)) {
                        sortedBranchList.add(item);
                    }
                }
                updatedBranchList.addAll(sortedBranchList);
            }
        }

        // The final sort reorders the result by Branch's natural order, so the prefix-first
        // grouping built above does not survive into the list. With an empty search, this sorts
        // currentBranchList itself.
        updatedBranchList = sortBranchList(updatedBranchList);
        listViewBranches.setAdapter(new BranchesListViewAdapter(updatedBranchList, this));
    }

    /**
     * The parameter shadows the field of the same name, and only the argument is sorted, in place.
     * A null list is returned unchanged.
     */
    private List<Branch> sortBranchList(List<Branch> updatedBranchList) {
        if (updatedBranchList != null) {
            Collections.sort(updatedBranchList);
        }
        return updatedBranchList;
    }

    private void setUpMap() {
        setClusteringAndInfoWindows(map);

        map.getUiSettings().setMapToolbarEnabled(false);

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // The move to the device location is wired only when both location permissions are
        // granted, and it runs once the map has finished loading. The flag also decides whether
        // drawMarker moves the camera.
        if (ValidatePermissions.permissionsAreAllowed(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasLocationPermission = true;
            map.setOnMapLoadedCallback(this::getDeviceLocation);
        } else {
            hasLocationPermission = false;
        }
    }

    private void onMapReady(GoogleMap readyMap) {
        if (readyMap != null) {
            map = readyMap;
            setUpMap();
            // Branches that arrived before the map had no map to draw on.
            if (currentBranchList != null) {
                new AddMarkerToMapAsynctask().execute();
            }
        }
    }

    private void setUpMapIfNeeded() {
        if (map == null) {
            // Asks for the map on every resume until one arrives; onMapReady then stores it, sets
            // it up and redraws any loaded branches.
            mapFragment.getMapAsync(this::onMapReady);
        }
    }

    /**
     * Runs on the main thread from onProgressUpdate. Before the map is ready, buildBranchMarker
     * returns null, and that null marker is still stored with its branch. A null branch type or
     * name raises NullPointerException, which is caught below and only logged.
     */
    private void drawMarker(Branch branch) {
        try {
            Marker branchMarker;
            if (branch.getBranchType().equals(Branch.BranchType.ATM)) {
                branchMarker = buildBranchMarker(branch, R.drawable.map_atm_marker_icon);
            } else {
                branchMarker = buildBranchMarker(branch, R.drawable.map_branch_marker_icon);
            }

            markerDetailMap.put(branchMarker, branch);

            // Without location permission, the camera moves to each branch whose name contains
            // "Porto", so the last such branch drawn decides the view. A null marker makes the
            // move do nothing.
            if (!hasLocationPermission && branch.getName().contains("Porto")) {
                moveCameraToPosition(branchMarker);
            }
        } catch (NullPointerException e) {
            LogUtils.e("", e.getLocalizedMessage());
        }
    }

    private Marker buildBranchMarker(Branch branch, int icon) {
        String title = branch.getName();
        String address = branch.getAddress().getStreet();
        Marker branchMarker;
        try {
            // Coordinates may use a decimal comma: "41,15" becomes "41.15" before parsing. A
            // non-numeric value, or a map that is still null, lands in the catch and yields a null
            // marker.
            double latitude = Double.parseDouble(branch.getCoordinates().getLatitude().replace(',', '.'));
            double longitude = Double.parseDouble(branch.getCoordinates().getLongitude().replace(',', '.'));

            MarkerOptions branchMarkerOpt = new MarkerOptions();
            branchMarkerOpt.position(new LatLng(latitude, longitude));
            branchMarkerOpt.title(title);
            branchMarkerOpt.snippet(address);
            branchMarkerOpt.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.getBitmapFromDrawable(
                    MobileApplicationClass.getInstance().getContext(), icon)));

            branchMarker = map.addMarker(branchMarkerOpt);
        } catch (Exception ex) {
            branchMarker = null;
            LogUtils.e(TAG, "Invalid Longitude/Latitude");
        }
        return branchMarker;
    }

    private void moveCameraToPosition(Marker marker) {
        // A -50 dp vertical offset. For example, if it converts to -100 px, goToOffsetCenter puts
        // the new center 100 px above the marker, so the marker sits 100 px below the screen
        // center.
        float offset = UnitConverterClass.convertDpToPx(-50, MobileApplicationClass.getInstance().getContext());
        zoomToOffsetCenter(marker, 0, (int) offset);
    }

    private void zoomToOffsetCenter(Marker marker, int xOffset, int yOffset) {
        if (marker == null || map == null) {
            return;
        }
        // Focus the position of marker: every marker is a single branch (clustering is off), so it
        // gets its zoom update and then the offset recentering.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(MARKER_ZOOM);
        // moveCamera applies at once, so the projection read in goToOffsetCenter already reflects
        // the new zoom.
        map.moveCamera(cameraUpdate);
        goToOffsetCenter(marker, xOffset, yOffset);

    }

    private void goToOffsetCenter(Marker marker, int xOffset, int yOffset) {
        if (marker == null) {
            return;
        }
        // Get the position of map eye is be directed by the marker
        LatLng markerPosition = marker.getPosition();
        // Works in screen pixels: x is shifted by minus xOffset and y by plus yOffset, then the
        // point is turned back into a map position. Example: a marker at (540, 900) with offsets
        // (0, -100) gives a new center at (540, 800).
        Point markerPoint = map.getProjection().toScreenLocation(markerPosition);
        // Modify the two points
        Point offsetPnt = new Point(xOffset, yOffset);
        Point newCenterPoint = new Point(markerPoint.x - offsetPnt.x, markerPoint.y + offsetPnt.y);

        // Converting back to a position
        LatLng newCenterPosition = map.getProjection().fromScreenLocation(newCenterPoint);

        // Make transition to the new position
        GoogleMap currentMap = map;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(newCenterPosition);
        GoogleMap.CancelableCallback animationCallback = new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        };
        // The camera animation starts here and the popup is scheduled after it. The popup is
        // placed 1500 ms later, using the camera position at that moment.
        currentMap.animateCamera(cameraUpdate, animationCallback);
        if (showPopup) {
            showPopup(marker);
        }
    }

    /**
     * Looks up the clicked marker's branch, then the first marker stored for that branch.
     * goToOffsetCenter already shows the popup and clears showPopup, so the check here is false
     * after a move and the popup opens only once.
     */
    private void focusCameraOnBranch(Marker marker) {
        Branch branch = markerDetailMap.get(marker);
        if (branch != null) {
            Marker markerForBranch = getMarkerForBranch(branch);
            if (markerForBranch != null) {
                moveCameraToPosition(markerForBranch);
                if (showPopup) {
                    showPopup(marker);
                }
            }

        }
    }

    /**
     * Returns before building anything when the marker has no branch. Street and city fill the
     * address on two lines. Each action button appears only when its data is present: email and
     * phone when non-empty, directions when there is an address.
     */
    private void showPopup(Marker marker) {
        View popupLayout = inflater.inflate(R.layout.branches_popup, null);
        Branch branch = markerDetailMap.get(marker);
        if (branch == null) {
            return;
        }

        ((TextView) popupLayout.findViewById(R.id.titlePopup)).setText(Html.fromHtml(branch.getName()));
        ((TextView) popupLayout.findViewById(R.id.addressPopup))
                .setText(String.format("%s\n%s", Html.fromHtml(branch.getAddress().getStreet()),
                        Html.fromHtml(branch.getAddress().getCity())));

        if (branch.getContacts() != null) {
            if (branch.getContacts().getEmail() != null && !branch.getContacts().getEmail().isEmpty()) {
                popupLayout.findViewById(R.id.emailImageButton).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.emailImageButton).setOnClickListener(v -> sendEmail(branch));
            }
            if (branch.getContacts().getPhone() != null && !branch.getContacts().getPhone().isEmpty()) {
                popupLayout.findViewById(R.id.phoneImageButton).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.phoneImageButton).setOnClickListener(v -> makeCall(branch));
            }
        }
        if (branch.getAddress() != null) {
            popupLayout.findViewById(R.id.mapImageButton).setVisibility(View.VISIBLE);
            popupLayout.findViewById(R.id.mapImageButton).setOnClickListener(v -> getDirections(branch));
        }

        TextView scheduleText = popupLayout.findViewById(R.id.schedulePopup);
        if (branch.getWorkingPeriod() != null) {
            scheduleText.setText(Html.fromHtml(branch.getWorkingPeriod()));
        }

        PopupWindow popup = new PopupWindow(getContext());
        Drawable background = getResources().getDrawable(R.drawable.popup_gradient);

        popup.setBackgroundDrawable(background);
        popup.setOutsideTouchable(true);
        popup.setContentView(popupLayout);

        popup.setHeight(background.getIntrinsicHeight());
        // The popup is sized to the background drawable's intrinsic width and height.
        popup.setWidth(background.getIntrinsicWidth());
        // Fires after 1500 ms and reads the marker's screen position at that moment, so it follows
        // the camera as moved by the animation. The popup's left edge is half a marker width left
        // of the marker, and its top is 100 dp above it.
        new Handler().postDelayed(() -> {
            // A screen left in the meantime has no view to show the popup over.
            if (getView() == null) {
                return;
            }
            LatLng markerPosition = marker.getPosition();
            Point p = map.getProjection().toScreenLocation(markerPosition);
            int screenPositionX = p.x;
            int screenPositionY = p.y;
            int x = (int) (screenPositionX - Math.round(getResources().getDimension(R.dimen.marker_width) / 2));
            int y = (int) (screenPositionY - UnitConverterClass.convertDpToPx(100, MobileApplicationClass.getInstance().getContext()));
            popup.showAtLocation(getView(), Gravity.NO_GRAVITY, x, y);
        }, 1500);
        // Cleared at once, before the delayed show runs, so later camera moves do not open a
        // second popup.
        showPopup = false;
    }

    private void sendEmail(Branch branch) {
        if (branch.getContacts() != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            // The address goes in as a one-element array, the form EXTRA_EMAIL takes; a chooser
            // offers the apps that can send it.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{branch.getContacts().getEmail()});
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

    // Entry point invoked by the shared click listener (ClickDispatchListener, handler 0)
    public static void forwardMakeCall(BranchesFragment fragment, Branch branch, View view) {
        fragment.makeCall(branch);
    }

    @SuppressLint("MissingPermission")
    private void makeCall(Branch branch) {
        if (branch.getContacts() != null) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The call intent is built first but started only from onPermissionsValid, once
            // CALL_PHONE is granted; a denial does nothing. It is started from the application
            // context, not from this fragment.
            callIntent.setData(Uri.parse("tel:" + branch.getContacts().getPhone()));

            ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
                @Override
                public void onPermissionsValid() {
                    MobileApplicationClass.getInstance().getContext().startActivity(callIntent);
                }

                @Override
                public void onMandatoryPermissionDenied(String s, List<String> list) {
                }
            };

            branchesPresenter.getValidatePermissions().addMandatoryPermissions(Manifest.permission.CALL_PHONE)
                    .setListener(validatePermissionsListener).checkPermissions();
        }
    }

    private void getDirections(Branch branch) {
        if (branch.getAddress() != null) {
            // Spaces in each part become '+', the parts are joined with ", ", and Uri.encode keeps
            // '+' while escaping the rest. Example: street "A St", city "B" and zip "1 2" give
            // "A+St, B, 1+2", then q=A+St%2C%20B%2C%201+2 in a geo:0,0 search query.
            String streetAddress = branch.getAddress().getStreet().replace(" ", "+");
            String cityAddress = branch.getAddress().getCity().replace(" ", "+");
            String zipCodeAddress = branch.getAddress().getZipCode().replace(" ", "+");
            String url = streetAddress + ", " + cityAddress + ", " + zipCodeAddress;
            String query = "geo:0,0?q=" + Uri.encode(url, "+");
            Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(query));
            startActivity(Intent.createChooser(intent,
                    "Get directions"));
        }
    }

    /**
     * Linear search over every marker for the first one whose branch matches by Branch.equals.
     * Returns null when the map is missing or empty, or holds no match. Iteration follows HashMap
     * order, so among several markers for equal branches, any one may come back.
     */
    private Marker getMarkerForBranch(Branch branch) {
        if (branch != null && markerDetailMap != null && !markerDetailMap.keySet().isEmpty()) {
            for (Marker marker : markerDetailMap.keySet()) {
                if (marker != null && markerDetailMap.get(marker) != null
                        && Objects.equals(markerDetailMap.get(marker), branch)) {
                    return marker;
                }
            }
        }
        return null;
    }

    private void getDeviceLocation() {
        try {
            // requireActivity throws when the fragment has no activity. A SecurityException,
            // thrown when location access is not allowed, is caught and only logged.
            FragmentActivity activity = requireActivity();
            LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                    .addOnCompleteListener(task -> onDeviceLocationResult(task));
        } catch (SecurityException e) {
            LogUtils.e("Exception: %s", e.getMessage());
        }
    }

    // Moves the camera to the last known device location
    private void onDeviceLocationResult(Task<Location> task) {
        // A failed task or no last known location leaves the camera where it is. Otherwise the
        // camera jumps to the device position at MARKER_ZOOM, without animation.
        if (task.isSuccessful()) {
            Location location = task.getResult();
            if (location != null) {
                LatLng deviceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(deviceLatLng, MARKER_ZOOM);
                map.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * These public static wrappers let the shared listener classes reach the failure alert's
     * actions through a fragment reference: ask for the branches again, or leave the screen.
     */
    public static void forwardGetBranches(BranchesFragment fragment) {
        fragment.getBranches();
    }

    public static void forwardNavigateBack(BranchesFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
