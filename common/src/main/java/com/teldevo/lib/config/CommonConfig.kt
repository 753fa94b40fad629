/*
 * Reads a TOML config into an instance of the given class. On the first load the bundled default
 * is copied into the config folder. Later loads read that file, so edits on disk take effect.
 * Subclasses supply the folder and the resource stream.
 */
package com.teldevo.lib.config

import com.moandjiezana.toml.Toml
import java.io.File
import java.io.InputStream

@Suppress("MemberVisibilityCanBePrivate")
abstract class CommonConfig<T>(
    private val configClass: Class<T>,
    private val resourcePath: String = "config.toml",
    private val configName: String = "config.toml"
) {
    abstract fun getConfigFolder(): File
    abstract fun getResourceStream(path: String): InputStream

    private fun fromResourceAsString() = getResourceStream(resourcePath).use { it.readBytes() }.decodeToString()
    /**
     * Lazy, so the subclass's getConfigFolder runs only on first use, after the subclass's own
     * fields are initialized.
     */
    private val configFile by lazy { File(getConfigFolder(), configName) }
    private fun toConfig(text: String) = Toml().read(text).to(configClass)

    fun load(): T {
        val text = if (configFile.isFile) {
            configFile.readText()
        } else {
            fromResourceAsString().also { text ->
                getConfigFolder().mkdirs()
                configFile.writeText(text)
            }
        }
        return toConfig(text)
    }
}
