// Stand-in for the complaints web site and its web service (web-doleances), an outside server not
// available here. It serves on localhost the calls of the binding stub of
// com.telroren.logipol.ws.doleance at /services/urn:doleance (HTTP basic authentication, session
// cookie, properties text in and out), and takes the complaints of the public at /deposer (a
// properties text of the complaint's fields, answered with its reference).
// Run: java com.telroren.logipol.ws.site.DoleanceSite [port [referenceClient [user password]]]
package com.telroren.logipol.ws.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DoleanceSite {

	private final String referenceClient;
	private final String user;
	private final String password;
	private final HttpServer server;
	private final List<String> news = new ArrayList<String>();
	/** Complaints not yet validated, by id; a received one is no longer counted as new. */
	private final Map<String, Properties> doleances = new LinkedHashMap<String, Properties>();
	private final List<String> received = new ArrayList<String>();
	/** Per session: the client code given to init (null until init succeeds) and the last error. */
	private final Map<String, String> sessionCodes = new HashMap<String, String>();
	private final Map<String, String> sessionErrors = new HashMap<String, String>();
	private int lastId;
	private int lastSession;

	public DoleanceSite(int port, String referenceClient, String user, String password) throws IOException {
		this.referenceClient = referenceClient;
		this.user = user;
		this.password = password;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/services/urn:doleance", this::service);
		server.createContext("/deposer", this::deposer);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addNews(String line) {
		news.add(line);
	}

	/** Takes a complaint of the public and answers its reference. */
	public synchronized String deposer(Properties fields) {
		Properties doleance = new Properties();
		doleance.putAll(fields);
		String id = String.valueOf(++lastId);
		String reference = "W-" + String.format("%06d", lastId);
		doleance.setProperty("id", id);
		doleance.setProperty("reference", reference);
		if (doleance.getProperty("dateSaisie") == null)
			doleance.setProperty("dateSaisie", String.valueOf(System.currentTimeMillis()));
		if (doleance.getProperty("dateFait") == null)
			doleance.setProperty("dateFait", doleance.getProperty("dateSaisie"));
		doleances.put(id, doleance);
		return reference;
	}

	private static Properties read(HttpExchange exchange) throws IOException {
		Properties properties = new Properties();
		InputStream in = exchange.getRequestBody();
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties;
	}

	private static void answer(HttpExchange exchange, int status, Properties answer) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (answer != null)
			answer.store(body, null);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
		exchange.sendResponseHeaders(status, body.size() == 0 ? -1 : body.size());
		OutputStream out = exchange.getResponseBody();
		out.write(body.toByteArray());
		out.close();
	}

	private void deposer(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestMethod().equals("POST")) {
			answer(exchange, 405, null);
			return;
		}
		Properties answer = new Properties();
		answer.setProperty("result", deposer(read(exchange)));
		answer(exchange, 200, answer);
	}

	private void service(HttpExchange exchange) throws IOException {
		if (user != null) {
			String expected = "Basic " + Base64.getEncoder().encodeToString(
					(user + ":" + password).getBytes(StandardCharsets.UTF_8));
			if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				answer(exchange, 401, null);
				return;
			}
		}
		Properties request = read(exchange);
		Properties answer = new Properties();
		synchronized (this) {
			String session = null;
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookie != null && cookie.startsWith("session=") && sessionCodes.containsKey(cookie.substring(8)))
				session = cookie.substring(8);
			if (session == null) {
				session = String.valueOf(++lastSession);
				sessionCodes.put(session, null);
				exchange.getResponseHeaders().set("Set-Cookie", "session=" + session + "; Path=/services");
			}
			String method = request.getProperty("method", "");
			String argument = request.getProperty("argument");
			if (method.equals("hasError")) {
				answer.setProperty("result", String.valueOf(sessionErrors.containsKey(session)));
			} else if (method.equals("getError")) {
				String error = sessionErrors.remove(session);
				if (error != null)
					answer.setProperty("result", error);
			} else if (method.equals("getNews")) {
				answer.setProperty("count", String.valueOf(news.size()));
				for (int i = 0; i < news.size(); i++)
					answer.setProperty("news." + i, news.get(i));
			} else if (method.equals("init")) {
				if (referenceClient.equals(argument)) {
					sessionCodes.put(session, argument);
					sessionErrors.remove(session);
				} else {
					sessionErrors.put(session, "Référence client inconnue : " + argument);
				}
			} else if (sessionCodes.get(session) == null) {
				sessionErrors.put(session, "Le service web-doléances n'est pas initialisé.");
			} else if (method.equals("getNbDoleances")) {
				answer.setProperty("result", String.valueOf(doleances.size() - received.size()));
			} else if (method.equals("getDoleances")) {
				int max = Integer.parseInt(argument);
				int count = 0;
				for (Properties doleance : doleances.values()) {
					if (count == max)
						break;
					if (received.contains(doleance.getProperty("id")))
						continue;
					for (String key : doleance.stringPropertyNames())
						answer.setProperty("doleance." + count + "." + key, doleance.getProperty(key));
					count++;
				}
				answer.setProperty("count", String.valueOf(count));
			} else if (method.equals("confirmReception")) {
				if (doleances.containsKey(argument) && !received.contains(argument))
					received.add(argument);
			} else if (method.equals("validateDoleance")) {
				doleances.remove(argument);
				received.remove(argument);
			} else {
				answer(exchange, 400, null);
				return;
			}
		}
		answer(exchange, 200, answer);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
		String reference = args.length > 1 ? args[1] : "G-000001";
		String user = args.length > 3 ? args[2] : null;
		String password = args.length > 3 ? args[3] : null;
		DoleanceSite site = new DoleanceSite(port, reference, user, password);
		site.start();
		System.out.println("web-doléances sur http://localhost:" + site.getPort() + "/services/urn:doleance");
	}
}
