/*
 * Suspend block that adjusts a container config from two captured flags and hands the result to
 * onChange. Each run goes through invoke, which builds a fresh instance via create and runs
 * invokeSuspend at once. That method applies up to two copy steps, chosen by wasEnabled and
 * isEnabled, and calls onChange only if the outcome differs from the captured config.
 */
package app.ui.component;

import app.telvolin.ContainerConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigUpdateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContainerConfig $settings;
    public final boolean $wasEnabled;
    public final boolean $isEnabled;
    public final Function1 $onChange;

    public ConfigUpdateEffect(ContainerConfig containerConfig, boolean z, boolean z2, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$settings = containerConfig;
        this.$wasEnabled = z;
        this.$isEnabled = z2;
        this.$onChange = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfigUpdateEffect(this.$settings, this.$wasEnabled, this.$isEnabled, this.$onChange, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConfigUpdateEffect) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContainerConfig config = this.$settings;
        boolean wasEnabled = this.$wasEnabled;
        if (wasEnabled) {
            config = ContainerConfig.copy(config, null, false, false, false, false, false, null, false, null, false, false, false, false, null, null, false, null, null, false, false, null, null, null, null, null, null, null, null, 267911167);
        }
        boolean isEnabled = this.$isEnabled;
        // This copy and the one below pass the same trailing argument and differ only in one
        // boolean, true here and false there. Traces: enabled before and now gives the first copy
        // then this one; enabled before but now off gives the first and the third; newly enabled
        // leaves the config untouched, so onChange is not called; off both times applies only the
        // third.
        ContainerConfig updated = wasEnabled && isEnabled ? ContainerConfig.copy(config, null, false, false, false, false, false, null, false, null, false, false, true, false, null, null, false, null, null, false, false, null, null, null, null, null, null, null, null, 268433407) : config;
        if (!isEnabled) {
            updated = ContainerConfig.copy(updated, null, false, false, false, false, false, null, false, null, false, false, false, false, null, null, false, null, null, false, false, null, null, null, null, null, null, null, null, 268433407);
        }
        // Only report a change when the adjusted config differs
        if (!Intrinsics.areEqual(updated, this.$settings)) {
            this.$onChange.invoke(updated);
        }
        return Unit.INSTANCE;
    }
}
