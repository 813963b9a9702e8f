/*
 * Six module status values; ordinals follow declaration order, Working first.
 */
package app.ui.component;

public enum ModuleStatus {
    Working,
    UpdateAvailable,
    NotInstalled,
    Unsupported,
    Corrupted,
    ModuleMissing;

    private ModuleStatus() {
    }
}
