/*
 * Packs many small lambdas into one function class, with an integer kind choosing the behavior. A
 * kind can read a name or sort key from ContainerInfo, read a name from an InitServiceRow or
 * filter it by status, take a label from a Pair, or apply an app locale. Callers use the prebuilt
 * companion instances. invoke switches on kind and casts its argument, so passing the wrong item
 * type for a kind throws ClassCastException.
 */
package app.ui.screen

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.telvolin.ContainerInfo
import java.util.Locale

class ItemSelector(private val kind: Int) : (Any?) -> Any? {
    companion object {
        val nameSelector = ItemSelector(0)
        val nullSelector = ItemSelector(1)
        val priorityKey = ItemSelector(2)
        val lowercaseNameKey = ItemSelector(3)
        val nameKey = ItemSelector(4)
        val nullKeyFirst = ItemSelector(5)
        val nullKeySecond = ItemSelector(6)
        val packageNameSelector = ItemSelector(7)
        val nullSelectorThird = ItemSelector(8)
        val packageNameSelectorAlt = ItemSelector(9)
        val nullSelectorFourth = ItemSelector(10)
        val labelSelector = ItemSelector(11)
        val matchesBothFlags = ItemSelector(12)
        val matchesOnlyD = ItemSelector(13)
        val matchesNeither = ItemSelector(14)
        val matchesOnlyC = ItemSelector(15)
        val alwaysTrue = ItemSelector(16)
        val matchesBothFlagsAlt = ItemSelector(17)
        val matchesOnlyDWithState = ItemSelector(18)
        val matchesNeitherWithState = ItemSelector(19)
        val matchesOnlyCAlt = ItemSelector(20)
        val matchesUnknownState = ItemSelector(21)
        val alwaysTrueAlt = ItemSelector(22)
        val applyLocale = ItemSelector(23)
        val matchesBothFlagsNotE = ItemSelector(24)
        val matchesDNotCNotE = ItemSelector(25)
        val matchesNoneOfFour = ItemSelector(26)
        val matchesCNotDNotEF = ItemSelector(27)
        val fieldF = ItemSelector(28)
    }

    /**
     * Writes the current first application locale in the same language-rREGION form as the request
     * and returns early when they match, so an unchanged locale is not set again. "system" clears
     * the locale list. Any other tag has "-r" turned into "-" to form a language tag, so "pt-rBR"
     * becomes "pt-BR".
     */
    private fun applyLocale(s: String) {
        val currentLocales = AppCompatDelegate.getApplicationLocales()
        val currentTag = if (!currentLocales.isEmpty) {
            val locale = currentLocales.get(0)
            locale?.let { if (it.country.isNotEmpty()) "${it.language}-r${it.country}" else it.language } ?: "system"
        } else "system"
        if (currentTag == s) return
        val targetLocales = if (s == "system") LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(s.replace("-r", "-"))
        AppCompatDelegate.setApplicationLocales(targetLocales)
    }

    private fun sortKey(n: ContainerInfo): Comparable<*> {
        return when (kind) {
            // Non-positive priorities map to Int.MAX_VALUE so they sort after every real priority;
            // priorities 3, 0, 1 sort as 1, 3, 0.
            2 -> if (n.runAtBootPriority <= 0) Int.MAX_VALUE else n.runAtBootPriority
            else -> n.name.lowercase(Locale.ROOT)
        }
    }

    /**
     * Kinds 18 and 19 also drop rows whose status is UNKNOWN. Kinds 24 to 27 drop masked rows, and
     * kinds 26 and 27 also drop static rows. Kind 28, and any kind not listed, falls through to
     * isStatic.
     */
    private fun matchesFilter(g: InitServiceRow): Boolean {
        val unknown = ServiceStatus2.UNKNOWN
        return when (kind) {
            12 -> g.isRunning && g.isEnabled
            13 -> g.isEnabled && !g.isRunning
            14 -> !g.isEnabled && !g.isRunning
            15 -> g.isRunning && !g.isEnabled
            16 -> true
            17 -> g.isRunning && g.isEnabled
            18 -> g.isEnabled && !g.isRunning && g.status != unknown
            19 -> !g.isEnabled && !g.isRunning && g.status != unknown
            20 -> g.isRunning && !g.isEnabled
            21 -> g.status == unknown
            22 -> true
            24 -> g.isRunning && g.isEnabled && !g.isMasked
            25 -> g.isEnabled && !g.isRunning && !g.isMasked
            26 -> !g.isEnabled && !g.isRunning && !g.isMasked && !g.isStatic
            27 -> g.isRunning && !g.isEnabled && !g.isStatic && !g.isMasked
            else -> g.isStatic
        }
    }

    /**
     * Kind 3 reaches sortKey's lowercase-name branch, because sortKey treats only kind 2
     * differently. Kind 23 returns Unit after applying the locale. Every kind not listed here,
     * including 28, treats its argument as an InitServiceRow filter and returns a Boolean.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as ContainerInfo).name
        1 -> null
        2 -> sortKey(p1 as ContainerInfo)
        3 -> sortKey(p1 as ContainerInfo)
        4 -> (p1 as ContainerInfo).name
        5 -> null
        6 -> null
        7 -> (p1 as InitServiceRow).name
        8 -> null
        9 -> (p1 as InitServiceRow).name
        10 -> null
        11 -> (p1 as Pair<*, *>).second as CharSequence
        23 -> applyLocale(p1 as String)
        else -> matchesFilter(p1 as InitServiceRow)
    }
}
