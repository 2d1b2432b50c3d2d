/*
 * Pairs a nullable schedule type with a mutable selected flag, made Serializable.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.marketplacebaseui.utils.ScheduleTypes

import java.io.Serializable

open class ScheduleTypeFilter(var scheduleTypeItem: ScheduleTypes?, var isSelected: Boolean) : Serializable
