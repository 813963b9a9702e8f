/*
 * Implements many unrelated one-argument conversions as a single Function1 over Any?, chosen by an
 * integer kind. The companion holds one shared instance for each kind from 0 to 17. Each branch
 * casts its argument unchecked, so an argument of the wrong type throws ClassCastException. Kinds
 * without a branch, such as 5 and 11, return null.
 */
package app.ui.component

import app.telvolin.RepoEntry
import app.telvolin.SpanStyles
import ui.theme.EnumValue
import java.io.File
import java.util.Locale

/** Single-argument mappers used for sorting, filtering and formatting; [kind] selects the mapping. */
class MappingFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as EnumValue).name
        1 -> null
        2 -> p as String
        3 -> {
            // Kind 3 only checks that the argument is a String, then returns Unit.
            p as String
            Unit
        }
        4 -> {
            // For example, key PATH with value /bin gives "PATH=/bin".
            val entry = p as EnvVar
            val key = entry.key
            val value = entry.value
            "$key=$value"
        }
        6 -> {
            // Plain files give true and directories give false.
            if ((p as FileItem).isDirectory) false else true
        }
        // Locale.ROOT keeps case folding independent of the device language, so keys compare the
        // same on every device.
        7 -> (p as FileItem).name.lowercase(Locale.ROOT)
        8 -> p as String
        9 -> (p as String).uppercase(Locale.ROOT)
        10 -> (p as RepoEntry).id
        12 -> (p as MatchResult).value.replace(" ", "\u00A0")
        // Only the pair's second element is used, and it must be a String. ESC[1;31mError becomes
        // Error, but escapes ending in a letter other than m are kept.
        13 -> {
            val entry = p as Pair<*, *>
            val inputString = entry.second as String
            // strips ANSI color escape sequences
            "\\u001B\\[([0-9;]*)m".toRegex().replace(inputString, "")
        }
        // Gives milliseconds since the epoch, or 0 when the file does not exist or cannot be read.
        14 -> (p as File).lastModified()
        15 -> (p as File).name.lowercase(Locale.ROOT)
        16 -> p as String
        17 -> null
        else -> null
    }

    companion object {
        @JvmField val enumNameMapper = MappingFunction(0)
        @JvmField val nullResultA = MappingFunction(1)
        @JvmField val upperCaseMapper = MappingFunction(2)
        @JvmField val discard = MappingFunction(3)
        @JvmField val keyValueFormatter = MappingFunction(4)
        @JvmField val nullResultB = MappingFunction(5)
        @JvmField val negateFlag = MappingFunction(6)
        @JvmField val lowercaseKey = MappingFunction(7)
        @JvmField val upperCaseAltA = MappingFunction(8)
        @JvmField val upperCaseAltB = MappingFunction(9)
        @JvmField val valueField = MappingFunction(10)
        @JvmField val nullResultC = MappingFunction(11)
        @JvmField val nbspReplacer = MappingFunction(12)
        @JvmField val ansiStripper = MappingFunction(13)
        @JvmField val lastModifiedGetter = MappingFunction(14)
        @JvmField val fileNameLowercaser = MappingFunction(15)
        @JvmField val stringIdentity = MappingFunction(16)
        @JvmField val nullResultD = MappingFunction(17)
    }
}
