/*
 * Displays a list of credit card products in a RecyclerView, one row per item, each showing the
 * card name, the card number, a used-balance line and a progress bar of used against total limit.
 * Binding a row reads label values by id from the item. It parses the used-balance text into two
 * numbers to get a percentage, and feeds that percentage to the progress bar and the row's
 * accessibility description. Rows in privacy mode flip a ViewFlipper to a hidden view. A tap
 * reveals the amount, and a per-holder Timer hides it again after 3 seconds. BindingManager finds
 * the row's views once per holder, and every view it holds may be null.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.creditCardsWidget.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkCreditCardsWidgetAdapterViewBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemMask
import com.obledor.digital.ebankitcomponentsui.ui.utils.convertToDoubleOrNull
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.android.material.color.MaterialColors
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

/**
 * The item list is fixed at construction, while both listeners are var and can be swapped later;
 * rows read them each time a click happens.
 */
open class EbkCreditCardsWidgetListAdapter(
    val items: List<EbkProductItem>,
    val creditCardItemMask: EbkProductItemMask,
    var clickListener: (EbkProductItem) -> Unit,
    var moreOptionsClickListener: (List<EbkProductItemAvailableAction>) -> Unit,
) : RecyclerView.Adapter<ViewHolder>(), Serializable {

    /**
     * The layout is inflated with attachToParent false because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return EbkCreditCardsWidgetListViewHolder(
            EbkCreditCardsWidgetAdapterViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The safe cast means a holder of any other ViewHolder type is left unbound rather than
     * causing a crash.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as? EbkCreditCardsWidgetListViewHolder)?.bind(items[position], items)
    }

    // Reads the first two numbers of the balance text as (used, total); missing ones become 0.0
    protected open fun extractCreditCardValues(creditCardOverviewBalance: String): Pair<Double, Double> {
        // Matches optionally signed numbers, either grouped in threes with '.' or ',' or as plain
        // digit runs, plus an optional decimal part; the lookarounds stop a match from starting or
        // ending inside a longer digit run. For "1.250,00 / 5.000,00" the matches are "1.250,00"
        // and "5.000,00", and for "300 / 1000" they are "300" and "1000".
        val regex =
            Regex("(?<!\\d)[+-]?(?:\\d{1,3}(?:[.,]\\d{3})*|\\d+)(?:[.,]\\d+)?(?!\\d)")
        val numbersMatchSequence = regex.findAll(creditCardOverviewBalance)
        // findAll returns a lazy sequence, so each elementAtOrNull call runs the search again. A
        // missing match or a failed conversion falls back to 0.0.
        return (numbersMatchSequence.elementAtOrNull(0)?.value?.convertToDoubleOrNull()
            ?: 0.0) to (numbersMatchSequence.elementAtOrNull(1)?.value?.convertToDoubleOrNull()
            ?: 0.0)
    }

    /**
     * Declared inner so it can reach the adapter's listeners, the mask and
     * extractCreditCardValues.
     */
    protected open inner class EbkCreditCardsWidgetListViewHolder(val binding: ViewDataBinding) :
        ViewHolder(binding.root) {

        /**
         * Views are looked up once per holder rather than on every bind.
         */
        private var bindingManager: BindingManager = BindingManager.bind(binding)

        /**
         * Holds the pending timer that re-hides a revealed balance, or null when none is pending.
         */
        private var balanceTimer: Timer? = null

        open fun bind(item: EbkProductItem, items: List<EbkProductItem>) {
            // A recycled holder may still have a timer left from its previous item. Clearing the
            // field also makes an already queued post from that timer skip its work, because of
            // the identity check in startBalanceTimer.
            balanceTimer?.cancel()
            balanceTimer = null
            bindingManager.apply {
                // A missing label leaves the text null.
                creditCardsWidgetCardNameTv?.text =
                    item.productLabels.find { it.id == "productName" }?.valueString
                creditCardsWidgetCardNumberTv?.text =
                    item.productLabels.find { it.id == "productNumber" }?.valueString
                creditCardsWidgetAmountUsedLabel?.text =
                    item.productLabels.find { it.id == "productUsedBalanceLabel" }?.valueString
                creditCardsWidgetAmountUsed?.text =
                    item.productLabels.find { it.id == "productUsedBalance" }?.valueString

                creditCardsWidgetMoreOptionsBtn?.apply {
                    contentDescription =
                        itemView.context.getString(R.string.navigation_viewDetails)
                    // Only enabled actions are passed on, and a null action list becomes an empty
                    // list.
                    setOnClickListener {
                        moreOptionsClickListener.invoke(
                            item.availableActions?.filter { it.isEnabled } ?: listOf()
                        )
                    }
                }


                // The listener is cleared explicitly, so a recycled row does not keep the click
                // handler of an earlier item.
                if (item.isDetailsEnabled) itemView.setOnClickListener {
                    clickListener.invoke(item)
                } else itemView.setOnClickListener(null)

                // With "300 / 1000" this gives usedLimit 300.0 and totalLimit 1000.0, so
                // percentage is 30. A missing label parses as an empty string, giving 0.0 for both
                // values.
                val (usedLimit, totalLimit) = extractCreditCardValues(
                    item.productLabels
                        .find { it.id == "productUsedBalance" }
                        ?.valueString ?: ""
                )
                // A zero total avoids dividing by zero. toInt truncates, so 1 used of 3 gives 33.
                // Usage above the total gives a value over 100, which the bar clamps to its max.
                val percentage = if (totalLimit == 0.0) 0 else (usedLimit * 100 / totalLimit).toInt()

                // Privacy mode is on only when the used-balance label has a Balance label type
                // with the flag set; any other type counts as off.
                val privacyMode = (item.productLabels
                    .find { it.id == "productUsedBalance" }
                    ?.labelType as? EbkProductItemView.LabelType.Balance)?.isPrivacyModeActive
                    ?: false

                // In privacy mode the bar is drawn at 0, so the graphic does not reveal the usage.
                setGraphicProgress(item, percentage, privacyMode)

                if (privacyMode) {
                    creditCardsWidgetVf?.displayedChild = PRIVACY_VIEW

                    // Each tap starts a new timer and replaces balanceTimer; an earlier timer
                    // still fires, but its post fails the identity check and changes nothing.
                    creditCardsWidgetPrivacyMode?.setOnClickListener {
                        setGraphicProgress(item, percentage, false)
                        creditCardsWidgetVf?.displayedChild = AMOUNT_VIEW
                        startBalanceTimer(bindingManager.creditCardsWidgetVf, item, percentage)
                    }
                } else {
                    creditCardsWidgetVf?.displayedChild = AMOUNT_VIEW
                }
            }
        }

        // Hides the revealed balance again after 3 seconds
        open fun startBalanceTimer(
            balanceView: ViewFlipper?,
            item: EbkProductItem,
            currentProgress: Int
        ) {
            // TimerTask runs on the timer's own thread, which is why the view changes are posted
            // to the main looper.
            Timer().apply {
                balanceTimer = this
                schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            Handler(Looper.getMainLooper()).post {
                                // Only the most recent timer of this holder may act, so a rebind
                                // or a later tap cancels the effect of this one.
                                if (balanceTimer === this@apply) {
                                    balanceView?.displayedChild = PRIVACY_VIEW
                                    setGraphicProgress(item, currentProgress, true)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("CreditCardWidgetItemTimerError", "timer ERROR :" + e)
                        }
                        // Cancelling after the single run lets the timer's thread end.
                        this@apply.cancel()
                    }
                }, 3000)
            }
        }

        open fun setGraphicProgress(
            item: EbkProductItem,
            currentProgress: Int,
            isPrivacyMode: Boolean,
        ) {
            bindingManager.creditCardsWidgetProgressBar?.apply {
                setProductViewAccessibility(item, currentProgress, isPrivacyMode)

                // With max fixed at 100, the percentage maps directly onto the bar.
                max = 100
                val progress = if (isPrivacyMode) 0 else currentProgress
                setProgress(progress, true)
                // The colour is chosen from this.progress after setProgress, so privacy mode (0)
                // and any value below 80 use the decorative colour, and 80 or above uses the
                // warning colour. Yellow is the fallback when the theme lacks the attribute.
                progressTintList = ColorStateList.valueOf(
                    when (this.progress < PERCENTAGE_THRESHOLD) {
                        true -> MaterialColors.getColor(
                            itemView.context,
                            R.attr.colorDecorativeTwo,
                            Color.YELLOW
                        )

                        false -> MaterialColors.getColor(
                            itemView.context,
                            R.attr.colorWarning,
                            Color.YELLOW
                        )
                    }
                )
            }
        }

        open fun setProductViewAccessibility(
            item: EbkProductItem,
            progress: Int,
            isPrivacyMode: Boolean
        ) {
            // The privacy description keeps only the name and the number, so a screen reader does
            // not announce the hidden balance.
            if (isPrivacyMode) {
                itemView.contentDescription =
                    "".plus(item.productLabels.find { it.id == "productName" }?.valueString)
                        .plus("\n")
                        .plus(
                            getAccountNumberAccessibility(
                                item.productLabels.find { it.id == "productNumber" }?.valueString?.replaceDisplayNumberAccessibility()
                                    .toDisplay()
                            )
                        )
            } else {
                itemView.contentDescription =
                    "".plus(item.productLabels.find { it.id == "productName" }?.valueString)
                        .plus("\n")
                        .plus(
                            getAccountNumberAccessibility(
                                item.productLabels.find { it.id == "productNumber" }?.valueString?.replaceDisplayNumberAccessibility()
                                    .toDisplay()
                            )
                        )
                        .plus("\n")
                        .plus(item.productLabels.find { it.id == "productUsedBalanceLabel" }?.valueString)
                        .plus("\n")
                        .plus(item.productLabels.find { it.id == "productUsedBalance" }?.valueString)
                        .plus("\n")
                        .plus(
                            when (progress < PERCENTAGE_THRESHOLD) {
                                true -> ""
                                // The limit-percentage message is appended only at 80 percent or
                                // more, matching the point where the bar turns to the warning
                                // colour.
                                false -> itemView.context.getString(R.string.accessibilityDashboardWidget_creditCardsLimitPercentage)
                            }
                        )
            }
        }

        /**
         * For a number such as "**** 1234" with mask character '*', only the digits "1234" are
         * passed into the masked-card string. An unmasked number is returned unchanged, and null
         * becomes an empty string.
         */
        open fun getAccountNumberAccessibility(accountNumber: String?): String {
            return if (accountNumber != null && accountNumber.contains(creditCardItemMask.maskCharacter.toString())) {
                itemView.context.getString(
                    R.string.accessibilityDashboardWidget_creditCardMasked,
                    accountNumber.filter { it.isDigit() })
            } else {
                accountNumber ?: ""
            }
        }
    }

    /**
     * Each view is null if the layout lacks its id or holds a view of another type, and callers
     * skip null views through safe calls.
     */
    class BindingManager(
        val creditCardsWidgetPanelCl: ConstraintLayout? = null,
        val creditCardsWidgetCardNameTv: TextView? = null,
        val creditCardsWidgetCardNumberTv: TextView? = null,
        val creditCardsWidgetMoreOptionsBtn: ImageButton? = null,
        val creditCardsWidgetVf: ViewFlipper? = null,
        val creditCardsWidgetAmountUsedLabel: TextView? = null,
        val creditCardsWidgetAmountUsed: TextView? = null,
        val creditCardsWidgetPrivacyMode: TextView? = null,
        val creditCardsWidgetProgressBar: ProgressBar? = null,
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a manager with every view null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val view = viewDataBinding?.root
                return view?.run {
                    BindingManager(
                        view.findViewById<View>(R.id.creditCardsWidgetPanelCl) as? ConstraintLayout,
                        view.findViewById<View>(R.id.creditCardsWidgetCardNameTv) as? TextView,
                        view.findViewById<View>(R.id.creditCardsWidgetCardNumberTv) as? TextView,
                        view.findViewById<View>(R.id.creditCardsWidgetMoreOptionsBtn) as? ImageButton,
                        view.findViewById<View>(R.id.creditCardsWidgetVf) as? ViewFlipper,
                        view.findViewById<View>(R.id.creditCardsWidgetAmountUsedLabel) as? TextView,
                        view.findViewById<View>(R.id.creditCardsWidgetAmountUsed) as? TextView,
                        view.findViewById<View>(R.id.creditCardsWidgetPrivacyMode) as? TextView,
                        view.findViewById<View>(R.id.creditCardsWidgetProgressBar) as? ProgressBar
                    )
                } ?: BindingManager()
            }
        }
    }

    /**
     * AMOUNT_VIEW and PRIVACY_VIEW are child indexes of the ViewFlipper. PERCENTAGE_THRESHOLD is
     * the percentage at which the bar colour and the accessibility text change.
     */
    companion object {
        const val AMOUNT_VIEW = 0
        const val PRIVACY_VIEW = 1
        const val PERCENTAGE_THRESHOLD = 80
    }
}
