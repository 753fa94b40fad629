/*
 * Plays a sound to the receiving player at their own position, naming it by the decoded message
 * bytes, at volume and pitch 1.
 */
package com.teldevo.lib.channel

import org.bukkit.entity.Player
import org.bukkit.plugin.messaging.PluginMessageListener

class PlaysoundChannelHandler : PluginMessageListener {
    override fun onPluginMessageReceived(channel: String, player: Player, message: ByteArray) {
        player.playSound(player, message.decodeToString(), 1f, 1f)
    }
}
