/*
 * Sends a sound name as UTF-8 bytes on the play-sound channel to the player's current backend
 * server.
 */
package com.teldevo.lib.extension

import com.teldevo.lib.Channels
import com.velocitypowered.api.proxy.Player

fun Player.sendPlaySound(sound: String): Boolean {
    return currentServer.get().sendPluginMessage(
        Channels.playSound,
        sound.encodeToByteArray()
    )
}
