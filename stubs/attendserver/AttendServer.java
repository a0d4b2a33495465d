/*
AttendServer.java
 Stand-in for the attendance server, which can't be had here. It answers the app's two pages
 (staff login and attendance IN/OUT) from a small data file of staff accounts and student cards,
 keeps and prints the IN/OUT records it is sent, and replies text/plain UTF-8, fields joined by "|".
 Start it alone (port 80, as the app's URLs name none):  java stubs/attendserver/AttendServer.java
 stubs/hosts points the name attend-server.example at this machine.
*/
package attendserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Function;

public class AttendServer {
	static final String PAGES = "/_mAppServer/attendApp/";
	final List<String[]> staff = new ArrayList<>(); // staff|id|password|acaCode|eduName|staffId|staffName
	final List<String[]> cards = new ArrayList<>(); // card|acaCode|cardNo|studentName
	public final List<String> records = Collections.synchronizedList(new ArrayList<>()); // card|IN or OUT|staffId|time
	public volatile long delayMillis; // each answer goes out this late, as over a slow network
	private final HttpServer server;

	public AttendServer(Path data, int port) throws IOException {
		for (String line : Files.readAllLines(data, UTF_8)) {
			String[] f = line.split("\\|");
			if (f[0].equals("staff")) staff.add(f);
			else if (f[0].equals("card")) cards.add(f);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		page("sfaffLogin_exec.asp", this::login);
		page("checkSelect_exec.asp", this::check);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new AttendServer(Path.of(args.length > 0 ? args[0] : "stubs/attend-data.txt"), 80);
		System.out.println("attendance stand-in: http://attend-server.example" + PAGES);
	}

	public void stop() {
		server.stop(0);
	}

	String login(Map<String, String> form) {
		for (String[] s : staff) {
			if (s[1].equals(form.get("id")) && s[2].equals(form.get("pw"))) {
				return "OK|0|" + s[6] + "님 로그인 되었습니다|" + s[3] + "|" + s[4] + "|" + s[5] + "|" + s[6];
			}
		}
		return "ERROR|E01|아이디 또는 비밀번호가 맞지 않습니다";
	}

	String check(Map<String, String> form) {
		for (String[] c : cards) {
			if (c[1].equals(form.get("acaCode")) && c[2].equals(form.get("rfCardNo"))) {
				String record = c[2] + "|" + form.get("inOut") + "|" + form.get("staffId") + "|" + LocalDateTime.now();
				records.add(record);
				System.out.println("attendance record: " + record);
				return "OK|0|" + c[3] + " " + form.get("inOut") + " 처리되었습니다";
			}
		}
		return "ERROR|E02|등록되지 않은 카드입니다";
	}

	// answers a page from the fields of a form POST or a GET query; a request without securityNo is refused
	private void page(String name, Function<Map<String, String>, String> answer) {
		server.createContext(PAGES + name, exchange -> {
			Map<String, String> form = form(exchange);
			String reply = form.containsKey("securityNo") ? answer.apply(form) : "ERROR|E00|securityNo가 없습니다";
			byte[] body = reply.getBytes(UTF_8);
			LockSupport.parkNanos(delayMillis * 1_000_000);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
		Map<String, String> form = new HashMap<>();
		for (String field : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = field.indexOf('=');
			if (eq > 0) form.put(URLDecoder.decode(field.substring(0, eq), UTF_8), URLDecoder.decode(field.substring(eq + 1), UTF_8));
		}
		return form;
	}
}
