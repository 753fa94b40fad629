/*
 * Loads locale resources through the classloader of the plugin object's class, throwing when a
 * requested path cannot be found.
 */
package com.teldevo.lib.locale

import java.io.InputStream

class VelocityLocaleLoader(
    private val plugin: Any,
    resourcePath: String = "locale",
    base: List<String> = emptyList()
) : CommonLocaleLoader(resourcePath, base) {
    override fun getResourceStream(path: String): InputStream {
        val classLoader = plugin.javaClass.classLoader
        // getResourceAsStream yields null for a missing resource, which becomes an exception here.
        return classLoader.getResourceAsStream(path) ?: throw Exception("Failed to resource: $path")
    }
}
