package app.ui.screen;

import app.container.ContainerViewModel;

import java.util.List;

/**
 * Calls viewModel.updateList with list on each run. create passes the same captured list, so a
 * rerun applies the same list again.
 */
public final class ApplyListEffect extends o3.i_2 implements u3.e_2 {

    public final ContainerViewModel viewModel;
    public final List list;

    public ApplyListEffect(ContainerViewModel containerViewModel, List list, m3.e_2 continuation) {
        super(2, continuation);
        this.viewModel = containerViewModel;
        this.list = list;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ApplyListEffect) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new ApplyListEffect(this.viewModel, this.list, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        this.viewModel.updateList(this.list);
        return j3.k_2.a;
    }
}
