/*
 * Forwards a command line to the proxy on the teldevo:execute_proxy_command channel, carried over
 * a player's connection. A player sends the command for themselves. Any other sender names the
 * target player as the first argument.
 */
package com.teldevo.lib.command

import com.teldevo.lib.PaperTeldeVoLib
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class ExecuteProxyCommandHandler(private val plugin: PaperTeldeVoLib) : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        // Ends without sending when a non-player gives no arguments or names a player who isn't
        // online. Returning true means Bukkit never shows the usage text.
        val player = if (sender is Player) sender else args.getOrNull(0)?.let { Bukkit.getPlayer(it) }
            ?: return true
        val commandToExecute = if (sender is Player) {
            args.joinToString(" ")
        } else {
            // For example, console running "execute-proxy-command Bob server lobby" sends "server
            // lobby" through Bob.
            args.drop(1).joinToString(" ")
        }
        player.sendPluginMessage(
            plugin,
            "teldevo:execute_proxy_command",
            commandToExecute.encodeToByteArray()
        )
        return true
    }
}
