/*
 * Builds translated chat messages through LocaleComponent and sends them. Players get text in
 * their client locale, while other audiences fall back to LocaleComponent's default. The prefixed
 * variant joins prefix and key with a dot, and apply lets callers restyle the component before it
 * is sent.
 */
package com.teldevo.lib.extension

import com.teldevo.lib.locale.LocaleComponent
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.ComponentLike
import org.bukkit.entity.Player

fun Audience.sendLocaleMessage(key: String, vararg args: ComponentLike, apply: Component.() -> Component = { this }) =
    localeMessage(key, *args).apply().send(this)

fun Audience.localeMessage(key: String, vararg args: ComponentLike): Component {
    val localeComponent = if (this is Player) {
        val locale = locale()
        // Language "en" with country "US" gives "en_us". A locale without a country gives "de_".
        val localeStr = "${locale.language}_${locale.country}".lowercase()
        LocaleComponent(key, *args, locale = localeStr)
    } else LocaleComponent(key, *args)
    return localeComponent.asComponent()
}

fun Audience.sendLocaleMessagePrefixed(
    prefix: String,
    key: String,
    vararg args: ComponentLike,
    apply: Component.() -> Component = { this }
) =
    sendLocaleMessage("$prefix.$key", *args, apply = apply)
