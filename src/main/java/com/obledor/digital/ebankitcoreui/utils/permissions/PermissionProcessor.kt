/*
 * Runs a function only after the permissions in its EbkNeedsPermission annotation are granted, and
 * otherwise reflects into the registered class for a matching refusal handler. One shared instance
 * holds the fragment or activity, its class and a permission launcher. registerProcess must run
 * first to fill these, then callMethodWithPermission either calls the function at once or launches
 * the request. The launcher callback then sorts the refusals and calls the function or a handler.
 */
package com.obledor.digital.ebankitcoreui.utils.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

class PermissionProcessor private constructor() {

    private var activityToProcess: AppCompatActivity? = null
    private var fragmentToProcess: Fragment? = null
    /**
     * Kept so the launcher callback can run the function after a grant.
     */
    private var checkedMethod: KFunction<*>? = null
    private lateinit var kClassToProcess: KClass<*>
    private lateinit var registerEvent: ActivityResultLauncher<Array<String>>

    companion object {
        // Shared by every registration, so each registerProcess call replaces the previous target
        // and launcher.
        private var instance: PermissionProcessor? = null

        fun registerProcess(fragment: Fragment): PermissionProcessor {
            getInstance().apply {
                this.kClassToProcess = fragment::class
                this.fragmentToProcess = fragment
                // AndroidX requires this registration before the component is started; the
                // callback reads the shared instance when the result arrives.
                this.registerEvent =
                    fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                        getInstance().handlePermissionResult(permissions)
                    }
            }
            return getInstance()
        }

        fun registerProcess(activity: AppCompatActivity): PermissionProcessor {
            getInstance().apply {
                this.kClassToProcess = activity::class
                this.activityToProcess = activity
                this.fragmentToProcess = null
                this.registerEvent =
                    activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                        getInstance().handlePermissionResult(permissions)
                    }
            }
            return getInstance()
        }

        private fun getInstance(): PermissionProcessor {
            return instance ?: PermissionProcessor().also {
                instance = it
            }
        }
    }

    //method to be checked

    fun callMethodWithPermission(method: KFunction<*>?) {
        // call() later passes no arguments, so the reference must need none, as a bound reference
        // does.
        method?.apply {
            checkedMethod = this
            // A function without EbkNeedsPermission is stored but never run.
            this.annotations.filterIsInstance<EbkNeedsPermission>().forEach {
                handleNeedsPermission(it)
            }
        }
    }

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        val allPermissionsNames = permissions.keys.toList()

        val refusedPermissions = permissions.filter {
            !it.value
        }

        val onDeniedPermissions = refusedPermissions.filter {
            ebkShouldShowRequestPermissionRationale(it.key)
        }
        val onDeniedPermissionsNames = onDeniedPermissions.keys.toList()

        // A refusal with no rationale due is treated as never-ask-again.
        val onNeverAskAgainPermissions = refusedPermissions.filter {
            !ebkShouldShowRequestPermissionRationale(it.key)
        }
        val onNeverAskAgainPermissionsNames = onNeverAskAgainPermissions.keys.toList()

        // Never-ask-again wins over denied: requesting CAMERA and LOCATION with only LOCATION
        // refused and no rationale due calls the never-ask-again handler with both names.
        if (onDeniedPermissionsNames.isEmpty() && onNeverAskAgainPermissionsNames.isEmpty()) {
            checkedMethod?.call()
        } else if (onNeverAskAgainPermissionsNames.isNotEmpty()) {
            callOnNeverAskAgainMethod(allPermissionsNames.toTypedArray())
        } else if (onDeniedPermissionsNames.isNotEmpty()) {
            callOnDeniedMethod(allPermissionsNames.toTypedArray())
        }
    }

    private fun handleNeedsPermission(needsPermission: EbkNeedsPermission) {
        val deniedPermissions = needsPermission.permissions.filter {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
        }
        if (deniedPermissions.isEmpty()) {
            checkedMethod?.call()
        } else {
            // Requests the whole annotated list, so the result map holds granted permissions too.
            registerEvent.launch(needsPermission.permissions)
        }
    }

    private fun callOnDeniedMethod(permissions: Array<String>) {
        // Searches only functions declared on the registered class; contentEquals checks order, so
        // the annotation must list names in the result keys' order.
        kClassToProcess.declaredFunctions.find { function ->
            function.annotations.any {
                it is EbkOnPermissionDenied &&
                        it.permissions.contentEquals(permissions)
            }
        }?.call(fragmentToProcess ?: activityToProcess)
    }

    /**
     * The match is called with the fragment, else the activity, as receiver and no other
     * arguments; no match calls nothing.
     */
    private fun callOnNeverAskAgainMethod(permissions: Array<String>) {
        kClassToProcess.declaredFunctions.find { function ->
            function.annotations.any {
                it is EbkOnPermissionNeverAskAgain &&
                        it.permissions.contentEquals(permissions)
            }
        }?.call(fragmentToProcess ?: activityToProcess)
    }

    private val context: Context
        get() = fragmentToProcess?.requireContext() ?: activityToProcess!!

    private fun ebkShouldShowRequestPermissionRationale(permission: String): Boolean {
        // Returns false when neither target is set, so refusals then count as never-ask-again.
        return fragmentToProcess?.shouldShowRequestPermissionRationale(permission) ?: activityToProcess?.shouldShowRequestPermissionRationale(
            permission
        ) ?: false
    }

}
