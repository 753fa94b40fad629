/*
 * Looks up a loaded plugin by id and casts its instance to the requested type, throwing if either
 * is absent.
 */
package com.teldevo.lib.extension

import com.velocitypowered.api.plugin.PluginManager

fun <T: Any> PluginManager.getDependency(name: String): T {
    return getPlugin(name).orElse(null)?.instance?.orElse(null) as T? ?: throw Exception("Failed to get instance of dependency: $name")
}
