/*
 * Stand-in for the Crazy Numbers game server, which is not available: a plain Java SE program on
 * 127.0.0.1 that keeps the submitted scores in memory and answers the leaderboard, the score
 * submission and the ads switch. Start: java stubs/server/GameServer.java [port], 8090 by default.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
	/** lbid to (uid to {name, score, datetime}) */
	private final Map<String, Map<String, String[]>> boards = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		GameServer game = new GameServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", game::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		start(port);
		System.out.println("Crazy Numbers stand-in server on http://localhost:" + port + "/");
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String line = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
		Map<String, String> form = new HashMap<>();
		for (String pair : (line == null ? "" : line).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		Map<String, String[]> board = boards.computeIfAbsent(form.getOrDefault("lbid", ""), k -> new HashMap<>());
		String path = exchange.getRequestURI().getPath(), answer;
		if (path.equals("/submit")) {
			board.put(form.get("uid"), new String[] { form.get("name"), form.get("score"), new Date().toString() });
			answer = "OK";
		} else if (path.equals("/leaderboard")) {
			List<String> uids = new ArrayList<>(board.keySet());
			uids.sort((a, b) -> Long.compare(Long.parseLong(board.get(b)[1]), Long.parseLong(board.get(a)[1])));
			StringBuilder json = new StringBuilder("{\"score\":[");
			for (int i = 0; i < uids.size() && i < 10; i++) {
				String[] row = board.get(uids.get(i));
				json.append(i > 0 ? "," : "").append("{\"name\":").append(quote(row[0])).append(",\"score\":")
						.append(quote(row[1])).append(",\"country\":\"\",\"level\":\"\",\"comment\":\"\",\"datetime\":")
						.append(quote(row[2])).append('}');
			}
			answer = json.append("],\"user-position\":\"").append(uids.indexOf(form.get("uid")) + 1).append("\"}").toString();
		} else if (path.equals("/isrfwp")) {
			answer = "Yes";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
