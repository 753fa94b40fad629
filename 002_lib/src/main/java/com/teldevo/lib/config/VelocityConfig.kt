/*
 * Connects the shared config loader to a Velocity plugin. Config files live in the plugin's data
 * directory, and bundled defaults are read through the plugin's class loader.
 */
package com.teldevo.lib.config

import java.io.File
import java.io.InputStream
import java.nio.file.Path

class VelocityConfig<T>(
    private val plugin: Any,
    dataDirectory: Path,
    configClass: Class<T>
) : CommonConfig<T>(configClass) {
    private val configFolder: File = dataDirectory.toFile()

    override fun getConfigFolder() = configFolder
    override fun getResourceStream(path: String): InputStream {
        // A missing resource throws instead of returning null.
        return plugin.javaClass.classLoader.getResourceAsStream(path) ?: throw Exception("Failed to load resource: $path")
    }
}
