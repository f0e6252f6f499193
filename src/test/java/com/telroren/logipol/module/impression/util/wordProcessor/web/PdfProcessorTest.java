package com.telroren.logipol.module.impression.util.wordProcessor.web;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.module.impression.util.wordProcessor.PdfWSProcessor;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Le servlet PdfProcessor, servi sur localhost, reçoit le document envoyé par PdfWSProcessor,
 * remplit le modèle OpenOffice et renvoie le PDF produit par le programme de conversion (ooExec).
 */
class PdfProcessorTest {

	@TempDir
	Path root;

	/** Le servlet sous son serveur : une requête HTTP devient une requête du servlet. */
	private HttpServer serve(final PdfProcessor servlet, final ServletContext ctx) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/servlet/com.telroren.util.wordProcessor.web.PdfProcessor", (HttpExchange exchange) -> {
			final InputStream in = exchange.getRequestBody();
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final HttpSession session = proxy(HttpSession.class, Map.of("getServletContext", ctx));
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("getMethod", exchange.getRequestMethod());
			request.put("getContentType", exchange.getRequestHeaders().getFirst("Content-Type"));
			request.put("getSession", session);
			request.put("getInputStream", new ServletInputStream() {
				public int read() throws java.io.IOException {
					return in.read();
				}
			});
			Map<String, Object> response = new HashMap<String, Object>();
			response.put("getOutputStream", new ServletOutputStream() {
				public void write(int b) {
					out.write(b);
				}
			});
			try {
				servlet.service(proxy(HttpServletRequest.class, request), proxy(HttpServletResponse.class, response));
			} catch (Exception e) {
				throw new java.io.IOException(e);
			}
			exchange.sendResponseHeaders(200, out.size() == 0 ? -1 : out.size());
			exchange.getResponseBody().write(out.toByteArray());
			exchange.close();
		});
		server.start();
		return server;
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final Map<String, ?> answers) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				return answers.get(m.getName());
			}
		});
	}

	@Test
	void postedDocumentComesBackAsPdf() throws Exception {
		// l'application web : sa configuration (modèles, programme de conversion) et ses attributs
		Path modeles = Paths.get(getClass().getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		Path soffice = root.resolve("soffice");
		Files.writeString(soffice, "#!/bin/sh\nexec '" + System.getProperty("java.home") + "/bin/java' -cp '"
				+ System.getProperty("java.class.path") + "' openoffice.Soffice \"$@\"\n");
		soffice.toFile().setExecutable(true);
		Files.createDirectories(root.resolve("WEB-INF"));
		Files.writeString(root.resolve("WEB-INF/PdfProcessor.properties"), "modeles=" + root + "\nooExec=" + soffice + "\n");
		final Map<String, Object> attributes = new HashMap<String, Object>();
		ServletContext ctx = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletContext.class },
				(p, m, args) -> {
					if (m.getName().equals("getAttribute"))
						return attributes.get(args[0]);
					if (m.getName().equals("setAttribute"))
						return attributes.put((String) args[0], args[1]);
					if (m.getName().equals("getRealPath"))
						return root + (String) args[0];
					return null;
				});
		// répertoire de travail du servlet ("temp/pdf"), sous le répertoire courant
		File work = new File("temp");
		boolean workExisted = work.exists();
		PdfProcessor servlet = new PdfProcessor();
		servlet.init(proxy(ServletConfig.class, Map.of("getServletContext", ctx)));
		HttpServer server = serve(servlet, ctx);
		try {
			PdfWSProcessor client = new PdfWSProcessor();
			client.open("localhost:" + server.getAddress().getPort() + "?documentType=policeNationale&documentKey=Objet");
			client.addWords("DENOMINATION", "Velo rouge");
			client.addWords("NUMERO_FICHE", "OBJ-2026-17");
			File pdf = root.resolve("Objet_17.pdf").toFile();
			client.saveAs(pdf);

			String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
			assertTrue(text.contains("Velo rouge"), text);
			assertTrue(text.contains("OBJ-2026-17"), text);
		} finally {
			server.stop(0);
			if (!workExisted) {
				Files.walk(work.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}
}
