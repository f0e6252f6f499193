/*
 * Formats java.util.logging records as a timestamp, optional logger, class and method names, then
 * the level and message, and optionally a stack trace. A bit mask style selects the optional
 * parts. The Date, argument array and MessageFormat are reused across calls, which is why format
 * is synchronized.
 */
package com.telroren.logipol.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class BasicFormatter extends Formatter {

	public static final int S_NONE = 0;

	public static final int S_LOGGERNAME = 2;

	public static final int S_CLASSNAME = 4;

	public static final int S_METHODNAME = 8;

	public static final int S_ERRORSTACK = 16;

	public static final int S_DUMPSTACK = 32;

	/**
	 * 30 is 2+4+8+16, so S_ALL leaves out S_DUMPSTACK.
	 */
	public static final int S_ALL = 30;

	Date date = new Date();

	private static final String format = "{0,date} {0,time}";

	private java.text.MessageFormat formatter;

	private Object args[] = new Object[1];

	/**
	 * Read once per formatter instance.
	 */
	private String lineSeparator = System.getProperty("line.separator");

	/**
	 * A stack trace is added only for records whose level intValue is at least this value; it is 0
	 * until setStacktraceLevel is called.
	 */
	private int stacktraceLevel;

	private int style;

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return this.style;
	}

	public void setStacktraceLevel(Level level) {
		stacktraceLevel = level.intValue();
	}

	public synchronized String format(LogRecord record) {
		StringBuffer sb = new StringBuffer();

		date.setTime(record.getMillis());
		args[0] = date;
		StringBuffer text = new StringBuffer();
		if (formatter == null)
			formatter = new java.text.MessageFormat(format);
		formatter.format(args, text, null);
		sb.append(text);
		sb.append(" - ");

		boolean someInfo = false;
		if ((style & S_LOGGERNAME) > 0) {
			sb.append(record.getLoggerName()).append(" ");
			someInfo = true;
		}

		if (((style & S_CLASSNAME) > 0)
				&& (record.getSourceClassName() != null)) {
			// With both logger and class names selected, the output reads "logger  : Class",
			// because the logger name already ends in a space.
			if ((style & S_LOGGERNAME) > 0)
				sb.append(" : ");
			sb.append(record.getSourceClassName());
			someInfo = true;
		}
		if (((style & S_METHODNAME) > 0)
				&& (record.getSourceMethodName() != null)) {
			// With both class and method names selected, this yields "Class# method".
			if ((style & S_CLASSNAME) > 0)
				sb.append("#");
			sb.append(" ");
			sb.append(record.getSourceMethodName());
			someInfo = true;
		}
		// The line break after the header appears only if some name was written; otherwise the
		// level follows " - " on the same line.
		if (someInfo) {
			sb.append(lineSeparator);
		}

		String message = formatMessage(record);
		String levelName = record.getLevel().getLocalizedName();
		sb.append(levelName);
		sb.append(": ");
		sb.append(message);
		sb.append(lineSeparator);

		Throwable e = record.getThrown();
		if (e != null) {
			int l = record.getLevel().intValue();
			if (((style & S_ERRORSTACK) > 0) && (l >= stacktraceLevel)) {
				try {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					pw.close();
					sb.append(sw.toString());
				} catch (Exception ex) {
				}
			}
			// S_DUMPSTACK prints to standard error independently of S_ERRORSTACK and the level
			// threshold.
			if ((style & S_DUMPSTACK) > 0) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

}
