/*
 * Serves as the Velocity plugin entry point. Once the proxy has initialized, it registers both
 * shared channels and then subscribes the command-channel listener, so plugin messages on those
 * channels reach this plugin.
 */
package com.teldevo.lib

import com.google.inject.Inject
import com.teldevo.lib.channel.ExecuteProxyCommandChannelHandler
import com.velocitypowered.api.event.Subscribe
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent
import com.velocitypowered.api.plugin.Dependency
import com.velocitypowered.api.plugin.Plugin
import com.velocitypowered.api.proxy.ProxyServer

@Plugin(
    id = "plasmo-verse-lib",
    name = "TeldeVoLib",
    version = "1.0.0",
    authors = ["ExampleAuthor"],
    dependencies = [Dependency(id = "mckotlin-velocity")]
)
class VelocityTeldeVoLib @Inject constructor(private val server: ProxyServer) {
    @Subscribe
    fun onProxyInitialize(event: ProxyInitializeEvent) {
        server.channelRegistrar.register(Channels.playSound)
        server.channelRegistrar.register(Channels.executeProxyCommand)
        // The listener gets the proxy so it can run commands through its command manager.
        server.eventManager.register(this, ExecuteProxyCommandChannelHandler(server))
    }
}
