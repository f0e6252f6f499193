// Stand-in for the update server of the installations (its service servlet and the product's
// download area), an outside server not available here. It serves on localhost, from one folder,
// what the update command (UpdateInstallation) asks for: the service dialogue at
// /servlet/com.telroren.update.MainServlet (a=test, a=supportValid: every client's support has
// ended, but the one client a test grants through grant(codeClient), a=getConfig: the folder's
// config.xml, the levels' configuration) and the files of the folder under /product/v4/, each
// answered with its own date (Last-Modified).
// Run: java com.telroren.update.UpdateServer port folder
package com.telroren.update;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/** One request a connection, HTTP/1.0: the client writes its paths after a slash of its own (//servlet/...). */
public class UpdateServer {

	private static final String SERVLET = "/servlet/com.telroren.update.MainServlet";
	private static final String PRODUCT = "/product/v4/";

	private final File folder;
	private final ServerSocket server;
	private volatile String granted;

	public UpdateServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void start() {
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket socket = server.accept()) {
					answer(socket);
				} catch (IOException e) {
					// connection lost, or the server stopped
				}
			}
		});
		thread.start();
	}

	/** The one client whose support is valid; only a test grants it. */
	public void grant(String codeClient) {
		granted = codeClient;
	}

	public void stop() throws IOException {
		server.close();
	}

	private void answer(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		String request = in.readLine();
		for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
			// headers not needed
		}
		URI target = URI.create(request == null ? "/" : request.split(" ")[1].replaceAll("^/+", "/"));
		String path = target.getPath();
		String action = null;
		String client = "";
		for (String parameter : String.valueOf(target.getQuery()).split("&"))
			if (parameter.startsWith("a="))
				action = parameter.substring(2);
			else if (parameter.startsWith("codeClient="))
				client = parameter.substring(11);
		byte[] body = null;
		File file = null;
		if (path.equals(SERVLET) && "test".equals(action)) {
			body = "msg:hello".getBytes(StandardCharsets.ISO_8859_1);
		} else if (path.equals(SERVLET) && "supportValid".equals(action)) {
			body = support(client).getBytes(StandardCharsets.ISO_8859_1);
		} else if (path.equals(SERVLET) && "getConfig".equals(action)) {
			file = new File(folder, "config.xml");
		} else if (path.startsWith(PRODUCT) && !path.contains("..")) {
			file = new File(folder, path.substring(PRODUCT.length()));
		}
		String date = "";
		if (file != null && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
			date = "Last-Modified: " + DateTimeFormatter.RFC_1123_DATE_TIME
					.format(Instant.ofEpochMilli(file.lastModified()).atOffset(ZoneOffset.UTC)) + "\r\n";
		}
		OutputStream out = socket.getOutputStream();
		out.write(((body == null ? "HTTP/1.0 404 Not Found" : "HTTP/1.0 200 OK") + "\r\nContent-Length: "
				+ (body == null ? 0 : body.length) + "\r\n" + date + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		if (body != null)
			out.write(body);
		out.flush();
	}

	/** version|compteOk|finSupport|message: the support has ended, but the granted client's. */
	private String support(String client) {
		return client.equals(granted) ? "1|1|-|" : "1|0|-|Support du client " + client + " termine";
	}

	public static void main(String[] args) throws IOException {
		UpdateServer server = new UpdateServer(Integer.parseInt(args[0]), new File(args[1]));
		server.start();
		System.out.println("update server on http://localhost:" + server.getPort() + PRODUCT + ", serving " + args[1]);
	}
}
