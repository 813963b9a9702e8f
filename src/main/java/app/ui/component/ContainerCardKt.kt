/*
 * Draws one container as a rounded card: a tap calls onEnter or toggles a menu of actions, and a
 * long-press toggles the menu. ContainerCard takes its callbacks from a ContainerCardActions. It
 * shows a status dot, the name, a run-state label and an optional services badge. From the
 * caller's isExpanded flag it animates a chevron and an action panel. Each menu row goes through
 * ActionItemIcon or ActionItemPainter, which differ only in how the icon is given and both hand
 * off to ActionItemLayout. The card keeps no expansion state of its own, so the menu opens or
 * closes only when the caller changes isExpanded in answer to onToggleExpand.
 */
package app.ui.component

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Recycling
import androidx.compose.material.icons.outlined.Straighten
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.telvolin.ContainerInfo
import app.telvolin.RunState
import com.telvolin.app.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * The content slot comes first and the label after it, 12dp apart, in a full-width row 52dp high.
 * The Surface is transparent, so only the click ripple and the label colour mark the row.
 * contentColor colours only the text here; callers tint their own icon inside content.
 */
@Composable
/**
 * Shared layout for action items.
 */
internal fun ActionItemLayout(
    text: String,
    contentColor: Color,
    isBold: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.Transparent
    ) {

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            content()
            Text(
                text = text,
                color = contentColor,
                fontSize = 14.sp,
                fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * combinedClickable needs the ExperimentalFoundationApi opt-in. The default actions are eleven
 * empty lambdas, so a caller that passes none gets a card whose taps do nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
/**
 * Card displaying container information with expandable action menu.
 */
fun ContainerCard(
    container: ContainerInfo,
    actions: ContainerCardActions = ContainerCardActions({}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}),
    isExpanded: Boolean = false,
    isHighlighted: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The callbacks are copied into locals so the click lambda and the rows below can name them
    // briefly; here each one is only invoked.
    val onStart = actions.onStart
    val onStop = actions.onStop
    val onRestart = actions.onRestart
    val onEdit = actions.onEdit
    val onEnter = actions.onEnter
    val onUninstall = actions.onUninstall
    val onMigrate = actions.onMigrate
    val onResize = actions.onResize
    val onExport = actions.onExport
    val onToggleExpand = actions.onToggleExpand
    val onShowLogs = actions.onShowLogs
    val context = LocalContext.current

    // A tap on a running container calls onEnter and otherwise toggles the menu, while a
    // long-press always toggles it. So a long-press is the only gesture that opens the menu of a
    // running container. The clip comes before combinedClickable, so the ripple stays inside the
    // 20dp rounded corners.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true),
                onClick = {
                    if (container.runState == RunState.RUNNING) {
                        onEnter()
                    } else {
                        onToggleExpand()
                    }
                },
                onLongClick = onToggleExpand
            ),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
        // Read once per composition; every running-or-stopped choice below depends on it: the dot
        // colour, the label, the start-or-stop row and the restart row.
        val isRunning = container.runState == RunState.RUNNING
        // The transition follows isExpanded, and chevronAltitude springs without bounce between
        // two angles. For example, going from false to true animates it from 0f to 180f, which
        // turns the chevron upside down.
        val expansionTransition = updateTransition(isExpanded, label = "containerExpansion")
        val chevronAltitude = expansionTransition.animateFloat(
            label = "chevronRotation",
            transitionSpec = { spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium) }
        ) { expanded ->
            if (expanded) 180f else 0f
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(17.dp)
        ) {
            // Top Row: Status, Name, and Row Actions
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Status Indicator
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(
                            if (isRunning) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.outline
                        )
                )

                Spacer(modifier = Modifier.width(10.dp))

                // Container Info
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = container.name,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = if (isRunning) context.getString(R.string.container_running)
                                   else context.getString(R.string.container_stopped),
                            style = MaterialTheme.typography.labelMedium,
                            color = if (isRunning) MaterialTheme.colorScheme.primary
                                   else MaterialTheme.colorScheme.outline
                        )
                        // The badge appears only when services is non-null. An empty list still
                        // shows a badge, with 0 passed as the count to the format string.
                        if (container.services != null) {
                            Spacer(Modifier.width(8.dp))
                            Badge(
                                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                                contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                            ) {
                                Text(
                                    context.getString(R.string.container_services_count, container.services.size),
                                    modifier = Modifier.padding(horizontal = 4.dp)
                                )
                            }
                        }
                    }
                }

                // Quick Actions (Always Visible)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // The logs button stays visible whether or not the menu is open and calls
                    // onShowLogs directly. As an IconButton it takes its own tap, so the card's
                    // click handler does not also run.
                    IconButton(
                        onClick = onShowLogs,
                        modifier = Modifier.size(40.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Description,
                            contentDescription = "Logs",
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    
                    // The chevron has no click of its own, so taps on it reach the card. Its
                    // drawable is loaded through AppCompatResources and wrapped by
                    // rememberDrawablePainter. Reading chevronAltitude.value here recomposes the
                    // icon on each animation frame.
                    Icon(
                        painter = rememberDrawablePainter(
                            AppCompatResources.getDrawable(LocalContext.current, R.drawable.chevron_svg)
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp)
                            .rotate(chevronAltitude.value),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }


            // Details inside expanding block
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                ) + fadeIn(),
                exit = shrinkVertically(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                ) + fadeOut()
            ) {
                // The panel opens by expanding and fading in and closes by shrinking and fading
                // out, on the same no-bounce, medium-stiffness spring as the chevron. The outer
                // 12dp top padding sits outside the tinted rounded box, and the inner 16dp padding
                // sits inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.42f))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // One row serves both states. When running it shows Pause in red and calls
                    // onStop; when stopped it shows PlayArrow in green and calls onStart. The
                    // colour goes in as iconColor, which ActionItemLayout also uses for the label.
                    ActionItemIcon(
                        icon = if (isRunning) Icons.Outlined.Pause
                               else Icons.Outlined.PlayArrow,
                        iconColor = if (isRunning) Color.Red else Color.Green,
                        text = if (isRunning) context.getString(R.string.btn_stop)
                               else context.getString(R.string.btn_start),
                        onClick = if (isRunning) onStop else onStart
                    )

                    // A running container can also be restarted, from a tonal row beneath Stop.
                    if (isRunning) {
                        // Restart builds its own Surface instead of going through
                        // ActionItemLayout, so it gets a filled secondaryContainer background and
                        // takes its inner layout from RestartRowContent. It keeps the other rows'
                        // 52dp height and 12dp corners.
                        Surface(onClick = onRestart, modifier = Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
                            RestartRowContent(context)
                        }
                    }

                    ActionItemIcon(
                        icon = Icons.Outlined.Edit,
                        iconColor = MaterialTheme.colorScheme.onSurface,
                        text = context.getString(R.string.btn_edit),
                        onClick = onEdit
                    )

                    // Migrate's icon is a drawable resource rather than an ImageVector, so this
                    // row uses ActionItemPainter.
                    ActionItemPainter(
                        painter = rememberDrawablePainter(
                            AppCompatResources.getDrawable(LocalContext.current, R.drawable.account_migrate)
                        ),
                        iconColor = MaterialTheme.colorScheme.onSurface,
                        text = context.getString(R.string.btn_migrate),
                        onClick = onMigrate
                    )

                    ActionItemIcon(
                        icon = Icons.Outlined.Straighten,
                        iconColor = MaterialTheme.colorScheme.onSurface,
                        text = context.getString(R.string.btn_resize),
                        onClick = onResize
                    )

                    ActionItemIcon(
                        icon = Icons.Outlined.Recycling,
                        iconColor = MaterialTheme.colorScheme.onSurface,
                        text = context.getString(R.string.btn_export),
                        onClick = onExport
                    )

                    // Uninstall comes last and is the only bold row, drawn in the error colour.
                    ActionItemIcon(
                        icon = Icons.Outlined.DeleteOutline,
                        iconColor = MaterialTheme.colorScheme.error,
                        text = context.getString(R.string.btn_uninstall),
                        isBold = true,
                        onClick = onUninstall
                    )
                }
            }
        }
    }
}

/**
 * The 18dp icon and the label both take iconColor. The icon has no content description because the
 * label beside it names the action.
 */
@Composable
/**
 * Action item with painter icon.
 */
fun ActionItemPainter(
    painter: Painter,
    text: String,
    iconColor: Color,
    isBold: Boolean = false,
    onClick: () -> Unit
) {
    ActionItemLayout(
        text = text,
        contentColor = iconColor,
        isBold = isBold,
        onClick = onClick,
        content = {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = iconColor
            )
        }
    )
}

/**
 * Matches ActionItemPainter except that the icon comes from an ImageVector; keep the two in step
 * when changing the icon size or tint.
 */
@Composable
/**
 * Action item with image vector icon.
 */
fun ActionItemIcon(
    icon: ImageVector,
    text: String,
    iconColor: Color,
    isBold: Boolean = false,
    onClick: () -> Unit
) {
    ActionItemLayout(
        text = text,
        contentColor = iconColor,
        isBold = isBold,
        onClick = onClick,
        content = {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = iconColor
            )
        }
    )
}
