/*
 * Three states of the root check; RootPermissionChecker only returns Granted or Denied.
 */
package app.telvolin;

public enum RootPermissionState {
    Checking,
    Granted,
    Denied
}
