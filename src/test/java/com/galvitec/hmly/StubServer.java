package com.galvitec.hmly;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in (stubs/server) once per test JVM on a free port, with its output in
 * a log file, and points the app at it through the "hmly.server" setting that BaseApplication
 * reads. JVM-wide system properties keep one server across Robolectric's class loaders.
 */
public final class StubServer {

    private StubServer() {
    }

    public static synchronized String start() {
        String base = System.getProperty("hmly.server");
        if (base != null) return base;
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            File log = File.createTempFile("stub-server", ".log");
            log.deleteOnExit();
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-Dstub.port=" + port, "-jar", new File("stubs/server/target/stub-server.jar").getAbsolutePath())
                    .redirectOutput(log).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long end = System.currentTimeMillis() + 60000;
            while (!new String(Files.readAllBytes(log.toPath())).contains("stub server listening")) {
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("stub server did not start");
                }
                Thread.sleep(100);
            }
            System.setProperty("hmly.server.log", log.getAbsolutePath());
            base = "http://127.0.0.1:" + port + "/";
            System.setProperty("hmly.server", base);
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The last SMS code the server logged for the phone, or null.
     */
    public static String lastSmsCode(String phone) {
        try {
            List<String> lines = Files.readAllLines(new File(System.getProperty("hmly.server.log")).toPath());
            String prefix = "SMS code for " + phone + ":";
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length()).trim();
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, letting network callbacks arrive.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
