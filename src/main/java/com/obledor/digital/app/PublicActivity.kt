/*
 * Runs the pre-login part of the app. onCreate stores the Firebase push token when it arrives,
 * inflates the layout and sets up navigation. It also shows any popup message passed in the
 * launching intent, then watches view-model flags to switch to PrivateActivity or toggle the
 * overlay. The navigation graph and its start destination both depend on the OAuth isFromApi flag,
 * and the splash screen is skipped when the activity is being recreated or the intent carries
 * IGNORE_SPLASH. The apply* overrides restyle the toolbar, backgrounds and loading view, sharing
 * the inherited appBarMenu and appBarDefaultElevation values with onPrepareOptionsMenu and
 * onCreate.
 */
package com.obledor.digital.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.obledor.digital.R
import com.obledor.digital.databinding.ActivityPublicBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPopupAlertDialog.EbkPopupAlertDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcoreui.components.base.baseActivity.BaseActivity
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors
import com.google.firebase.messaging.FirebaseMessaging

class PublicActivity : BaseActivity() {

    //region - Ui Code

    private val binding: ActivityPublicBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access and not synchronised, so it must only be touched from the main
        // thread; the first real use is setContentView in onCreate.
        ActivityPublicBinding.inflate(layoutInflater)
    }

    /**
     * Recomputed on each read; with isFromApi true the API splash graph is used, otherwise the
     * regular splash graph.
     */
    private val graphNavigation: Int
        get() = when {
            activityViewModel.coreConfigurations.oAuthConfigurations.isFromApi -> R.navigation.api_splash_nav
            else -> R.navigation.splash_nav
        }

    /**
     * Only applied when the splash is skipped, and it reads the same isFromApi flag as
     * graphNavigation so the id belongs to the graph that was inflated.
     */
    private val startDestination: Int
        get() = when {
            activityViewModel.coreConfigurations.oAuthConfigurations.isFromApi -> R.id.api_authentication_public_nav
            else -> R.id.base_public_nav
        }

    /**
     * Assigned in setupNavigation during onCreate; reading it earlier, for example through
     * getCurrentNavController, throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    //endregion

    //region - Overridden functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token arrives asynchronously; a failed task leaves the stored pushToken as it was.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) activityViewModel.coreModuleDataStore.deviceDetailsStore.pushToken = it.result
        }

        //region Anything related to Ui should be here!

        if (isRunningTest) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(binding.root)

        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        // A non-null savedInstanceState means the activity is being recreated, which makes
        // setupNavigation skip the splash screen.
        setupNavigation(savedInstanceState != null)


        val dialogMessage = intent.getStringExtra("DialogMessage")
        if (dialogMessage != null) {
            showPopupAlertDialog(dialogMessage)
            // Removed once shown so a later read of this intent does not show the same popup
            // again.
            intent.removeExtra("DialogMessage")
        }

        // postValue applies the reset on the main thread later, not immediately.
        activityViewModel.coreUiInformation.isStartPublicActivity
            .postValue(null) // Reset this value
        // On true, PrivateActivity is opened in a new task with the back stack cleared, the
        // intent's data URI is forwarded to it, and this activity finishes; false is ignored.
        activityViewModel.coreUiInformation.isStartPrivateActivity.observe(this) { shouldStart ->
            // Start private activity
            if (shouldStart) {
                val intent = Intent(this@PublicActivity, PrivateActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = this@PublicActivity.intent.data
                startActivity(intent)
                finish()
            }
        }

        activityViewModel.coreUiInformation.isShowOpacityView.observe(this) { showViewWithOpacity ->
            binding.overlayView.visibility = if (showViewWithOpacity) View.VISIBLE else View.GONE
        }

        // The captured elevation is what applyBackgroundImage(0) restores after an image has
        // flattened the app bar to 0.
        binding.appBarLayout.post {
            //use post on purpose to be able to use appBarLayout.elevation.
            appBarDefaultElevation = binding.appBarLayout.elevation
        }

        //endregion

        //region Anything else should be here!

        handleWithDeeplink()

        //endregion
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog reference so the destroyed activity's fragment is not kept.
        popupAlertDialogFragment = null
    }

    private fun setupNavigation(isRestoringInstanceState: Boolean) {

        // The cast throws if the container is missing or holds another fragment type.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController

        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(graphNavigation)

        // The start destination must be changed before the graph is assigned to the controller,
        // because assigning it navigates to whatever start is set.
        if (isRestoringInstanceState || intent.getBooleanExtra("IGNORE_SPLASH", false)) graph.setStartDestination(startDestination)

        navController.graph = graph
        setupActionBarWithNavController(navController)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu is cleared on every prepare so that a new appBarMenu replaces the old items; a
        // value of 0 leaves the menu empty.
        menu?.clear()
        if (appBarMenu != 0) menuInflater.inflate(appBarMenu, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Falls back to the default handling when the controller has nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    //endregion

    //region - 'BaseActivity' overridden variables/properties

    override fun getCurrentNavController(): NavController? = navController

    //endregion

    //region - 'BaseActivity' overridden functions

    override fun applyBackgroundImage(imageRes: Int) {
        // With 0, the status bar, app bar and layout return to theme colours (yellow if an
        // attribute is unresolved) and the saved elevation comes back. Any other id shows that
        // image behind transparent bars with no app bar shadow.
        if (imageRes == 0) {
            window.statusBarColor = MaterialColors.getColor(
                this,
                android.R.attr.statusBarColor,
                Color.YELLOW
            )
            binding.backgroundImage.setImageResourceAndTag(0)
            binding.appBarLayout.setBackgroundColor(
                MaterialColors.getColor(
                    this,
                    R.attr.backgroundColor,
                    Color.YELLOW
                )
            )
            ViewCompat.setElevation(binding.appBarLayout, appBarDefaultElevation)
            binding.activityMainLayoutLl.setBackgroundColor(
                MaterialColors.getColor(
                    this,
                    R.attr.backgroundColor,
                    Color.YELLOW
                )
            )
        } else {
            window.statusBarColor = Color.TRANSPARENT
            binding.backgroundImage.setImageResourceAndTag(imageRes)
            binding.appBarLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            binding.activityMainLayoutLl.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            ViewCompat.setElevation(binding.appBarLayout, 0f)
        }

    }

    override fun applyToolbarTitle(title: String, isResourceKey: Boolean) {
        // An empty title hides the title area. Otherwise the title is shown either as given or,
        // when isResourceKey is true, as the string whose resource name is the title.
        if (title != null && title.isEmpty() && supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } else {
            supportActionBar?.setDisplayShowTitleEnabled(true)
            if (isResourceKey) {
                title?.let { supportActionBar?.title = getString(getResIdFromIdentifierName(title)) }
            } else {
                supportActionBar?.title = title
            }
        }
    }

    override fun applyToolbarHomeIconAccessibility(accessibility: String) {
        // A blank value leaves the current description unchanged; otherwise it is looked up as a
        // resource name.
        if (accessibility.isNotBlank()) supportActionBar?.setHomeActionContentDescription(getResIdFromIdentifierName(accessibility))
    }

    override fun applyToolbarMenu(menuRes: Int) {
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again and inflate the stored menu.
        appBarMenu = menuRes
        invalidateOptionsMenu()
    }

    override fun applyToolbarMenuMessagesCounter(messagesCount: Int, menuItemId: Int) {
        //Not used on Public activity
    }

    /**
     * A null pair hides the up button. A pair shows it with the bitmap as icon, or the theme's
     * default icon when the bitmap is null, and uses the string as its content description.
     */
    override fun applyToolbarCustomIcon(pair: Pair<Bitmap?, String?>?) {
        supportActionBar?.let {
            if (pair != null) {
                if (pair.first != null) it.setHomeAsUpIndicator(BitmapDrawable(resources, pair.first)) else it.setHomeAsUpIndicator(
                    null
                )
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeActionContentDescription(pair.second)
            } else {
                it.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    override fun applyToolbarVisibility(hideToolbar: Boolean) {
        // The cast assumes a CoordinatorLayout parent. When hiding, the scrolling behaviour is
        // removed so the content is not offset for a missing app bar; showing puts it back.
        val params = binding.navHostContainerLayout.layoutParams as CoordinatorLayout.LayoutParams
        if (hideToolbar) {
            binding.appBarLayout.visibility = View.GONE
            params.behavior = null
            binding.appBarLayout.requestLayout()
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
            params.behavior = AppBarLayout.ScrollingViewBehavior()
            binding.appBarLayout.requestLayout()
        }
    }

    override fun applyBackgroundLoadingViewResource(layoutRes: Int) {
        // The previous loading view is always removed, so 0 leaves the container empty.
        binding.backgroundLoadingView.removeAllViews()
        if (layoutRes != 0) {
            layoutInflater.inflate(layoutRes, binding.backgroundLoadingView, true)
        }
    }

    override fun applyToolbarIconColor(colorInt: Int) {
        // Any earlier tint is cleared first, so 0 means no tint. SRC_ATOP colours only the icon's
        // opaque pixels.
        binding.toolbar.navigationIcon?.clearColorFilter()
        if (colorInt != 0) {
            binding.toolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                colorInt,
                BlendModeCompat.SRC_ATOP
            )
        }
    }

    override fun applyTheme() {
        // Fixes the theme to AppTheme whenever the base class asks for it.
        setTheme(R.style.AppTheme)
    }

    //endregion

    //region - PopupAlert functions
    private var popupAlertDialogFragment: EbkPopupAlertDialogFragment? = null
    private fun showPopupAlertDialog(informationalMessage: String){
        // Any popup already shown is dismissed first, so at most one stays open.
        popupAlertDialogFragment?.dismiss()
        val topButtonClosePopup = EbkAlertButtonObj(
            getString(R.string.general_close),
            getString(R.string.general_close),
            "PublicActivity",
            "PublicActivity"
        )
        // The single message fills both the title and the body, with no icon and only a close
        // button.
        val ebkPopupAlertData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            iconVisibility = false,
            buttonObj = topButtonClosePopup,
            titleText = informationalMessage,
            messageText = informationalMessage,
        )
        popupAlertDialogFragment = EbkPopupAlertDialogFragment.newInstance(ebkPopupAlertData)
        popupAlertDialogFragment?.show(supportFragmentManager, null)
    }
    //endregion
}
