// Stand-in for a Velocity proxy with one Paper server behind it, linked through each player's
// connection. Run: java -jar stubs-1.0.0-shaded.jar PAPER_PLUGIN_JAR VELOCITY_PLUGIN_JAR, then type
// `join NAME [LOCALE]`, `console COMMAND [ARGS…]` or `NAME COMMAND [ARGS…]`.
package standin

import com.velocitypowered.api.event.proxy.ProxyInitializeEvent
import java.io.File
import java.util.Locale

class Network(pluginsFolder: File) {
    val server = PaperServer(pluginsFolder)
    val proxy = VelocityProxy()

    init {
        // Plugin messages pass between the two hosts in-process through these two lambdas, which
        // look up the player by name on the other side, rather than over a network connection as
        // between a real Velocity proxy and Paper server.
        server.connection = { player, channel, data -> proxy.receiveFromServer(proxy.players.getValue(player.name), channel, data) }
        proxy.server = { player, channel, data -> server.dispatchIncomingMessage(server.players.getValue(player.name), channel, data) }
    }

    fun type(line: String) {
        val words = line.split(" ").filter { it.isNotEmpty() }
        val sender = if (words.firstOrNull() == "console") server.console else server.players[words.firstOrNull()]
        when {
            words.firstOrNull() == "join" && words.size in 2..3 -> {
                val tag = words.getOrElse(2) { "en_US" }.split("_")
                val locale = Locale(tag[0], tag.getOrElse(1) { "" })
                proxy.join(words[1], locale)
                server.join(words[1], locale)
            }
            sender != null && words.size > 1 -> server.dispatchCommand(sender, words.drop(1).joinToString(" "))
            else -> println("Not understood: '$line'. Type join NAME [LOCALE], console COMMAND [ARGS…] or NAME COMMAND [ARGS…] for a NAME that joined.")
        }
    }
}

fun main(args: Array<String>) {
    require(args.size == 2) { "Give the Paper plug-in's jar and the Velocity plug-in's jar." }
    val network = Network(File("plugins"))
    network.server.load(File(args[0]))
    network.proxy.load(File(args[1]))
    network.proxy.fire(ProxyInitializeEvent())
    generateSequence(::readLine).forEach(network::type)
}
