/*
 * Immutable card description made of an icon vector plus title and description resource ids.
 * Equality and hashing use all three fields, so equal icons and ids make equal cards.
 */
package app.ui.screen;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.internal.Intrinsics;

public final class ShowcaseCard {
  public final ImageVector icon;
  public final int titleRes;
  public final int descRes;

  public ShowcaseCard(ImageVector icon, int titleRes, int descRes) {
    this.icon = icon;
    this.titleRes = titleRes;
    this.descRes = descRes;
  }

  public final String toString() {
    return "ShowcaseCard(" +
        "icon=" + icon + ", " +
        "titleRes=" + titleRes + ", " +
        "descRes=" + descRes +
        ")";
  }

  public final int hashCode() {
    // Starts from the icon's hash and folds in each id with a factor of 31: for icon hash h,
    // titleRes 5 and descRes 7, the result is (h*31+5)*31+7. icon must be non-null.
    int result = icon.hashCode();
    result = result * 31 + Integer.hashCode(titleRes);
    result = result * 31 + Integer.hashCode(descRes);
    return result;
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ShowcaseCard)) return false;
    ShowcaseCard that = (ShowcaseCard) other;

    if (!Intrinsics.areEqual(this.icon, that.icon)) return false;
    if (this.titleRes != that.titleRes) return false;
    if (this.descRes != that.descRes) return false;
    return true;
  }
}
