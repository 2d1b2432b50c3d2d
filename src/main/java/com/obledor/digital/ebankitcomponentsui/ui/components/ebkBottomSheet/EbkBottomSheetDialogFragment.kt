/*
 * Shows a list of EbkBottomSheetItem entries in a bottom sheet dialog and reports which one the
 * user picked. newInstance stores the list and a request key in the fragment arguments.
 * onCreateView inflates the layout and looks up the RecyclerView through BindingManager.
 * onViewCreated reads the arguments back and attaches an adapter. A click publishes the item as a
 * fragment result under the request key, then closes the sheet.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkBottomSheetBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.adapter.EbkBottomSheetAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

open class EbkBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var binding: EbkBottomSheetBinding? = null
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ebk_bottom_sheet,
            container,
            false
        )
        // Reads contentBinding, so it must come after binding is assigned. If the id is missing or
        // is not a RecyclerView, the field stays null and no adapter is attached.
        bindingManager = BindingManager.bind(binding = contentBinding)
        return contentBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBinding?.lifecycleOwner = viewLifecycleOwner

        // With no list argument nothing is bound. Without a stored key, the default
        // EBK_BOTTOM_SHEET_REQUEST_KEY is used, and the listener must register with that same key.
        val bottomSheetList = arguments?.getSerializable(BOTTOM_SHEET_DATA) as List<EbkBottomSheetItem>?
        val requestKey = arguments?.getString(BOTTOM_SHEET_DATA_REQUEST_KEY) ?: EBK_BOTTOM_SHEET_REQUEST_KEY
        bindingManager.apply {
            bottomSheetList?.let {
                val bottomSheetAdapter = EbkBottomSheetAdapter(it) { clickedItem ->
                    setFragmentResult(requestKey, bundleOf(EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA to clickedItem))
                    dismiss()
                }
                ebkBottomSheetRecyclerView?.adapter = bottomSheetAdapter
            }
        }
    }

    override fun onDestroyView() {
        // Drops the inflated views once the view is gone, so contentBinding returns null from here
        // on.
        binding = null
        super.onDestroyView()
    }

    companion object {

        const val EBK_BOTTOM_SHEET_REQUEST_KEY = "BOTTOM_SHEET_REQUEST_KEY"
        const val EBK_BOTTOM_SHEET_TAG = "EBK_BOTTOM_SHEET_TAG"
        const val EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA = "EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA"
        private const val BOTTOM_SHEET_DATA = "BOTTOM_SHEET_DATA"
        private const val BOTTOM_SHEET_DATA_REQUEST_KEY = "BOTTOM_SHEET_DATA_REQUEST_KEY"

        fun newInstance(
            bottomSheetData: List<EbkBottomSheetItem>,
            requestKey: String = EBK_BOTTOM_SHEET_REQUEST_KEY
        ) = EbkBottomSheetDialogFragment().apply {
            // These two entries are the only inputs that onViewCreated reads back.
            arguments = bundleOf(
                BOTTOM_SHEET_DATA to bottomSheetData,
                BOTTOM_SHEET_DATA_REQUEST_KEY to requestKey
            )
        }
    }

    /**
     * Subclasses can override this to supply another binding; BindingManager then searches that
     * binding's root for the list id.
     */
    protected open val contentBinding: ViewDataBinding? get(): ViewDataBinding? = binding

    class BindingManager(
        val ebkBottomSheetRecyclerView: RecyclerView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a manager with no RecyclerView, which onViewCreated
             * skips.
             */
            fun bind(binding: ViewDataBinding?): BindingManager {
                return binding?.root?.let { view ->
                    BindingManager(
                        ebkBottomSheetRecyclerView = view.findViewById<View>(R.id.ebkBottomSheetRecyclerView) as? RecyclerView
                    )
                } ?: BindingManager()
            }
        }
    }

}
