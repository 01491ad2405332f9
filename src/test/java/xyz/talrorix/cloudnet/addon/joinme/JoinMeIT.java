/*
 * Integration tests that start StandInProxy once on the target folder, with a local HTTP server
 * answering every request with 2.0 and a config overriding only the closed text, then type player
 * lines and compare the proxy log. The proxy and its players live across all tests, so each test
 * first replays the moves it relies on.
 */
package xyz.talrorix.cloudnet.addon.joinme;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.UUID;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInProxy;

import static org.junit.Assert.*;

public class JoinMeIT {

    /**
     * The UUID StandInProxy derives from the name alice, and so the one her JoinMe is announced
     * under.
     */
    private static final String ALICE = "6384e2b2-184b-3bf5-8ecc-f10ca7a6563c";
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static StreamHandler log;
    private static String started;

    @BeforeClass
    public static void start() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("2.0".getBytes());
            exchange.close();
        });
        http.start();
        System.setProperty("joinme.updateUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        new File("target/JoinMe").mkdirs();
        // JoinMeMessage stays at its default, which createAnnouncesToEveryPlayer expects.
        Files.write(new File("target/JoinMe/config.json").toPath(), "{\"PlayerClosedTheJoinMe\": \"&cClosed!\"}".getBytes());
        StandInProxy.LOG.addHandler(log = new StreamHandler(out, new SimpleFormatter()));
        StandInProxy.start(new File("target"));
        started = run();
    }

    private static String run(String... lines) {
        for (String line : lines) {
            StandInProxy.run(line);
        }
        // StreamHandler buffers its output, so flush before reading; the reset makes each call
        // return only what its own lines logged.
        log.flush();
        String logged = out.toString();
        out.reset();
        return logged;
    }

    @Test
    public void startLogsANewerVersion() {
        assertTrue(started, started.contains("[JoinMe] Version 2.0 is available"));
    }

    @Test
    public void createAnnouncesToEveryPlayer() {
        run("alice lobby", "bob game");
        String seen = " sees: alice plays on lobby. Click to join! [click: /joinme " + ALICE + "]\n";
        assertEquals("alice" + seen + "bob" + seen, run("alice /joinme"));
    }

    @Test
    public void joinSendsToTheHostsServer() {
        run("alice lobby", "bob game", "alice /joinme");
        assertEquals("bob is on lobby\n", run("bob /joinme " + ALICE));
    }

    @Test
    public void closedAfterTheHostsSwitchAndForAnUnknownHost() {
        run("alice lobby", "bob game", "alice /joinme", "alice hub");
        // The closed text loses its colour code because StandInProxy strips colours when logging.
        assertEquals("bob sees: Closed!\nbob sees: Closed!\n", run("bob /joinme " + ALICE, "bob /joinme " + UUID.randomUUID()));
    }
}
