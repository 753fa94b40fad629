// Stand-in for the Velocity API: only what the plug-ins call.
package com.velocitypowered.api.plugin

import java.util.Optional

annotation class Plugin(
    val id: String,
    val name: String = "",
    val version: String = "",
    val authors: Array<String> = [],
    val dependencies: Array<Dependency> = []
)

annotation class Dependency(val id: String)

interface PluginManager {
    fun getPlugin(id: String): Optional<PluginContainer>
}

interface PluginContainer {
    val instance: Optional<*>
}
