/*
 * Coroutine body that requests focus at most once per launch, based on the name state's value at
 * that moment.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Focuses the name field while it is still empty.
public final class RequestFocusLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<String> $nameState;
    public final FocusRequester $requester;

    public RequestFocusLambda(FocusRequester focusRequester, MutableState<String> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$requester = focusRequester;
        this.$nameState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch rebuilds the lambda with the same requester and state, so the check sees the
        // name's current value when it runs.
        return new RequestFocusLambda(this.$requester, this.$nameState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestFocusLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only length 0 counts here: a name made only of spaces is non-empty, so focus is not
        // requested for it.
        if (((String) this.$nameState.getValue()).length() == 0) {
            this.$requester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
