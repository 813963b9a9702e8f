package app.telvolin;

import com.topjohnwu.superuser.Shell;
import com.topjohnwu.superuser.ShellUtils;

/**
 * Determines root access. It only returns Granted or Denied, never Checking, and any exception
 * gives Denied.
 */
public final class RootPermissionChecker extends o3.i_2 implements u3.e_2 {
    public RootPermissionChecker(int i, m3.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        // The arity is always 2 here, whatever the original instance was built with.
        return new RootPermissionChecker(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RootPermissionChecker) create((d4.d0_2) obj, (m3.e_2) obj2)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RootPermissionState rootPermissionState;
        m3.h_2.J1(obj);
        try {
            if (m3.h_2.t(Shell.isAppGrantedRoot(), Boolean.TRUE)) {
                // Even with the grant already recorded, id must succeed for root to count as
                // usable.
                rootPermissionState = ShellUtils.fastCmdResult("id") ? RootPermissionState.Granted : RootPermissionState.Denied;
            } else {
                // Running a command may trigger the root prompt, so the grant is checked again afterwards
                rootPermissionState = Shell.cmd("id").exec().isSuccess() && m3.h_2.t(Shell.isAppGrantedRoot(), Boolean.TRUE) ? RootPermissionState.Granted : RootPermissionState.Denied;
            }
            return rootPermissionState;
        } catch (Exception unused) {
            return RootPermissionState.Denied;
        }
    }
}
