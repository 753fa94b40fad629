/*
 * Adventure helpers. to() wraps a primitive or string as a text component, for example as a
 * LocaleComponent argument. send delivers any component-like value to an audience, and error
 * styles a component through ApplyStyle.
 */
package com.teldevo.lib.extension

import com.teldevo.lib.format.ApplyStyle
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.ComponentLike

fun Char.to(): ComponentLike = Component.text(this)
fun String.to(): ComponentLike = Component.text(this)
fun Int.to(): ComponentLike = Component.text(this)
fun Long.to(): ComponentLike = Component.text(this)
fun Float.to(): ComponentLike = Component.text(this)
fun Double.to(): ComponentLike = Component.text(this)
fun Boolean.to(): ComponentLike = Component.text(this)

fun ComponentLike.send(audience: Audience) = audience.sendMessage(this)
fun Component.error() = ApplyStyle.error(this)
