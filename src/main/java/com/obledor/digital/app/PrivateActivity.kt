/*
 * Hosts the signed-in part of the app: a bottom navigation bar with one navigation graph per tab,
 * a toolbar that other screens configure through the overridden apply* methods, an optional
 * collapsing header, and a session timeout. Most behaviour is driven from LiveData in the shared
 * activity view model: observeData reacts to bottom-bar visibility, collapsing-toolbar data,
 * session-status changes and requests to restart this activity or switch to PublicActivity. A
 * main-thread Handler is re-armed on creation, on restore and on every user interaction, and logs
 * the user out once the configured timeout passes with no interaction. Logout goes through
 * LogoutViewModel, whose result posts PublicActivityData; the isStartPublicActivity observer then
 * launches PublicActivity and finishes this one.
 */
package com.obledor.digital.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.obledor.digital.R
import com.obledor.digital.databinding.ActivityPrivateBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.isRTL
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.baseActivity.BaseActivity
import com.obledor.digital.ebankitcoreui.objects.CollapsingToolbarViewData
import com.obledor.digital.ebankitcoreui.storage.objects.PublicActivityData
import com.obledor.digital.ebankitcoreui.utils.createBadgeMenuItem
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.removeBadge
import com.obledor.digital.ebankitcoreui.utils.setupWithNavController
import com.obledor.digital.ebankitcoreui.utils.updateBadgeValue
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.color.MaterialColors
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Saved state carries the selected tab, the current destination, the time of saving and the
 * collapse fragment, so a recreated activity can rebuild the bottom bar and decide whether the
 * session is still valid.
 */
class PrivateActivity : BaseActivity() {

    companion object {
        /**
         * Sentinel in the first value of goToBottomNavPosition meaning no tab should be selected.
         */
        private const val NAV_POSITION_NONE = -1
        private const val COLLAPSE_FRAGMENT_TAG = "CollapsedFragment"
        /**
         * Zero means no saved tab; setupBottomNavigationBar then leaves the bottom bar's default
         * selection in place.
         */
        private const val INVALID_NAVIGATION_ID = 0
        private const val MESSAGE_MAX_CHARACTER_COUNT = 2

        // MESSAGE BADGE CONFIGURATIONS
        private val MESSAGE_BADGE_TEXT_COLOR_ATTR = R.attr.colorOnPrimary
        private val MESSAGE_BADGE_BACKGROUND_COLOR_ATTR = R.attr.colorPrimary




        private const val SESSION_EXPIRED_MESSAGE = "general_sessionEnded"
        private const val DATE_FORCED_MESSAGE = "general_dateError"


        //LAST USER INTERACTION
        private const val LAST_USER_INTERACTION = "LastUserInteraction"
        private const val NAV_TAB_POSITION = "NavTabPosition"

        private const val NAV_CURRENT_DESTINATION = "NavCurrentDestination"
        /**
         * Kept in the companion, so it is shared by every instance. It is true from onCreate until
         * onResume, and during that window restart requests and new collapse fragments are
         * ignored.
         */
        private var activityIsStarting: Boolean = false

        /**
         * Vertical shift in pixels the header image reaches at full collapse, since translationY
         * works out to VALUE_TRANS_Y_RATIO times the scroll ratio.
         */
        private const val VALUE_TRANS_Y_RATIO = 12
        /**
         * Fade speed of the expanded header: alpha is 1 - 6 × ratio, so it reaches zero once a
         * sixth of the scroll range has been scrolled.
         */
        private const val VALUE_ALPHA_RATIO = 6
    }

    /**
     * Inflated on first access without synchronisation, so it must only be touched from the main
     * thread; onCreate is the first access.
     */
    private val binding: ActivityPrivateBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPrivateBinding.inflate(layoutInflater)
    }

    /**
     * Cancelled in onDestroy so no coroutine started on it outlives the activity.
     */
    private val scope = MainScope()
    private val logoutViewModel by viewModel<LogoutViewModel>()

    /**
     * Last collapsing-header data applied. Comparing against it lets the observer skip values that
     * have not changed.
     */
    private var collapsingToolbarViewData: CollapsingToolbarViewData? = null
    /**
     * Fragment shown in collapseFrameLayout. It is saved and restored with the instance state so
     * the header content survives recreation.
     */
    private var collapseFragment: Fragment? = null
    /**
     * Non-null while the offset listener is attached to the app bar. The null check in
     * setupCollapseToolbar stops the listener from being added twice.
     */
    private var collapseListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Set by applyTheme. onRestoreInstanceState reads it to keep the bottom bar instead of
     * finishing, then resets it.
     */
    private var isThemeChanged: Boolean = false
    /**
     * Badge on the messages menu item, created lazily and dropped when the count returns to zero.
     */
    private var messagesBadgeDrawable: BadgeDrawable? = null
    /**
     * Emits the NavController of the selected tab; it is null until setupBottomNavigationBar runs.
     */
    private var currentNavController: LiveData<NavController>? = null
    /**
     * Resolved title text. The custom title view and the subtitle content description reuse it.
     */
    private var pageToolbarTitle: String? = null
    /**
     * Holds the pending logout callback. It is replaced on each timer restart so only one
     * countdown is ever pending.
     */
    private var sessionExpirationHandler: Handler? = null

    // Last fragment shown inside the primary navigation host
    private val FragmentManager.lastNavigationFragment: Fragment?
        get() = primaryNavigationFragment?.childFragmentManager?.fragments?.last()


    /**
     * Returns null until the bottom navigation has been set up and has emitted a controller.
     */
    override fun getCurrentNavController(): NavController? = currentNavController?.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityIsStarting = true
        // Keeps the screen awake during test runs so the device does not sleep while tests drive
        // the UI.
        if (isRunningTest) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentView(binding.root)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        // When state is being restored, onRestoreInstanceState builds the bottom bar with the
        // saved tab instead, so the menu items are not added twice.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        // Resets the restart flag so a leftover true value does not make the observer relaunch
        // this activity right away.
        activityViewModel.coreUiInformation.isStartPrivateActivity.postValue(false)

        // Read after layout so the elevation taken from the layout is known. applyBackgroundImage
        // restores this value when the background image is removed.
        binding.appBarLayout.post {
            appBarDefaultElevation = binding.appBarLayout.elevation
        }

        observeData()
        restartExpirationTimer()
        handleWithDeeplink()
    }

    override fun onResume() {
        super.onResume()
        // Ends the start-up window that observeData checks before restarting the activity or
        // attaching a collapse fragment.
        activityIsStarting = false

    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // Drops any pending logout callback so the timer cannot fire after the activity is gone.
        sessionExpirationHandler?.removeCallbacksAndMessages(null)
        sessionExpirationHandler = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Called before super so the app-specific keys are written before the framework saves its
        // own state. A missing current destination is stored as 0.
        val navController = findNavController(R.id.nav_host_container)
        outState.putInt(NAV_TAB_POSITION, binding.bottomNav.selectedItemId)
        outState.putInt(NAV_CURRENT_DESTINATION, navController.currentDestination?.id ?: 0)

        //SAVE TIME OF USER INTERACTION
        outState.putLong(LAST_USER_INTERACTION, System.currentTimeMillis())

        // Stored through the fragment manager so the same fragment instance can be fetched again
        // on restore.
        collapseFragment?.let {
            supportFragmentManager.putFragment(outState, COLLAPSE_FRAGMENT_TAG, it)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // CHECK WHERE USER WAS
        val navTabPosition = savedInstanceState.getInt(NAV_TAB_POSITION, INVALID_NAVIGATION_ID)
        // Defaults to 0 when absent, which never equals myProfileFragment, so the bottom bar is
        // rebuilt.
        val currentDestination = savedInstanceState.getInt(NAV_CURRENT_DESTINATION)
        collapseFragment = supportFragmentManager.getFragment(savedInstanceState, COLLAPSE_FRAGMENT_TAG)

        // Rebuilds the bottom bar unless the user was on myProfileFragment without both storage
        // and camera permission and no theme change happened. In that case the activity removes
        // the tab key, asks for PublicActivity with no dialog, and finishes.
        if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) ||
            currentDestination != R.id.myProfileFragment || isThemeChanged) {
            isThemeChanged = false
            setupBottomNavigationBar(navTabPosition)
        } else {
            savedInstanceState.remove(NAV_TAB_POSITION)
            activityViewModel.coreUiInformation.isStartPublicActivity.postValue(PublicActivityData(false, null))
            finish()
        }

        // CHECK THE LAST USER INTERACTION TIME
        val lastInteractionTime = savedInstanceState.getLong(LAST_USER_INTERACTION)

        //COMPARE LATEST INTERACTION WITH ACTUAL TIME
        val isExpiredPrivateModule =
            (lastInteractionTime + activityViewModel.coreConfigurations.apiConfigurations.expiredSessionTimeout) > System.currentTimeMillis()

        if (isExpiredPrivateModule) {
            restartExpirationTimer()
        } else {
            proceedToLogoutBySessionEnded(true)
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key event pushes the logout deadline back by the full timeout.
        restartExpirationTimer()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Delegates to the selected tab's controller and reports false when no controller exists
        // yet.
        return currentNavController?.value?.navigateUp() ?: false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Only rebuilds the menu when this activity owns the toolbar. An appBarMenu of 0 leaves
        // the menu empty after clearing.
        if (activityManageToolbar) {
            menu?.clear()
            if (appBarMenu != 0) {
                menuInflater.inflate(appBarMenu, menu)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun applyBackgroundImage(imageRes: Int) {
        // Zero means no image: status bar, app bar and main layout take the theme colours (yellow
        // only if the attribute is missing) and the saved elevation returns. Any other value makes
        // them transparent with zero elevation so the image shows through.
        if (imageRes == 0) {
            window.statusBarColor = MaterialColors.getColor(this, android.R.attr.statusBarColor, Color.YELLOW)
            binding.backgroundImage.setImageResourceAndTag(imageRes)
            binding.appBarLayout.setBackgroundColor(MaterialColors.getColor(this, R.attr.backgroundColor, Color.YELLOW))
            ViewCompat.setElevation(binding.appBarLayout, appBarDefaultElevation)
            binding.activityMainLayoutLl.setBackgroundColor(MaterialColors.getColor(this, R.attr.backgroundColor, Color.YELLOW))
        } else {
            window.statusBarColor = Color.TRANSPARENT
            binding.backgroundImage.setImageResourceAndTag(imageRes)
            binding.appBarLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            binding.activityMainLayoutLl.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            ViewCompat.setElevation(binding.appBarLayout, 0F)
        }
    }

    override fun applyToolbarTitle(title: String, isResourceKey: Boolean) {
        if (activityManageToolbar) {
            title?.let {
                (it.takeIf { value -> value.isEmpty() })?.let { supportActionBar?.title = it } ?: run {
                    pageToolbarTitle = if (isResourceKey)
                        getString(getResIdFromIdentifierName(it))
                    else it

                    supportActionBar?.title = pageToolbarTitle
                    binding.toolbar.contentDescription = pageToolbarTitle
                    checkToolbarSubtitle()
                }
            } ?: kotlin.run {
                pageToolbarTitle = ""
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }
    }

    override fun applyToolbarSubTitle(subTitle: String, isResourceKey: Boolean) {
        binding.toolbarSubTitle.apply {
            // An empty subtitle becomes null text, so the view is hidden. A resource key is
            // resolved to its string first.
            text = subTitle.ifEmpty { null }?.run {
                if (isResourceKey) getString(getResIdFromIdentifierName(this)) else this
            }

            // Screen readers hear the title and the subtitle joined by one space.
            binding.toolbar.contentDescription = java.lang.String.format("%s %s", pageToolbarTitle, text)
            visibility =
                if (text.isNullOrBlank())
                    View.GONE
                else
                    View.VISIBLE
        }
        // Visibility must be set before this call, because checkToolbarSubtitle chooses the title
        // view from it.
        checkToolbarSubtitle()
    }

    override fun applyToolbarHomeIconAccessibility(accessibility: String) {
        if (accessibility.isNullOrBlank().not()) {
            // The value is a resource identifier name; it is turned into a string resource id
            // before use.
            supportActionBar?.setHomeActionContentDescription(getResIdFromIdentifierName(accessibility))
        }
    }

    override fun applyToolbarMenu(menuRes: Int) {
        if (activityManageToolbar) {
            // Stored for onPrepareOptionsMenu. invalidateOptionsMenu triggers that method so the
            // new menu is inflated.
            appBarMenu = menuRes
            invalidateOptionsMenu()
        }
    }

    override fun applyToolbarCustomIcon(pair: Pair<Bitmap?, String?>?) {
        supportActionBar?.let {
            // A null pair hides the up button. A null bitmap passes null to setHomeAsUpIndicator,
            // which brings back the theme's default up arrow. The second value becomes the
            // button's content description.
            if (pair != null) {
                val bitmap = pair.first
                if (bitmap != null) {
                    it.setHomeAsUpIndicator(BitmapDrawable(resources, bitmap))
                } else {
                    it.setHomeAsUpIndicator(null)
                }
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeActionContentDescription(pair.second)
            } else {
                it.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    override fun applyToolbarVisibility(hideToolbar: Boolean) {
        // Without ScrollingViewBehavior the coordinator stops placing the navigation host under
        // the app bar, so hidden-toolbar screens use the full height. Showing the toolbar puts the
        // behavior back.
        val scrollViewLayoutParams =
            binding.navHostContainerLayout.layoutParams as CoordinatorLayout.LayoutParams
        if (hideToolbar) {
            binding.appBarLayout.visibility = View.GONE
            scrollViewLayoutParams.behavior = null
            binding.appBarLayout.requestLayout()
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
            scrollViewLayoutParams.behavior = AppBarLayout.ScrollingViewBehavior()
            binding.appBarLayout.requestLayout()
        }
    }

    override fun applyBackgroundLoadingViewResource(layoutRes: Int) {
        // Any previous loading layout is removed first; a resource of 0 leaves the container
        // empty.
        binding.backgroundLoadingView.removeAllViews()
        if (layoutRes != 0) {
            layoutInflater.inflate(layoutRes, binding.backgroundLoadingView, true)
        }
    }

    override fun applyToolbarIconColor(colorInt: Int) {
        // The old tint is cleared first, so passing 0 returns the icon to its own colours.
        binding.toolbar.navigationIcon?.clearColorFilter()
        if (colorInt != 0) {
            binding.toolbar.navigationIcon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorInt, BlendModeCompat.SRC_ATOP)
        }
    }

    /** CONFIGURE TOOLBAR ACCORDING WITH CURRENT APP DESIGN
     * messagesCount -> CORRESPONDS THE COUNT THAT WILL BE SHOW WITH ICON
     * menuItemId -> CORRESPONDS the id of menu item which should has this badge.
     */
    override fun applyToolbarMenuMessagesCounter(messagesCount: Int, menuItemId: Int) {
        // A count of 0 removes the badge and forgets the drawable, so the next non-zero count
        // creates a new one. Other counts update the existing badge in place.
        if (messagesCount == 0) {
            this.messagesBadgeDrawable?.let { drawable ->
                removeBadge(drawable, binding.toolbar, menuItemId)
                this.messagesBadgeDrawable = null
            }

        } else {
            binding.toolbar.requestLayout()

            messagesBadgeDrawable?.let {
                updateBadgeValue(it, messagesCount)
            } ?: /* WHEN DRAWABLE HAS NOT BEEN CREATED */ run {

                // Badge colours come from the theme attributes, with yellow used only if an
                // attribute cannot be resolved.
                val backgroundColor = MaterialColors.getColor(this, MESSAGE_BADGE_BACKGROUND_COLOR_ATTR, Color.YELLOW)
                val textColor = MaterialColors.getColor(this, MESSAGE_BADGE_TEXT_COLOR_ATTR, Color.YELLOW)

                messagesBadgeDrawable = createBadgeMenuItem(
                    number = messagesCount,
                    menuItemId = menuItemId,
                    maxCharacterCount = MESSAGE_MAX_CHARACTER_COUNT,
                    backgroundColorInt = backgroundColor,
                    textColorInt = textColor,
                    toolbarView = binding.toolbar
                )

            }
        }
    }

    override fun applyTheme() {
        // Lets the next onRestoreInstanceState keep the bottom bar instead of finishing the
        // activity.
        isThemeChanged = true
        setTheme(R.style.AppTheme)
    }

    /**
     * While a subtitle is visible, the action bar's own title is hidden and the custom
     * toolbarTitle view shows pageToolbarTitle above the subtitle. Otherwise the built-in title is
     * shown only for non-blank text and the custom view is hidden.
     */
    private fun checkToolbarSubtitle() = with(binding) {
        if (toolbarSubTitle.visibility == View.VISIBLE) {
            with(toolbarTitle) {
                text = pageToolbarTitle
                visibility = View.VISIBLE
            }
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } else {
            supportActionBar?.setDisplayShowTitleEnabled(pageToolbarTitle?.isNotBlank() == true)
            toolbarTitle.visibility = View.GONE
        }
    }

    private fun initiateCollapseToolbar() {
        // Expands the app bar without animation after a short delay, so a new header always starts
        // fully open.
        binding.appBarLayout.postDelayed({
            binding.appBarLayout.setExpanded(true, false)
        }, 100)
        // replace swaps out any fragment already in collapseFrameLayout.
        collapseFragment?.let { collapseFragment ->
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.collapseFrameLayout, collapseFragment)
                .commit()
        }
    }

    /**
     * Clears the old handler's pending callback before posting a new one, so only the newest
     * deadline can log out. postDelayed takes milliseconds, matching the timeout that
     * onRestoreInstanceState adds to currentTimeMillis.
     */
    private fun restartExpirationTimer() {
        sessionExpirationHandler?.removeCallbacksAndMessages(null)
        sessionExpirationHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed(
                {
                    proceedToLogoutBySessionEnded(true)
                },
                activityViewModel.coreConfigurations.apiConfigurations.expiredSessionTimeout
            )
        }
    }

    /**
     * Existing observers are removed before observing again, so calling this several times still
     * navigates only once per emission. Any emitted value leads to PublicActivity with the
     * session-ended message key.
     */
    private fun proceedToLogoutBySessionEnded(isToCallCancelInteraction: Boolean, showDialog: Boolean = true) {
        logoutViewModel.requestLogoutService(isToCallCancelInteraction)
        logoutViewModel.logoutSessionOutput.removeObservers(this)
        logoutViewModel.logoutSessionOutput.observe(this) {
            goToPublicApp(showDialog, "general_sessionEnded")
        }
    }

    /**
     * Works like proceedToLogoutBySessionEnded but passes the date-error message key.
     */
    private fun proceedToLogoutByDateForced(isToCallCancelInteraction: Boolean, showDialog: Boolean = true) {
        logoutViewModel.requestLogoutService(isToCallCancelInteraction)
        logoutViewModel.logoutSessionOutput.removeObservers(this)
        logoutViewModel.logoutSessionOutput.observe(this) {
            goToPublicApp(showDialog, "general_dateError")


        }
    }

    private fun goToPublicApp(showDialog: Boolean, dialogMessage: String?){
        // Handled by the isStartPublicActivity observer in observeData, which performs the actual
        // switch of activity.
        activityViewModel.coreUiInformation.isStartPublicActivity.postValue(PublicActivityData(showDialog,dialogMessage))
    }

    private fun setupBottomNavigationBar(lastNavigationId: Int = INVALID_NAVIGATION_ID) {
        val menuItems = activityViewModel.getBottomNavMenuInfo(applicationContext)
        // Items are added in list order, and each item's graph id is later paired with its menu
        // item by the same order.
        menuItems.forEachIndexed { index, item ->
            binding.bottomNav.menu.add(0, item.itemId, index, getString(item.title))
                .setIcon(item.icon)
        }
        // A saved tab is selected before the bar is linked to navigation; 0 keeps the default.
        if (lastNavigationId != INVALID_NAVIGATION_ID) {
            binding.bottomNav.selectedItemId = lastNavigationId
        }
        val liveData = binding.bottomNav.setupWithNavController(
            navGraphIds = menuItems.map { it.graphId },
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent,
            coreUiInformation = activityViewModel.coreUiInformation
        )

        // Each time the selected tab's controller changes, the action bar is linked to it for
        // titles and the up button.
        liveData.observe(this) { navController ->
            setupActionBarWithNavController(navController)
        }
        currentNavController = liveData
    }

    private fun setupCollapseToolbar() {
        val collapseLayoutParams = binding.collapseLayout.layoutParams as AppBarLayout.LayoutParams
        // Only collapsible data gets the scroll flags and the offset listener. Null or
        // non-collapsible data sets flags to 0, so the header stays fixed.
        collapsingToolbarViewData?.let { viewData ->
            if (viewData.canCollapse) {
                val collapsedImageSize =
                    resources.getDimensionPixelSize(R.dimen.defaultCollapsedImageSize)
                val toolbarHeight =
                    binding.toolbar.height
                (binding.collapsedTitleTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The title margin depends on whether the dashboard bottom menu is active.
                    val useForBottomNavSize =
                        if (activityViewModel.coreUiInformation.isInDashboardBottomMenu) {
                            R.dimen.myProfileCollapsedTitleMarginStartForDashboardBottomMenu
                        } else {
                            R.dimen.myProfileCollapsedTitleMarginStart
                        }
                    marginStart =
                        resources.getDimensionPixelSize(useForBottomNavSize)
                    setMargins(
                        resources.getDimensionPixelSize(useForBottomNavSize),
                        0,
                        0,
                        0
                    )
                }.also {
                    binding.collapsedTitleTv.layoutParams = it
                }
                // Divides the smaller size by the larger, so the result is at most 1; a 48 px
                // image and a 56 px toolbar give 48/56 ≈ 0.857. This is the image scale at full
                // collapse.
                val maxScale = if(collapsedImageSize > toolbarHeight) {
                    toolbarHeight.toFloat() / collapsedImageSize
                } else {
                    collapsedImageSize.toFloat() / toolbarHeight
                }

                // The image's left position and the collapsed text are read only when the listener
                // is first created. Later data changes do not update them while the listener stays
                // attached.
                if (collapseListener == null) {
                    val imageLeft = collapsingToolbarViewData?.imageView?.left ?: 0
                    collapsingToolbarViewData?.collapsedText?.let {
                        binding.collapsedTitleTv.text = it
                        binding.collapsedTitleTv.contentDescription = it
                    }
                    collapseListener = getCollapseListener(maxScale, imageLeft)
                    binding.appBarLayout.addOnOffsetChangedListener(collapseListener)
                }
                // The header scrolls away until only its collapsed height is left, and snaps to
                // fully open or fully collapsed.
                collapseLayoutParams.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                binding.collapseLayout.layoutParams = collapseLayoutParams
            } else {
                collapseLayoutParams.scrollFlags = 0
            }
        } ?: run {
            collapseLayoutParams.scrollFlags = 0
        }
        binding.collapseLayout.layoutParams = collapseLayoutParams
    }

    private fun getCollapseListener(
        minScale: Float,
        imageLeft: Int
    ) = AppBarLayout.OnOffsetChangedListener { _, verticalOffSet ->
        val totalScrollRange = binding.appBarLayout.totalScrollRange
        val maxScroll = totalScrollRange.toFloat()
        val marginStart =
            resources.getDimensionPixelSize(R.dimen.myProfileCollapsedImageMarginStartForDashboardBottomMenu)
        // The offset goes from 0 down to -totalScrollRange, so the ratio runs from 0 (expanded) to
        // 1 (collapsed). With a range of 200 and an offset of -100, the ratio is 0.5, and a
        // minScale of 0.5 gives a scale of 1 - 0.5 × 0.5 = 0.75.
        val currentScrollRatio = (verticalOffSet * -1) / maxScroll
        val currentScale = 1.0f - (1.0f - minScale) * currentScrollRatio
        collapsingToolbarViewData?.let { collapsingData ->
            if (currentScale.isNaN() || currentScale.isInfinite() || currentScale.isNaN()) {
                return@let
            }
            collapsingData.imageView?.apply {
                scaleX = currentScale
                scaleY = currentScale
                // Without the dashboard menu this is -imageLeft × ratio: an image at 40 px moves
                // 20 px left at ratio 0.5. With the menu, marginStart × ratio is added. The sign
                // flips for right-to-left layouts.
                val translationX =
                    if (activityViewModel.coreUiInformation.isInDashboardBottomMenu) {
                        ((imageLeft.toFloat() - imageLeft.toFloat() * currentScrollRatio) - imageLeft.toFloat()) + (marginStart * currentScrollRatio)
                    } else {
                        ((imageLeft.toFloat() - imageLeft.toFloat() * currentScrollRatio) - imageLeft.toFloat())
                    }
                this.translationX = translationX * if (isRTL()) -1 else 1
                // Works out to -12 × ratio; after negation the image moves down by up to 12 px,
                // for example 6 px at ratio 0.5.
                val translationY =
                    ((VALUE_TRANS_Y_RATIO - VALUE_TRANS_Y_RATIO * currentScrollRatio) - VALUE_TRANS_Y_RATIO)
                this.translationY = translationY * -1
            }
            // Clamped at 0, so at ratio 0.1 the alpha is 0.4, and from a sixth of the range onward
            // the expanded views are fully transparent.
            val alpha = (1 - (VALUE_ALPHA_RATIO * currentScrollRatio)).coerceAtLeast(0f)
            collapsingData.collapsingLayout?.alpha = alpha
            collapsingData.expandedTextView?.alpha = alpha

            /*** COLLAPSE TITLE ANIMATION ***/
            binding.collapsedTitleTv.visibility = getCollapseTitleVisibility(currentScrollRatio)
        }
    }

    /**
     * Receives the scroll ratio, so the collapsed title is visible only when the header is fully
     * collapsed.
     */
    private fun getCollapseTitleVisibility(currentScale: Float) =  if (currentScale == 1F) View.VISIBLE else View.INVISIBLE

    private fun observeData() {
        with(activityViewModel) {

            coreUiInformation.showBottomNavigation.observe(this@PrivateActivity) { isVisible ->
                binding.bottomNav.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            coreUiInformation.enableBottomNavigation.observe(this@PrivateActivity) { isEnabled ->
                val menu = binding.bottomNav.menu
                // Enables or disables every bottom-bar item together.
                for (i in 0 until menu.size()) {
                    menu.getItem(i).isEnabled = isEnabled
                }
            }

            // Changes are applied only while resumed and only when the value differs from the
            // current one. Setup is posted to the app bar's queue, and the toolbar's own title,
            // subtitle and description are cleared so they do not show through the header.
            coreUiInformation.collapsingToolbarViewViewData.observe(this@PrivateActivity) { viewData ->
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (viewData != collapsingToolbarViewData) {
                        collapsingToolbarViewData = viewData
                        viewData?.let {
                            binding.appBarLayout.post {
                                setupCollapseToolbar()
                            }
                            binding.toolbar.apply {
                                title = null
                                subtitle = null
                                contentDescription = null
                            }
                        }
                    }
                }
            }

            coreUiInformation.collapsingToolbarFragment.observe(this@PrivateActivity) { fragment ->
                if (collapseFragment != fragment) {
                    // A null fragment, or any fragment arriving during start-up, tears the header
                    // down: the listener is detached, the collapsed title is hidden, and the
                    // current fragment is removed at once even if state has already been saved.
                    if (fragment != null && activityIsStarting.not()) {
                        collapseFragment = fragment
                        initiateCollapseToolbar()
                    } else {
                        collapseListener?.let {
                            binding.appBarLayout.removeOnOffsetChangedListener(it)
                            binding.collapsedTitleTv.visibility = View.GONE
                        }
                        collapseListener = null
                        collapseFragment?.let {
                            supportFragmentManager
                                .beginTransaction()
                                .remove(it)
                                .commitNowAllowingStateLoss()
                        }
                        collapseFragment = null
                    }
                }
            }

            coreUiInformation.isStartPrivateActivity.observe(this@PrivateActivity){
                // Ignored during start-up because onCreate posts false. Otherwise the activity
                // relaunches itself in a cleared task without a transition and finishes.
                if (it && !activityIsStarting) {
                    overridePendingTransition(0, 0);
                    val intent = Intent(this@PrivateActivity, PrivateActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP); // To clean up all activities
                    startActivity(intent)
                    finish()
                }
            }

            coreUiInformation.isStartPublicActivity.observe(this@PrivateActivity) {
                it?.let{
                    // A dialog fragment left on top is dismissed before leaving, so it does not
                    // outlive the switch.
                    val lastFragment = supportFragmentManager.lastNavigationFragment
                    if (lastFragment is BaseDialogFragment<*>) {
                        lastFragment.dismissAllowingStateLoss()
                    }
                    val intent = Intent(this@PrivateActivity, PublicActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP); // To clean up all activities
                    intent.putExtra("IGNORE_SPLASH", true) // skip the splash screen
                    val dialogMessage = it.dialogMessage
                    // The message is treated as a string resource key and resolved to text before
                    // being passed on; it is sent only when showDialog is true.
                    if (dialogMessage != null && it.showDialog)
                        intent.putExtra("DialogMessage", getString(dialogMessage.resourceFromKey(this@PrivateActivity, ResourceType.STRING)))
                    startActivity(intent)
                    finish()
                }
            }

            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.observe(this@PrivateActivity) {
                // DATE_FORCED logs out with the date-error message. Other non-OK statuses log out
                // with the session message, and the dialog is shown only for EXPIRED. Auth state
                // is then cleared, and OK is posted back so the same status does not fire again.
                if (it != SessionStatus.OK){
                    if(it == SessionStatus.DATE_FORCED){
                        proceedToLogoutByDateForced(false)

                    } else{
                        proceedToLogoutBySessionEnded(false, it == SessionStatus.EXPIRED)
                    }
                    coreModuleDataStore.authStatePersistence.privateAuthState = null
                    PrivateAuthStateManager.resetInstance()
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.OK)
                }
            }

            coreUiInformation.goToBottomNavPosition.observe(this@PrivateActivity){
                // The first value is an index into the bottom menu, not an item id, so it must be
                // a valid position unless it is NAV_POSITION_NONE.
                val idNav: Int = it.first
                with(binding.bottomNav){
                    if(idNav != NAV_POSITION_NONE){
                        selectedItemId = menu.getItem(idNav).itemId
                    }
                }

            }
        }
    }
}
