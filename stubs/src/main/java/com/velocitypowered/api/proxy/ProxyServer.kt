// Stand-in for the Velocity API: only what the plug-ins call.
package com.velocitypowered.api.proxy

import com.velocitypowered.api.command.CommandManager
import com.velocitypowered.api.event.EventManager
import com.velocitypowered.api.plugin.PluginManager
import com.velocitypowered.api.proxy.messages.ChannelIdentifier
import com.velocitypowered.api.proxy.messages.ChannelRegistrar
import net.kyori.adventure.audience.Audience
import java.util.Locale
import java.util.Optional

interface ProxyServer {
    val channelRegistrar: ChannelRegistrar
    val eventManager: EventManager
    val commandManager: CommandManager
    val pluginManager: PluginManager
}

/**
 * Velocity's Player is also a CommandSource and ChannelMessageSink; here it is only an Audience.
 */
interface Player : Audience {
    val effectiveLocale: Locale?
    val currentServer: Optional<ServerConnection>
}

interface ServerConnection {
    fun sendPluginMessage(identifier: ChannelIdentifier, data: ByteArray): Boolean
}
