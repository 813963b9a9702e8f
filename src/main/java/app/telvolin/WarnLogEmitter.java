/*
 * Coroutine body that ContainerLogger.runRootCommand runs on the main dispatcher, after its
 * Android warning log, to hand the message to the logger's sink. create copies the captured logger
 * and message into a new instance for each run.
 */
package app.telvolin;

public final class WarnLogEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContainerLogger this$0;
    public final java.lang.String $message;

    public WarnLogEmitter(ContainerLogger containerLogger, java.lang.String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = containerLogger;
        this.$message = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        return new WarnLogEmitter(this.this$0, this.$message, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((WarnLogEmitter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Level 5 here against 4 in InfoLogEmitter lets the sink tell the two apart.
        this.this$0.sink.invoke(Integer.valueOf(5), this.$message);
        return kotlin.Unit.INSTANCE;
    }
}
