// Replacement for the app's server (the pinggu JSPs and Watch servlets at fixed hosts, which can't
// be had). It keeps users, SMS codes, subscriptions and comments, starting from seed.json beside
// it, and answers by path the calls the app makes; the app reaches it as its HTTP proxy, so the
// request line carries the absolute URL of the fixed host. Every picture URL gets placeholder.png.
// Own process: see the README.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each request is served under one lock, because handle and the public readers are synchronized on
 * the instance, so tests can read codes, passwords and subscriptions between app calls. handle
 * picks the answer by path suffix and falls back to 404; any RuntimeException from a missing or
 * malformed parameter becomes a 400 carrying the exception text. State changes stay in memory and
 * are never written back to seed.json, so each start begins from the seed again.
 */
public class AppServer {
	static final Path DIR = Path.of("stubs", "replacement");
	static final int PAGE_SIZE = 5;

	private final HttpServer server;
	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Set<Integer>> follows = new HashMap<>();
	private final JsonArray publics;
	private final JsonObject comments;
	private final JsonObject pictures;
	private final SecureRandom random = new SecureRandom();

	public AppServer(int port) throws IOException {
		JsonObject seed = JsonParser.parseString(Files.readString(DIR.resolve("seed.json"))).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").entrySet()) {
			passwords.put(e.getKey(), e.getValue().getAsString());
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subscriptions").entrySet()) {
			for (JsonElement id : e.getValue().getAsJsonArray()) {
				followed(e.getKey()).add(id.getAsInt());
			}
		}
		publics = seed.getAsJsonArray("publics");
		comments = seed.getAsJsonObject("comments");
		pictures = seed.getAsJsonObject("pictures");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The last code "sent" by SMS to this phone. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	public synchronized String password(String phone) {
		return passwords.get(phone);
	}

	public synchronized Set<Integer> subscriptions(String userId) {
		return new HashSet<>(followed(userId));
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		try {
			Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
			if (path.endsWith("/pinggu/move/zhuce_yanzheng.jsp")) {
				q = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				JsonObject answer = new JsonObject();
				answer.addProperty("c", register(q));
				body = bytes(answer);
			} else if (path.endsWith("/Watch/SubscriptionServlet")) {
				body = bytes(subscription(q));
			} else if (path.endsWith("/Watch/AcommentServlet") && "commentAll".equals(q.get("operation"))) {
				body = bytes(commentPage(q.get("newsId"), Integer.parseInt(q.get("currentPage"))));
			} else if (path.endsWith("/pinggu/move/news_detail_pic.jsp")) {
				JsonElement pics = pictures.get(q.get("newid"));
				body = bytes(pics == null ? new JsonArray() : pics);
			} else if (path.startsWith("/pic/")) {
				body = Files.readAllBytes(DIR.resolve("placeholder.png"));
				type = "image/png";
			} else {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			status = 400;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** opt 0: is the phone free, 1: send a code, 2: check it, 3: set the password, 7: phone known, 8: new password. */
	private int register(Map<String, String> form) {
		String phone = form.get("username");
		switch (String.valueOf(form.get("opt"))) {
		case "0":
			return passwords.containsKey(phone) ? 300 : sendCode(phone);
		case "1":
			return sendCode(phone);
		case "2":
			return form.get("vai") != null && form.get("vai").equals(codes.get(phone)) ? 200 : 400;
		case "3":
			passwords.put(phone, form.get("password"));
			return 200;
		case "7":
			return passwords.containsKey(phone) ? sendCode(phone) : 700;
		case "8":
			if (!passwords.containsKey(phone)) {
				return 700;
			}
			passwords.put(phone, form.get("password"));
			return 200;
		default:
			return 404;
		}
	}

	/**
	 * No SMS leaves the process: the six-digit, zero-padded code is printed to standard output and
	 * kept for lastCode. A new request for the same phone overwrites the earlier code, so only the
	 * latest one passes the opt 2 check.
	 */
	private int sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
		return 200;
	}

	private JsonElement subscription(Map<String, String> q) {
		String userId = q.get("userId");
		String operation = String.valueOf(q.get("operation"));
		JsonArray list = new JsonArray();
		if (operation.equals("pubSubscribe") || operation.equals("pubedSubscribe")) {
			for (JsonElement e : publics) {
				JsonObject publ = e.getAsJsonObject();
				boolean subscribed = followed(userId).contains(publ.get("publicId").getAsInt());
				if (operation.equals("pubSubscribe") ? publ.get("publiccate").getAsString().equals(q.get("cateId")) : subscribed) {
					JsonObject desc = new JsonObject();
					desc.add("publicId", publ.get("publicId"));
					desc.addProperty("userId", Integer.parseInt(userId));
					desc.addProperty("subscriptstate", subscribed ? 1 : 0);
					desc.add("publ", publ);
					list.add(desc);
				}
			}
			return list;
		}
		int publicId = Integer.parseInt(q.get("publicId"));
		JsonObject answer = new JsonObject();
		answer.addProperty("c", 404);
		for (JsonElement e : publics) {
			JsonObject publ = e.getAsJsonObject();
			if (publ.get("publicId").getAsInt() == publicId) {
				int change = operation.equals("saveSubscribe") ? (followed(userId).add(publicId) ? 1 : 0)
						: operation.equals("removeSubscribe") ? (followed(userId).remove(publicId) ? -1 : 0) : 0;
				publ.addProperty("publicnum", publ.get("publicnum").getAsInt() + change);
				answer.addProperty("c", 200);
			}
		}
		return answer;
	}

	private JsonArray commentPage(String newsId, int page) {
		JsonArray all = comments.has(newsId) ? comments.getAsJsonArray(newsId) : new JsonArray();
		JsonArray list = new JsonArray();
		for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++) {
			JsonObject comment = all.get(i).getAsJsonObject().deepCopy();
			comment.addProperty("newsId", Integer.parseInt(newsId));
			list.add(comment);
		}
		return list;
	}

	private Set<Integer> followed(String userId) {
		return follows.computeIfAbsent(userId, k -> new HashSet<>());
	}

	private static Map<String, String> params(String text) {
		Map<String, String> params = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	private static byte[] bytes(JsonElement json) {
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("listening on 127.0.0.1:" + server.port());
	}
}
