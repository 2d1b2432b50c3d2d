/*
 * Decides what the import-contacts screen shows based on the contacts permission. On every resume
 * it sets the action bar title and then checks READ_CONTACTS. If the permission is granted it
 * navigates on with goToPage. Otherwise it shows a full-page empty-state alert whose button opens
 * this app's page in system settings. Because the check runs again in onResume, coming back from
 * settings after granting the permission moves on without any further user action. The binding is
 * inflated in onCreateView and exposed through contentBinding.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactsList

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsNoContactsAccessFragmentBinding

open class ImportContactsNoContactsAccessFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    override var applicationPageId: String? = null
    override val contentBinding: ViewDataBinding?
        get() = binding

    override var optionsMenuId: Int? = null

    private lateinit var binding: ImportContactsNoContactsAccessFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned first because contentBinding returns it, and a lateinit property
        // throws if it is read before assignment.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.import_contacts_no_contacts_access_fragment,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.interacContacts_importContactTitle), false
            )
        )
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        // If context is null, the comparison is false, so the empty state is shown instead of
        // navigating.
        if (context?.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
            goToPage("1003")
        else
            showEmptyState()
    }

    private fun showEmptyState() {
        // The same button object is passed to the click-listener registration below, so the
        // handler is tied to this exact instance.
        val buttonObj = EbkAlertButtonObj(
            getString(R.string.interacContacts_noAccessButton),
            getString(R.string.interacContacts_noAccessButton),
            "GoToSettings", "GoToSettings", buttonType = EbkButton.ButtonType.Primary, isEnabled = true
        )

        val data = EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            true,
            iconIdRes = R.drawable.ic_no_permission_read_contacts,
            null,
            getString(R.string.interacContacts_noAccessTitle),
            getString(R.string.interacContacts_noAccessTitle),
            getString(R.string.interacContacts_noAccessMessage),
            getString(R.string.interacContacts_noAccessMessage),
            buttonObj = buttonObj
        )

        showFullPageAlert(data)
        setPopupAlertEbkButtonClickListener(buttonObj) {
            goToSettings()
        }
    }

    private fun goToSettings(){
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with the app's own package name points the settings intent at this
        // app's details page.
        val uri = Uri.fromParts("package", context?.packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}
