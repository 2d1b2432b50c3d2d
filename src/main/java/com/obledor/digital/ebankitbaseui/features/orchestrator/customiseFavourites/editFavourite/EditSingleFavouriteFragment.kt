/*
 * Lets the user edit one favourite: its picture, its name, whether it is visible and whether it is
 * shared, then save it or delete it. The item is read from the navigation back stack's saved state
 * and edited in place. After every change it is written back to the current entry under
 * "EDIT_SINGLE_FAVOURITE", so edits survive the fragment being recreated. Save and delete go
 * through the view model, and its modifyFavourite results drive the loading state, the alerts and
 * the pop back. For a new picture, a popup offers camera or gallery, the permission processor
 * checks permissions before the annotated methods run, and ImagePicker returns the image through
 * the registered result launcher.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.editFavourite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentEditSingleFavouriteBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromUri
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkNeedsPermission
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionDenied
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionNeverAskAgain
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionProcessor
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionsHelper
import com.github.dhaval2404.imagepicker.ImagePicker
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

class EditSingleFavouriteFragment :
	BaseFragment<EditSingleFavouriteViewModel>(EditSingleFavouriteViewModel::class) {

	/**
	 * Assigned in onCreateView and read everywhere else, so no method that uses it may run before
	 * the view is inflated.
	 */
	private lateinit var bindingManager: BindingManager
	/**
	 * Set to null in onDestroyView, and contentBinding exposes it to the base class.
	 */
	private var binding: FragmentEditSingleFavouriteBinding? = null
	/**
	 * The working copy of the favourite. The listeners mutate this object directly, and the same
	 * object is captured as currentFav in setupUI, so the save handler sends the edited values.
	 */
	private var currentFavouriteToEdit: FavouriteItem? = null
	/**
	 * Holds the last bitmap shown in the icon, whether it was decoded from the stored Base64 or
	 * picked through ImagePicker.
	 */
	private var favouriteImage: Bitmap? = null
	/**
	 * Registered in onViewCreated, and only the camera and gallery buttons use it.
	 */
	private lateinit var permissionProcessor: PermissionProcessor

	override var applicationPageId: String? = "533"

	override val contentBinding: ViewDataBinding?
		get() = binding

	/**
	 * Every view is nullable and looked up with a safe cast, so a missing view or a view of
	 * another type becomes null and every call through it becomes a no-op.
	 */
	class BindingManager(
		val editSingleFavouriteRootLayout: LinearLayout? = null,
		val editSingleFavouriteProfileIconRl: RelativeLayout? = null,
		val editSingleFavouriteProfileIcon: CircleImageView? = null,
		val editSingleFavouriteProfileEditIcon: CircleImageView? = null,
		val editSingleFavouriteNameTextField: EbkTextField? = null,
		val editSingleFavouriteToggleLayout: LinearLayout? = null,
		val editSingleFavouriteVisibilityIcon: AppCompatImageView? = null,
		val editSingleFavouriteToggleLabel: TextView? = null,
		val editSingleFavouriteToggleSwitch: EbkToggleView? = null,
		val editSingleFavouriteVisibleTooltipLabel: TextView? = null,

		val editSingleFavouriteSaveButton: EbkButton? = null,
		val editSingleFavouriteDeleteButton: EbkButton? = null,

		val editSingleFavouriteShareLayout: LinearLayout? = null,
		val editSingleFavouriteShareIcon: AppCompatImageView? = null,
		val editSingleFavouriteShareToggleLabel: TextView? = null,
		val editSingleFavouriteShareToggleSwitch: EbkToggleView? = null,
		val editSingleFavouriteShareTooltipLabel: TextView? = null,
	) : Serializable {

		companion object {
			/**
			 * Returns a BindingManager with every field null when the binding or its root is null,
			 * so later calls do nothing instead of throwing.
			 */
			fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
				viewDataBinding?.root?.let {
					return BindingManager(
						editSingleFavouriteRootLayout = it.findViewById<View>(R.id.editSingleFavouriteRootLayout) as? LinearLayout,
						editSingleFavouriteProfileIconRl = it.findViewById<View>(R.id.editSingleFavouriteProfileIconRl) as? RelativeLayout,
						editSingleFavouriteProfileIcon = it.findViewById<View>(R.id.editSingleFavouriteProfileIcon) as? CircleImageView,
						editSingleFavouriteProfileEditIcon = it.findViewById<View>(R.id.editSingleFavouriteProfileEditIcon) as? CircleImageView,
						editSingleFavouriteNameTextField = it.findViewById<View>(R.id.editSingleFavouriteNameTextField) as? EbkTextField,
						editSingleFavouriteToggleLayout = it.findViewById<View>(R.id.editSingleFavouriteToggleLayout) as? LinearLayout,
						editSingleFavouriteVisibilityIcon = it.findViewById<View>(R.id.editSingleFavouriteVisibilityIcon) as? AppCompatImageView,
						editSingleFavouriteToggleLabel = it.findViewById<View>(R.id.editSingleFavouriteToggleLabel) as? TextView,
						editSingleFavouriteToggleSwitch = it.findViewById<View>(R.id.editSingleFavouriteToggleSwitch) as? EbkToggleView,
						editSingleFavouriteVisibleTooltipLabel = it.findViewById<View>(R.id.editSingleFavouriteVisibleTooltipLabel) as? TextView,
						editSingleFavouriteSaveButton = it.findViewById<View>(R.id.editSingleFavouriteSaveButton) as? EbkButton,
						editSingleFavouriteDeleteButton = it.findViewById<View>(R.id.editSingleFavouriteDeleteButton) as? EbkButton,
						editSingleFavouriteShareLayout = it.findViewById<View>(R.id.editSingleFavouriteShareLayout) as? LinearLayout,
						editSingleFavouriteShareIcon = it.findViewById<View>(R.id.editSingleFavouriteShareIcon) as? AppCompatImageView,
						editSingleFavouriteShareToggleLabel = it.findViewById<View>(R.id.editSingleFavouriteShareToggleLabel) as? TextView,
						editSingleFavouriteShareToggleSwitch = it.findViewById<View>(R.id.editSingleFavouriteShareToggleSwitch) as? EbkToggleView,
						editSingleFavouriteShareTooltipLabel = it.findViewById<View>(R.id.editSingleFavouriteShareTooltipLabel) as? TextView
					)
				}
				return BindingManager()
			}
		}
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false and the binding is stored before super.onCreateView runs, so
		// contentBinding is already non-null at that point.
		binding = DataBindingUtil.inflate(
			inflater, R.layout.fragment_edit_single_favourite, container, false
		)
		bindingManager = BindingManager.bind(contentBinding)

		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		permissionProcessor =
			PermissionProcessor.registerProcess(this)
		// Must run before setupUI, because setupUI does nothing at all, and attaches no listeners,
		// while currentFavouriteToEdit is null.
		getFavouriteFromSavedState()
		setupUI()
		observers()
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	private fun setupUI() {
		currentFavouriteToEdit?.let { currentFav ->
			if (currentFav.image.isNullOrEmpty()) {
				bindingManager.editSingleFavouriteProfileIcon?.setBackgroundResource(viewModel.getResourceIdByFunctionalityId(currentFav.functionalityId.toString(), requireContext()))
			} else {
				getFavouriteImageBitmap(currentFav)?.let {
					favouriteImage = it
					bindingManager.editSingleFavouriteProfileIcon?.setImageBitmap(favouriteImage)
				}
			}

			// If the name is null, the text field gets no length filter, no initial text and no
			// watcher.
			currentFav.name?.let { favouriteName ->
				bindingManager.editSingleFavouriteNameTextField?.apply {
					setInputFilters(arrayOf(InputFilter.LengthFilter(MAX_CHARS)))
					// The text is filled in before the watcher is added, so this first fill does
					// not trigger a saved-state write.
					setTextFieldInputText(favouriteName)
					addTextChangedListener(object : TextWatcher {
						override fun beforeTextChanged(
							s: CharSequence?,
							start: Int,
							count: Int,
							after: Int
						) {
						}

						override fun onTextChanged(
							s: CharSequence?,
							start: Int,
							before: Int,
							count: Int
						) {
						}

						// Copies the field's text into the working item on every edit and saves
						// it, so a recreated fragment restores the partly typed name.
						override fun afterTextChanged(s: Editable?) {
							currentFavouriteToEdit?.name =
								bindingManager.editSingleFavouriteNameTextField?.getTextFieldInputText(true)
							updateCurrentFavouriteSavedState()
						}
					})
					setTextFieldSuffixText("")
				}

			}

			bindingManager.editSingleFavouriteProfileIcon?.setOnSingleClickListenerWithBlock { openEditSingleFavouritePhotoDialog() }

			bindingManager.editSingleFavouriteToggleSwitch?.apply {
				// The initial state is set before the listener is attached, so it does not fire a
				// change or a saved-state write.
				setChecked(currentFav.visibility)
				setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
					setToggleAccessibilityText(isChecked, this)
					// Keeps the eye icon in step with the toggle: on shows ic_visibility_on, off
					// shows ic_visibility_off.
					setIconVisibility(isChecked)
					currentFavouriteToEdit?.visibility = isChecked
					updateCurrentFavouriteSavedState()
				}
			}

			bindingManager.editSingleFavouriteShareToggleSwitch?.apply {
				// isShared is nullable, and null is treated as not shared.
				val isChecked = currentFav.isShared == true
				setChecked(isChecked)
				setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
					setToggleAccessibilityText(isChecked, this)
					currentFavouriteToEdit?.isShared = isChecked
					updateCurrentFavouriteSavedState()
				}
			}

			// Sets the icon once for the initial value, because the toggle listener fires only on
			// later changes.
			setIconVisibility(currentFav.visibility)

			bindingManager.editSingleFavouriteSaveButton?.setOnSingleClickListenerWithBlock {
				setSaveButtonOnClick(currentFav)
			}

			bindingManager.editSingleFavouriteDeleteButton?.setOnSingleClickListenerWithBlock {
				setDeleteButtonOnClick(currentFav)
			}


		}

	}

	/**
	 * Stores the whole working item in the current back stack entry, and
	 * getFavouriteFromSavedState reads it back first when the fragment is recreated.
	 */
	private fun updateCurrentFavouriteSavedState() {
		findNavController().currentBackStackEntry?.savedStateHandle?.set(
			"EDIT_SINGLE_FAVOURITE",
			currentFavouriteToEdit
		)
	}

	private fun setIconVisibility(isChecked: Boolean) {
		val iconRes =
			if (isChecked) R.drawable.ic_visibility_on else R.drawable.ic_visibility_off
		bindingManager.editSingleFavouriteVisibilityIcon?.setImageResourceAndTag(iconRes)
	}

	/**
	 * Looks first in the current entry, which holds edits in progress, then in the previous entry,
	 * where the item to edit is expected, and copies what it finds into the current entry. On
	 * first entry the current handle has no value, so the item comes from the previous entry;
	 * after recreation the current handle's copy wins.
	 */
	private fun getFavouriteFromSavedState() {
		val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
		if (savedStateHandle != null) {
			val savedFavourite: FavouriteItem? = savedStateHandle.get("EDIT_SINGLE_FAVOURITE")
			if (savedFavourite != null) {
				currentFavouriteToEdit = savedFavourite
			} else {
				findNavController().previousBackStackEntry?.savedStateHandle?.let {
					currentFavouriteToEdit = it.get("EDIT_SINGLE_FAVOURITE")
					savedStateHandle.set("EDIT_SINGLE_FAVOURITE", currentFavouriteToEdit)
				}
			}
		} else {
			// With no current handle, the item is still read from the previous entry, and the
			// write to the current entry is skipped through the null-safe call.
			findNavController().previousBackStackEntry?.savedStateHandle?.let {
				currentFavouriteToEdit = it.get("EDIT_SINGLE_FAVOURITE")
				findNavController().currentBackStackEntry?.savedStateHandle?.set(
					"EDIT_SINGLE_FAVOURITE",
					currentFavouriteToEdit
				)
			}
		}
	}

	/**
	 * Base64.decode throws IllegalArgumentException on malformed input, and
	 * BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
	 */
	private fun getFavouriteImageBitmap(currentFav: FavouriteItem): Bitmap? {
		val decodedByteArray = Base64.decode(currentFav.image, Base64.DEFAULT)
		return BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)
	}

	private fun setToggleAccessibilityText(isChecked: Boolean, view: EbkToggleView) {
		if (isChecked) {
			view.setAccessibilityText(getString(R.string.accessibilityMyProfile_preferencesCustomiseFavouritesEditVisibleOn))
		} else {
			view.setAccessibilityText(getString(R.string.accessibilityMyProfile_preferencesCustomiseFavouritesEditVisibleOff))
		}
	}

	/**
	 * Only checks that the field is not empty. The values sent come from currentFav, which the
	 * text watcher and the toggles have already updated.
	 */
	private fun setSaveButtonOnClick(currentFav: FavouriteItem) {
		val favouriteName = bindingManager.editSingleFavouriteNameTextField?.getTextFieldInputText(true)
		if (favouriteName.isNullOrEmpty()) {
			bindingManager.editSingleFavouriteNameTextField?.showDefaultError()
			return
		}
		viewModel.editFavourite(
			currentFav.id,
			currentFav.name,
			currentFav.image,
			currentFav.order,
			currentFav.visibility,
			currentFav.isShared
		)
	}

	/**
	 * Asks for confirmation before deleting. Only the yes button is given a handler here, and it
	 * passes the favourite's id to the view model.
	 */
	private fun setDeleteButtonOnClick(currentFav: FavouriteItem) {
		val yesButtonObj = EbkAlertButtonObj(
			text = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupYesButton),
			accessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupYesButton),
			buttonClickKey = "buttonDeleteYes",
			alertResultKey = "buttonDeleteYes"
		)

		val noButtonObj = EbkAlertButtonObj(
			text = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupCancelButton),
			accessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupCancelButton),
			buttonClickKey = "buttonDeleteCancel",
			alertResultKey = "buttonDeleteCancel",
			buttonType = EbkButton.ButtonType.Secondary
		)


		showPopupAlertDialog(
			EbkPopupAlertData(
				EbkPopupAlertType.Informational,
				false,
				null,
				titleText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupTitle),
				titleAccessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupTitle),
				messageText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupMessage),
				messageAccessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupMessage),
				buttonObj = yesButtonObj,
				secondaryButtonObj = noButtonObj
			)
		)

		setPopupAlertEbkButtonClickListener(yesButtonObj) {
			viewModel.deleteFavourite(currentFav.id)
		}
	}

	/**
	 * Loading shows the spinner, Error restores the content and shows the error alert, and Content
	 * shows the returned alert and leaves the screen. Empty is ignored.
	 */
	private fun observers() {
		viewModel.modifyFavourite.observe(viewLifecycleOwner) {
			when (it) {
				ViewModelOutputUIModel.Loading -> {
					showLoading()
				}

				is ViewModelOutputUIModel.Error -> {
					showContent()
					showTopAlertDialog(it.errorData as EbkTopAlertData)
				}

				is ViewModelOutputUIModel.Content -> {
					showTopAlertDialog(it.contentData as EbkTopAlertData)
					findNavController().popBackStack()
				}

				is ViewModelOutputUIModel.Empty -> {}
			}
		}
	}

	/**
	 * RESULT_OK with a URI decodes the picked image, shows it, stores it on the item as Base64 and
	 * saves the state. ImagePicker.RESULT_ERROR shows the view model's error alert, and any other
	 * result code is ignored.
	 */
	private fun processAndUpdatePhoto(resultCode: Int, data: Intent?) {
		when (resultCode) {
			Activity.RESULT_OK -> {
				data?.data?.let { uri ->
					favouriteImage = requireContext().getBitmapFromUri(uri)
					bindingManager.editSingleFavouriteProfileIcon?.setImageBitmap(favouriteImage)
					currentFavouriteToEdit?.apply {
						image = favouriteImage?.toBase64()
					}
					updateCurrentFavouriteSavedState()
				}
			}

			ImagePicker.RESULT_ERROR -> {
				showTopAlertDialog(viewModel.getErrorAlertData())
			}
		}
	}

	/**
	 * Offers camera as the primary button and gallery as the secondary one, and each button runs
	 * the matching permission-gated method.
	 */
	private fun openEditSingleFavouritePhotoDialog() {
		val cameraButton = EbkAlertButtonObj(
			text = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupCameraButton),
			accessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupCameraButton),
			buttonClickKey = "buttonCamera",
			alertResultKey = "buttonCamera"
		)

		val galleryButton = EbkAlertButtonObj(
			text = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupGalleryButton),
			accessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupGalleryButton),
			buttonClickKey = "buttonGallery",
			alertResultKey = "buttonGallery",
			buttonType = EbkButton.ButtonType.Secondary
		)


		showPopupAlertDialog(
			EbkPopupAlertData(
				EbkPopupAlertType.Informational,
				false,
				null,
				titleText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupTitle),
				titleAccessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupTitle),
				messageText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupMessage),
				messageAccessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditUploadPopupMessage),
				buttonObj = cameraButton,
				secondaryButtonObj = galleryButton
			)
		)

		setPopupAlertEbkButtonClickListener(cameraButton) {
			// On Android 13 and later, storage access is granted through READ_MEDIA_* permissions,
			// so separate annotated methods with those permission lists are called.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				permissionProcessor.callMethodWithPermission(this::openCameraApi33)
			} else {
				permissionProcessor.callMethodWithPermission(this::openCamera)
			}
		}
		setPopupAlertEbkButtonClickListener(galleryButton) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				permissionProcessor.callMethodWithPermission(this::openGalleryApi33)
			} else {
				permissionProcessor.callMethodWithPermission(this::openGallery)
			}
		}
	}


	/**
	 * The annotation lists the permissions the processor requests before running the method. The
	 * Denied and NeverAskAgain handlers below carry the same lists.
	 */
	@EbkNeedsPermission([Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
	fun openCamera() {
		openCameraImpl()
	}

	@EbkNeedsPermission([Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
	fun openCameraApi33() {
		openCameraImpl()
	}

	@EbkNeedsPermission([Manifest.permission.WRITE_EXTERNAL_STORAGE])
	fun openGallery() {
		openGalleyImpl()
	}

	@EbkNeedsPermission([Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
	fun openGalleryApi33() {
		openGalleyImpl()
	}

	/**
	 * A plain denial only shows a top alert.
	 */
	@EbkOnPermissionDenied([Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
	fun onCameraAndExternalStorageDenied() {
		context?.let{
			showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(it))
		}
	}

	@EbkOnPermissionDenied([Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
	fun onCameraAndExternalStorageDeniedApi33() {
		context?.let{
			showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(it))
		}
	}

	/**
	 * A "never ask again" denial shows a popup that can send the user to the app's system
	 * settings, because the app can no longer request the permission itself.
	 */
	@EbkOnPermissionNeverAskAgain([Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
	fun onCameraAndExternalStorageNeverAskAgain() {
		context?.let{
			showPopupAlertToNavigateToAppInformation(PermissionsHelper.getCameraAndExternalStoragePopupAlertData(it))
		}
	}

	@EbkOnPermissionNeverAskAgain([Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
	fun onCameraAndExternalStorageNeverAskAgainApi33() {
		context?.let{
			showPopupAlertToNavigateToAppInformation(PermissionsHelper.getCameraAndExternalStoragePopupAlertData(it))
		}
	}

	/**
	 * Handlers for gallery requests, which list only storage or media permissions.
	 */
	@EbkOnPermissionDenied([Manifest.permission.WRITE_EXTERNAL_STORAGE])
	fun onExternalStorageDenied() {
		context?.let{
			showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(it))
		}
	}

	@EbkOnPermissionDenied([Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
	fun onExternalStorageDeniedApi33() {
		context?.let{
			showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(it))
		}
	}

	@EbkOnPermissionNeverAskAgain([Manifest.permission.WRITE_EXTERNAL_STORAGE])
	fun onExternalStorageNeverAskAgain() {
		context?.let{
			showPopupAlertToNavigateToAppInformation(PermissionsHelper.getExternalStoragePopupAlertData(it))
		}
	}

	@EbkOnPermissionNeverAskAgain([Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
	fun onExternalStorageNeverAskAgainApi33() {
		context?.let{
			showPopupAlertToNavigateToAppInformation(PermissionsHelper.getExternalStoragePopupAlertData(it))
		}
	}

	/**
	 * If the external pictures directory is unavailable, nothing is launched and no message is
	 * shown. Otherwise the result is limited to 300 by 300 pixels and cropped to a 300 by 300
	 * square.
	 */
	private fun openCameraImpl() {
		requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
			ImagePicker.with(this)
				.cameraOnly()
				.saveDir(it)
				.maxResultSize(300, 300)
				.crop(300f, 300f)
				.createIntent { intent ->
					registerFavouritePicture.launch(intent)
				}
		}
	}

	/**
	 * Works like openCameraImpl but picks from the gallery, with the same directory check, size
	 * limit and crop.
	 */
	private fun openGalleyImpl() {
		requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
			ImagePicker.with(this)
				.galleryOnly()
				.saveDir(it)
				.maxResultSize(300, 300)
				.crop(300f, 300f)
				.createIntent { intent ->
					registerFavouritePicture.launch(intent)
				}
		}
	}

	companion object {
		/**
		 * The longest name allowed in the text field, enforced by a LengthFilter.
		 */
		private const val MAX_CHARS = 25
	}

	/**
	 * Registered in a property initializer, so it is created when the fragment is constructed,
	 * before it is started, as registerForActivityResult requires.
	 */
	private val registerFavouritePicture =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			processAndUpdatePhoto(result.resultCode, result.data)
		}
}
