package com.torritor.cube;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** An HTTP server on 127.0.0.1 for the tests: it answers with the reply set and keeps the last request. */
public class TestServer {
	public final HttpServer server;
	/**
	 * Volatile because the server thread writes or reads these while the test thread does the
	 * other.
	 */
	public volatile int status = 200;
	public volatile byte[] body = "{}".getBytes();
	public final Headers replyHeaders = new Headers();
	public volatile String method, query, requestBody;
	public volatile Headers requestHeaders;

	public TestServer() throws IOException {
		// Port 0 has the system pick a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		// The request body is drained and decoded as UTF-8 before the reply is sent.
		requestBody = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		requestHeaders = exchange.getRequestHeaders();
		query = exchange.getRequestURI().getRawQuery();
		method = exchange.getRequestMethod();
		exchange.getResponseHeaders().putAll(replyHeaders);
		// The length comes from body's bytes, so the body and its length always match.
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Runs the main looper until done holds, for at most five seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 250 rounds of 20 ms make the five seconds. Each round idles the main looper so posted
		// callbacks can run before the next check.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition never held within the limit.
		assertTrue(done.getAsBoolean());
	}
}
