// Stand-in for libsu's Shell, written for this project: each job runs its commands for real
// through `sh -c` on this machine, which plays the rooted device.
package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Shell {

    // Exit code of a job that could not run, as in libsu.
    static final int JOB_NOT_EXECUTED = -1;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "libsu-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private Shell() {
    }

    // Makes a job that runs the commands in order, one per line, in one sh.
    public static Job cmd(String... commands) {
        return new Job(commands);
    }

    // The shell runs as root when `id -u` prints 0.
    public static Boolean isAppGrantedRoot() {
        Result result = cmd("id -u").exec();
        return result.isSuccess() && !result.getOut().isEmpty() && "0".equals(result.getOut().get(0).trim());
    }

    public static final class Job {
        private final String[] commands;
        private List<String> out;

        Job(String[] commands) {
            this.commands = commands;
        }

        // Stdout lines go to the given list (a CallbackList sees them as they arrive).
        public Job to(List<String> output) {
            this.out = output;
            return this;
        }

        // Runs the commands and waits for them to finish.
        public Result exec() {
            List<String> stdout = out != null ? out : Collections.synchronizedList(new ArrayList<>());
            List<String> stderr = Collections.synchronizedList(new ArrayList<>());
            // The commands run in a subshell, so `exit` ends only them; the markers then tell the
            // readers where the output ends, even if a background child keeps a stream open.
            String marker = "__libsu_end_" + UUID.randomUUID().toString().replace("-", "");
            String script = "(\n" + String.join("\n", commands) + "\n)\n"
                    + "__libsu_rc=$?\n"
                    + "echo " + marker + "\n"
                    + "echo " + marker + " >&2\n"
                    + "exit $__libsu_rc\n";
            Process process;
            try {
                process = new ProcessBuilder("sh", "-c", script).start();
                process.getOutputStream().close();
            } catch (IOException e) {
                return new Result(stdout, stderr, JOB_NOT_EXECUTED);
            }
            Thread outReader = readLines(process.getInputStream(), stdout, marker);
            Thread errReader = readLines(process.getErrorStream(), stderr, marker);
            try {
                outReader.join();
                errReader.join();
                return new Result(stdout, stderr, process.waitFor());
            } catch (InterruptedException e) {
                // Interrupted (for example by Future.cancel(true)): stop sh and what it started.
                process.descendants().forEach(ProcessHandle::destroyForcibly);
                process.destroyForcibly();
                Thread.currentThread().interrupt();
                return new Result(stdout, stderr, JOB_NOT_EXECUTED);
            }
        }

        // Runs the commands on a background thread without waiting.
        public void submit() {
            EXECUTOR.execute(this::exec);
        }

        private static Thread readLines(InputStream stream, List<String> lines, String marker) {
            Thread thread = new Thread(() -> {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.endsWith(marker)) {
                            // Output without a final newline shares its line with the marker.
                            if (line.length() > marker.length()) {
                                lines.add(line.substring(0, line.length() - marker.length()));
                            }
                            return;
                        }
                        lines.add(line);
                    }
                } catch (IOException ignored) {
                    // The stream closed early; the lines read so far are kept.
                }
            }, "libsu-stand-in-reader");
            thread.setDaemon(true);
            thread.start();
            return thread;
        }
    }

    public static final class Result {
        private final List<String> out;
        private final List<String> err;
        private final int code;

        Result(List<String> out, List<String> err, int code) {
            this.out = out;
            this.err = err;
            this.code = code;
        }

        public List<String> getOut() {
            return out;
        }

        public List<String> getErr() {
            return err;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }
}
