// Stand-in for a Paper server, not Paper itself: it loads plug-ins, lets players join, runs typed
// commands and carries plugin messages, and prints what players and the console get.
package standin

import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.Server
import org.bukkit.command.CommandSender
import org.bukkit.command.PluginCommand
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.plugin.messaging.Messenger
import org.bukkit.plugin.messaging.PluginMessageListener
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.net.URLClassLoader
import java.util.Locale

class PaperServer(private val pluginsFolder: File) : Printer(), Server, Messenger {
    val players = mutableMapOf<String, StandInPlayer>()
    private val commands = mutableMapOf<String, PluginCommand>()
    private val incoming = mutableMapOf<String, MutableList<PluginMessageListener>>()
    private val outgoing = mutableMapOf<JavaPlugin, MutableSet<String>>()

    /** The players' connection: where a message that a plug-in sends through a player goes. */
    var connection: (StandInPlayer, String, ByteArray) -> Unit = { _, _, _ -> }
    val console = object : CommandSender {
        override fun sendMessage(message: Component) = print("console", message)
    }
    override val messenger get() = this

    init {
        Bukkit.server = this
    }

    override fun getPlayer(name: String) = players[name]

    override fun getPluginCommand(name: String) = commands[name]

    override fun registerIncomingPluginChannel(plugin: JavaPlugin, channel: String, listener: PluginMessageListener) {
        incoming.getOrPut(channel) { mutableListOf() } += listener
    }

    override fun registerOutgoingPluginChannel(plugin: JavaPlugin, channel: String) {
        outgoing.getOrPut(plugin) { mutableSetOf() } += channel
    }

    fun load(jar: File) = load(URLClassLoader(arrayOf(jar.toURI().toURL()), javaClass.classLoader))

    /** Creates the main class that the loader's plugin.yml names, then loads and enables it. */
    fun load(loader: ClassLoader): JavaPlugin {
        val yml = loader.getResourceAsStream("plugin.yml")!!.use { Yaml().load<Map<String, Any>>(it) }
        val plugin = loader.loadClass(yml["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin
        return enable(plugin, yml["name"] as String, (yml["commands"] as? Map<*, *>)?.keys.orEmpty())
    }

    fun enable(plugin: JavaPlugin, name: String, commandNames: Set<Any?> = setOf()): JavaPlugin {
        plugin.server = this
        plugin.dataFolder = File(pluginsFolder, name)
        commandNames.forEach { commands["$it"] = PluginCommand("$it") }
        plugin.onLoad()
        plugin.onEnable()
        return plugin
    }

    fun join(name: String, locale: Locale) = StandInPlayer(name, locale).also { players[name] = it }

    /** The first word picks the command; the executor gets the other words as arguments. */
    fun dispatchCommand(sender: CommandSender, commandLine: String) {
        val words = commandLine.split(" ").filter { it.isNotEmpty() }
        commands[words[0]]?.execute(sender, words[0], words.drop(1).toTypedArray())
            ?: sender.sendMessage(Component.text("Unknown command: ${words[0]}"))
    }

    /** A message that arrives for a player reaches the listeners of its channel. */
    fun dispatchIncomingMessage(player: Player, channel: String, message: ByteArray) =
        incoming[channel].orEmpty().forEach { it.onPluginMessageReceived(channel, player, message) }

    inner class StandInPlayer(val name: String, private val locale: Locale) : Player {
        override fun locale() = locale

        override fun sendMessage(message: Component) = print(name, message)

        override fun playSound(entity: Player, sound: String, volume: Float, pitch: Float) =
            print("$name hears $sound (volume $volume, pitch $pitch)")

        override fun sendPluginMessage(source: JavaPlugin, channel: String, message: ByteArray) {
            require(channel in outgoing[source].orEmpty()) { "$channel is not registered as outgoing" }
            connection(this, channel, message)
        }
    }
}
