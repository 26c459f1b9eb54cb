/*
 * Stand-in for the game's score server, which is not rebuilt here: a small HTTP server on this
 * machine that keeps, in memory, the entries it is sent.
 *   POST /scores with the body name::score::country:: keeps the entry and answers its place.
 *   GET /scores answers the entries best first (highest score first; a tie goes behind), one
 *   name::score::country:: a line.
 * Start: java -cp target/classes scoreserver.ScoreServer PORT
 */
package scoreserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ScoreServer {

	private final List<String> entries = new ArrayList<String>();
	private final HttpServer server;

	public ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/scores", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod())) {
			String entry = read(exchange.getRequestBody()).trim();
			String[] fields = entry.split("::");
			if (fields.length == 3 && fields[1].matches("-?\\d+"))
				answer = String.valueOf(add(entry, Integer.parseInt(fields[1])));
			else {
				status = 400;
				answer = "expected name::score::country::";
			}
		} else {
			StringBuilder list = new StringBuilder();
			synchronized (entries) {
				for (String entry : entries)
					list.append(entry).append('\n');
			}
			answer = list.toString();
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Puts the entry behind every score at least as high and returns its place, from 1. */
	private int add(String entry, int score) {
		synchronized (entries) {
			int place = 0;
			while (place < entries.size() && score(entries.get(place)) >= score)
				place++;
			entries.add(place, entry);
			return place + 1;
		}
	}

	private static int score(String entry) {
		return Integer.parseInt(entry.split("::")[1]);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		ScoreServer server = new ScoreServer(Integer.parseInt(args[0]));
		System.out.println("Score server on http://localhost:" + server.port() + "/scores");
	}
}
