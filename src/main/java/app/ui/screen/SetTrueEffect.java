package app.ui.screen;

import androidx.compose.runtime.MutableState;

/**
 * Sets flag to TRUE on every run, with no condition, so running it twice has the same effect as
 * running it once.
 */
public final class SetTrueEffect extends o3.i_2 implements u3.e_2 {

    public final MutableState flag;

    public SetTrueEffect(MutableState mutableState, m3.e_2 continuation) {
        super(2, continuation);
        this.flag = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetTrueEffect) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new SetTrueEffect(this.flag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        this.flag.setValue(Boolean.TRUE);
        return j3.k_2.a;
    }
}
