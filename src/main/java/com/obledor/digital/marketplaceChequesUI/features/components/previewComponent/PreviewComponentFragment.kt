/*
 * Shows one cheque image, received as a Base64 string, in a dialog, and offers a download of it as
 * a JPEG file. Its three inputs (image data, details flag and side) are first restored from the
 * instance bundle and then overridden by any values left in the previous back stack entry's saved
 * state handle, which are removed once read. onCreateView inflates the layout and captures its
 * ImageView in a BindingManager. setupUI then decodes the string into that view, or shows a
 * full-page empty state. The side and details flag choose the toolbar title, the download menu and
 * the file name.
 */
package com.obledor.digital.marketplaceChequesUI.features.components.previewComponent

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcore.util.convertBase64ToFile
import com.obledor.digital.ebankitcore.util.openDocumentChooserIntent
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.databinding.DepositChequePreviewImageLayoutBinding
import com.obledor.digital.marketplacebaseui.utils.BitmapUtils
import java.io.Serializable

class PreviewComponentFragment :
    BaseDialogFragment<EbkBaseViewModel>(
        R.layout.deposit_cheque_preview_image_layout,
        EbkBaseViewModel::class
    ) {

    override var optionsMenuId: Int? = null
    override var applicationPageId: String? = "1040"

    private var binding: DepositChequePreviewImageLayoutBinding? = null

    private lateinit var bindingManager: BindingManager

    override fun getContentBinding(): ViewDataBinding? = binding

    private var imageBase64: String? = null
    /**
     * Nullable so that "not supplied" survives recreation: onSaveInstanceState writes these only
     * when non-null, and onCreate reads them back only if the key is present.
     */
    private var isFromDetails: Boolean? = null
    private var side: Int? = null

    companion object {
        /**
         * Only this value counts as the front; any other side, including null, is treated as the
         * back, so side 2 gives the back title and the name back_image.
         */
        private const val FRONT_CHEQUE = 1
        const val IMAGE_DATA = "imageData"
        const val IS_FROM_DETAILS = "isFromDetails"
        const val SIDE = "side"
        private const val FRONT_IMAGE_DEFAULT_NAME = "front_image"
        private const val BACK_IMAGE_DEFAULT_NAME = "back_image"
        private const val CONTENT_TYPE = "image/jpeg"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
        // Restored before the handle checks below, so a fresh value from the previous entry wins
        // over a stale bundle value.
        savedInstanceState?.let {
            this.imageBase64 = it.getString(IMAGE_DATA)
            if (it.containsKey(IS_FROM_DETAILS)) this.isFromDetails = it.getBoolean(IS_FROM_DETAILS)
            if (it.containsKey(SIDE)) this.side = it.getInt(SIDE)
        }
        // Arguments are handed over through the previous back stack entry and consumed once read
        if (findNavController().previousBackStackEntry?.savedStateHandle?.get<String?>(IMAGE_DATA) != null) {
            this.imageBase64 =
                findNavController().previousBackStackEntry?.savedStateHandle?.get(IMAGE_DATA)
            // Removing the entry means a later recreation of this fragment gets the value from the
            // bundle written in onSaveInstanceState, not from the handle.
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<String?>(
                IMAGE_DATA
            )
        }
        if (findNavController().previousBackStackEntry?.savedStateHandle?.get<Boolean?>(IS_FROM_DETAILS) != null) {
            this.isFromDetails =
                findNavController().previousBackStackEntry?.savedStateHandle?.get(IS_FROM_DETAILS)
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<Boolean?>(
                IS_FROM_DETAILS
            )
        }
        if (findNavController().previousBackStackEntry?.savedStateHandle?.get<Int?>(SIDE) != null) {
            this.side =
                findNavController().previousBackStackEntry?.savedStateHandle?.get(SIDE)
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<Int?>(
                SIDE
            )
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null string is stored as is and read back as null, which leads setupUI to the empty
        // state.
        outState.putString(IMAGE_DATA, imageBase64)
        isFromDetails?.let { outState.putBoolean(IS_FROM_DETAILS, it) }
        side?.let { outState.putInt(SIDE, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.deposit_cheque_preview_image_layout, container, false
        )
        // bindingManager is lateinit, so it must be assigned here before setupUI uses it; any
        // earlier access throws UninitializedPropertyAccessException.
        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
    }

    override fun setupUI() {
        // Both a null and an empty string go to the empty-state alert instead of decoding.
        if (!imageBase64.isNullOrEmpty()) {
            val bitmap: Bitmap = BitmapUtils.convertToBitmap(imageBase64!!)
            bindingManager.imagePreview?.setImageBitmap(bitmap)

        } else {
            showEmptyState()
        }
    }

    private fun setToolbar() {
        // Equivalent to side != FRONT_CHEQUE, since a null side is also unequal to 1.
        if (side == null || side != FRONT_CHEQUE) {
            title = getString(R.string.chequePhoto_backChequeTitle)
        } else {
            title = getString(R.string.chequePhoto_frontChequeTitle)
        }
        // The download and close menu is set only when the flag is true; null or false leaves the
        // toolbar without this menu.
        if (isFromDetails == true) {
            specificOptionsMenuId = R.menu.preview_cheque_image_menu
        }
        setupToolbar()
    }

    override fun onMenuClickListener(item: MenuItem) {
        when (item.itemId) {
            R.id.action_download -> {
                // Only null is filtered out here, so an empty string still reaches downloadBitmap.
                if (imageBase64 != null) {
                    downloadBitmap()
                }
            }
            R.id.action_close -> {
                closeDialog()
            }
        }
    }

    private fun downloadBitmap() {
        // The file name follows the same front/back rule as the toolbar title, with the ".jpg"
        // extension passed separately.
        val file = context?.convertBase64ToFile(
            imageBase64!!,
            if (side == null || side != FRONT_CHEQUE) BACK_IMAGE_DEFAULT_NAME else FRONT_IMAGE_DEFAULT_NAME,
            ".jpg"
        )
        // The chooser is opened only when a context exists, which is also the only case in which
        // the file above was produced.
        context?.let {
            it.openDocumentChooserIntent(
                file!!,
                CONTENT_TYPE,
                getString(R.string.general_systemWindowOpenFileTitle)
            )
        }
    }

    /**
     * The view is nullable: bind yields an empty holder when the binding is null, the id is not
     * found or the view is not an ImageView (safe cast), and setupUI then skips setting the
     * bitmap.
     */
    class BindingManager(val imagePreview: ImageView? = null) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                with(viewDataBinding?.root) {
                    return BindingManager(
                        this?.findViewById<View>(R.id.previewCheckIv) as? ImageView
                    )
                }
            }
        }
    }

    private fun showEmptyState() {
        // The same strings serve as both the visible and the accessibility text for the title and
        // message.
        val ebkPageAlert = EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_error_empty_state,
            iconAnimationIdRes = null,
            titleText = getString(R.string.chequePhoto_loadErrorTitle),
            titleAccessibilityText = getString(R.string.chequePhoto_loadErrorTitle),
            messageText = getString(R.string.chequePhoto_loadErrorDescription),
            messageAccessibilityText = getString(R.string.chequePhoto_loadErrorDescription)
        )

        showFullPageAlert(ebkPageAlert)
    }

}
