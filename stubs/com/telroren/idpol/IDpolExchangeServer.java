// Stand-in for the IDpol exchange server: the mailbox that receives the lots of facts that
// IDpolExport mails (SMTP). It listens on localhost, the host named by the setting idpol.mail.host,
// and keeps each message received, as sent, in memory and as a .eml file of its folder.
package com.telroren.idpol;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class IDpolExchangeServer implements Runnable {

	private final ServerSocket server;
	private final File folder;
	private final List<byte[]> messages = new ArrayList<byte[]>();

	public IDpolExchangeServer(int port, File folder) throws IOException {
		this.server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		this.folder = folder;
		folder.mkdirs();
		Thread thread = new Thread(this, "IDpolExchangeServer");
		thread.setDaemon(true);
		thread.start();
	}

	/** java com.telroren.idpol.IDpolExchangeServer [port [dossier]] : 25 et ./idpolRecus par defaut. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 25;
		File folder = new File(args.length > 1 ? args[1] : "idpolRecus");
		new IDpolExchangeServer(port, folder);
		System.out.println("Serveur IDpol sur localhost:" + port + ", lots dans " + folder.getAbsolutePath());
		try {
			Thread.currentThread().join();
		} catch (InterruptedException e) {
		}
	}

	/** Messages recus, dans l'ordre. */
	public synchronized List<byte[]> getMessages() {
		return new ArrayList<byte[]>(messages);
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				session(socket);
			} catch (IOException e) {
				// connexion terminee ou serveur ferme
			}
		}
	}

	private void session(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		OutputStream out = socket.getOutputStream();
		reply(out, "220 localhost IDpol");
		String line;
		while ((line = in.readLine()) != null) {
			String command = line.toUpperCase();
			if (command.startsWith("DATA")) {
				reply(out, "354 Fin par <CRLF>.<CRLF>");
				ByteArrayOutputStream message = new ByteArrayOutputStream();
				while ((line = in.readLine()) != null && !line.equals(".")) {
					if (line.startsWith(".")) {
						line = line.substring(1);
					}
					message.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
				}
				store(message.toByteArray());
				reply(out, "250 Lot recu");
			} else if (command.startsWith("QUIT")) {
				reply(out, "221 Au revoir");
				return;
			} else {
				reply(out, "250 OK");
			}
		}
	}

	private synchronized void store(byte[] message) throws IOException {
		messages.add(message);
		try (FileOutputStream file = new FileOutputStream(new File(folder, "lot" + messages.size() + ".eml"))) {
			file.write(message);
		}
	}

	private static void reply(OutputStream out, String text) throws IOException {
		out.write((text + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}
}
