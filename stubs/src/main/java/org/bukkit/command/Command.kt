// Stand-in for the Paper API: only what the plug-ins call.
package org.bukkit.command

import net.kyori.adventure.audience.Audience

interface CommandSender : Audience

fun interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

open class Command(val name: String)

class PluginCommand(name: String) : Command(name) {
    private var executor: CommandExecutor? = null

    fun setExecutor(executor: CommandExecutor?) {
        this.executor = executor
    }

    /**
     * Unlike Bukkit, there is no permission check, no usage message on false and no exception
     * wrapping.
     */
    fun execute(sender: CommandSender, label: String, args: Array<out String>): Boolean =
        executor?.onCommand(sender, this, label, args) ?: false
}
