/*
 * Adds Adventure audience helpers that turn a locale key and arguments into a component and send
 * it. Players get text in their client locale, while other audiences use LocaleComponent's
 * default.
 */
package com.teldevo.lib.extension

import com.teldevo.lib.locale.Locale
import com.teldevo.lib.locale.LocaleComponent
import com.velocitypowered.api.proxy.Player
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.ComponentLike

fun Audience.sendLocaleMessage(
    key: String,
    vararg args: ComponentLike,
    apply: (Component) -> Component = { it }
) {
    apply(localeMessage(key, *args)).send(this)
}

fun Audience.localeMessage(
    key: String,
    vararg args: ComponentLike
): Component {
    val component = if (this is Player) {
        LocaleComponent(
            key,
            *args,
            locale = this.effectiveLocale?.run { "${language}_$country" }?.lowercase() ?: Locale.defaultLanguage
        )
    } else {
        LocaleComponent(key, *args)
    }
    return component.asComponent()
}

fun Audience.sendLocaleMessagePrefixed(
    prefix: String,
    key: String,
    vararg args: ComponentLike,
    apply: (Component) -> Component = { it }
) {
    // Prefix and key are joined with a dot, so prefix "cmd" and key "help" look up "cmd.help".
    sendLocaleMessage("$prefix.$key", *args, apply = apply)
}
