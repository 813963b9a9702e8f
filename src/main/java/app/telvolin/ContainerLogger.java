/*
 * CommandLogger that writes messages to Android's log and forwards them to the sink function given
 * at construction. Each suspend method switches to the main dispatcher's immediate form through
 * withContext and runs a small job there (StopCommandJob, StartCommandJob, WarnLogEmitter or
 * InfoLogEmitter) that receives this logger and the message. Only runWithState depends on state:
 * the finished flag inherited from CommandLogger.
 */
package app.telvolin;

import android.util.Log;

public final class ContainerLogger extends CommandLogger {
    public final kotlin.jvm.functions.Function2 sink;

    public ContainerLogger(kotlin.jvm.functions.Function2 function2) {
        this.sink = function2;
    }

    @Override
    public final Object runSuspend(String str, kotlin.coroutines.Continuation continuation) {
        android.util.Log.e("ContainerLogger", str);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain().getImmediate(), new StopCommandJob(this, str, null), continuation);
        // withContext returns the COROUTINE_SUSPENDED marker when it parks; that marker must go
        // back to the caller unchanged, and otherwise the call has finished and Unit is the
        // result.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object runWithState(String str, kotlin.coroutines.Continuation continuationImpl) {
        // When finished is false nothing runs and Unit returns at once, without a thread switch.
        if (this.finished) {
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain().getImmediate(), new StartCommandJob(this, str, null), continuationImpl);
            return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void log(int i, java.lang.String str) {
        // Synchronous path: the level and message reach the sink on the caller's thread, with no
        // Android log entry.
        this.sink.invoke(Integer.valueOf(i), str);
    }

    @Override
    public final Object runRootCommand(String str, kotlin.coroutines.Continuation continuation) {
        // Logged at warning level before the switch, so the entry is written even if the coroutine
        // is cancelled while switching.
        Log.w("ContainerLogger", str);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain().getImmediate(), new WarnLogEmitter(this, str, null), continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object runSuspendQuiet(String str, kotlin.coroutines.Continuation continuation) {
        // Unlike the other suspend methods, this one writes nothing to Android's log; only the
        // sink sees the message.
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain().getImmediate(), new InfoLogEmitter(this, str, null), continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
