/*
 * Contract for UI state shared between screens and the host activity. Most members are
 * MutableLiveData for the toolbar, action bar, bottom navigation, background and activity-start
 * signals. A few plain fields hold regex settings, corporate shortcut lists and a dashboard flag.
 * Every member is a var, so replacing a LiveData instance leaves observers of the old one without
 * later values.
 */
package com.obledor.digital.ebankitcoreui.storage

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettings
import com.obledor.digital.ebankitcoreui.objects.CollapsingToolbarViewData
import com.obledor.digital.ebankitcoreui.storage.objects.CorporateProductItemShortcuts
import com.obledor.digital.ebankitcoreui.storage.objects.PublicActivityData

interface CoreUiInformation {

    var resetTheme: MutableLiveData<Unit>
    var isToHideToolbar: MutableLiveData<Boolean>
    var actionBarTitle: MutableLiveData<Pair<String, Boolean>>
    var actionBarIconColor: MutableLiveData<Int>
    /**
     * Both parts are nullable, so observers must handle a bitmap, a string, both or neither.
     */
    var customActionBarIcon: MutableLiveData<Pair<Bitmap?, String?>>
    var actionBarMenu: MutableLiveData<Int>
    var actionBarSubTitle: MutableLiveData<Pair<String, Boolean>>
    var showBottomNavigation: MutableLiveData<Boolean>
    var actionBarHomeIconAccessibility: MutableLiveData<String?>
    var collapsingToolbarViewViewData: MutableLiveData<CollapsingToolbarViewData?>
    var collapsingToolbarFragment: MutableLiveData<Fragment?>
    var regexValidationSettings: RegexValidationSettings
    var activityBackgroundImage: MutableLiveData<Int>
    var activityBackgroundLoading: MutableLiveData<Int>
    var isStartPrivateActivity: MutableLiveData<Boolean>
    var isStartPublicActivity: MutableLiveData<PublicActivityData?>
    var enableBottomNavigation: MutableLiveData<Boolean>
    /**
     * Two counters travel together, so one post updates both.
     */
    var actionMessagesCounter: MutableLiveData<Pair<Int, Int>>
    var goToBottomNavPosition: MutableLiveData<Pair<Int, Boolean>>
    /**
     * Plain lists, not LiveData: changes are not pushed, and readers must read them again.
     */
    var listCorporateProductOverviewShortcuts: List<CorporateProductItemShortcuts>
    var listCorporateProductListItemShortcuts: List<CorporateProductItemShortcuts>
    var isInDashboardBottomMenu: Boolean
    var isShowOpacityView: MutableLiveData<Boolean>
}
