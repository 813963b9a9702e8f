/*
 * Coroutine body that brings two stored flags into line with the device. daemon_mode_enabled
 * follows the content of a marker file, and symlink_enabled follows whether a module path is a
 * symbolic link. Each flag is written only when it differs from its stored value. invoke runs a
 * fresh copy to completion and returns Unit.
 */
package app.ui.screen;

import app.telvolin.TelvolinPrefs;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DaemonModeSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {

  public final TelvolinPrefs settings;

  public DaemonModeSyncJob(
      TelvolinPrefs settings,
      Continuation continuation
  ) {
    super(2, continuation);
    this.settings = settings;
  }

  public final Continuation create(
      Object value,
      Continuation continuation
  ) {
    return new DaemonModeSyncJob(settings, continuation);
  }

  public final Object invoke(
      Object scope,
      Object continuation
  ) {
    ((DaemonModeSyncJob) create(scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);

    /* daemon mode check */
    Shell.Result result =
        Shell.cmd("cat '/data/local/Telvolin/.daemon_mode' 2>/dev/null").exec();

    Boolean enabled = null;
    // A failed command or empty output leaves enabled null, and the stored flag is then not
    // touched. Otherwise only the first line is read, and it means on only when it trims to
    // exactly "1": " 1" gives true, while "0" or "yes" give false.
    if (result.isSuccess() && !result.getOut().isEmpty()) {
      String out = (String) result.getOut().get(0);
      enabled = Intrinsics.areEqual(
          StringsKt.trim((CharSequence) out).toString(),
          "1"
      );
    }

    if (enabled != null &&
        settings.prefs.getBoolean("daemon_mode_enabled", false) != enabled.booleanValue()) {

      settings.prefs
          .edit()
          .putBoolean("daemon_mode_enabled", enabled.booleanValue())
          .apply();
    }

    /* symlink check */
    Shell.Result symlink =
        Shell.cmd(
            "test -L '/data/adb/modules/telvolin/system/bin/telvolin'"
        ).exec();

    // test -L succeeds only for a symbolic link, so a missing path or a plain file is stored as
    // false. Unlike the daemon check, a failed command is not skipped but read as false.
    boolean symlinkExists = symlink.isSuccess();

    if (settings.prefs.getBoolean("symlink_enabled", false) != symlinkExists) {
      settings.prefs
          .edit()
          .putBoolean("symlink_enabled", symlinkExists)
          .apply();
    }

    return Unit.INSTANCE;
  }
}
