// Part of the stand-in hosts: what they print, one plain line each, kept for tests to read.
package standin

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer

open class Printer {
    val log = mutableListOf<String>()

    fun print(line: String) {
        log += line
        println(line)
    }

    fun print(receiver: String, message: Component) =
        print("$receiver: ${PlainTextComponentSerializer.plainText().serialize(message)}")
}
