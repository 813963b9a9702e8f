/*
 * Coroutine body that lists one directory through a Shell command and returns its entries as a
 * sorted list of FileItem. The script prints each entry as d/name or f/name; the loop turns those
 * lines into items, keeping directories always and other entries only when showFiles is set. A
 * failed command gives an empty list instead of an error. create and invoke build and run a fresh
 * copy bound to a new continuation.
 */
package app.ui.component;

import com.topjohnwu.superuser.Shell;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DirectoryListing extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path;
    public final boolean $showFiles;

    public DirectoryListing(String path, Continuation continuation, boolean showFiles) {
        super(2, continuation);
        this.$path = path;
        this.$showFiles = showFiles;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DirectoryListing(this.$path, continuation, this.$showFiles);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DirectoryListing)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Lists every entry of the directory, prefixed with "d/" for directories and "f/" for anything else
        Shell.Result shellResult = Shell.cmd(StringsKt.trimIndent("\n        cd " + ("'" + StringsKt.replace(this.$path, "'", "'\\''", false) + "'") + " 2>/dev/null || exit 1\n        for f in * .*; do\n            [ \"$f\" = \".\" ] || [ \"$f\" = \"..\" ] && continue\n            [ -e \"$f\" ] || [ -L \"$f\" ] || continue\n            if [ -d \"$f\" ]; then echo \"d/$f\"; else echo \"f/$f\"; fi\n        done\n    ")).exec();
        // Covers a failed cd, which exits with 1, and any other non-zero exit status.
        if(!shellResult.isSuccess()) {
            return EmptyList.INSTANCE;
        }
        Iterable lines = shellResult.getOut();
        boolean showFiles = this.$showFiles;
        ArrayList items = new ArrayList();
        for(Object line: lines) {
            // Lines with neither prefix leave item null and are dropped.
            boolean isDirectory = StringsKt.startsWith(((String)line), "d/", false);
            FileItem item = null;
            if(isDirectory) {
                String name = ((String)line).substring(2);
                Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                if(name.length() > 0) {
                    item = new FileItem(name, true);
                }
            }
            else if(StringsKt.startsWith(((String)line), "f/", false)) {
                String name = ((String)line).substring(2);
                Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                // Non-directory entries of any kind are kept only when showFiles was set at
                // construction; empty names are dropped in both branches.
                if(name.length() > 0 && showFiles) {
                    item = new FileItem(name, false);
                }
            }
            if(item != null) {
                items.add(item);
            }
        }
        // Sorted by MappingFunction.negateFlag first, with MappingFunction.lowercaseKey breaking
        // ties.
        return CollectionsKt.sortedWith(items, ComparisonsKt.compareBy(new Function1[]{MappingFunction.negateFlag, MappingFunction.lowercaseKey}));
    }
}
