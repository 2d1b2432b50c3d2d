/*
 * Shows a cheque-photo slot that switches between an empty placeholder and a preview of an
 * attached bitmap with its name and size in KB. It also shows or clears an error row and can hide
 * a specifications message. The layout is inflated once when the view is built. A nested
 * BindingManager holds typed references to its child views, and every public method reads or
 * changes the view only through that holder. The hasImageAttached flag is set when an image is
 * loaded and cleared when the component is cleared.
 */
package com.obledor.digital.marketplaceChequesUI.features.components.depositChequeImageView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.ebankitcomponentsui.R as ComponentsR

import java.io.Serializable

class DepositChequeImageView : ConstraintLayout {
    /**
     * Set to true by setImageAndName and to false by clearComponent.
     */
    var hasImageAttached = false
    private val SIZE_UNIT = "KB"

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // These lookups succeed because the bindingManager property initializer runs after the
        // super call and before this constructor body. By this point it has already inflated the
        // layout into this view.
        val title = this.findViewById(R.id.chequeImageTitleTv) as TextView
        // chequeImageMessageTv is also the view that BindingManager holds as
        // specificationsMessage, so the formatMessage text is what hide/showSpecificationsMessage
        // toggle.
        val message = this.findViewById(R.id.chequeImageMessageTv) as TextView
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RDCChequeImageView)
        title.text = typedArray.getString(R.styleable.RDCChequeImageView_sideMessage)
        message.text = typedArray.getString(R.styleable.RDCChequeImageView_formatMessage)
        // The styled attributes are read into the two TextViews before the TypedArray is recycled,
        // because it must not be read afterwards.
        typedArray.recycle()
    }

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    protected open fun getContentBinding(): ViewDataBinding {
        // Passing this with attachToRoot true adds the inflated root as a child of this
        // ConstraintLayout.
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.deposit_cheque_image_view,
            this,
            true
        )
    }

    class BindingManager(
        val noImageLayout: LinearLayout? = null,
        val imageLayout: LinearLayout? = null,
        val nameAndDeleteLl: RelativeLayout? = null,
        val specificationsMessage: TextView? = null,
        var image: ImageView? = null,
        val name: TextView? = null,
        val deleteImage: AppCompatImageView? = null,
        val errorLayout: RelativeLayout? = null,
        val errorIcon: AppCompatImageView? = null,
        val errorText: TextView? = null
    ) : Serializable {
        companion object {
            // Views of an unexpected type are left null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                viewDataBinding?.root?.run {
                    // Each id is looked up under the binding root. A null binding or root falls
                    // through to a BindingManager whose views are all null.
                    BindingManager(
                        findViewById<View>(R.id.chequeNoImageLl) as? LinearLayout,
                        findViewById<View>(R.id.chequeImageLl) as? LinearLayout,
                        findViewById<View>(R.id.nameAndDeleteLl) as? RelativeLayout,
                        findViewById<View>(R.id.chequeImageMessageTv) as? TextView,
                        findViewById<View>(R.id.chequeImage) as? ImageView,
                        findViewById<View>(R.id.chequeImageName) as? TextView,
                        findViewById<View>(R.id.chequeDeleteImage) as? AppCompatImageView,
                        findViewById<View>(R.id.errorMessageLayout) as? RelativeLayout,
                        findViewById<View>(R.id.errorIcon) as? AppCompatImageView,
                        findViewById<View>(R.id.errorText) as? TextView,
                    )
                } ?: BindingManager()
        }
    }

    /**
     * Built once per instance, so all later calls share the same view references.
     */
    private var bindingManager: BindingManager = getBindingManager()

    fun setImageAndName(imageToLoad: Bitmap, nameToLoad: String?, size: Int) {
        bindingManager.apply {
            noImageLayout?.visibility = View.GONE
            imageLayout?.visibility = View.VISIBLE
            nameAndDeleteLl?.visibility = View.VISIBLE
            // The non-null assertion requires that bind found chequeImage as an ImageView. The
            // bitmap is loaded centre-inside with the JPEG compress format.
            imageToLoad.loadImage(
                image!!,
                ImageCropType.CenterInside,
                null,
                Bitmap.CompressFormat.JPEG
            )
            image?.contentDescription = nameToLoad
            // For example, the name "front.jpg" and size 120 give "front.jpg", then a line break,
            // then "120KB".
            val sizeNameAndSizeToLoad = "$nameToLoad\n${size}${SIZE_UNIT}"
            val text = SpannableString(sizeNameAndSizeToLoad)
            // The bold span runs from 0 to the name's length, so only the name line is bold. In
            // the example that is characters 0–9, leaving "120KB" in normal weight.
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                nameToLoad?.length!!,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            name?.text = text
            hasImageAttached = true
        }
    }

    fun clearComponent() {
        bindingManager.apply {
            // Reverses setImageAndName. The placeholder is shown again, and the preview and
            // name/delete row are hidden.
            noImageLayout?.visibility = View.VISIBLE
            imageLayout?.visibility = View.GONE
            nameAndDeleteLl?.visibility = View.GONE
            image?.setImageBitmap(null)
            name?.text = ""
            hasImageAttached = false
        }
    }

    fun getDeleteLayout(): AppCompatImageView {
        // Throws if bind left deleteImage null.
        return bindingManager.deleteImage!!
    }

    fun getPreviewLayout(): LinearLayout {
        // Throws if bind left imageLayout null.
        return bindingManager.imageLayout!!
    }

    open fun showError(errorMessage : String?,
                  errorContentDescription: String? = errorMessage) {
        bindingManager.apply {
            errorLayout?.visibility = View.VISIBLE
            errorIcon?.setImageResourceAndTag(ComponentsR.drawable.ic_icon_small_error)
            errorText?.apply {
                text = errorMessage
                contentDescription = errorContentDescription
                setTextAppearance(ComponentsR.style.EbkPickerErrorAppearance)
            }
        }
        // Asks the view to recompute its drawable state after the error row changes. clearError
        // does the same.
        refreshDrawableState()
    }

    open fun clearError(){
        bindingManager.apply {
            // Hides the error row and empties its text and description. The text appearance is
            // re-applied, as in showError.
            errorLayout?.visibility = View.GONE
            errorText?.apply {
                text = ""
                contentDescription = ""
                setTextAppearance(ComponentsR.style.EbkPickerErrorAppearance)
            }
        }
        refreshDrawableState()
    }

    fun hideSpecificationsMessage() {
        bindingManager.specificationsMessage?.visibility = View.GONE
    }
    fun showSpecificationsMessage() {
        bindingManager.specificationsMessage?.visibility = View.VISIBLE
    }
}
