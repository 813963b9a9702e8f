package app.telvolin;

import java.util.Set;

public abstract class ServiceActions {
    /**
     * Only these seven action names are listed.
     */
    public static final Set<String> VALID_ACTIONS = m3.h_2.y1(new String[]{"start", "stop", "restart", "reload", "enable", "disable", "status"});
    public static String lastAction;

    public static Object runAction(String containerName, String serviceName, String action, m3.e_2 continuation) {
        // ActionItemContent takes service, action, then container, not this method's parameter
        // order.
        return p3.b_2.k1(d4.m0_2.b, new ActionItemContent(serviceName, action, containerName, null), continuation);
    }
}
