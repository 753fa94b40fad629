// Stand-in for the Paper API: only what the plug-ins call.
package org.bukkit.plugin.messaging

import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

interface Messenger {
    fun registerIncomingPluginChannel(plugin: JavaPlugin, channel: String, listener: PluginMessageListener)

    fun registerOutgoingPluginChannel(plugin: JavaPlugin, channel: String)
}

fun interface PluginMessageListener {
    fun onPluginMessageReceived(channel: String, player: Player, message: ByteArray)
}
