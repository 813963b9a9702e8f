/*
 * Routes each shell output line into a CommandLogger as it arrives, choosing the level with the
 * shared error regex and recording in a shared flag whether the latest line was blank. The
 * list-query overrides narrow Object arguments to String before they delegate.
 */
package app.telvolin;

import com.topjohnwu.superuser.CallbackList;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class LogCallbackList extends CallbackList {
    public final CommandLogger $logger;
    public final AtomicBoolean $lastLineBlank;

    public LogCallbackList(CommandLogger commandLogger, AtomicBoolean atomicBoolean) {
        super();
        this.$logger = commandLogger;
        this.$lastLineBlank = atomicBoolean;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-String arguments return false without reaching the parent list, while null is passed
        // through.
        if (obj == null || (obj instanceof String)) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj == null || (obj instanceof String)) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null || (obj instanceof String)) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final void onAddElement(Object obj) {
        String str2 = (String) obj;
        // Null lines are skipped and leave the blank flag unchanged.
        if (str2 != null) {
            String trimmed = StringsKt.trim(str2).toString();
            if (trimmed.length() == 0) {
                // Blank lines are logged as empty info lines
                this.$logger.log(4, "");
                this.$lastLineBlank.set(true);
            } else {
                // Lines mentioning an error or failure are logged at error level
                if (CommandRunner.errorPattern.toPattern().matcher(trimmed).find()) {
                    this.$logger.log(6, str2);
                } else {
                    this.$logger.log(4, str2);
                }
                this.$lastLineBlank.set(false);
            }
        }
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj == null || (obj instanceof String)) {
            return super.remove((String) obj);
        }
        return false;
    }
}
