/*
 * Hosts the logged-in area behind a sliding side menu. Creating the activity sets up the toolbar
 * and the menu, which holds an expandable list adapter and a NavigationDrawerFragment, and then
 * opens a page. A tap on a menu child, or expanding a parent that has its own action, stores the
 * action in goToActionTag and passes it to the fragment's onMenuClick. Back and the toolbar button
 * either close or open the menu or hand control to the fragment in container_body. onResume
 * applies any pending widget launch from the SessionInformation singleton, and a currencies result
 * is saved as JSON in ConfigData.
 */
package com.obledor.android.ebankitdemo.Private;

import com.google.gson.Gson;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.views.currencies.CurrenciesView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.utils.FilesUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerExpandableListAdapter;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerFragment;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.ResideMenu;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SessionActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import java.io.Serializable;
import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class PrivateActivity extends SessionActivity implements NavigationDrawerExpandableListAdapter.ChildClickCallback, CurrenciesView, Serializable {

    private static final String TAG = PrivateActivity.class.getSimpleName();
    private static final Integer COMPONENT_TAG = PrivateActivity.class.hashCode();
    /**
     * Bundle key under which onSaveInstanceState stores goToActionTag.
     */
    private static final String GOTO_FRAGMENT = "gotoFragmentActionCode";
    /**
     * Stays null until setupNavigationDrawer runs; onResume, refreshBackgroundImage and closeMenu
     * check for null, but onBackPressed and onOptionsItemSelected call it directly.
     */
    private ResideMenu resideMenu;
    private boolean isFromOtherActivity = false;
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {}

        // Collapses every group when the menu closes, so it always reopens folded; this uses the
        // adapter that setupNavigationDrawer builds.
        @Override
        public void closeMenu() {
            expandableListAdapter.collapseAllParents();
        }
    };

    private NavigationDrawerFragment navigationDrawerFragment;
    /**
     * When true, the toolbar shows a back arrow and onOptionsItemSelected treats any item as a
     * back press.
     */
    private boolean displayBackOnTollBar = false;
    private ArrayList<NavigationDrawerObject> menuObjectArrayList;
    /**
     * Last action sent to the drawer fragment, written by both menu paths.
     */
    private String goToActionTag = null;
    private NavigationDrawerExpandableListAdapter expandableListAdapter;

    @InjectPresenter
    CurrenciesPresenter currenciesPresenter;

    /**
     * Navigation only runs on a fresh launch without saved state. A gotoAction extra takes priority, and
     * without one the dashboard is shown.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_private);
        startToolbar(BaseActivity.ToolbarIcon.backWhite);
        // Deletes that directory on every creation of the activity, including recreation.
        FilesUtils.deleteDirectory(this.getResources().getString(R.string.content_identifier_directory));

        // Builds the side menu as well, through setupNavigationDrawer.
        setupHomeToolbar(false);

        if (bundle == null) {
            if (getIntent() != null) {
                if (getIntent().getStringExtra("gotoAction") != null) {
                    String gotoAction = getIntent().getStringExtra("gotoAction");
                    // Removing the extra stops a later read of the same intent from repeating the
                    // jump.
                    getIntent().removeExtra("gotoAction");
                    goToFragment(ApplicationPageTag.fromString(gotoAction));
                } else {
                    goToFragment(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                }
            } else {
                goToFragment(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        }
    }

    /**
     * Each call builds a fresh ResideMenu and adapter from generateDynamicMenuOptions and replaces
     * the old references.
     */
    private void setupNavigationDrawer() {
        resideMenu = new ResideMenu(this, findViewById(R.id.toolbar));
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        // The two checks exclude each other: a phone uses 0.6 and any other device uses 0.97.
        if (isDeviceTypePhone()) {
            resideMenu.setScaleValue(0.6f);
        }

        if (!isDeviceTypePhone()) {
            resideMenu.setScaleValue(0.97f);
        }

        resideMenu.setUse3D(true);
        resideMenu.setShadowVisible(false);
        resideMenu.addIgnoredView(findViewById(R.id.resideMenu));
        menuObjectArrayList = NavigationDrawerObject.generateDynamicMenuOptions(this);
        expandableListAdapter = new NavigationDrawerExpandableListAdapter(this, menuObjectArrayList, this);
        resideMenu.addAllMenuItems(expandableListAdapter);

        expandableListAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onListItemExpanded(int position) {
                // keep only the expanded parent open
                for (int i = 0; i < menuObjectArrayList.size(); i++) {
                    if (i != position) {
                        expandableListAdapter.collapseParent(i);
                    }
                }

                // Gives back position unless an earlier entry is equal to it, in which case the
                // first match is used; the list then scrolls so that entry sits at the top.
                int index = menuObjectArrayList.indexOf(menuObjectArrayList.get(position));
                ((LinearLayoutManager) resideMenu.getExpandableListView().getLayoutManager()).scrollToPositionWithOffset(index, 0);
                // An empty gotoAction marks a parent that only groups its children. A non-empty
                // one navigates at once, as a child tap does.
                if (!menuObjectArrayList.get(index).getGotoAction().equals("")) {
                    goToActionTag = menuObjectArrayList.get(index).getGotoAction();
                    navigationDrawerFragment.onMenuClick(goToActionTag);
                }
            }

            @Override
            public void onListItemCollapsed(int i) {
            }
        });

        // The disabled direction is always the other value from the one openMenu receives in
        // onOptionsItemSelected.
        if (CoreApplicationClass.isRtl()) {
            resideMenu.setSwipeDirectionDisable(0);
        } else {
            resideMenu.setSwipeDirectionDisable(1);
        }

        // Reuses a fragment the framework restored under the same tag, so recreation does not add
        // a second one.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentByTag(NavigationDrawerFragment.TAG);
        if (navigationDrawerFragment == null) {
            navigationDrawerFragment = NavigationDrawerFragment.getInstance();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // A container id of 0 adds the fragment without placing it in any view container.
            transaction.add(0, navigationDrawerFragment, NavigationDrawerFragment.TAG);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // An open menu is closed first, and the page logic runs only when the menu is already
        // closed.
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            showDashboardOrLogoutDialog();
        }
    }

    /**
     * The fragment in container_body decides what back does. If that slot is empty, or holds
     * something that is not a BaseFragment, the dashboard is shown.
     */
    public void showDashboardOrLogoutDialog() {
        try {
            BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container_body);
            if (currentFragment != null) {
                currentFragment.onBackPressed();
            } else {
                goToFragment(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        } catch (ClassCastException ex) {
            goToFragment(ApplicationPageTag.DASHBOARD_PAGE_TAG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In back-arrow mode every item acts as back and returns false, so the home button never
        // opens the menu.
        if (displayBackOnTollBar) {
            onBackPressed();
            return false;
        }
        if (item.getItemId() == android.R.id.home) {
            // The side the menu opens from follows the layout direction.
            if (CoreApplicationClass.isRtl()) {
                resideMenu.openMenu(1);
            } else {
                resideMenu.openMenu(0);
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resideMenu != null) {
            resideMenu.setResideMenuBackground();
        }

        // Widget launches are handled only while logged in. The favourite is used once and then
        // cleared together with the open flag.
        if (MobileApplicationClass.getIsLoggedIn() && SessionInformation.getSingleton().getOpenFromWidgets()) {
            if (SessionInformation.getSingleton().getFavouriteFromWidgets() != null) {
                FavouriteOperationsHelper.useFavourite(SessionInformation.getSingleton().getFavouriteFromWidgets());
                SessionInformation.getSingleton().setOpenFromWidgets(false);
                SessionInformation.getSingleton().setFavouriteFromWidgets(null);
            }

            // The target page name is reset to "" after navigating, so a later resume does not
            // open it again.
            if (!SessionInformation.getSingleton().getActivityToOpenFromWidget().equals("")) {
                goToFragment(ApplicationPageTag.fromString(SessionInformation.getSingleton().getActivityToOpenFromWidget()));
                SessionInformation.getSingleton().setActivityToOpenFromWidget("");
            }
        }
    }

    public ResideMenu getResideMenu() {
        return this.resideMenu;
    }

    public void refreshCustomerProfilePicture() {
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.refreshCustomerProfilePicture();
        }
    }

    public void refreshCustomerProfilePictureDashBoard() {
        try {
            BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container_body);
        } catch (ClassCastException ex) {
            LogUtils.e(TAG, "Error casting");
        }
    }

    /**
     * Clearing the flag makes the home button open the menu again.
     */
    public void setDisplayHomeAsUpEnabled() {
        displayBackOnTollBar = false;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
    }

    public void setDisplayBackAsUpEnabled() {
        displayBackOnTollBar = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_toolbar);
    }

    /**
     * Stores the flag, configures the toolbar and then rebuilds the whole side menu.
     */
    public void setupHomeToolbar(boolean isFromOtherActivity) {
        this.isFromOtherActivity = isFromOtherActivity;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(isFromOtherActivity);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        setupNavigationDrawer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The layout flags are set again each time the window regains focus, and only after the
        // menu exists.
        if (hasFocus && resideMenu != null) {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(GOTO_FRAGMENT, goToActionTag);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the fragment, which the fragment manager still holds.
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment = null;
        }
    }

    public void refreshBackgroundImage() {
        if (resideMenu != null) {
            resideMenu.setResideMenuBackground();
        }
    }

    /**
     * Does nothing if the menu has not been built or is already closed.
     */
    public void closeMenu() {
        if (resideMenu != null && resideMenu.isOpened()) {
            resideMenu.closeMenu();
        }
    }

    @Override
    public void onChildClick(String gotoAction) {
        // Goes through the same path as expanding a parent that has an action, and needs
        // navigationDrawerFragment to be set already.
        goToActionTag = gotoAction;
        navigationDrawerFragment.onMenuClick(goToActionTag);
    }

    /**
     * No loading indicator is shown while currencies load.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onGetCurrenciesSuccess(ResponseCurrencies response) {
        // The currency list is turned into a JSON string with Gson and stored through
        // ConfigData.setCurrenciesDecimalPlaces.
        Gson jsonMapper = new Gson();
        String result = jsonMapper.toJson(response.getResult().getCurrencies());

        ConfigData.setCurrenciesDecimalPlaces(result);
    }

    /**
     * A failure is ignored, so any value stored earlier stays in place.
     */
    @Override
    public void onGetCurrenciesFailed(String message, ErrorObj errorObj) {
    }
}
