/*
 * Suspension frame for MainTabScreenKt.initializeBackend, whose L$ fields, result and label hold
 * state between calls. On resume, invokeSuspend stores the result, sets the top bit of label and
 * re-enters initializeBackend with nulls for the other five arguments.
 */
package app.ui.screen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationCall extends ContinuationImpl {

    public Object L$0;

    public Object L$1;
    public Object L$2;

    public Destination L$3;

    public Object result;
    public int label;

    public ContinuationCall(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MainTabScreenKt.initializeBackend(null, null, null, null, null, this);
    }
}
