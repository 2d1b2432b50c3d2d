package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.TransactionUIConstants
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionGenericEndPageBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPulseView.EbkPulseView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.CoreUIConstants
import com.obledor.digital.ebankitcoreui.components.campaign.CampaignWidgetFragment
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable
import org.koin.ext.getFullName

/**
 * **PT-BR**
 *
 * A implementação do [OrchestratorStepBaseFragment] que será utilizado como página final de
 * transações. Esta página possui um componente para exibir uma mensagem de sucesso, possui campanha
 * e possui botão que leva para tela com detalhes da transação.
 *
 * **EN-US**
 *
 * The [OrchestratorStepBaseFragment] implementation that will be used as the final transaction page.
 * This page has a component to display a success message, has a campaign and has a button that leads
 * to the screen with transaction details.
 *
 * @property binding PT-BR: O [FragmentTransactionGenericEndPageBinding] correspondente ao layout deste fragment.
 * EN-US: The [FragmentTransactionGenericEndPageBinding] corresponding to the layout of this fragment.
 */
open class TransactionGenericEndFragment :
    OrchestratorStepBaseFragment<BaseBody, GenericEndAdditionalInfo, TransactionGenericEndViewModel.TransactionGenericEndData, TransactionGenericEndViewModel>(
        TransactionGenericEndViewModel::class
    ) {
    
    //-----------------------------------------------------------------------------------------------------------------
    // Companion object
    //-----------------------------------------------------------------------------------------------------------------
    companion object {
        /**
         * Keys for the savedStateHandle of the current back stack entry, which the details page
         * reads.
         */
        const val TRANSACTION_DETAILS_KEY = "TRANSACTION_DETAILS_KEY"
        const val TRANSACTION_NAME_KEY = "TRANSACTION_NAME_KEY"
        const val TRANSACTION_ICON_KEY = "TRANSACTION_ICON_KEY"
    }

    // Binding manager class for the layout of this page
    class BindingManager(
        val transactionEndLayoutScrollView: NestedScrollView? = null,
        val transactionEndLayout: ConstraintLayout? = null,
        val transactionEndMenuCampaignLayout: LinearLayout? = null,
        val iconLayout: EbkPulseView? = null,
        val transactionEndMenuRv: RecyclerView? = null,
        val genericEndCampaignArea: FrameLayout? = null,
        val buttonsLayout: LinearLayout? = null,
        val doneButton: EbkButton? = null,
        val viewDetailsButton: EbkButton? = null,
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // With no binding or no root, every view is null, so each use of the manager
                // through ?. does nothing instead of throwing.
                return if (viewDataBinding == null || viewDataBinding.root == null) {
                    BindingManager()
                } else {
                    BindingManager(
                        transactionEndLayoutScrollView = viewDataBinding.root?.findViewById<View>(R.id.transactionEndLayoutScrollView) as? NestedScrollView,
                        transactionEndLayout = viewDataBinding.root?.findViewById<View>(R.id.transactionEndLayout) as? ConstraintLayout,
                        transactionEndMenuCampaignLayout = viewDataBinding.root?.findViewById<View>(
                            R.id.transactionEndMenuCampaignLayout
                        ) as? LinearLayout,
                        iconLayout = viewDataBinding.root?.findViewById<View>(R.id.iconLayout) as? EbkPulseView,
                        transactionEndMenuRv = viewDataBinding.root?.findViewById<View>(R.id.transactionEndMenuRv) as? RecyclerView,
                        genericEndCampaignArea = viewDataBinding.root?.findViewById<View>(R.id.genericEndCampaignArea) as? FrameLayout,
                        buttonsLayout = viewDataBinding.root?.findViewById<View>(R.id.buttonsLayout) as? LinearLayout,
                        doneButton = viewDataBinding.root?.findViewById<View>(R.id.doneButton) as? EbkButton,
                        viewDetailsButton = viewDataBinding.root?.findViewById<View>(R.id.viewDetailsButton) as? EbkButton
                    )
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentTransactionGenericEndPageBinding? = null

    // Setup binding object as required from the base class
    override val contentBinding: ViewDataBinding? get() = binding

    // Variable to handle the use of the binding object only if it is not null
    private lateinit var bindingManager: BindingManager

    /**
     * Método obrigatório para a injeção da classe que representa o corpo desta transação
     */
    override val bodyClass: Class<BaseBody> get() = BaseBody::class.java

    override val additionalInfoClass: Class<GenericEndAdditionalInfo> get() = GenericEndAdditionalInfo::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentTransactionGenericEndPageBinding?>(
            inflater,
            R.layout.fragment_transaction_generic_end_page,
            container,
            false
        )
        // This must run after the inflate above, because bind reads the binding through
        // getContentBinding; run any earlier, it would get null and build a BindingManager whose
        // views are all null. It is rebuilt on each onCreateView.
        bindingManager = BindingManager.bind(contentBinding)
        // binding is already assigned here, so getContentBinding returns it rather than null from
        // this point on.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Clears the reference so the binding is not kept past the view's life; getContentBinding
        // returns null after this.
        binding = null
        super.onDestroyView()
    }

    /**
     * Configura o layout da página.
     * PT-BR: o layout [FragmentTransactionGenericEndPageBinding] é definido em
     * res/layout/fragment_transaction_generic_end_page.xml e inflado na função [onCreateView].
     */
    override fun setupUI(body: TransactionGenericEndViewModel.TransactionGenericEndData) {
        updateButtonsVisibility(false)
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        val transactionImage = viewModel.getTransactionIcon(getTransactionId())
        val transactionIconResourceId =
            transactionImage.resourceFromKey(requireContext(), ResourceType.DRAWABLE)
        val transactionNameText = viewModel.getTransactionName(getTransactionId(), "")

        // Load feature campaign
        if (body.allowCampaigns) {
            // With campaigns allowed, the conclusion section and menu are built only if the
            // campaign turns out empty (onEmpty). If a campaign loads, only the campaign area is
            // shown. Each path calls showContent once.
            loadCampaign(
                transactionIconResourceId,
                body.allowFavourite,
                body.operationIdAdditionalInfo ?: ""
            )
        } else {
            setupConclusionSection()
            setTransactionEndMenu(
                body.operationIdAdditionalInfo ?: "",
                body.allowFavourite
            )
            showContent()
        }

        // The done and details buttons are set up on both paths, without waiting for the campaign
        // result.
        setupDoneButton()
        setupViewDetailsButton(body, transactionIconResourceId, transactionNameText)
    }

    /**
     * Retorna uma lista com os itens do menu do final da transação.
     *
     * PT-BR:  Opcionalmente é possível passar o parâmetro [allowFavourite] para exibir a opção
     * de adicionar um favorito ou não.
     * @param allowFavourite: Indica se a adição da opção de favorito deve ser incluída.
     */
    protected open fun getTransactionShortcuts(
        label: String,
        favouriteAdded: Boolean = false,
        allowFavourite: Boolean = true
    ): List<EbkGenericListItem> {
        val list = mutableListOf<EbkGenericListItem>()
        // With allowFavourite false, the list is empty and the menu shows no items.
        if (allowFavourite) {
            // mTag "511" must match the tag checked in setTransactionEndMenu's click handler.
            list.add(
                EbkGenericListItem(
                    R.drawable.ic_menu_transaction_generic_end_favorite,
                    label,
                    label,
                    mTag = "511",
                    isEnabled = !favouriteAdded
                )
            )
        }
        return list
    }

    /**
     * Configura o botão de finalização da transação.
     */
    protected open fun setupDoneButton() {
        bindingManager.doneButton?.apply {
            setOnClickListener { onDoneButtonClicked() }
        }
    }

    /**
     * Ação responsável por fechar esta página e voltar na navegação.
     */
    protected open fun onDoneButtonClicked() {
        // Drops SELECTED_FAVOURITE_ID_KEY from the previous entry before popping, so that screen
        // does not get the same selection back when it resumes.
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            if (contains("SELECTED_FAVOURITE_ID_KEY")) {
                findNavController().previousBackStackEntry?.savedStateHandle?.remove<Any>(
                    "SELECTED_FAVOURITE_ID_KEY"
                )
            }
        }
        findNavController().popBackStack()
    }

    /**
     * Configura o botão para a tela de detalhes da transação.
     */
    protected open fun setupViewDetailsButton(
        body: TransactionGenericEndViewModel.TransactionGenericEndData,
        resourceId: Int,
        transactionName: String
    ) {
        // Only visibility depends on showDetailsData. The click listener is set either way.
        bindingManager.viewDetailsButton?.visibility =
            if (body.showDetailsData) View.VISIBLE else View.GONE
        bindingManager.viewDetailsButton?.setOnClickListener {
            // These values go on the current entry before navigating to page "507", so that page
            // can read them from its previous entry under the companion keys. The listener
            // captures body and resourceId from the setupUI call.
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                TRANSACTION_DETAILS_KEY,
                body.detailsData
            )
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                TRANSACTION_ICON_KEY,
                resourceId
            )
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                TRANSACTION_NAME_KEY,
                transactionName
            )

            goToPage("507")
        }
    }

    /**
     * Configura o layout de [EbkSectionPageAlertFragment] com os dados buscados através de [getSectionAlertData].
     */
    protected open fun setupConclusionSection() {
        // The transaction runs on parentFragmentManager, so R.id.conclusionAlertData must resolve
        // in the parent's view hierarchy.
        val fragment = EbkSectionPageAlertFragment.newInstance(getSectionAlertData())
        parentFragmentManager
            .beginTransaction()
            .apply {
                try {
                    // commitAllowingStateLoss lets the commit go through after state is saved; the
                    // change may then be lost on restore instead of throwing. Any exception is
                    // logged and swallowed, so the page still shows, just without the alert.
                    replace(R.id.conclusionAlertData, fragment).commitAllowingStateLoss()
                } catch (ex: Exception) {
                    Logger.error(this@TransactionGenericEndFragment::class.getFullName(), "Error instantiating Alert fragment")
                }
            }
    }

    /**
     * Retorna um objeto que possui os parâmetros de configuração do componente [EbkSectionPageAlert].
     */
    protected open fun getSectionAlertData(): EbkPageAlertData =
        EbkPageAlertData(
            alertType = EbkPageAlertType.Other,
            iconVisibility = true,
            iconIdRes = TransactionUIConstants.getConclusionIconId(
                requireContext(),
                getFunctionalityId()
            ),
            titleText = TransactionUIConstants.getConclusionSectionTitle(
                requireContext(),
                getFunctionalityId()
            ),
            titleAccessibilityText = TransactionUIConstants.getConclusionSectionTitle(
                requireContext(),
                getFunctionalityId()
            ),
            messageText = TransactionUIConstants.getConclusionSectionMessage(requireContext(), getFunctionalityId()),
            messageAccessibilityText = TransactionUIConstants.getConclusionSectionMessage(
                requireContext(),
                getFunctionalityId()
            )
        )

    /**
     * Configura o layout do menu de acordo com [allowFavourite] e [operationId].
     */
    private fun setTransactionEndMenu(operationId: String, allowFavourite: Boolean) {
        // Only the "511" tag reacts. The operation and functionality ids are stored on the current
        // entry before goToPage("511"), so the next page can read them.
        val onItemClicked: (EbkGenericListItem) -> Unit = { item ->
            when (item.mTag) {
                "511" -> {
                    item.toggleSelected()
                    findNavController().currentBackStackEntry?.let {
                        it.savedStateHandle["ADD_FAVOURITE_OPERATION_ID_KEY"] =
                            operationId
                        it.savedStateHandle["ADD_FAVOURITE_FUNCTIONALITY_ID_KEY"] =
                            getFunctionalityId()
                    }
                    goToPage("511")
                }

                else -> {}
            }
        }

        val adapter = EbkGenericListItemAdapter(
            getTransactionShortcuts(
                label = getString(R.string.actions_addToFavourites),
                allowFavourite = allowFavourite
            ),
            onItemClicked
        )

        bindingManager.transactionEndMenuRv?.apply {
            this.adapter = adapter
            layoutManager = StickyHeadersLinearLayoutManager<EbkGenericListItemAdapter>(requireContext())
            setHasFixedSize(true)
        }

        (parentFragment as OrchestratorBaseFragment<*>).apply {
            // The cast above throws ClassCastException unless parentFragment is an
            // OrchestratorBaseFragment. The callback rebuilds the list with the "added" label, and
            // favouriteAdded = true sets canNavigate to false.
            favoriteAddedCallback = {
                adapter.updateItems(
                    getTransactionShortcuts(
                        label = this@TransactionGenericEndFragment.getString(R.string.actions_addedToFavourites),
                        favouriteAdded = it
                    )
                )
            }
        }
    }

    /**
     * Carrega a campanha desta página em [R.id.genericEndCampaignArea] e então preenche o
     * layout desta página conforme o resultado ([onEmpty] ou [onLoadCampaign]).
     */
    private fun loadCampaign(resourceId: Int, allowFavourite: Boolean = false, operationId: String) {
        // The listener must be parcelable. It writes nothing to the parcel, so a parceled copy
        // carries no state of its own.
        val campaignListener = object : OnCampaignLoadListener {
            override fun onEmpty() {
                setupConclusionSection()
                setTransactionEndMenu(operationId, allowFavourite)
                showContent()
            }

            // This path neither builds the conclusion section nor the menu; only the campaign area
            // becomes visible.
            override fun onLoadCampaign() {
                bindingManager.genericEndCampaignArea?.visibility = View.VISIBLE
                showContent()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }

        // A single campaign position is requested, the one for this end page.
        val pages = listOf(
            CoreUIConstants.EbkCampaignPosition.TransactionGenericEnd.positionValue
        )

        CampaignWidgetFragment.inflate(
            this,
            R.id.genericEndCampaignArea,
            false,
            null,
            pages,
            hashMapOf(),
            campaignListener
        )
    }

    /**
     * O método [validateData] permite que cada página customize individualmente a regra para determinar
     * se os dados são válidos ou não. Esta página considera os dados sempre válidos.
     */
    override fun validateData(): Boolean {
        // This page has no input to check, so the step always counts as valid.
        return true
    }
}
