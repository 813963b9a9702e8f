/*
 * Resumption state for ContainerManager2.processEntries, keeping its iterator, current name and
 * LogSink across suspensions. On resume it stores the result, sets label's top bit, and calls
 * processEntries again with null arguments and itself.
 */
package app.telvolin;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ContainerManager2 owner;
    public Iterator iterator;
    public String name;
    public LogSink state;

    public IteratorContinuation(ContainerManager2 manager, Continuation completion) {
        super((Continuation)completion);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend( Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return ContainerManager2.processEntries(this.owner, null, null, this);
    }
}
