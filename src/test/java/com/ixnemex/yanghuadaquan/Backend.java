package com.ixnemex.yanghuadaquan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInServer;
import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/** The tests' backend: the stand-in server with the test's own answers, and its request log. */
public class Backend {
    private final File data;
    private final File log;
    private final StandInServer server;

    public Backend() throws IOException {
        data = Files.createTempDirectory("answers").toFile();
        log = new File(data, "requests.log");
        server = new StandInServer(data, log);
        System.setProperty("api.host", server.url());
        // ButterKnife's click guard is a static that a main-looper post opens again; a post dropped
        // when an earlier test ended would leave every later click ignored
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The answer to a request for path (e.g. "index.php/V5/Load/initPage"), or, with "key=value" variants, to matching ones. */
    public Backend answer(String path, String json) throws IOException {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Every request so far, one JSON line each (method, path, params, body). */
    public List<String> requests() throws IOException {
        return log.exists() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : Collections.<String>emptyList();
    }

    public String request(String pathEnd) throws IOException {
        for (String line : requests()) {
            if (line.contains(pathEnd + "\"")) return line;
        }
        return null;
    }

    public void stop() {
        server.stop();
        System.clearProperty("api.host");
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, for 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
