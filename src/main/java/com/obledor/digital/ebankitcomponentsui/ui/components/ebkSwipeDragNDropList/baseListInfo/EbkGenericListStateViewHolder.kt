/*
 * Binds one row of the state list. It looks up the row's views by id once, fills them from the
 * item's content data, and toggles the end-icon container between list mode and drag-and-drop
 * mode. It overrides three base hooks: one supplies the views the base class drives, one fills a
 * row, and one reacts to a change of list state. The views live in BindingManager, built once per
 * holder from its binding. Any view missing from the layout stays null and is skipped through safe
 * calls.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadText

import java.io.Serializable

open class EbkGenericListStateViewHolder<CD : EbkGenericListStateAdapterContentData>(
    binding: ViewDataBinding
) : EbkBaseSwipeDragNDropListViewHolder<ViewDataBinding, CD>(binding) {

    /**
     * Built once when the holder is created. If the binding were null, bind returns an instance
     * with every view null, so the row shows nothing instead of failing.
     */
    val stateBindingManager = BindingManager.bind(viewDataBinding)

    /**
     * Hands the base class views taken from stateBindingManager rather than from a generated
     * binding class, so any view the layout lacks arrives as null.
     */
    override fun inflateBindingManager(): BaseBindingManager {
        return BaseBindingManager(
            stateBindingManager.ebkStateDragNDropListItemStartIcon,
            stateBindingManager.ebkStateDragNDropListItemEndIcon,
            stateBindingManager.ebkStateDragNDropListItemStartIcon,
            stateBindingManager.ebkStateDragNDropListItemPanel
        )
    }

    override fun setupViewInfoData(
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        actualPosition: Int
    ) {

        // actualPosition must be a valid index into items, or this throws.
        val item = items[actualPosition]

        val tagState = item.itemContentData.tagStateValue
        stateBindingManager.ebkStateDragNDropListItemLabel?.loadText(item.itemContentData.topLabel)
        stateBindingManager.ebkStateDragNDropListItemText?.loadText(item.itemContentData.middleLabel)
        stateBindingManager.ebkStateDragNDropListItemSecondText?.loadText(item.itemContentData.bottomLabel)
        stateBindingManager.ebkStateDragNDropListItemValue?.loadText(item.itemContentData.endLabel)
        stateBindingManager.ebkStateDragNDropListItemEndIcon?.let {
            item.itemContentData.endIcon.loadIcon(viewDataBinding.root.context, it)
        }
        // The tag is hidden when tagStateValue is null or empty. Its text is still assigned, so a
        // hidden tag holds that empty or null value.
        stateBindingManager.ebkStateDragNDropListItemTag?.isVisible = !tagState.isNullOrEmpty()
        stateBindingManager.ebkStateDragNDropListItemTag?.text = tagState
        // Because && binds tighter than ||, this reduces to whether the end icon is visible, so
        // the container is shown exactly when the icon is. For example, a missing end icon view
        // gives null == true, which is false, so the container is hidden.
        stateBindingManager.ebkStateDragNDropListItemEndIconLl?.isVisible =
            stateBindingManager.ebkStateDragNDropListItemEndIcon?.isVisible == true || true
                    && stateBindingManager.ebkStateDragNDropListItemEndIcon?.isVisible == true
    }


    /**
     * In ListMode the container again follows the end icon's visibility. In DragAndDropMode it is
     * forced visible whatever the icon's state. Any other state leaves it as it was.
     */
    override fun applyUIChangesByListState(
        listState: ListState,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        actualPosition: Int
    ) {
        when (listState) {
            ListState.ListMode -> {
                stateBindingManager.ebkStateDragNDropListItemEndIconLl?.isVisible =
                    stateBindingManager.ebkStateDragNDropListItemEndIcon?.isVisible == true
            }
            ListState.DragAndDropMode -> {
                stateBindingManager.ebkStateDragNDropListItemEndIconLl?.isVisible = true
            }
            else -> {}
        }
    }

    /**
     * Holds the row's views as nullable fields that all default to null, so the no-argument
     * instance stands for a row whose binding was absent.
     */
    class BindingManager(
        val ebkStateDragNDropListItemPanel: ConstraintLayout? = null,
        val rightLabelStartGuideline: Guideline? = null,
        val ebkStateDragNDropListItemStartIcon: AppCompatImageView? = null,
        val ebkStateDragNDropListItemTag: TextView? = null,
        val ebkStateDragNDropListItemLabel: TextView? = null,
        val ebkStateDragNDropListItemText: TextView? = null,
        val ebkStateDragNDropListItemSecondText: TextView? = null,
        val ebkStateDragNDropListItemValue: TextView? = null,
        val ebkStateDragNDropListItemEndIconLl: LinearLayout? = null,
        val ebkStateDragNDropListItemEndIcon: AppCompatImageView? = null
    ) : Serializable {
        companion object {
            // Views that are missing or of an unexpected type are left null.
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each id is searched from the binding's root view. A null binding or a null root
                // falls through to the empty instance.
                return viewDataBinding?.root?.let {
                    BindingManager(
                        ebkStateDragNDropListItemPanel = it.findViewById<View>(R.id.ebkStateDragNDropListItemPanel) as? ConstraintLayout,
                        rightLabelStartGuideline = it.findViewById<View>(R.id.rightLabelStartGuideline) as? Guideline,
                        ebkStateDragNDropListItemStartIcon = it.findViewById<View>(R.id.ebkStateDragNDropListItemStartIcon) as? AppCompatImageView,
                        ebkStateDragNDropListItemTag = it.findViewById<View>(R.id.ebkStateDragNDropListItemTag) as? TextView,
                        ebkStateDragNDropListItemLabel = it.findViewById<View>(R.id.ebkStateDragNDropListItemLabel) as? TextView,
                        ebkStateDragNDropListItemText = it.findViewById<View>(R.id.ebkStateDragNDropListItemText) as? TextView,
                        ebkStateDragNDropListItemSecondText = it.findViewById<View>(R.id.ebkStateDragNDropListItemSecondText) as? TextView,
                        ebkStateDragNDropListItemValue = it.findViewById<View>(R.id.ebkStateDragNDropListItemValue) as? TextView,
                        ebkStateDragNDropListItemEndIconLl = it.findViewById<View>(R.id.ebkStateDragNDropListItemEndIconLl) as? LinearLayout,
                        ebkStateDragNDropListItemEndIcon = it.findViewById<View>(R.id.ebkStateDragNDropListItemEndIcon) as? AppCompatImageView
                    )
                } ?: BindingManager()
            }
        }
    }

}
