/*
 * Provides a shared helper that marks an Adventure component as an error by coloring it red.
 */
package com.teldevo.lib.format

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor

public object ApplyStyle {
    public fun error(component: Component): Component {
        return component.color(NamedTextColor.RED)
    }
}
