/*
 * Maps each brace placeholder in a template to a zero-based argument index.
 */
package com.teldevo.lib.locale

public object TemplateParsing {
    public val templatePattern: Regex = Regex("\\{\\d*}")
    private val numberFromTemplate = Regex("^\\{|}$")

    /**
     * Example: "a {} b {3} {}" gives [0, 2, 2], since a bare "{}" uses its own position.
     */
    public fun getTemplateIndexToArgumentIndex(templateString: String): List<Int> =
        templatePattern.findAll(templateString).mapIndexed { index, it ->
            numberFromTemplate.replace(it.value, "")
                .toIntOrNull()?.run { this - 1 } ?: index
        }.toList()
}
