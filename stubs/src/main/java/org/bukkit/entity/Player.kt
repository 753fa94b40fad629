// Stand-in for the Paper API: only what the plug-ins call.
package org.bukkit.entity

import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin
import java.util.Locale

interface Player : CommandSender {
    fun locale(): Locale

    fun playSound(entity: Player, sound: String, volume: Float, pitch: Float)

    fun sendPluginMessage(source: JavaPlugin, channel: String, message: ByteArray)
}
