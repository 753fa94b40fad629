/*
 * Hooks the plugin into the server. Locale loading runs in onLoad, before any plugin is enabled.
 * onEnable then listens for playsound messages, opens the outgoing proxy-command channel and binds
 * the execute-proxy-command executor.
 */
package com.teldevo.lib

import com.teldevo.lib.channel.PlaysoundChannelHandler
import com.teldevo.lib.command.ExecuteProxyCommandHandler
import com.teldevo.lib.locale.PaperLocaleLoader
import org.bukkit.plugin.java.JavaPlugin

class PaperTeldeVoLib : JavaPlugin() {
    override fun onLoad() {
        PaperLocaleLoader(this).load()
    }

    override fun onEnable() {
        server.messenger.registerIncomingPluginChannel(this, "teldevo:playsound", PlaysoundChannelHandler())
        server.messenger.registerOutgoingPluginChannel(this, "teldevo:execute_proxy_command")
        // getCommand returns null when the plugin descriptor doesn't declare the command, and then
        // no executor is bound.
        getCommand("execute-proxy-command")?.setExecutor(ExecuteProxyCommandHandler(this))
    }
}
