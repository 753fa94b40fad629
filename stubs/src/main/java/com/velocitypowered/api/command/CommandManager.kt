// Stand-in for the Velocity API: only what the plug-ins call.
package com.velocitypowered.api.command

import com.velocitypowered.api.proxy.Player
import java.util.concurrent.CompletableFuture

interface CommandManager {
    fun executeAsync(source: Player, cmdLine: String): CompletableFuture<Boolean>
}
