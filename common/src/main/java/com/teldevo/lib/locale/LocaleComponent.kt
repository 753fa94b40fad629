package com.teldevo.lib.locale

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.ComponentLike

/**
 *
 *
 * Example usage of the format
 *
 * ```toml
 * [domain.example]
 * amount = "Use value {} replaced with the first argument, {}, replaced with the second argument"
 * arg = "Use a specific {1} or {2} argument"
 * ```
 *
 * Note that argument index starts from 1 for a formatting pattern
 * but the component structure starts from 0 if they are provided as ComponentLike
 *
 * @param key reference to the language string
 * @param args Arguments to be provided to the placeholder in the message
 * @param locale specify the locale to be used (default is en_us)
 */

public class LocaleComponent(
    key: String,
    private vararg val args: ComponentLike,
    locale: String = Locale.defaultLanguage
) : ComponentLike {
    /**
     * Resolved once, at construction, so later changes to Locale do not affect this component.
     */
    private val templateString = Locale.getValue(locale, key)

    override fun asComponent(): Component {
        val parsed =
            TemplateParsing.getTemplateIndexToArgumentIndex(templateString)
        // Splitting gives one more piece than there are placeholders. The mapped argument goes
        // after every piece except the last. For "a {} b {2}" the output is "a ", args[0], " b ",
        // args[1].
        return (TemplateParsing.templatePattern.split(templateString, 0)
            .foldIndexed(Component.empty()) { index, acc, string ->
                acc.append(Component.text(string))
                    .run {
                        // args must cover every mapped index, or an ArrayIndexOutOfBoundsException
                        // is thrown.
                        if (TemplateParsing.templatePattern.split(templateString, 0)
                                .size > index + 1
                        ) append(args[parsed[index]].asComponent()) else this
                    }
            })

    }
}
