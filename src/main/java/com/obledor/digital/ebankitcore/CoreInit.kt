/*
 * Validates the given core configurations, runs the enabled device-tampering checks, then starts
 * Koin with the registry and client modules. It returns a CoreInitializationResult at the first
 * failure. The steps run in a fixed order: validation, loading defaults, tampering checks, and
 * only then Koin startup. The configurations reach Koin as a JSON string property.
 */
package com.obledor.digital.ebankitcore

import android.annotation.SuppressLint
import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.ConfigValidator
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.picture.PictureTools
import com.obledor.digital.ebankitcore.security.tampering.EmulationDetector
import com.obledor.digital.ebankitcore.security.tampering.TamperingDetector
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.error.KoinApplicationAlreadyStartedException
import org.koin.core.logger.Level
import org.koin.core.module.Module

object CoreInit : KoinComponent {
	/**
	 * Its receiver scope supplies the areViable checks used in the validation list below.
	 */
	private val configValidator = ConfigValidator()

	private const val TAG = "CoreInit"

	/**
	 * Initiates the core framework (Koin) and the provided modules
	 * @param modules list of modules implemented by client
	 * @param coreConfigurations configuration that will be used to initiate core framework
	 * @param appContext the application context
	 *
	 */
	@SuppressLint("LogNotTimber")
	fun with(
		modules: List<Module>,
		coreConfigurations: CoreConfigurations,
		appContext: Context,
	): CoreInitializationResult {

		// Each registry entry's module list is inserted at index 0, so registry modules come
		// before the client's. With registry [A, B] and client [C], the order becomes B's modules,
		// then A's modules, then C.
		val mutableModulesList = modules.toMutableList()
		for (module in ModuleRegistry.appModules) {
			mutableModulesList.addAll(0, module.moduleList)
		}

		// Checks run in list order, and the first false one decides the returned reason, so an
		// empty app name is reported before any API, tampering or OAuth problem.
		val validators = with(configValidator) {
			listOf(
				Pair<Boolean, String>(
					coreConfigurations.appConfigurations.appName.isNotEmpty(),
					"Application name can not be empty"
				),
				coreConfigurations.apiConfigurations.areViable(),
				coreConfigurations.tamperingConfigurations.areViable(),
				coreConfigurations.oAuthConfigurations.areViable()
			)
		}

		for (validation in validators) {
			if (validation.first.not()) {
				return CoreInitializationResult.InvalidConfigurations(
					validation.second!!
				)
			}
		}

		// Called only after validation passes, and before the tampering flags are read and the
		// configurations are serialised.
		coreConfigurations.loadDefaultValues()

		// tampering detection
		with(coreConfigurations.tamperingConfigurations) {
			val tamperingDetector = TamperingDetector(
				this,
				appContext,
				EmulationDetector(appContext),
				PictureTools(appContext)
			)
			// Each check runs only when its flag is set, in this fixed order, and the first
			// positive finding returns before Koin is started.
			if (shouldCheckDebuggable && tamperingDetector.checkDebuggable()) {
				return CoreInitializationResult.TamperingDetected("Application is debuggable")
			}
			if (shouldCheckEmulatorDetection && tamperingDetector.isEmulator()) {
				return CoreInitializationResult.TamperingDetected("Application is running on an emulator")
			}
			if (shouldCheckDeviceRooted && tamperingDetector.isDeviceRooted()) {
				return CoreInitializationResult.TamperingDetected("Application is running in a rooted device")
			}
			if (shouldCheckAppSignature && tamperingDetector.checkAppSignature().not()) {
				return CoreInitializationResult.TamperingDetected("Application signature did not match")
			}
			if (shouldCheckPackageInstaller && tamperingDetector.verifyInstaller().not()) {
				return CoreInitializationResult.TamperingDetected("Application package did not match")
			}
			if (shouldCheckDevicePasscode && tamperingDetector.checkDevicePasscode().not()) {
				return CoreInitializationResult.TamperingDetected("Device does not have a PIN, pattern or password configured")
			}
		}

		try {
			startKoin {
				allowOverride(true)
				modules(mutableModulesList)
				androidContext(appContext)
				androidLogger(Level.INFO)
				// The full configuration is stored as one JSON string under the ConfigData
				// property.
				val coreConfigurationsAsString = Gson().toJson(coreConfigurations)
				val configurationsMap = hashMapOf(
					"ConfigData" to coreConfigurationsAsString
				)
				properties(configurationsMap)
			}

		} catch (e: KoinApplicationAlreadyStartedException) {
			// A repeat call leaves the running Koin instance, its modules and ConfigData
			// unchanged, yet still returns Success.
			Logger.debug(TAG, "Core already initialized")
		}

		return CoreInitializationResult.Success
	}

}
