/*
 * Coroutine body that reports the SELinux mode by reading /sys/fs/selinux/enforce through root
 * file access and returning one of "Disabled", "Unknown", "Permissive" or "Enforcing". The
 * decision runs from coarse to fine: a missing file means Disabled, a path that exists but is not
 * a regular file means Unknown, an unreadable file means Enforcing, and otherwise the first line
 * decides.
 */
package app.telvolin;

import com.topjohnwu.superuser.io.SuFile;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SelinuxModeReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public SelinuxModeReader(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelinuxModeReader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelinuxModeReader selinuxModeReader = new SelinuxModeReader(2, continuation);
        selinuxModeReader.scope = obj;
        return selinuxModeReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SuFile suFile = new SuFile("/sys/fs/selinux/enforce");
        String s = "Disabled";
        if (suFile.exists()) {
            s = "Unknown";
            if (suFile.isFile()) {
                if (!suFile.canRead()) {
                    return "Enforcing";
                }
                // Any failure while reading is kept as a failure result, leaving the mode unknown
                Object parsed;
                try {
                    InputStream newInputStream = suFile.newInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(newInputStream, Charsets.UTF_8);
                    BufferedReader reader = new BufferedReader(inputStreamReader, 8192);
                    try {
                        String readLine = reader.readLine();
                        // A first line of "1\n" trims to "1" and parses to 1; an empty file gives
                        // a null readLine, and text such as "abc" gives null from toIntOrNull,
                        // both leaving Unknown.
                        parsed = readLine != null ? StringsKt.toIntOrNull(StringsKt.trim(readLine).toString()) : null;
                    } catch (Throwable th) {
                        // Closes the reader with the original throwable attached before
                        // rethrowing, so the outer catch turns the error into a failure value.
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            CloseableKt.closeFinally(reader, th);
                            throw th2;
                        }
                    }
                    // On the normal path, closeFinally with null just closes the reader.
                    CloseableKt.closeFinally(reader, null);
                } catch (Throwable th) {
                    parsed = ResultKt.createFailure(th);
                }
                // A Result.Failure result from the catch below counts as no value, leaving Unknown.
                Number number = (Integer) (!(parsed instanceof Result.Failure) ? parsed : null);
                if (number != null) {
                    int intValue = number.intValue();
                    // Only 0 and 1 are mapped; a value such as 2 keeps "Unknown".
                    if (intValue == 0) {
                        s = "Permissive";
                    } else if (intValue == 1) {
                        s = "Enforcing";
                    }
                }
            }
        }

        return s;
    }
}
