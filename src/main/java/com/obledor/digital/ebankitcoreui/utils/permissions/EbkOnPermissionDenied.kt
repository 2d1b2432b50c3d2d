/*
 * Marks the handler called when requested permissions are refused but rationale-eligible.
 */
package com.obledor.digital.ebankitcoreui.utils.permissions

@Target(AnnotationTarget.FUNCTION)
annotation class EbkOnPermissionDenied(val permissions: Array<String>)
