/*
 * Stand-in for the game's portal server (act/award.php, complain/index.php, senddata/index.php),
 * which can't be had: a JDK HttpServer on 127.0.0.1:9448 that answers from what it is sent and
 * keeps it in memory. The tests and the README's start command start it.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Portal {

	public static final int PORT = 9448;

	/** ActivityEnabled per ActivityType (ZhuanPan, DuiHuan); a type not listed is on. */
	public static final Map<String, Boolean> enabled = new ConcurrentHashMap<>();

	/** Wheel awards per IMEI: the AwardID kept, and after exchange the phone, name and address. */
	public static final Map<String, Integer> awards = new ConcurrentHashMap<>();
	public static final Map<String, String> exchanged = new ConcurrentHashMap<>();

	/** Feedback as "phone content". */
	public static final List<String> feedback = new CopyOnWriteArrayList<>();

	/** Each request as "path?act=name". */
	public static final List<String> received = new CopyOnWriteArrayList<>();

	/** Lottery prizes per IMEI, and the phone left for each. */
	public static final Map<String, String> prizes = new ConcurrentHashMap<>();
	public static final Map<String, String> contacts = new ConcurrentHashMap<>();

	static final int[] PROBABILITY = { 40, 30, 15, 10, 5 };
	static final String[] PRIZE_LIST = { "1000 gold", "50 diamonds", "revive", "phone card" };

	/** Redeem code to gift package id, from codes.txt; a used code's id becomes 998. */
	static final Map<String, Integer> codes = new ConcurrentHashMap<>();

	private static final Random random = new Random();
	private static HttpServer server;

	/** Starts the server if it isn't running, with all that it keeps cleared. */
	public static synchronized void start() throws IOException {
		enabled.clear();
		awards.clear();
		exchanged.clear();
		feedback.clear();
		received.clear();
		prizes.clear();
		contacts.clear();
		codes.clear();
		for (String line : Files.readAllLines(Paths.get("stubs/server/codes.txt"))) {
			String[] parts = line.trim().split("\\s+");
			if (parts.length == 2 && !line.startsWith("#")) {
				codes.put(parts[0], Integer.valueOf(parts[1]));
			}
		}
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			server.createContext("/", Portal::answer);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	static void answer(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = exchange.getRequestURI().getQuery();
		String act = query == null ? "" : query.replaceFirst("^act=", "");
		received.add(exchange.getRequestURI().getPath() + "?act=" + act);
		String imei = field(body, "IMEI");
		String answer;
		switch (act) {
		case "status":
			answer = "{\"ActivityEnabled\":" + enabled.getOrDefault(field(body, "ActivityType"), true) + "}";
			break;
		case "click":
			answer = "{\"UserEnabled\":-1,\"Probability\":" + Arrays.toString(PROBABILITY).replace(" ", "") + "}";
			break;
		case "getAward":
			awards.put(imei, Integer.valueOf(field(body, "AwardID")));
			answer = "{\"SaveSuccessful\":true}";
			break;
		case "exchange":
			boolean kept = Integer.valueOf(field(body, "AwardID")).equals(awards.get(imei));
			if (kept) {
				exchanged.put(imei, field(body, "PhoneNum") + " " + field(body, "UserName") + " " + field(body, "Address"));
			}
			answer = "{\"Successful\":" + kept + "}";
			break;
		case "feedback":
			feedback.add(field(body, "phone") + " " + field(body, "content"));
			answer = "ok";
			break;
		case "lottery":
			String prize = PRIZE_LIST[random.nextInt(PRIZE_LIST.length)];
			prizes.put(imei, prize);
			answer = "{\"prize\":\"" + prize + "\"}";
			break;
		case "contact":
			boolean won = prizes.containsKey(imei);
			if (won) {
				contacts.put(imei, field(body, "phone"));
			}
			answer = "{\"hasPrize\":" + won + "}";
			break;
		case "redeemcode":
			Integer codeId = codes.replace(field(body, "code"), 998);
			answer = "[{\"codeID\":" + (codeId == null ? 996 : codeId) + "}]";
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The value of a key in a flat JSON object, "" when it is missing. */
	static String field(String json, String key) {
		try {
			return new JSONObject(json).optString(key);
		} catch (JSONException e) {
			return "";
		}
	}
}
