/*
 * Java logging handler that writes each record's message to migrationReport.log, between a start
 * header and an end footer, and passes INFO messages to a UI process listener. init must be called
 * to open the file; until then, or if opening fails, file output is skipped while the listener
 * still gets messages.
 */
package com.telroren.logipol.migration;

import com.telroren.installation.IProcessListener;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/*
 * Écrit les messages de journalisation dans le rapport de migration
 * et transmet les messages INFO à l'interface graphique.
 */

public class LogHandler extends Handler {
	
	/**
	 * Optional; when it is null, INFO messages reach only the file.
	 */
	private IProcessListener	listener;
	private PrintStream			log;
	
	public void init() {
		try {
			Date now = new Date();
			log = new PrintStream(new FileOutputStream("migrationReport.log"));
			log.println("----------------------------------------------------------");
			log.println("*** Migration V3-V4 Version 1.0.0");
			log.println("----------------------------------------------------------");
			log.println("Debut du traitement....... : " + now);
			log.println("----------------------------------------------------------");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void close() throws SecurityException {
		if (log == null)
			return;
		Date now = new Date();
		log.println("----------------------------------------------------------");
		log.println("Fin du traitement......... : " + now);
		log.println("----------------------------------------------------------");
		log.close();
	}

	@Override
	public void flush() {
		if (log == null)
			return;
		log.flush();
	}

	@Override
	public void publish(LogRecord record) {
		// Only the raw message text is used, so record parameters are not substituted.
		String message = record.getMessage();
		Level level = record.getLevel();

		if (listener != null && level.equals(Level.INFO)) {
			listener.setMessage(message);
		}
		
		// Every level is written: WARNING gets a "-->" prefix, SEVERE gets "***>", and other
		// levels get none.
		if (log != null) {
			if (level.equals(Level.WARNING)) {
				message = "-->"+message;
			} else if (level.equals(Level.SEVERE)) {
				message = "***>"+message;
			}
			log.println(message);
		}
	}

	public void setUIListener(IProcessListener listener) {
		this.listener = listener;
	}
}
