/*
 * Coroutine body that calls stop on a captured ContainerRepository and returns Unit. create
 * rebuilds it with the same repository for each new continuation, and invoke runs it immediately.
 */
package app.ui.screen;

import app.container.ContainerRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ServiceStopJob extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ContainerRepository service;

  public ServiceStopJob(ContainerRepository service, Continuation continuation) {
    super(2, continuation);
    this.service = service;
  }

  public final Continuation create(Object value, Continuation continuation) {
    return new ServiceStopJob(service, continuation);
  }

  public final Object invoke(Object scope, Object continuation) {
    return ((ServiceStopJob) create(scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);

    // stop runs on whatever thread resumes this body. Any exception it throws leaves
    // invokeSuspend, so the Unit return is skipped.
    service.stop();

    return Unit.INSTANCE;
  }
}
