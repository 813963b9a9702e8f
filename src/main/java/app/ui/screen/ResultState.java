/*
 * UiState variant that carries one UnitInspection. Equality, hash and text form all defer to that
 * inspection, so two ResultStates match exactly when their inspections are equal.
 */
package app.ui.screen;

import app.telvolin.UnitInspection;

import kotlin.jvm.internal.Intrinsics;

public final class ResultState extends UiState {

  public final UnitInspection inspection;

  public ResultState(UnitInspection unitInspection) {
    this.inspection = unitInspection;
  }

  public final String toString() {
    return "Ready(inspection=" + inspection + ")";
  }

  public final int hashCode() {
    // inspection must be non-null, because its hashCode is called directly.
    return inspection.hashCode();
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    else if (!(other instanceof ResultState)) return false;
    ResultState that = (ResultState) other;
    if (!Intrinsics.areEqual(this.inspection, that.inspection)) return false;
    return true;
  }
}
