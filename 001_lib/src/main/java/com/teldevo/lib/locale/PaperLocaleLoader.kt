package com.teldevo.lib.locale

import org.bukkit.plugin.java.JavaPlugin
import java.io.InputStream

/**
 * [org.bukkit.plugin.java.JavaPlugin] specific implementation of [CommonLocaleLoader]
 *
 *  Each language is a TOML file stored in the folder specified by resourcePath
 * A list of file names without the .toml extension is stored in the list in the resourcePath
 *
 * @param plugin owner plugin
 * @param resourcePath Stores languages and list in this folder ("locale" by default)
 * @param base If specified, these key segments are prefixed to every key of all languages
 *
 */
public class PaperLocaleLoader(
    private val plugin: JavaPlugin,
    resourcePath: String = "locale",
    base: List<String> = listOf()
) : CommonLocaleLoader(resourcePath, base) {

    /**
     * getResource returns null when the path is not in the plugin jar. The exception aborts
     * load(), and languages already read stay registered.
     */
    override fun getResourceStream(path: String): InputStream =
        plugin.getResource(path) ?: throw Exception("Failed to resource: $path")
}
