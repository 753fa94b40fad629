// Stand-in for the Paper API: only what the plug-ins call.
package org.bukkit

import org.bukkit.command.PluginCommand
import org.bukkit.entity.Player
import org.bukkit.plugin.messaging.Messenger

object Bukkit {
    lateinit var server: Server

    @JvmStatic
    fun getPlayer(name: String): Player? = server.getPlayer(name)
}

interface Server {
    val messenger: Messenger

    fun getPlayer(name: String): Player?

    fun getPluginCommand(name: String): PluginCommand?
}
