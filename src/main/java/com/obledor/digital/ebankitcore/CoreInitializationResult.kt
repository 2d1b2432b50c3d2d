/*
 * The outcome of CoreInit.with is Success, or a variant carrying a failure reason or the required
 * permissions.
 */
package com.obledor.digital.ebankitcore

sealed class CoreInitializationResult {
	object Success : CoreInitializationResult()
	class TamperingDetected(val reason: String) : CoreInitializationResult()
	class PermissionsRequired(val permissions: List<String>) : CoreInitializationResult()
	class InvalidConfigurations(val reason: String) : CoreInitializationResult()
}
