/*
 * Binds EbkListWithIconAndBottomSheetOptionsItem entries to RecyclerView rows, each holding one
 * EbkItemWithIconAndBottomSheetOptionsView. onCreateViewHolder inflates the row and applies the
 * isRecyclable flag, and onBindViewHolder passes the row's item to the view holder. The holder
 * finds the view by id through BindingManager and sets labels, text appearances, icons,
 * accessibility text and a bottom sheet of options on it. The FragmentManager given at
 * construction is used for every row's bottom sheet. A chosen option is reported through
 * itemOptionClicked together with the row's item.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkListWithIconAndBottomSheetOptionsAdapterBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model.EbkListWithIconAndBottomSheetOptionsItem

import java.io.Serializable

/**
 * Every setting is assigned only in init and read later during bind.
 */
open class EbkListWithIconAndBottomSheetOptionsAdapter(
    items: List<EbkListWithIconAndBottomSheetOptionsItem>,
    fragmentManager: FragmentManager,
    isRecyclable: Boolean = true,
    itemOptionClicked: ((item: EbkListWithIconAndBottomSheetOptionsItem, option: EbkBottomSheetItem) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Serializable {

    /**
     * The list is held as given, so each row shows what its item object holds at the moment that
     * row is bound.
     */
    private var items: List<EbkListWithIconAndBottomSheetOptionsItem>
    private var fragmentManager: FragmentManager
    /**
     * When false, every holder created is marked non-recyclable, so RecyclerView does not reuse it
     * for other positions.
     */
    private var isRecyclable: Boolean
    private var itemOptionClicked: ((item: EbkListWithIconAndBottomSheetOptionsItem, option: EbkBottomSheetItem) -> Unit)?

    init {
        this.items = items
        this.fragmentManager = fragmentManager
        this.isRecyclable = isRecyclable
        this.itemOptionClicked = itemOptionClicked
    }

    /**
     * One field for the whole adapter; it is reassigned at the start of each bind and read only
     * within that call.
     */
    private lateinit var bindingManager: BindingManager

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored, so all rows share this layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            EbkListWithIconAndBottomSheetOptionsAdapterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )

        val holder = EbkListWithIconAndBottomSheetOptionsItemViewHolder(binding)
        // Applied once, when the holder is made, not on each bind.
        holder.setIsRecyclable(isRecyclable)
        return holder
    }

    /**
     * The as? cast leaves holders of any other type unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as? EbkListWithIconAndBottomSheetOptionsItemViewHolder)?.bind(item)
    }

    protected open inner class EbkListWithIconAndBottomSheetOptionsItemViewHolder(val viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(
            viewDataBinding.root
        ) {

        /**
         * The view's context must be a LifecycleOwner, for example the hosting activity, or the
         * cast passed to setMoreOptionsBottomSheet throws ClassCastException. This happens on
         * every bind, even when the item has no options. The option callback captures the item
         * bound here, so a pick reports that item.
         */
        open fun bind(item: EbkListWithIconAndBottomSheetOptionsItem) {
            // If the layout lacks the view or it has another type, the whole block below is
            // skipped.
            bindingManager = BindingManager.bind(viewDataBinding)

            with(bindingManager) {
                with(viewDataBinding) {
                    with(this@EbkListWithIconAndBottomSheetOptionsAdapter) {
                        ebkItemWithIconAndBottomSheetOptionsView?.let {
                            it.setItemContentDescription(item.itemAccessibilityText)

                            it.setSecondLabel(item.secondLabelText)

                            // Labels, icon, descriptions and options are applied on every bind, a
                            // null one clearing what the previous item set on a reused view. Text
                            // appearances and the more-options icon are applied only when non-null.
                            it.setFirstLabel(item.firstLabelText)
                            it.setThirdLabel(item.thirdLabelText)
                            it.setFourthLabel(item.fourthLabelText)
                            item.firstLabelTextAppearance?.let { it1 ->
                                it.setFirstLabelTextAppearance(
                                    it1
                                )
                            }
                            item.secondLabelTextAppearance?.let { it1 ->
                                it.setSecondLabelTextAppearance(
                                    it1
                                )
                            }
                            item.thirdLabelTextAppearance?.let { it1 ->
                                it.setThirdLabelTextAppearance(
                                    it1
                                )
                            }
                            item.fourthLabelTextAppearance?.let { it1 ->
                                it.setFourthLabelTextAppearance(
                                    it1
                                )
                            }

                            item.moreOptionsIcon?.let { it1 -> it.setMoreOptionsIcon(it1) }
                            it.setMoreOptionsContentDescription(item.moreOptionsAccessibilityText)
                            // The callback passes both the row's item and the chosen option, so
                            // one listener can serve every row. When itemOptionClicked is null,
                            // the chosen option is not passed on. No options drop the sheet.
                            item.moreOptions.orEmpty().let { moreOptionsValue ->
                                it.setMoreOptionsBottomSheet(
                                    bottomSheetItems = moreOptionsValue,
                                    fragmentManager = fragmentManager,
                                    lifecycleOwner = it.context as LifecycleOwner
                                ) { optionSelected ->
                                    itemOptionClicked?.invoke(item,optionSelected)
                                }
                            }

                            // A missing userIcon is sent as 0, a value Android never assigns as a
                            // resource id.
                            it.setUserIcon(item.userIcon ?: 0)
                            it.setIconContentDescription(item.userIconAccessibilityText)
                        }
                    }
                }
            }
        }
    }


    /**
     * Keeps the one row view found by id, or null when it is absent or of another type; the
     * no-argument form is used when there is no binding.
     */
    class BindingManager(
        ebkItemWithIconAndBottomSheetOptionsView: EbkItemWithIconAndBottomSheetOptionsView? = null,
    ) : Serializable {
        val ebkItemWithIconAndBottomSheetOptionsView: EbkItemWithIconAndBottomSheetOptionsView?

        init {
            this.ebkItemWithIconAndBottomSheetOptionsView =
                ebkItemWithIconAndBottomSheetOptionsView
        }

        companion object {
            /**
             * A null binding or root yields an instance with a null view, so bind sets nothing;
             * the inner return exits bind with the filled instance.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.let {
                    it.root?.let { root ->
                        return BindingManager(
                            ebkItemWithIconAndBottomSheetOptionsView = root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsView) as? EbkItemWithIconAndBottomSheetOptionsView
                        )
                    }
                } ?: BindingManager()
            }
        }
    }

}
