/*
 * Listens for plugin messages and runs the text payload as a proxy command for the player it
 * targets, but only on the command channel.
 */
package com.teldevo.lib.channel

import com.teldevo.lib.Channels
import com.velocitypowered.api.event.Subscribe
import com.velocitypowered.api.event.connection.PluginMessageEvent
import com.velocitypowered.api.proxy.Player
import com.velocitypowered.api.proxy.ProxyServer

class ExecuteProxyCommandChannelHandler(private val proxyServer: ProxyServer) {
    @Subscribe
    fun handlePacket(event: PluginMessageEvent) {
        // Messages that another listener has already marked handled are left alone.
        if (!event.result.isAllowed) return
        if (event.identifier != Channels.executeProxyCommand) return

        val player = event.target as? Player ?: return
        val commandToExecute = event.data.decodeToString()
        proxyServer.commandManager.executeAsync(player, commandToExecute)

        // Marking the message handled stops the proxy from forwarding it further.
        event.setResult(PluginMessageEvent.ForwardResult.handled())
    }
}
