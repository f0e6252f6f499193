// Stand-in for the binding stub of the complaints web service (web-doleances), an outside server
// not available here. Each call is an HTTP POST to the service address: the call and its argument
// go as a properties text, the answer comes back the same way. The user name and password go as
// HTTP basic authentication; with session keeping on, the session cookie given by the server is
// sent back on the following calls.
package com.telroren.logipol.ws.doleance;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Base64;
import java.util.Properties;

public class ServicesSoapBindingStub implements WsDoleance {

	private final URL address;
	private final boolean maintainSession;
	private String username;
	private String password;
	private String sessionCookie;

	ServicesSoapBindingStub(URL address, boolean maintainSession) {
		this.address = address;
		this.maintainSession = maintainSession;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	private Properties call(String method, String argument) throws RemoteException {
		Properties request = new Properties();
		request.setProperty("method", method);
		if (argument != null)
			request.setProperty("argument", argument);
		try {
			HttpURLConnection connection = (HttpURLConnection) address.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=ISO-8859-1");
			if (username != null) {
				String credentials = username + ":" + (password == null ? "" : password);
				connection.setRequestProperty("Authorization", "Basic "
						+ Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
			}
			if (maintainSession && sessionCookie != null)
				connection.setRequestProperty("Cookie", sessionCookie);
			OutputStream out = connection.getOutputStream();
			try {
				request.store(out, null);
			} finally {
				out.close();
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
				throw new IOException("Le service web a répondu " + status + " " + connection.getResponseMessage());
			if (maintainSession) {
				String cookie = connection.getHeaderField("Set-Cookie");
				if (cookie != null)
					sessionCookie = cookie.split(";", 2)[0];
			}
			Properties answer = new Properties();
			InputStream in = connection.getInputStream();
			try {
				answer.load(in);
			} finally {
				in.close();
			}
			return answer;
		} catch (IOException e) {
			throw new RemoteException("Appel " + method + " du service web-doléances", e);
		}
	}

	public void init(String code) throws RemoteException {
		call("init", code);
	}

	public String[] getNews() throws RemoteException {
		Properties answer = call("getNews", null);
		String[] news = new String[Integer.parseInt(answer.getProperty("count", "0"))];
		for (int i = 0; i < news.length; i++)
			news[i] = answer.getProperty("news." + i);
		return news;
	}

	public int getNbDoleances() throws RemoteException {
		return Integer.parseInt(call("getNbDoleances", null).getProperty("result", "0"));
	}

	public WebDoleance[] getDoleances(int max) throws RemoteException {
		Properties answer = call("getDoleances", String.valueOf(max));
		WebDoleance[] doleances = new WebDoleance[Integer.parseInt(answer.getProperty("count", "0"))];
		for (int i = 0; i < doleances.length; i++) {
			String prefix = "doleance." + i + ".";
			Properties fields = new Properties();
			for (String key : answer.stringPropertyNames())
				if (key.startsWith(prefix))
					fields.setProperty(key.substring(prefix.length()), answer.getProperty(key));
			doleances[i] = new WebDoleance(fields);
		}
		return doleances;
	}

	public void confirmReception(String id) throws RemoteException {
		call("confirmReception", id);
	}

	public void validateDoleance(String id) throws RemoteException {
		call("validateDoleance", id);
	}

	public boolean hasError() throws RemoteException {
		return Boolean.parseBoolean(call("hasError", null).getProperty("result"));
	}

	public WsMessage getError() throws RemoteException {
		String message = call("getError", null).getProperty("result");
		return message == null ? null : new WsMessage(message);
	}
}
