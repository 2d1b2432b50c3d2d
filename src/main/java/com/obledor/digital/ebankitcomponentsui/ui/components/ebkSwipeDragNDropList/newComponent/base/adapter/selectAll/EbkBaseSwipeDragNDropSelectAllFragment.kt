/*
 * Shows a single select-all checkbox for a swipe/drag list and reports its toggles to a host
 * callback. The factory puts the initial checked state in the arguments and stores the callback in
 * a field. onCreateView inflates the layout and builds a BindingManager that finds the checkbox,
 * and onViewCreated attaches the change listener and applies the initial state without notifying.
 * The host keeps the box in sync through setSelectAllChecked. User toggles go through the
 * listener, which calls the host callback and updates the accessibility description.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.selectAll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkDragdropSelectAllFragmentBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox
import java.io.Serializable

open class EbkBaseSwipeDragNDropSelectAllFragment : Fragment(R.layout.ebk_dragdrop_select_all_fragment) {

    private var binding: EbkDragdropSelectAllFragmentBinding? = null
    private lateinit var bindingManager: BindingManager
    lateinit var mSelectAllClickListener: (Boolean) -> Unit

    companion object {
        const val IS_CHECKED_DATA = "isCheckedData"
        fun newInstance(isChecked: Boolean = false, onSelectAllClickListener: (Boolean) -> Unit): EbkBaseSwipeDragNDropSelectAllFragment {
            return EbkBaseSwipeDragNDropSelectAllFragment().apply {
                arguments = bundleOf(IS_CHECKED_DATA to isChecked)
                // The callback is kept only in this field and is not put into the arguments
                // bundle.
                mSelectAllClickListener = onSelectAllClickListener
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.ebk_dragdrop_select_all_fragment, container, false)
        // Must run after binding is assigned, because it reads getContentBinding(), which
        // subclasses may override.
        bindingManager = getBindingManager()

        return getContentBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingManager.selectAllCheckBox?.setOnCheckedChangeListener(listener)
        // Passes false so restoring the initial state does not call the host callback; a missing
        // argument means unchecked.
        setSelectAllChecked(arguments?.getBoolean(IS_CHECKED_DATA) ?: false, false)
    }

    fun setSelectAllChecked(isChecked: Boolean, isToCallListener :Boolean = true) {
        // Calls made before onCreateView are ignored, because bindingManager is not yet set.
        if(::bindingManager.isInitialized) {
            if (isToCallListener) {
                bindingManager.selectAllCheckBox?.setChecked(isChecked)
            } else {
                // Detaches the listener so setChecked does not reach mSelectAllClickListener, then
                // reattaches it afterwards.
                bindingManager.selectAllCheckBox?.setOnCheckedChangeListener(null)
                bindingManager.selectAllCheckBox?.setChecked(isChecked)
                bindingManager.selectAllCheckBox?.setOnCheckedChangeListener(listener)
            }
            // The description names the next action: a checked box gets the unselect-all text, and
            // an unchecked box gets the select-all text.
            val checkBoxDescription = if (isChecked) getString(R.string.ebkBaseSwipeDragNDropList_unselectAllCheckbox)
            else getString(R.string.ebkBaseSwipeDragNDropList_selectAllCheckbox)
            bindingManager.selectAllCheckBox?.setDescriptionText(checkBoxDescription)
        }
    }

    private val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        mSelectAllClickListener(isChecked)
        val checkBoxDescription = if (isChecked) getString(R.string.ebkBaseSwipeDragNDropList_unselectAllCheckbox)
                                    else getString(R.string.ebkBaseSwipeDragNDropList_selectAllCheckbox)
        bindingManager.selectAllCheckBox?.setDescriptionText(checkBoxDescription)
    }

    protected open fun getContentBinding(): ViewDataBinding? = binding
    private fun getBindingManager(): BindingManager = BindingManager.bind(getContentBinding())

    class BindingManager(
        val selectAllCheckBox: EbkCheckBox? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding gives a manager with a null checkbox, so every later ?. call on
                // it does nothing.
                return if (viewDataBinding != null && viewDataBinding.root != null) {
                    BindingManager(
                            selectAllCheckBox = viewDataBinding.root.findViewById<View>(R.id.selectAllCheckBox) as? EbkCheckBox
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }
}
