/*
 * Holds the plugin-message channel identifiers shared by proxy registration and by the code that
 * sends or reads on them.
 */
package com.teldevo.lib

import com.velocitypowered.api.proxy.messages.ChannelIdentifier
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier

object Channels {
    val playSound: ChannelIdentifier = MinecraftChannelIdentifier.from("teldevo:playsound")
    val executeProxyCommand: ChannelIdentifier =
        MinecraftChannelIdentifier.from("teldevo:execute_proxy_command")
}
