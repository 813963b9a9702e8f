/*
 * Captures all arguments of one of two composable calls so the call can be replayed through
 * Compose's Composer-and-flags function shape. Each constructor fixes the variant and stores the
 * arguments whose types differ into the shared untyped fields extra and trailing. invoke casts
 * those fields back according to the variant and forwards everything with the stored defaults and
 * the changed mask.
 */
package app.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes one of two composables with the arguments it captured.
 * [variant] 0 calls [WarningBannerKt.WarningBanner], any other value [NotFoundModalSheetKt.NotFoundModalSheet].
 */
class ComposeInvoker : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors: 1 by the string-based one and 0 by the lambda-based one.
     * invoke relies on it to choose how extra and trailing are cast.
     */
    @JvmField val variant: Int
    @JvmField val title: String?
    // Subtitle text (variant 1) or leading content lambda (variant 0)
    @JvmField val extra: Any?
    @JvmField val onClick: () -> Unit
    @JvmField val modifier: Modifier
    @JvmField val enabled: Boolean
    @JvmField val icon: ImageVector?
    @JvmField val painter: Painter?
    // Trailing text (variant 1) or trailing content lambda (variant 0)
    @JvmField val trailing: Any?
    @JvmField val changed: Int
    @JvmField val defaults: Int

    /**
     * Builds variant 1, where subtitle and trailingText are Strings that invoke later casts back
     * out of extra and trailing.
     */
    constructor(
        title: String?,
        subtitle: String?,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        icon: ImageVector?,
        painter: Painter?,
        trailingText: String?,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.variant = 1
        this.title = title
        this.extra = subtitle
        this.onClick = onClick
        this.modifier = modifier
        this.enabled = enabled
        this.icon = icon
        this.painter = painter
        this.trailing = trailingText
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Builds variant 0, where content and trailingContent are function values that are stored
     * untyped and cast back in invoke.
     */
    constructor(
        title: String?,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        icon: ImageVector?,
        painter: Painter?,
        content: Function3<*, *, *, *>?,
        trailingContent: Function2<*, *, *>?,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.variant = 0
        this.title = title
        this.onClick = onClick
        this.modifier = modifier
        this.enabled = enabled
        this.icon = icon
        this.painter = painter
        this.extra = content
        this.trailing = trailingContent
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * The incoming flags are ignored. For example, a stored changed of 6 becomes 7 after the OR
     * and is then passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> WarningBannerKt.WarningBanner(
                title,
                onClick,
                modifier,
                enabled,
                icon,
                painter,
                extra as Function3<*, *, *, *>?,
                trailing as Function2<*, *, *>?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            else -> NotFoundModalSheetKt.NotFoundModalSheet(
                title,
                extra as String?,
                onClick,
                modifier,
                enabled,
                icon,
                painter,
                trailing as String?,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
