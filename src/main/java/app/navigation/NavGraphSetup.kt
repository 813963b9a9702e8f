/*
 * Registers every destination of the navigation graph on a NavGraphBuilder. Each destination pairs
 * a route pattern with its typed arguments, its fade transitions and the content object that draws
 * it. Argument builders and transitions all come from NavOptionsContext singletons, cast to the
 * lambda types navigation-compose expects, so changing what an index does there changes every
 * route that uses it. The constructor's state holders are passed unchanged to the content objects,
 * and the single ContainerViewModel reaches many screens. Each invocation also stores the
 * controller in NavGraph, so NavGraph navigates with the controller last passed here.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.telvolin.TelvolinPrefs
import app.telvolin.RootPermissionState
import app.ui.component.NavigationContent
import app.ui.component.ContentLambda2
import app.ui.screen.Destination
import app.ui.screen.LogReturnRoute
import app.ui.screen.LogSource
import app.ui.screen.LogsScreen

/**
 * Implementing (NavGraphBuilder) -> Unit lets an instance stand wherever a graph-building function
 * is expected. Every call rebuilds all destinations from the same held states.
 */
internal class NavGraphSetup(
    private val navController: NavHostController,
    private val rootCheckState: MutableState<RootPermissionState?>,
    private val startupState: TelvolinPrefs,
    private val installationState: ContainerRepository,
    private val homeState: ContainerViewModel,
    private val homeFlagState: MutableState<Destination?>
) : (NavGraphBuilder) -> Unit
{
    // The shared NavOptionsContext objects are passed on as the typed builders and transitions they implement.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: NavGraphBuilder)
    {
        // Code without a NavController at hand (the unit detail's log search) navigates through it.
        NavGraph.navController = navController
        // The start-flow routes (welcome, rootcheck, installation) use the medium fades from
        // indices 22 and 23, while the rest use the fast pair from 20 and 21. The casts work
        // because, for these indices, NavOptionsContext ignores the transition scope it receives
        // and returns the transition itself.
        val enterTransition =
            NavOptionsContext.fadeInEnterAlt as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
        val exitTransition =
            NavOptionsContext.SettingsLocale as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
        val navigateToHome = NavContentLambda2(navController, 1)
        // The integer passed to each shared content class (NavContentLambda2,
        // NavContentLambda and others) chooses its screen. Give each route a distinct value within
        // its class.
        builder.composable(
            route = "welcome",
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            content = { entry -> navigateToHome(this, entry) }
        )
        // This object is created once per graph build and is reused by every composition of the
        // route. Content objects constructed inside later content lambdas are created anew each
        // time those lambdas run.
        val navigateNext = NavigationContent(rootCheckState, startupState, navController)
        builder.composable(
            route = "rootcheck",
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            content = { entry -> navigateNext(this, entry) }
        )
        // This uses the same content class as rootcheck, but here it gets the container repository
        // in place of the root state, plus a trailing 2.
        val navigateHome = NavigationContent(installationState, startupState, navController, 2)
        builder.composable(
            route = "installation",
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            content = { entry -> navigateHome(this, entry) }
        )
        // fromInstallation is an optional query parameter. Index 18 makes it a Boolean that
        // defaults to false, so both "home" and "home?fromInstallation=true" match this route,
        // reading false and true respectively.
        val navigateToInstallConfig = listOf(
            navArgument("fromInstallation", NavOptionsContext.fromInstallationArg as NavArgumentBuilder.() -> Unit)
        )
        // These are the fast fades. Routes that set no pop transitions also use them when going
        // back, because navigation-compose defaults the pop transitions to the enter and exit
        // ones.
        val fadeInEnter =
            NavOptionsContext.fadeInEnter as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
        val fadeOutExit =
            NavOptionsContext.fadeOutExit as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
        builder.composable(
            route = "home?fromInstallation={fromInstallation}",
            arguments = navigateToInstallConfig,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            popEnterTransition = fadeInEnter,
            popExitTransition = fadeOutExit,
            content = { entry -> ContentLambda2(
                installationState,
                homeState,
                homeFlagState,
                navController
            )(this, entry) }
        )
        // The tarball URI is a single path segment typed as a string by index 19. A URI whose
        // slashes are not encoded would produce extra segments and fail to match this pattern.
        val ServiceDetailsRoute = listOf(
            navArgument("tarballUri", NavOptionsContext.tarballUriArg as NavArgumentBuilder.() -> Unit)
        )
        // The NavContentLambda indices used in this graph are 0 to 5, each on one route. Some
        // calls pass homeState before navController and others after it, so keep the order each
        // call already uses.
        builder.composable(
            route = "container_name/{tarballUri}",
            arguments = ServiceDetailsRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda(
                homeState,
                navController,
                4
            )(this, entry) }
        )
        // container_config takes no route arguments.
        builder.composable(
            route = "container_config",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda(
                navController,
                homeState,
                5
            )(this, entry) }
        )
        // sparse_image_config takes no route arguments. Its screen is chosen by the 7 given to
        // NavContentLambda2.
        builder.composable(
            route = "sparse_image_config",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda2(
                navController,
                7
            )(this, entry) }
        )
        // The summary takes no route arguments. LoadingContent reads the request from
        // sharedImageFormViewModel and pops back on its own when the form is incomplete.
        builder.composable(
            route = "installation_summary",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry ->
                LoadingContent(
                    navController
                )(this, entry)
            }
        )
        // installation_progress takes no route arguments and uses NavContentLambda index 0.
        builder.composable(
            route = "installation_progress",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda(
                navController,
                homeState,
                0
            )(this, entry) }
        )
        // Here containerName is configured by index 4, which falls to the StringType branch, so it
        // is a required string with no default.
        val ContainerLoadingRoute = listOf(
            navArgument("containerName", NavOptionsContext.containerNameArg as NavArgumentBuilder.() -> Unit)
        )
        // edit_container is the only route drawn by ContainerLoadingContent, which is given the
        // view model and the controller.
        builder.composable(
            route = "edit_container/{containerName}",
            arguments = ContainerLoadingRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> ContainerLoadingContent(
                homeState,
                navController
            )(this, entry) }
        )
        // Settings and requirements share NavHostContentLambda, and its first argument (0 or 1)
        // picks which of the two is drawn.
        builder.composable(
            route = "settings",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            popEnterTransition = fadeInEnter,
            popExitTransition = fadeOutExit,
            content = { entry -> NavHostContentLambda(
                0,
                installationState,
                navController
            )(this, entry) }
        )
        builder.composable(
            route = "terminal_appearance",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            popEnterTransition = fadeInEnter,
            popExitTransition = fadeOutExit,
            content = { entry -> NavContentLambda2(
                navController,
                0
            )(this, entry) }
        )
        builder.composable(
            route = "auto_boot_priority",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            popEnterTransition = fadeInEnter,
            popExitTransition = fadeOutExit,
            content = { entry -> NavContentLambda(
                homeState,
                navController,
                1
            )(this, entry) }
        )
        builder.composable(
            route = "requirements",
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            popEnterTransition = fadeInEnter,
            popExitTransition = fadeOutExit,
            content = { entry -> NavHostContentLambda(
                1,
                installationState,
                navController
            )(this, entry) }
        )
        // Each containerName route has its own NavOptionsContext index (4, 5, 8, 9, 11, 13, 16,
        // 17). All of them fall to the same StringType branch, so the argument is a required
        // string on every route.
        val ContainerDetailsRoute = listOf(
            navArgument("containerName", NavOptionsContext.containerDetailsArg as NavArgumentBuilder.() -> Unit)
        )
        builder.composable(
            route = "container_details/{containerName}",
            arguments = ContainerDetailsRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda(
                homeState,
                navController,
                2
            )(this, entry) }
        )
        val SystemdRoute = listOf(
            navArgument("containerName", NavOptionsContext.systemdArg as NavArgumentBuilder.() -> Unit)
        )
        builder.composable(
            route = "systemd/{containerName}",
            arguments = SystemdRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda2(
                navController,
                2
            )(this, entry) }
        )
        // unit-detail and unit-override take the same two string arguments. They use separate
        // builder indices (9 and 10 here, 11 and 12 below), which configure identically.
        val unitsRoute =
            listOf(
                navArgument("containerName", NavOptionsContext.unitDetailArg as NavArgumentBuilder.() -> Unit),
                navArgument("unitName", NavOptionsContext.unitNameArg as NavArgumentBuilder.() -> Unit)
            )
        builder.composable(
            route = "unit-detail/{containerName}/{unitName}",
            arguments = unitsRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda2(
                navController,
                3
            )(this, entry) }
        )
        val overridesRoute =
            listOf(
                navArgument("containerName", NavOptionsContext.overrideArg as NavArgumentBuilder.() -> Unit),
                navArgument("unitName", NavOptionsContext.overrideUnitArg as NavArgumentBuilder.() -> Unit)
            )
        builder.composable(
            route = "unit-override/{containerName}/{unitName}",
            arguments = overridesRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda2(
                navController,
                4
            )(this, entry) }
        )
        // The log viewer; its arg (a LogSource) comes through NavGraph.navigate, its filter through
        // LogFilterRepository. Back to the services screen goes to the systemd list the unit came
        // from, when it is on the stack.
        builder.composable(
            route = Route.Logs.route,
            arguments = listOf(navArgument("logPath") { nullable = true }),
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> LogsScreen(entry.arguments?.getString("logPath"), NavGraph.argOf(entry) as? LogSource) { returnTo ->
                if (returnTo != LogReturnRoute.SERVICES || !navController.popBackStack("systemd/{containerName}", false)) {
                    // This plain pop runs when returnTo is anything but SERVICES, or when no
                    // systemd entry is on the stack, because popBackStack with a route returns
                    // false in that case. For example, if the stack is systemd/x, unit-detail,
                    // logs, then SERVICES pops back to systemd/x and keeps it, while any other
                    // value only removes the log screen.
                    navController.popBackStack()
                }
            } }
        )
        // procd, openrc and terminal each take a single containerName string, through indices 13,
        // 16 and 17.
        val ProcdRoute = listOf(
            navArgument("containerName", NavOptionsContext.procdArg as NavArgumentBuilder.() -> Unit)
        )
        builder.composable(
            route = "procd/{containerName}",
            arguments = ProcdRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda2(
                navController,
                5
            )(this, entry) }
        )
        val OpenrcRoute = listOf(
            navArgument("containerName", NavOptionsContext.openrcArg as NavArgumentBuilder.() -> Unit)
        )
        builder.composable(
            route = "openrc/{containerName}",
            arguments = OpenrcRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            content = { entry -> NavContentLambda2(
                navController,
                6
            )(this, entry) }
        )
        val PtyDialogRoute = listOf(
            navArgument("containerName", NavOptionsContext.terminalArg as NavArgumentBuilder.() -> Unit)
        )
        // terminal is the only route with a container argument that also sets explicit pop
        // transitions.
        builder.composable(
            route = "terminal/{containerName}",
            arguments = PtyDialogRoute,
            enterTransition = fadeInEnter,
            exitTransition = fadeOutExit,
            popEnterTransition = fadeInEnter,
            popExitTransition = fadeOutExit,
            content = { entry -> NavContentLambda(
                navController,
                homeState,
                3
            )(this, entry) }
        )
    }
}
