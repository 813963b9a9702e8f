/*
 * Coroutine body that forwards a restart to InitServiceScreenKt.restartServiceJob with the scope,
 * the two UI states, the service name and the two callbacks it captured. create copies all six
 * values into a new instance for each continuation. invoke runs that instance once and returns
 * Unit.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RestartServiceJobContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * restartServiceJob receives this captured scope. The scope argument of invoke only reaches
   * create, which ignores it.
   */
  public final CoroutineScope scope;
  public final MutableState loadingState;
  public final MutableState resultState;
  public final Function2 onSuccess;
  public final String serviceName;
  public final Function2 onFailure;

  public RestartServiceJobContinuation(
      CoroutineScope scope,
      MutableState loadingState,
      MutableState resultState,
      Function2 onSuccess,
      String serviceName,
      Function2 onFailure,
      Continuation continuation) {
    super(2, continuation);
    this.scope = scope;
    this.loadingState = loadingState;
    this.resultState = resultState;
    this.onSuccess = onSuccess;
    this.serviceName = serviceName;
    this.onFailure = onFailure;
  }

  public final Continuation create(Object value, Continuation continuation) {
    return new RestartServiceJobContinuation(
        scope,
        loadingState,
        resultState,
        onSuccess,
        serviceName,
        onFailure,
        continuation
    );
  }

  public final Object invoke(Object scope, Object continuation) {
    return ((RestartServiceJobContinuation) create(scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);

    // This body neither reads the call's result nor updates loadingState or resultState itself; it
    // returns Unit as soon as the call returns.
    InitServiceScreenKt.restartServiceJob(
        scope,
        loadingState,
        resultState,
        onSuccess,
        serviceName,
        onFailure
    );

    return Unit.INSTANCE;
  }
}
