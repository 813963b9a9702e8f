/*
 * Coroutine body that hands four captured values to UnitSectionComposables.runContainerAction and
 * then finishes. It has no suspension point of its own and returns no result beyond Unit.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContainerActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<UiState> $actionInProgress;
    public final CoroutineScope $container;
    public final String $executeButtonText;
    public final String $initInfo;

    public ContainerActionLambda(CoroutineScope coroutineScope, MutableState<UiState> mutableState, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$container = coroutineScope;
        this.$actionInProgress = mutableState;
        this.$initInfo = str;
        this.$executeButtonText = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch copies the four captured values into a fresh instance. The receiver argument
        // obj is dropped, so runContainerAction always gets $container rather than the scope the
        // lambda was launched in.
        return new ContainerActionLambda(this.$container, this.$actionInProgress, this.$initInfo, this.$executeButtonText, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContainerActionLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.$initInfo;
        String str2 = this.$executeButtonText;
        // The arguments go in the order scope, state, init info, button text, which is the order
        // the constructor took its two strings.
        UnitSectionComposables.runContainerAction(this.$container, this.$actionInProgress, str, str2);
        return Unit.INSTANCE;
    }
}
