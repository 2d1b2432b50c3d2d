/*
 * Shows the passport tab, which is the base fragment's text field labelled and validated with
 * passport strings. newInstance puts the step data into the arguments, and onViewCreated takes its
 * passportNumber as the starting text. getInputTextResult then pairs the current text with
 * DOCUMENT_PASSPORT_TYPE, so getFinalData serializes it as a passport body.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents.OnBoardingPersonalInformationDocumentsViewModel.Companion.DOCUMENT_PASSPORT_TYPE
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents.OnBoardingPersonalInformationDocumentsViewModel.PersonalInformationIdDocumentsData

open class PersonalInformationDocumentsPassportFragment :
    BasePersonalInformationDocumentsTabAdapterFragment() {

    companion object {
        /**
         * Stores the whole step data even though this tab reads only passportNumber from it.
         */
        fun newInstance(
            personalInformationIdDocumentsData: PersonalInformationIdDocumentsData
        ): PersonalInformationDocumentsPassportFragment {
            val fragment = PersonalInformationDocumentsPassportFragment()
            fragment.arguments = bundleOf(
                Pair(PERSONAL_INFORMATION_DOCUMENTS_DATA, personalInformationIdDocumentsData)
            )
            return fragment
        }

        private const val PERSONAL_INFORMATION_DOCUMENTS_DATA =
            "PERSONAL_INFORMATION_DOCUMENTS_DATA"
    }

    /**
     * Set only in onViewCreated; it stays null when the arguments or their passportNumber are
     * absent.
     */
    private var inputFieldInitialText: String? = null

    override fun getInputTextErrorText(): String {
        return getString(R.string.onboarding_personalInformationIdentificationPassportValidationMessage)
    }

    override fun getInputTextLabelText(): String {
        return getString(R.string.onboarding_personalInformationIdentificationPassportLabel)
    }

    override fun getInputFieldInitialText(): String? {
        return inputFieldInitialText
    }

    override fun getInputTextResult(): Pair<Int, String?> {
        return Pair(DOCUMENT_PASSPORT_TYPE, getText())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated because the base reads getInputFieldInitialText there;
        // if this came after, the field would never receive the stored passport number.
        inputFieldInitialText =
            (arguments?.getSerializable(PERSONAL_INFORMATION_DOCUMENTS_DATA) as PersonalInformationIdDocumentsData?)?.passportNumber
        super.onViewCreated(view, savedInstanceState)
    }
}
