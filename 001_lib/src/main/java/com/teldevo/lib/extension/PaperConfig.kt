/*
 * Wraps a config class in a Paper-backed loader, as in
 * MyConfig::class.java.paperConfig(plugin).load().
 */
package com.teldevo.lib.extension

import com.teldevo.lib.config.PaperConfig
import org.bukkit.plugin.java.JavaPlugin

fun <T : Any> Class<T>.paperConfig(plugin: JavaPlugin): PaperConfig<T> = PaperConfig(plugin, this)
