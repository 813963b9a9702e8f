/*
 * Immutable ActionState value that pairs a service name with an action name. Equality, hashing and
 * the text form all use both fields, so two instances naming the same service and action compare
 * equal.
 */
package app.ui.screen;

import kotlin.jvm.internal.Intrinsics;

public final class ActionInProgress extends ActionState {

  public final String serviceName;
  public final String actionName;

  public ActionInProgress(String serviceName, String actionName) {
    this.serviceName = serviceName;
    this.actionName = actionName;
  }

  public final String toString() {
    return "InProgress(serviceName=" + serviceName + ", actionName=" + actionName + ")";
  }

  public final int hashCode() {
    // Both names must be non-null here, because hashCode is called on each of them directly.
    return serviceName.hashCode() * 31 + actionName.hashCode();
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ActionInProgress)) return false;

    ActionInProgress that = (ActionInProgress) other;

    if (!Intrinsics.areEqual(this.serviceName, that.serviceName)) return false;
    if (!Intrinsics.areEqual(this.actionName, that.actionName)) return false;

    return true;
  }
}
