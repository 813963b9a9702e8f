package app.telvolin;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public abstract class ServiceActions {
    /**
     * Only these seven action names are listed.
     */
    public static final Set<String> VALID_ACTIONS = SetsKt.setOf(new String[]{"start", "stop", "restart", "reload", "enable", "disable", "status"});
    // chkprocd.sh, base64-encoded; LoadChkprocdScript fills it.
    public static String chkprocdScript;

    public static Object runAction(String containerName, String serviceName, String action, Continuation continuation) {
        // OpenWrtServiceRunner takes service, action, then container, not this method's parameter
        // order.
        return BuildersKt.withContext(Dispatchers.getIO(), new OpenWrtServiceRunner(serviceName, action, containerName, null), continuation);
    }
}
