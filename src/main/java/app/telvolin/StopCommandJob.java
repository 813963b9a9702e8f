package app.telvolin;

/**
 * Same shape as StartCommandJob, but the sink receives code 6, which is what separates the two.
 */
public final class StopCommandJob extends o3.i_2 implements u3.e_2 {
    public final ContainerLogger host;
    public final String command;

    public StopCommandJob(ContainerLogger scope, String command, m3.e_2 continuation) {
        super(2, continuation);
        host = scope;
        this.command = command;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new StopCommandJob(host, command, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new copy, not this one, and returns unit.
        StopCommandJob createJob = (StopCommandJob) create(obj, (m3.e_2) obj2);
        j3.k_2 unit = j3.k_2.a;
        createJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        // Hands the command to the host's sink with code 6
        host.sink.invoke(new Integer(6), command);
        return j3.k_2.a;
    }
}
