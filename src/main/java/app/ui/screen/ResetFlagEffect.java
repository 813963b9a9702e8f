package app.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * Clears flag once condition holds. It never sets flag to true.
 */
public final class ResetFlagEffect extends o3.i_2 implements u3.e_2 {

    public final State condition;
    public final MutableState flag;

    public ResetFlagEffect(State state, MutableState mutableState, m3.e_2 continuation) {
        super(2, continuation);
        this.condition = state;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetFlagEffect) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new ResetFlagEffect(this.condition, this.flag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        // Both must be true. When condition is false, flag keeps whatever value it has.
        if (((Boolean) this.condition.getValue()).booleanValue() && ((Boolean) this.flag.getValue()).booleanValue()) {
            this.flag.setValue(Boolean.FALSE);
        }
        return j3.k_2.a;
    }
}
