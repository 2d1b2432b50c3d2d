/*
 * Holds shared UI state as observable fields: writers set or post values and screens observe them
 * to update the activity, toolbar and bottom navigation. Most fields are MutableLiveData. Two are
 * built as SingleLiveEvent but typed as MutableLiveData. A few are plain values that no one can
 * observe: the dashboard flag, the shortcut lists and the regex settings.
 */
package com.obledor.digital.ebankitcoreui.storage

import android.graphics.Bitmap

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettings
import com.obledor.digital.ebankitcoreui.objects.CollapsingToolbarViewData
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.objects.CorporateProductItemShortcuts
import com.obledor.digital.ebankitcoreui.storage.objects.PublicActivityData

/**
 * Each property of CoreUiInformation is backed by its own field here. Each MutableLiveData()
 * starts with no value, so observers receive nothing until something is set.
 */
class CoreUiInformationStore : CoreUiInformation {

    override var isStartPrivateActivity: MutableLiveData<Boolean> = MutableLiveData()
    override var isStartPublicActivity: MutableLiveData<PublicActivityData?> = MutableLiveData()
    override var activityBackgroundImage: MutableLiveData<Int> = MutableLiveData()
    override var actionBarMenu: MutableLiveData<Int> = MutableLiveData()
    override var actionBarTitle: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    override var actionBarSubTitle: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    override var actionBarHomeIconAccessibility: MutableLiveData<String?> = MutableLiveData()
    override var showBottomNavigation: MutableLiveData<Boolean> = MutableLiveData()
    override var enableBottomNavigation: MutableLiveData<Boolean> = MutableLiveData()

    override var collapsingToolbarFragment: MutableLiveData<Fragment?> = MutableLiveData()
    override var collapsingToolbarViewViewData: MutableLiveData<CollapsingToolbarViewData?> = MutableLiveData()


    override var customActionBarIcon: MutableLiveData<Pair<Bitmap?, String?>> = MutableLiveData()
    /**
     * This is a plain Boolean, so changing it notifies no one; readers must check it when they
     * need it. It starts as true.
     */
    override var isInDashboardBottomMenu: Boolean = true

    override var isToHideToolbar: MutableLiveData<Boolean> = MutableLiveData()

    override var activityBackgroundLoading: MutableLiveData<Int> = MutableLiveData()

    override var actionBarIconColor: MutableLiveData<Int> = MutableLiveData()



    override var actionMessagesCounter: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    /**
     * This is the only field created with a value, so a new observer receives true at once.
     */
    override var isShowOpacityView: MutableLiveData<Boolean> = MutableLiveData(true)

    // Corporate Accounts Management
    override var listCorporateProductOverviewShortcuts: List<CorporateProductItemShortcuts> = ArrayList()
    /**
     * Both shortcut lists start as empty ArrayLists behind a read-only List type. Replace a list
     * by assigning a new one.
     */
    override var listCorporateProductListItemShortcuts: List<CorporateProductItemShortcuts> = ArrayList()


    /**
     * It starts with an empty list of settings.
     */
    override var regexValidationSettings: RegexValidationSettings = RegexValidationSettings(emptyList())

    /**
     * The Unit payload carries no data; the emission itself is the signal.
     */
    override var resetTheme: MutableLiveData<Unit> = SingleLiveEvent()

    override var goToBottomNavPosition: MutableLiveData<Pair<Int, Boolean>> = SingleLiveEvent()

}
