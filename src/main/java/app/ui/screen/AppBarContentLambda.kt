/*
 * Draws either a back-style icon button or a Material3 top app bar, picked by the integer
 * caseIndex each time the instance is invoked as a composable. The bar cases build a nested
 * instance with a lower index for their navigation icon and pass the same context and onClick
 * through, so the bar's icon and a standalone button share one callback. Indexes the when does not
 * list fall back to a dismiss button.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.ui.component.DialogDismissButton
import com.telvolin.app.R

// Top app bars and back buttons shared by several screens, chosen by caseIndex.
class AppBarContentLambda(
    val caseIndex: Int,
    val context: Context,
    val onClick: () -> Unit,
) {
    /**
     * TopAppBar is an experimental Material3 API, so the opt-in is needed for this function to
     * compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Only 0 to 14 are handled explicitly; any other value, including a negative one, ends in
        // the else branch and shows a dismiss button labelled with the localized dismiss string.
        when (caseIndex) {
            0 -> {
                IconButton(onClick = onClick) {
                    AutoBootPriorityBackIcon(context)
                }
            }
            1 -> {
                // Example: AppBarContentLambda(1, ctx, back)() draws a bar whose navigation icon
                // comes from AppBarContentLambda(0, ctx, back)(), so tapping that icon runs back.
                // The same pairing holds for 3 with 2, 5 with 4, 9 with 8 and 12 with 11.
                TopAppBar(
                    title = {
                        AutoBootPriorityTitle(context)()
                    },
                    navigationIcon = { AppBarContentLambda(0, context, onClick)() },
                )
            }
            2 -> {
                IconButton(onClick = onClick) {
                    ContainerConfigBackIcon(context)
                }
            }
            3 -> {
                TopAppBar(
                    title = {
                        TitleTextLambda(context)()
                    },
                    navigationIcon = { AppBarContentLambda(2, context, onClick)() },
                )
            }
            // Unlike the other button cases, this one invokes the content object, so the icon is
            // composed inside the button.
            4 -> {
                IconButton(onClick = onClick) {
                    CloseIconContent(context)()
                }
            }
            5 -> {
                TopAppBar(
                    title = {
                        ContainerNameTitle(context)
                    },
                    navigationIcon = { AppBarContentLambda(4, context, onClick)() },
                )
            }
            // Cases 6, 8, 10, 13 and 14 all render the same BackIconLambda button, and only case 8
            // is reused by a bar case here. Changing one of these cases leaves the others as they
            // are.
            6 -> {
                IconButton(onClick = onClick) {
                    BackIconLambda(context)
                }
            }
            7 -> {
                IconButton(onClick = onClick) {
                    OverrideEditorBackIcon(context)
                }
            }
            8 -> {
                IconButton(onClick = onClick) {
                    BackIconLambda(context)
                }
            }
            9 -> {
                TopAppBar(
                    title = {
                        RequirementsTitle2(context)()
                    },
                    navigationIcon = { AppBarContentLambda(8, context, onClick)() },
                )
            }
            10 -> {
                IconButton(onClick = onClick) {
                    BackIconLambda(context)
                }
            }
            11 -> {
                IconButton(onClick = onClick) {
                    SparseImageBackIcon(context)
                }
            }
            12 -> {
                TopAppBar(
                    title = {
                        StorageTitleText(context)
                    },
                    navigationIcon = { AppBarContentLambda(11, context, onClick)() },
                )
            }
            13 -> {
                IconButton(onClick = onClick) {
                    BackIconLambda(context)
                }
            }
            14 -> {
                IconButton(onClick = onClick) {
                    BackIconLambda(context)
                }
            }
            else -> DialogDismissButton(
                text = context.getString(R.string.dismiss),
                onClick = onClick,
            )
        }
    }
}
