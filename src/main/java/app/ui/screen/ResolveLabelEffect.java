package app.ui.screen;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.telvolin.ContainerInfo;
import app.telvolin.ContainerInfoReader;

public final class ResolveLabelEffect extends o3.i_2 implements u3.e_2 {

    public final Context context;
    public final MutableState customLabel;

    public final ContainerInfo container;

    public final MutableState resolvedLabel;

    public ResolveLabelEffect(Context context, MutableState customLabel, ContainerInfo containerInfo, MutableState resolvedLabel, m3.e_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.customLabel = customLabel;
        this.container = containerInfo;
        this.resolvedLabel = resolvedLabel;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResolveLabelEffect) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new ResolveLabelEffect(this.context, this.customLabel, this.container, this.resolvedLabel, continuation);
    }

    // Falls back to the container's default label when no custom one is set.
    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        String value = (String) this.customLabel.getValue();
        // An empty custom label means none is set, and the default comes from container.name.
        // customLabel must not hold null.
        if (value.length() == 0) {
            value = ContainerInfoReader.defaultLabel(this.container.name);
        }
        // Both paths go through resolveLabel, so the default label is also resolved with context
        // before it is stored.
        this.resolvedLabel.setValue(ContainerInfoReader.resolveLabel(this.context, value).getText());
        return j3.k_2.a;
    }
}
