package app.telvolin;

/**
 * Backend status from the last check. Idle: not checked yet; NoneState: installed and working;
 * DefaultHolder: update available; Stopped: not installed; Ready: corrupted; Failed: module
 * missing.
 */
public abstract sealed class ContainerState permits Idle, NoneState, DefaultHolder, Stopped, Ready, Failed {
}
