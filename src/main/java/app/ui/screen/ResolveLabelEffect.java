/*
 * Coroutine body that checks a container's hostname label and stores the outcome of that check.
 * invoke binds a fresh copy to the new continuation through create and runs invokeSuspend with
 * Unit. The captured Context is passed to ContainerInfoReader.validateValue.
 */
package app.ui.screen;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.telvolin.ContainerInfo;
import app.telvolin.ContainerInfoReader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveLabelEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    /**
     * Holds the user's label text. It is read as a String and its length is taken, so it must not
     * hold null.
     */
    public final MutableState customLabel;

    public final ContainerInfo container;

    /**
     * Receives the errorMessage() of the validation result, not the label text itself.
     */
    public final MutableState resolvedLabel;

    public ResolveLabelEffect(Context context, MutableState customLabel, ContainerInfo containerInfo, MutableState resolvedLabel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.customLabel = customLabel;
        this.container = containerInfo;
        this.resolvedLabel = resolvedLabel;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResolveLabelEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResolveLabelEffect(this.context, this.customLabel, this.container, this.resolvedLabel, continuation);
    }

    // Falls back to the container's default label when no custom one is set.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String value = (String) this.customLabel.getValue();
        // Only an empty string triggers the fallback. A value made of spaces is kept and validated
        // as typed.
        if (value.length() == 0) {
            value = ContainerInfoReader.defaultHostname(this.container.name);
        }
        // Both paths go through validateValue, so the default is checked too; the stored value is
        // the error text, or null when the hostname is fine.
        this.resolvedLabel.setValue(ContainerInfoReader.validateValue(this.context, value).errorMessage());
        return Unit.INSTANCE;
    }
}
