/*
 * Recomposition callback that keeps ten captured values and, each time it is invoked with a
 * Composer and a changed mask, calls HomeTabContent again with those values; the composer and mask
 * are not passed on.
 */
package app.ui.screen

import androidx.compose.runtime.Composer
import app.telvolin.AppUpdateInfo
import app.ui.component.ModuleStatus

class ConfigRecomposeContent(
    private val moduleName: AppUpdateInfo,
    private val configMtime: ModuleStatus,
    private val error: Boolean,
    private val loading: Boolean,
    private val data: Function0<Unit>,
    private val context: Function0<Unit>,
    private val context2: Function0<Unit>,
    private val kind: Int,
    private val data2: Int,
    private val context3: Function1<String, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Argument order must follow HomeTabContent's parameters, because three Function0 values
        // and two Int values share types, so a swap would still compile.
        HomeTabContent(
            this.moduleName,
            this.configMtime,
            this.error,
            this.loading,
            this.data,
            this.context,
            this.context2,
            this.kind,
            this.data2,
            this.context3)
    }
}
