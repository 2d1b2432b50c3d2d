/*
 * Marks a function PermissionProcessor runs once every listed permission is granted.
 */
package com.obledor.digital.ebankitcoreui.utils.permissions

@Target(AnnotationTarget.FUNCTION)
annotation class EbkNeedsPermission(val permissions: Array<String>)
