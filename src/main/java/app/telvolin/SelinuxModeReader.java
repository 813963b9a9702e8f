package app.telvolin;

import com.topjohnwu.superuser.io.SuFile;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class SelinuxModeReader extends o3.i_2 implements u3.e_2 {
    public Object scope;

    public SelinuxModeReader(int arity, m3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelinuxModeReader) create(obj, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        SelinuxModeReader selinuxModeReader = new SelinuxModeReader(2, continuation);
        selinuxModeReader.scope = obj;
        return selinuxModeReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        SuFile suFile = new SuFile("/sys/fs/selinux/enforce");
        // A missing node reads as Disabled; a node that exists but is not a regular file stays
        // Unknown.
        String s = "Disabled";
        if (suFile.exists()) {
            s = "Unknown";
            if (suFile.isFile()) {
                // A node that exists but cannot be read is reported as Enforcing without reading
                // it.
                if (!suFile.canRead()) {
                    return "Enforcing";
                }
                // Any failure while reading is kept as a failure result, leaving the mode unknown
                Object parsed;
                try {
                    InputStream newInputStream = suFile.newInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(newInputStream, c4.a_2.a);
                    BufferedReader reader = new BufferedReader(inputStreamReader, 8192);
                    try {
                        String readLine = reader.readLine();
                        // Only the first line is used, trimmed; an empty file gives null and the
                        // mode stays Unknown.
                        parsed = readLine != null ? c4.m_2.d2(c4.o_2.Q2(readLine).toString()) : null;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            m3.h_2.H(reader, th);
                            throw th2;
                        }
                    }
                    m3.h_2.H(reader, null);
                } catch (Throwable th) {
                    parsed = m3.h_2.U(th);
                }
                // A j3.f_2 result from the catch below counts as no value, leaving Unknown.
                Number number = (Integer) (!(parsed instanceof j3.f_2) ? parsed : null);
                if (number != null) {
                    int intValue = number.intValue();
                    // Only 0 and 1 map to a mode; any other number keeps Unknown.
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
