/*
 * Gson type token that captures CoreConfigurations as the target type for deserialization.
 */
package com.obledor.digital.ebankitcore.configurations.core

import com.google.gson.reflect.TypeToken

class CoreConfigurationsTypeToken : TypeToken<CoreConfigurations>() {}
