// Stand-in for the Paper API: only what the plug-ins call.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.command.PluginCommand
import java.io.File
import java.io.InputStream

/** The server that loads the plug-in sets server and dataFolder before onLoad. */
abstract class JavaPlugin {
    lateinit var server: Server
    lateinit var dataFolder: File

    open fun onLoad() {}

    open fun onEnable() {}

    fun getCommand(name: String): PluginCommand? = server.getPluginCommand(name)

    fun getResource(filename: String): InputStream? = javaClass.classLoader.getResourceAsStream(filename)
}
