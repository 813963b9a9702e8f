package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Locale;

/**
 * Returns the output of "telvolin mode" in upper case. Returns null when the command fails,
 * prints nothing or throws.
 */
public final class ModeQuery extends o3.i_2 implements u3.e_2 {
    public ModeQuery(int arity, m3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new ModeQuery(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ModeQuery) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        try {
            Shell.Result lookupResult = Shell.cmd("command -v telvolin 2>&1").exec();
            // Prefer the binary on PATH, else fall back to the installed one
            Shell.Result modeResult = Shell.cmd(((lookupResult.isSuccess() && !lookupResult.getOut().isEmpty() && !c4.o_2.r2((CharSequence) lookupResult.getOut().get(0))) ? "telvolin" : "/data/local/Telvolin/bin/telvolin").concat(" mode 2>/dev/null")).exec();
            if (!modeResult.isSuccess() || modeResult.getOut().isEmpty()) {
                return null;
            }
            // Only the first output line is used. Locale.ROOT keeps the upper-casing independent
            // of the device language.
            String upperCase = c4.o_2.Q2((String) modeResult.getOut().get(0)).toString().toUpperCase(Locale.ROOT);
            m3.h_2.F(upperCase, "toUpperCase(...)");
            return upperCase;
        } catch (Exception unused) {
            return null;
        }
    }
}
