/*
 * Marks the handler called when a refused permission shows no rationale.
 */
package com.obledor.digital.ebankitcoreui.utils.permissions

@Target(AnnotationTarget.FUNCTION)
annotation class EbkOnPermissionNeverAskAgain(val permissions: Array<String>)
