package app.telvolin

/** Backend install step that makes the installed binaries executable. */
object GrantingPermissionsState : BackendInstallState()
