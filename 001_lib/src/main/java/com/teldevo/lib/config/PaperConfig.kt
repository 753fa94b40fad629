/*
 * Bukkit side of CommonConfig: config files live in the plugin's data folder, and defaults come
 * from resources bundled in the plugin jar.
 */
package com.teldevo.lib.config

import org.bukkit.plugin.java.JavaPlugin
import java.io.File

@Suppress("MemberVisibilityCanBePrivate")
class PaperConfig<T>(private val plugin: JavaPlugin, configClass: Class<T>) : CommonConfig<T>(configClass) {
    private val configFolder: File = plugin.dataFolder

    override fun getConfigFolder() = configFolder
    /**
     * A missing bundled resource throws here instead of returning null.
     */
    override fun getResourceStream(path: String) = plugin.getResource(path) ?: throw Exception("Failed to load resource: $path")
}
