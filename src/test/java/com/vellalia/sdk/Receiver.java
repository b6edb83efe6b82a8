package com.vellalia.sdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A loopback HTTP receiver that keeps each body posted to it and answers with status. */
public class Receiver {

    /** The analytics receiver that TestApp points Contants.TA_SERVER_URL at. */
    public static final Receiver TA = new Receiver();

    public final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    public volatile int status = 200;
    private final HttpServer server;

    public Receiver() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The next body that contains text, waiting up to 5 s; null when none came. */
    public String await(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        for (String body; (body = bodies.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (body.contains(text)) {
                return body;
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }
}
