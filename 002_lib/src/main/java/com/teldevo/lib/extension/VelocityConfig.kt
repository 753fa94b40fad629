/*
 * Lets a config class create its own VelocityConfig with itself as the config type.
 */
package com.teldevo.lib.extension

import com.teldevo.lib.config.VelocityConfig
import java.nio.file.Path

fun <T> Class<T>.velocityConfig(plugin: Any, dataDirectory: Path): VelocityConfig<T> =
    VelocityConfig(plugin, dataDirectory, this)
