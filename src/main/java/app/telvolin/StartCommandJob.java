package app.telvolin;

/**
 * Job that sends one stored command to the host's sink; create makes a fresh job with the same
 * host and command.
 */
public final class StartCommandJob extends o3.i_2 implements u3.e_2 {
    public final ContainerLogger host;
    public final String command;

    public StartCommandJob(ContainerLogger scope, String command, m3.e_2 continuation) {
        super(2, continuation);
        host = scope;
        this.command = command;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new StartCommandJob(host, command, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new copy, not this one, and returns unit.
        StartCommandJob createJob = (StartCommandJob) create(obj, (m3.e_2) obj2);
        j3.k_2 unit = j3.k_2.a;
        createJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        // Hands the command to the host's sink with code 3
        host.sink.invoke(new Integer(3), command);
        return j3.k_2.a;
    }
}
