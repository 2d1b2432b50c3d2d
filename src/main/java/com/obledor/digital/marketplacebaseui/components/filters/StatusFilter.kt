/*
 * Pairs a non-null general status with a mutable selected flag, made Serializable.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.marketplacebaseui.utils.GeneralStatus

import java.io.Serializable

open class StatusFilter(var statusItem: GeneralStatus, var isSelected: Boolean) : Serializable
