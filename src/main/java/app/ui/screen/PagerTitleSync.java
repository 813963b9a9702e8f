/*
 * Coroutine body that copies the pager's current page into a title state. It reads the page index,
 * takes the tab at that index and stores that tab's id. create rebuilds the job around the same
 * tabs, pager and state for each new continuation. invoke runs it straight through and returns
 * whatever invokeSuspend returns.
 */
package app.ui.screen;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PagerTitleSync extends SuspendLambda implements Function2<Object, Object, Object> {

  /* =========================
   * Captured fields
   * ========================= */

  public final PagerState pagerState;
  public final MutableState titleState;
  public final List tabs;

  /* =========================
   * Constructor
   * ========================= */

  public PagerTitleSync(
      List tabs,
      PagerState pagerState,
      MutableState titleState,
      Continuation continuation
  ) {
    super(2, continuation);
    this.tabs = tabs;
    this.pagerState = pagerState;
    this.titleState = titleState;
  }

  /* =========================
   * create()
   * ========================= */

  public final Continuation create(Object value, Continuation continuation) {
    return new PagerTitleSync(
        tabs,
        pagerState,
        titleState,
        continuation
    );
  }

  /* =========================
   * invoke()
   * ========================= */

  public final Object invoke(Object scope, Object continuation) {
    return ((PagerTitleSync) create(scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  /* =========================
   * invokeSuspend()
   * ========================= */

  /**
   * Publishes the id of the tab on the pager's current page.
   */
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);

    int index = pagerState.getCurrentPage();
    // tabs must hold InitServiceFilterChip entries in page order, with at least one entry per
    // pager page. With three tabs and current page 2, the third tab's id is published. A list
    // shorter than the page index throws IndexOutOfBoundsException.
    InitServiceFilterChip tab = (InitServiceFilterChip) tabs.get(index);

    titleState.setValue(tab.id);

    return Unit.INSTANCE;
  }}
