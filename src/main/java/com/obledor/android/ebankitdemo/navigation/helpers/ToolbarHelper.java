/*
 * Drives an app toolbar from per-page configuration. updateToolbarResources sets the title or
 * logo, hides every known menu action and then shows only the ones the page lists, appends custom
 * items, and applies the background, status-bar, tab and elevation settings. Message and cart
 * actions get counter badges and spoken descriptions built from session counters.
 * setupCollapseToolbar places a fragment in the collapsing area and registers an app-bar listener
 * that swaps between the start and end titles; a later page update without a collapse animation
 * removes that fragment and listener. View references are transient, so only fields not marked
 * transient take part in serialization.
 */
package com.obledor.android.ebankitdemo.navigation.helpers;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.bulkOperation.SwitchingClickListener;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.objects.CustomToolbarItem;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.helpers.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zalvinor.FragmentTransactionUtils;

/**
 * The type Tool bar helper.
 */
@SuppressLint("New Api")
public class ToolbarHelper implements Serializable {
	/**
	 * Start and end titles shown while the app bar is expanded and collapsed;
	 * updateToolbarResources fills them only while they are still null, so the first title seen is
	 * kept until setCollapseTitles replaces them.
	 */
	private transient SpannedString collapseStartTitle = null;
	private transient SpannedString collapseEndTitle = null;
	private transient Toolbar toolbar;
	private transient Window window;
	/**
	 * Mirrors the last app-bar state reported to the collapse listener; it starts true, so
	 * setCollapseTitles shows the start title until a collapse is reported.
	 */
	private boolean isExpanded = true;
	private transient FragmentManager fragmentManager;
	private transient BaseFragment baseFragment;
	/**
	 * Reference to the last collapse fragment removed, checked by identity so the same fragment is
	 * not removed again on each page update.
	 */
	private BaseFragment previouslyRemovedFragment;
	private String messageCounter;
	private String cartCounter;
	private ArrayList<CustomToolbarItem> customToolbarItems = new ArrayList<>();
	private transient AppBarLayout appBarLayout;
	private transient TabLayout tabLayout;
	/**
	 * Non-null only while the collapse listener is registered on appBarLayout; the null check in
	 * setupCollapseToolbar keeps it from being added twice.
	 */
	private transient AppBarLayout.OnOffsetChangedListener collapseListener;

	//caching last toolbar page configs
	private ToolbarPageConfigs lastToolbarPageConfigs;

	/**
	 * Instantiates a new Tool bar helper.
	 *
	 * @param toolbar   the toolbar
	 * @param tabLayout the tab layout
	 * @param window    the window
	 */
	public ToolbarHelper(Toolbar toolbar, TabLayout tabLayout, Window window) {
		this.toolbar = toolbar;
		this.tabLayout = tabLayout;
		this.window = window;
	}

	/**
	 * Instantiates a new Tool bar helper.
	 *
	 * @param toolbar the toolbar
	 * @param window  the window
	 */
	public ToolbarHelper(Toolbar toolbar, Window window) {
		// Leaves tabLayout and appBarLayout null; tab and elevation updates skip a null layout,
		// but setupCollapseToolbar registers its listener on appBarLayout, so collapse support
		// needs the four-argument constructor.
		this.toolbar = toolbar;
		this.window = window;
	}

	/**
	 * Instantiates a new Tool bar helper.
	 *
	 * @param toolbar   the toolbar
	 * @param barLayout the bar layout
	 * @param tabLayout the tab layout
	 * @param window    the windo of the screen
	 */
	public ToolbarHelper(Toolbar toolbar, AppBarLayout barLayout, TabLayout tabLayout, Window window) {
		this.toolbar = toolbar;
		this.appBarLayout = barLayout;
		this.tabLayout = tabLayout;
		this.window = window;
	}

	/**
	 * On message action clicked.
	 *
	 * @param item the item
	 * @param view the view
	 */
	public static void onMessageActionClicked(MenuItem item, View view) {
		ToolbarHelper.dispatchMessageOptionsItem(item, view);
	}

	/**
	 * On cart action clicked.
	 *
	 * @param item the item
	 * @param view the view
	 */
	public static void onCartActionClicked(MenuItem item, View view) {
		ToolbarHelper.dispatchCartOptionsItem(item, view);
	}


	/**
	 * Gets collapse end title.
	 *
	 * @param instance the instance of the class
	 * @return the collapse end title
	 */
	public static SpannedString getCollapseEndTitle(ToolbarHelper instance) {
		return instance.collapseEndTitle;
	}

	/**
	 * Gets collapse start title.
	 *
	 * @param instance the instance of the class
	 * @return the collapse start title
	 */
	public static SpannedString getCollapseStartTitle(ToolbarHelper instance) {
		return instance.collapseStartTitle;
	}

	/**
	 * Gets tool bar.
	 *
	 * @param instance the instance of the class
	 * @return the tool bar
	 */
	public static Toolbar getToolbar(ToolbarHelper instance) {
		return instance.toolbar;
	}

	/**
	 * Sets is expanded.
	 *
	 * @param instance   the instance of the class
	 * @param isExpanded the is expanded
	 */
	public static void setIsExpanded(ToolbarHelper instance, boolean isExpanded) {
		instance.isExpanded = isExpanded;
	}

	private void hideAllOptionsMenu() {
		hideOptionsItem(R.id.action_cart);
		hideOptionsItem(R.id.action_favourite);
		hideOptionsItem(R.id.action_mail);
		hideOptionsItem(R.id.action_options);
		hideOptionsItem(R.id.action_search);
		hideOptionsItem(R.id.action_switch_view_to_list);
		hideOptionsItem(R.id.action_switch_view_to_timeline);
		hideOptionsItem(R.id.action_voice);
		hideOptionsItem(R.id.action_close);
		hideOptionsItem(R.id.action_reorder);
		hideOptionsItem(R.id.action_reorder_disabled);
		hideOptionsItem(R.id.action_check);
	}

	/**
	 * Ids missing from the inflated menu are skipped, so a page may list actions this toolbar does
	 * not contain.
	 */
	private void hideOptionsItem(Integer menuItemResId) {
		if (toolbar.getMenu().findItem(menuItemResId) != null) {
			toolbar.getMenu().findItem(menuItemResId).setVisible(false);
		}
	}

	@SuppressWarnings("unchecked")
	private static void dispatchCartOptionsItem(MenuItem item, View view) {
		// Iterates the top activity's fragments in the manager's order and hands the item only to
		// the first visible one; later visible fragments never see it.
		for (Fragment fragment : MobileApplicationClass.getInstance().getTopActivity().getSupportFragmentManager().getFragments()) {
			if (fragment.isVisible()) {
				fragment.onOptionsItemSelected(item);
				break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void dispatchMessageOptionsItem(MenuItem item, View view) {
		for (Fragment fragment : MobileApplicationClass.getInstance().getTopActivity().getSupportFragmentManager().getFragments()) {
			if (fragment.isVisible()) {
				fragment.onOptionsItemSelected(item);
				break;
			}
		}
	}

	private void setStatusBarColor(int res) {
		// Setting the window status-bar colour has no visible effect unless the window draws
		// system bar backgrounds, so the flag is added first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(MobileApplicationClass.getInstance().getContext().getResources().getColor(res));
	}

	private void showCartMenuItem() {
		// The cart stays hidden when the session says not to display it, even if the page config
		// lists it.
		if (SessionInformation.getSingleton().isShouldDisplayCart()) {
			showOptionsItem(R.id.action_cart);
			updateActionViewCounter(CounterType.Cart);
		}
	}

	private void showCheckMenuItem() {
		showOptionsItem(R.id.action_check);
	}

	private void showCloseMenuItem() {
		showOptionsItem(R.id.action_close);
	}

	private void showFavouriteMenuItem() {
		showOptionsItem(R.id.action_favourite);
	}

	private void showMessagesMenuItem() {
		showOptionsItem(R.id.action_mail);
		updateActionViewCounter(CounterType.Message);
	}

	private void showOptionsItem(Integer menuItemResId) {
		if (toolbar.getMenu().findItem(menuItemResId) != null) {
			toolbar.getMenu().findItem(menuItemResId).setVisible(true);
		}
	}

	private void showOptionsMenuItem() {
		showOptionsItem(R.id.action_options);
	}

	private void showReorderDisabledMenuItem() {
		showOptionsItem(R.id.action_reorder_disabled);
	}

	private void showReorderMenuItem() {
		showOptionsItem(R.id.action_reorder);
	}

	private void showSearchMenuItem() {
		showOptionsItem(R.id.action_search);
	}

	private void showViewListMenuItem() {
		showOptionsItem(R.id.action_switch_view_to_list);
	}

	private void showViewTimelineMenuItem() {
		showOptionsItem(R.id.action_switch_view_to_timeline);
	}

	private void showVoiceMenuItem() {
		showOptionsItem(R.id.action_voice);
	}

	/**
	 * Expects the menu to hold the action with an action view containing the counter TextView,
	 * since the lookups are chained without null checks. The badge shows the session count only
	 * when it is non-null and positive. For example, 3 messages shows "3" and appends a third line
	 * with both tooltip fragments around 3 to the two-line description, while null or 0 hides the
	 * badge and keeps two lines.
	 */
	private void updateActionViewCounter(CounterType _navigationViewCounterType) {
		switch (_navigationViewCounterType) {
			case Message:
				MenuItem messageMenuItem = toolbar.getMenu().findItem(R.id.action_mail);
				View messageActionViewLayout = messageMenuItem.getActionView();
				TextView messageMenuCounter = messageActionViewLayout.findViewById(R.id.message_menu_counter);
				Integer messagesCount = SessionInformation.getSingleton().getMessagesCounter();

				String description = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.messages_title) + System.lineSeparator() + MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.messages_button_tooltip);
				if (messagesCount != null && messagesCount > 0) {
					messageMenuCounter.setText(String.valueOf(messagesCount));
					messageMenuCounter.setVisibility(View.VISIBLE);
					description += System.lineSeparator() + MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.menu_tooltip_counter_open_1) + " " + messagesCount + " " + MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.menu_tooltip_counter_open_2);
				} else
					messageMenuCounter.setVisibility(View.GONE);
				// The action view is a custom layout that handles its own clicks, so a listener
				// tied to the menu item is attached here on every refresh.
				messageActionViewLayout.setOnClickListener(new SwitchingClickListener(1, messageMenuItem));
				messageActionViewLayout.setContentDescription(description);

				break;
			case Cart:
				MenuItem cartMenuItem = toolbar.getMenu().findItem(R.id.action_cart);
				View cartActionViewLayout = cartMenuItem.getActionView();
				TextView cartMenuCounter = cartActionViewLayout.findViewById(R.id.cart_menu_counter);
				Integer cartCount = SessionInformation.getSingleton().getCartCounter();

				// Reuses the description variable declared in the message case, since both cases
				// share one switch scope.
				description = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.cart) + System.lineSeparator() + MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.messages_button_tooltip);
				if (cartCount != null && cartCount > 0) {
					cartMenuCounter.setText(String.valueOf(cartCount));
					cartMenuCounter.setVisibility(View.VISIBLE);
					description += System.lineSeparator() + MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.menu_tooltip_counter_cart_1) + " " + cartCount + " " + MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.menu_tooltip_counter_cart_2);
				} else
					cartMenuCounter.setVisibility(View.GONE);
				cartActionViewLayout.setOnClickListener(new FabClickListener(4, cartMenuItem));
				cartActionViewLayout.setContentDescription(description);
				break;
		}
	}

	/**
	 * Hides all twelve known actions first, so anything not listed for this page disappears. For
	 * example, [action_mail, action_search] leaves only mail and search visible and refreshes the
	 * mail badge. Ids outside the switch are ignored, and duplicates just show the item again.
	 */
	private void updateOptionsMenuVisibility(List<Integer> pageMenuResIds) {
		hideAllOptionsMenu();
		for (Integer pageMenuResId : pageMenuResIds) {
			switch (pageMenuResId) {
				case R.id.action_cart:
					showCartMenuItem();
					break;
				case R.id.action_favourite:
					showFavouriteMenuItem();
					break;
				case R.id.action_mail:
					showMessagesMenuItem();
					break;
				case R.id.action_options:
					showOptionsMenuItem();
					break;
				case R.id.action_search:
					showSearchMenuItem();
					break;
				case R.id.action_voice:
					showVoiceMenuItem();
					break;
				case R.id.action_close:
					showCloseMenuItem();
					break;
				case R.id.action_switch_view_to_list:
					showViewListMenuItem();
					break;
				case R.id.action_switch_view_to_timeline:
					showViewTimelineMenuItem();
					break;
				case R.id.action_check:
					showCheckMenuItem();
					break;
				case R.id.action_reorder:
					showReorderMenuItem();
					break;
				case R.id.action_reorder_disabled:
					showReorderDisabledMenuItem();
					break;
			}
		}

	}

	/**
	 * Items accumulate across calls until clearCustomItems; they reach the menu on the next
	 * updateToolbarResources.
	 */
	public void addCustomToolbarOptions(ArrayList<CustomToolbarItem> customItems) {
		customToolbarItems.addAll(customItems);
	}

	public void clearCustomItems(){
		customToolbarItems.clear();
	}

	/**
	 * Clear navigation icon.
	 */
	public void clearNavigationIcon() {
		toolbar.setNavigationIcon(null);
	}

	/**
	 * Sets collapse titles.
	 *
	 * @param collapseStartTitle the collapse start title
	 * @param collapseEndTitle   the collapse end title
	 */
	public void setCollapseTitles(SpannedString collapseStartTitle, SpannedString collapseEndTitle) {
		this.collapseEndTitle = collapseEndTitle;
		this.collapseStartTitle = collapseStartTitle;

		// Shows whichever title matches the current app-bar state, so new titles take effect
		// without waiting for the next collapse event.
		SpannedString title = !isExpanded ? this.collapseEndTitle : this.collapseStartTitle;
		toolbar.setTitle(title);
	}

	/**
	 * Sets display back as up enabled.
	 */
	public void setDisplayBackAsUpEnabled() {
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_vector);
		toolbar.setNavigationContentDescription(MobileApplicationClass.getInstance().getResources().getString(R.string.back));
	}

	/**
	 * Sets up toolbar to support custom collapse.
	 *
	 * @param _fragmentManager the fragment manager
	 * @param _baseFragment    the base fragment
	 */
	public void setupCollapseToolbar(FragmentManager _fragmentManager, BaseFragment _baseFragment) {
		// Must run before a page without a collapse animation is shown, because the removal step
		// in updateToolbarResources uses this manager and fragment.
		this.fragmentManager = _fragmentManager;
		this.baseFragment = _baseFragment;
		// Replaces whatever occupies the collapse container with the given fragment each time this
		// is called, even if the listener already exists.
		FragmentTransaction ft = FragmentTransactionUtils.newTransaction(fragmentManager, fragmentManager);
		ft.replace(R.id.flCollapseLayout, baseFragment, null);
		ft.commit();

		if(collapseListener == null){
			toolbar.setTitle(collapseStartTitle);
			collapseListener = new AppBarStateChangedListener() {
				@Override
				public void onStateChanged(AppBarLayout appBarLayout, State state) {
					// Only the EXPANDED and COLLAPSED states change the flag and title; any other
					// state leaves both as they were.
					if (state.equals(AppBarStateChangedListener.State.EXPANDED)) {
						ToolbarHelper.setIsExpanded(ToolbarHelper.this, true);
						ToolbarHelper.getToolbar(ToolbarHelper.this).setTitle(ToolbarHelper.getCollapseStartTitle(ToolbarHelper.this));
					} else if (state.equals(State.COLLAPSED)) {
						ToolbarHelper.setIsExpanded(ToolbarHelper.this, false);
						ToolbarHelper.getToolbar(ToolbarHelper.this).setTitle(ToolbarHelper.getCollapseEndTitle(ToolbarHelper.this));
					}
				}
			};
			appBarLayout.addOnOffsetChangedListener(collapseListener);
		}



	}

	/**
	 * Update toolbar elements based on the configuration of the current page.
	 *
	 * @param pageToolbarConfigs has the values for the toolbar contents
	 */
	@SuppressLint("StringFormatInvalid")
	public void updateToolbarResources(ToolbarPageConfigs pageToolbarConfigs) {
		//updating toolbar contents
		switch (pageToolbarConfigs.getToolbarTitleType()) {
			case Title:
				// A custom title takes priority over the regular title; if both are empty, the
				// toolbar keeps its previous title.
				if (!TextUtils.isEmpty(pageToolbarConfigs.getCustomTitle())) {
					toolbar.setTitle(pageToolbarConfigs.getCustomTitle());
					if (collapseStartTitle == null)
						collapseStartTitle = new SpannedString(pageToolbarConfigs.getCustomTitle());
				} else if (!TextUtils.isEmpty(pageToolbarConfigs.getTitle())) {
					toolbar.setTitle(pageToolbarConfigs.getTitle());
					if (collapseStartTitle == null)
						collapseStartTitle = new SpannedString(pageToolbarConfigs.getTitle());
				}
				// Without a separate end title, collapsing shows the same text as the expanded
				// state.
				if (collapseEndTitle == null)
					collapseEndTitle = collapseStartTitle;
				//keeping the cache
				if (lastToolbarPageConfigs == null || lastToolbarPageConfigs != pageToolbarConfigs) {
					if (pageToolbarConfigs.getTitleStyle() != null) {
						toolbar.setTitleTextAppearance(MobileApplicationClass.getInstance().getContext(), pageToolbarConfigs.getTitleStyle());
					} else {
						toolbar.setTitleTextAppearance(MobileApplicationClass.getInstance().getContext(), R.style.Toolbar_obledorFont_TitleTextAppearance);
					}
				}
				// A title page clears any logo left by a previous Icon page.
				toolbar.setLogo(null);
				break;
			case Icon:
				toolbar.setTitle(null);
				toolbar.setLogo(pageToolbarConfigs.getIconIdRes());
				break;
			case None:
				toolbar.setTitle(null);
				toolbar.setLogo(null);
				break;
		}
		updateOptionsMenuVisibility(pageToolbarConfigs.getListMenuIds());

		for(CustomToolbarItem customItem : customToolbarItems){
			// Items whose id is already in the menu are skipped, so repeated page updates do not
			// add duplicates.
			if(toolbar.getMenu().findItem(customItem.getId()) == null)
				toolbar.getMenu().add(Menu.NONE, customItem.getId(), 0, customItem.getTitle())
						.setIcon(customItem.getIcon(MobileApplicationClass.getInstance().getContext()))
						.setOnMenuItemClickListener(customItem.getCallback()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		// Without a custom icon, the navigation icon from earlier calls, such as the back arrow,
		// stays as it was.
		if (pageToolbarConfigs.getCustomNavigationIcon() != null) {
			toolbar.setNavigationIcon(new BitmapDrawable(MobileApplicationClass.getInstance().getResources(), pageToolbarConfigs.getCustomNavigationIcon()));
			toolbar.setNavigationContentDescription(MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.profile_picture_description));

		}
		// The config colour is a resource id, used for both the toolbar and the status bar;
		// without one, both fall back to the main colour.
		if (pageToolbarConfigs.getBackgroundColor() != null) {
			toolbar.setBackgroundColor(MobileApplicationClass.getInstance().getResources().getColor(pageToolbarConfigs.getBackgroundColor()));
			setStatusBarColor(pageToolbarConfigs.getBackgroundColor());
		} else {
			toolbar.setBackgroundColor(MobileApplicationClass.getInstance().getResources().getColor(R.color.obledor_main));
			setStatusBarColor(R.color.obledor_main);
		}
		if (tabLayout != null && pageToolbarConfigs.isShowTabs())
			tabLayout.setVisibility(View.VISIBLE);
		else if (tabLayout != null)
			tabLayout.setVisibility(View.GONE);

		if (!pageToolbarConfigs.hasCollapseAnimation()) {
			// Removes the collapse fragment once per fragment: after removal it is recorded, so
			// later pages without animation skip the transaction until setupCollapseToolbar
			// supplies a different fragment.
			if(fragmentManager != null && (previouslyRemovedFragment == null || previouslyRemovedFragment != baseFragment)) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.remove(baseFragment);
				ft.commit();
				previouslyRemovedFragment = baseFragment;
			}
			// Detaching the listener stops title swaps, so the toolbar keeps whatever title this
			// update or setCollapseTitles last set.
			if(collapseListener != null) {
				appBarLayout.removeOnOffsetChangedListener(collapseListener);
				collapseListener = null;
			}
		}

		// When touch exploration is on, the collapse listener is also dropped, even for pages that
		// use the animation, so titles stop changing as the bar scrolls.
		if (DisplayUtils.isTouchExplorationEnabled2(MobileApplicationClass.getInstance().getContext())) {
			if (collapseListener != null) {
				appBarLayout.removeOnOffsetChangedListener(collapseListener);
				collapseListener = null;
			}
		}

		// Elevation is the toolbar_elevation dimension in pixels when the page asks for it,
		// otherwise zero; it is skipped without an app bar.
		if(appBarLayout != null && pageToolbarConfigs.isHasElevation())
			appBarLayout.setElevation(MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_elevation));
		else if(appBarLayout != null)
			appBarLayout.setElevation(0);
	}

	/**
	 * The enum Counter type.
	 */
	public enum CounterType {
		/**
		 * Cart counter type.
		 */
		Cart,
		/**
		 * Message counter type.
		 */
		Message
	}

}
