package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import java.io.Serializable

/**
 * This is the base type of all the bodies that are to be posted on orchestrator
 */
interface BaseBody : Serializable
