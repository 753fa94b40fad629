// Stand-in for a Velocity proxy, not Velocity itself: it loads plug-ins through Guice, fires events
// at their @Subscribe methods, carries plugin messages and prints the commands that players run.
package standin

import com.google.gson.JsonParser
import com.google.inject.Guice
import com.google.inject.Module
import com.velocitypowered.api.command.CommandManager
import com.velocitypowered.api.event.EventManager
import com.velocitypowered.api.event.Subscribe
import com.velocitypowered.api.event.connection.PluginMessageEvent
import com.velocitypowered.api.plugin.PluginContainer
import com.velocitypowered.api.plugin.PluginManager
import com.velocitypowered.api.proxy.Player
import com.velocitypowered.api.proxy.ProxyServer
import com.velocitypowered.api.proxy.ServerConnection
import com.velocitypowered.api.proxy.messages.ChannelIdentifier
import com.velocitypowered.api.proxy.messages.ChannelRegistrar
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier
import net.kyori.adventure.text.Component
import java.io.File
import java.net.URLClassLoader
import java.util.Locale
import java.util.Optional
import java.util.concurrent.CompletableFuture

class VelocityProxy : Printer(), ProxyServer, ChannelRegistrar, EventManager, CommandManager, PluginManager {
    val players = mutableMapOf<String, StandInPlayer>()
    private val channels = mutableSetOf<ChannelIdentifier>()
    private val listeners = mutableListOf<Any>()
    private val plugins = mutableMapOf<String, PluginContainer>()

    /** The server behind each player's connection: where a message sent to it goes. */
    var server: (StandInPlayer, String, ByteArray) -> Unit = { _, _, _ -> }
    override val channelRegistrar get() = this
    override val eventManager get() = this
    override val commandManager get() = this
    override val pluginManager get() = this

    override fun register(vararg identifiers: ChannelIdentifier) {
        channels += identifiers
    }

    override fun register(plugin: Any, listener: Any) {
        listeners += listener
    }

    override fun executeAsync(source: Player, cmdLine: String): CompletableFuture<Boolean> {
        print("proxy: ${(source as StandInPlayer).name} runs $cmdLine")
        return CompletableFuture.completedFuture(true)
    }

    override fun getPlugin(id: String) = Optional.ofNullable(plugins[id])

    fun load(jar: File) = load(URLClassLoader(arrayOf(jar.toURI().toURL()), javaClass.classLoader))

    /** Creates the main class that the loader's velocity-plugin.json names, with this proxy injected. */
    fun load(loader: ClassLoader): Any {
        val json = loader.getResourceAsStream("velocity-plugin.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
        val injector = Guice.createInjector(Module { it.bind(ProxyServer::class.java).toInstance(this) })
        val plugin = injector.getInstance(loader.loadClass(json["main"].asString))
        listeners += plugin
        plugins[json["id"].asString] = object : PluginContainer {
            override val instance = Optional.of(plugin)
        }
        return plugin
    }

    /** Calls, in the order they were registered, each listener's @Subscribe methods that take the event. */
    fun <E : Any> fire(event: E): E {
        for (listener in listeners.toList()) {
            listener.javaClass.methods
                .filter { it.isAnnotationPresent(Subscribe::class.java) && it.parameterTypes.singleOrNull()?.isInstance(event) == true }
                .forEach { it.invoke(listener, event) }
        }
        return event
    }

    fun join(name: String, locale: Locale?) = StandInPlayer(name, locale).also { players[name] = it }

    /** A message from a player's server on a registered channel is forwarded only if PluginMessageEvent allows it. */
    fun receiveFromServer(player: StandInPlayer, channel: String, data: ByteArray) {
        val identifier = MinecraftChannelIdentifier.from(channel)
        if (identifier !in channels || fire(PluginMessageEvent(player.connection, player, identifier, data)).result.isAllowed) {
            print("${player.name}'s client gets $channel: ${data.decodeToString()}")
        }
    }

    inner class StandInPlayer(val name: String, override val effectiveLocale: Locale?) : Player {
        val connection = object : ServerConnection {
            override fun sendPluginMessage(identifier: ChannelIdentifier, data: ByteArray): Boolean {
                server(this@StandInPlayer, identifier.id, data)
                return true
            }
        }
        override val currentServer get() = Optional.of<ServerConnection>(connection)

        override fun sendMessage(message: Component) = print(name, message)
    }
}
