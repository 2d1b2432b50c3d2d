/*
 * Shows a campaign card made of an image, a title, a description, a call-to-action button and a
 * "know more" button, all inflated into this LinearLayout. The init block inflates the layout,
 * collects its child views into a BindingManager and reads each value from the XML attributes.
 * onAttachedToWindow then pushes every stored value into the views. Each public setter stores its
 * value and reapplies only the section it affects. Subclasses may swap the layout through
 * getContentBinding or reorder setup through setupUI, but children are still looked up by the same
 * ids.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkCampaignView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.openUrl
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import java.io.Serializable

open class EbkCampaignView(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var bindingManager: BindingManager

    private var mTitle: String? = null
    private var mDescription: String? = null
    private var mClickToReadMoreUrl: String? = null

    private var mCtaLabel: String? = null

    private var mImageUrl: String? = null
    private var mImageContentDescription: String? = null
    private var mClickUrl: String? = null
    private var mImagePlaceholder: Int = R.drawable.ic_campaign_placeholder


    init {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.EbkCampaignView, 0, 0).apply {
                try {
                    // Inflation happens here during construction, so an override of
                    // getContentBinding runs before the subclass's own properties are initialized.
                    bindingManager = getBindingManager()
                    mTitle = getString(R.styleable.EbkCampaignView_title)
                    mDescription = getString(R.styleable.EbkCampaignView_description)
                    mClickToReadMoreUrl = getString(R.styleable.EbkCampaignView_clickToReadMoreUrl)
                    mCtaLabel = getString(R.styleable.EbkCampaignView_ctaLabel)
                    mImageUrl = getString(R.styleable.EbkCampaignView_imageUrl)
                    mImageContentDescription =
                        getString(R.styleable.EbkCampaignView_imageContentDescription)
                    mClickUrl = getString(R.styleable.EbkCampaignView_clickUrl)
                    // If the attribute is absent, the built-in campaign placeholder drawable is
                    // used.
                    mImagePlaceholder = getResourceId(
                        R.styleable.EbkCampaignView_imagePlaceHolder,
                        R.drawable.ic_campaign_placeholder
                    )
                } finally {
                    // The finally block releases the TypedArray even if inflation or an attribute
                    // read throws.
                    recycle()
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so re-attaching reapplies the stored values. The layout
        // editor preview skips it and shows the layout's own defaults.
        if (isInEditMode.not()) setupUI()
    }

    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_campaign_view, this, true
        )
    }

    protected open fun setupUI() {
        bindingManager.apply {
            setupCampaignImage()
            setData(campaignTitle, mTitle)
            setData(campaignDescription, mDescription)
            setupCtaButton()
            setupKnowMoreButton()
        }
    }

    protected fun setupCampaignImage() {
        // Nothing happens when the layout has no ImageView with this id. A null URL shows the
        // placeholder directly. Otherwise loadImage receives the placeholder and the 3000 pixel
        // cap.
        bindingManager.campaignImage?.let { campaignImageView ->
            mImageUrl?.let { imageUrl ->
                imageUrl.loadImage(
                    campaignImageView,
                    placeholder = mImagePlaceholder,
                    maxPixelDimension = MAX_CAMPAIGN_IMAGE_DIMENSION
                )
            } ?: campaignImageView.setImageResourceAndTag(mImagePlaceholder)

            // The description is only written when it is non-null, so clearing it to null keeps
            // the previous description on the view.
            mImageContentDescription?.let { description ->
                campaignImageView.contentDescription = description
            }
        }
    }

    protected fun setupCtaButton() {
        // Only a null label hides the button. An empty string still shows it with empty text.
        bindingManager.campaignCtaButton?.let { button ->
            button.visibility =
                if (mCtaLabel != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            mCtaLabel?.let { button.setAccessibilityText(it) }

            // A null label sets the text to an empty string, so the hidden button doesn't keep an
            // old label. Its accessibility text, though, is only replaced when the label is
            // non-null.
            button.setText(mCtaLabel?: "")

            // The URL is read at click time, so a later setClickUrl changes what a click opens.
            // While it is null, clicks do nothing.
            button.setOnClickListener {
                mClickUrl?.let { url ->
                    context.openUrl(url)
                }
            }
        }
    }

    /**
     * Visibility depends only on the URL. The button's label comes from the layout.
     */
    protected fun setupKnowMoreButton() {
        bindingManager.campaignKnowMoreButton?.let { button ->
            button.visibility =
                if (mClickToReadMoreUrl != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            button.setOnClickListener {
                mClickToReadMoreUrl?.let { url ->
                    context.openUrl(url)
                }
            }
        }
    }

    /**
     * A null value hides the view, and a non-null value, even an empty one, becomes both its text
     * and its content description and makes it visible. A null textView makes both branches
     * no-ops.
     */
    protected fun setData(textView: TextView?, data: String?) {
        data?.let {
            textView?.text = it
            textView?.contentDescription = it
            textView?.visibility = View.VISIBLE
        } ?: run {
            textView?.visibility = View.GONE
        }
    }

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    /**
     * bindingManager is assigned in init, so setters work before attach and update the views
     * immediately.
     */
    fun setTitle(title: String?) {
        mTitle = title
        setData(bindingManager.campaignTitle, mTitle)
    }

    fun setDescription(description: String?) {
        mDescription = description
        setData(bindingManager.campaignDescription, mDescription)
    }

    fun setClickToReadMoreUrl(url: String?) {
        mClickToReadMoreUrl = url
        setupKnowMoreButton()
    }

    fun setCtaLabel(label: String?) {
        mCtaLabel = label
        setupCtaButton()
    }

    fun setImageUrl(url: String?) {
        mImageUrl = url
        setupCampaignImage()
    }

    fun setImageContentDescription(description: String?) {
        mImageContentDescription = description
        setupCampaignImage()
    }

    fun setClickUrl(url: String?) {
        mClickUrl = url
        setupCtaButton()
    }

    fun setImagePlaceHolder(placeholder: Int) {
        mImagePlaceholder = placeholder
        setupCampaignImage()
    }


    /**
     * Every reference is nullable, so a missing id or a view of another type yields null and the
     * matching setup step is skipped.
     */
    class BindingManager(
        val campaignLayout: LinearLayout? = null,
        val campaignImage: ImageView? = null,
        val campaignTitle: TextView? = null,
        val campaignDescription: TextView? = null,
        val campaignCtaButton: EbkButton? = null,
        val campaignKnowMoreButton: EbkButton? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.let { binding ->
                    binding.root?.let { view ->
                        return BindingManager(
                            campaignLayout = view.findViewById<View>(R.id.campaignLayout) as? LinearLayout,
                            campaignImage = view.findViewById<View>(R.id.campaignImage) as? ImageView,
                            campaignTitle = view.findViewById<View>(R.id.campaignTitle) as? TextView,
                            campaignDescription = view.findViewById<View>(R.id.campaignDescription) as? TextView,
                            campaignCtaButton = view.findViewById<View>(R.id.campaignCtaButton) as? EbkButton,
                            campaignKnowMoreButton = view.findViewById<View>(R.id.campaignKnowMoreButton) as? EbkButton
                        )
                    }
                }
                // When the binding or its root is null, every reference is null and every setup
                // step becomes a no-op.
                return BindingManager()
            }
        }
    }

    companion object {
        /**
         * Passed to loadImage as maxPixelDimension for URL images.
         */
        private const val MAX_CAMPAIGN_IMAGE_DIMENSION = 3000
    }
}
