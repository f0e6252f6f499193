/*
 * Collects the data used to fill a print template: the template path, tag replacements stored as
 * strings, optional type hints per tag, image tags mapped to file paths, and named tables of
 * column values. Callers fill it through replaceTag, replaceImageTag and addRow, and the filled
 * maps are read back through the getters. An AWT Image passed in is first written to a temporary
 * JPEG file. Those files are tracked so dispose can delete them once the document is no longer
 * needed.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.util.DefaultDateFormat;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.util.JpegEncoder;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.image.VolatileImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Document {
	public static final String O_PROCESSOR = "processor";
	public static final String O_DOCUMENT_KEY = "document-key";

	public static final int TYPE_STRING = 1;
	public static final int TYPE_NUMBER = 2;
	public static final Hints HINT_NUMBER = new Hints(TYPE_NUMBER);
	public static final Hints HINT_STRING = new Hints(TYPE_STRING);

	private String m_strTemplatePath;
	/**
	 * Tag name to its replacement text; every overload converts its value to a String before
	 * storing it.
	 */
	private Map m_mapTag = new HashMap();
	private Map m_mapTagHint = new HashMap();
	private Map m_mapTables = new HashMap();
	private Map m_mapImageTag = new HashMap();
	/**
	 * Temporary files written by replaceImageTag(String, Image), removed by dispose.
	 */
	private List m_lstCreatedImage = new ArrayList();

	/**
	 * Substituted for null cells when a row is added; changing it later does not alter rows
	 * already stored.
	 */
	private String m_valueIfNull = "";

	private Map m_options = new HashMap();

	private IDateFormat dateFormat = DefaultDateFormat.getInstance();

	public Object getOption(Object key) {
		return m_options.get(key);
	}

	public void setOption(Object key, Object val) {
		m_options.put(key, val);
	}

	public String getValueIfNull() {
		return m_valueIfNull;
	}

	public void setValueIfNull(String newValueIfNull) {
		m_valueIfNull = newValueIfNull;
	}

	public class Table {
		private String m_strName;
		/**
		 * Column name to the list of its values in insertion order; each row appends one value to
		 * every column it names.
		 */
		private Map m_mapColumn;

		private Hints columnHints[];

		/**
		 * Cleared and reused on each addRow call to spot a column named twice within the same row.
		 */
		private Set tempNameSet = new HashSet();

		private Table(String strName) {
			m_strName = strName;
			m_mapColumn = new HashMap();
		}

		public Hints[] getColumnHints() {
			return columnHints;
		}

		void setColumnHints(Hints cHints[]) {
			columnHints = cHints;
		}

		public String getName() {
			return m_strName;
		}

		/**
		 * Columns a row does not name get no value, so columns can differ in length; e.g. a row
		 * with columns a,b then a row with only a leaves a with 2 values and b with 1.
		 */
		public void addRow(String[] columnArray, String[] dataArray) {
			tempNameSet.clear();
			for (int i = 0; i < columnArray.length; i++) {
				String key = columnArray[i];
				if (!tempNameSet.add(key))
					throw new IllegalArgumentException("Duplicate column entry :" + key);
				List data = (List) m_mapColumn.get(key);
				if (data == null) {
					data = new ArrayList();
					m_mapColumn.put(key, data);
				}
				data.add(dataArray[i]);
			}
		}

		public Map getColumnMapValue() {
			return m_mapColumn;
		}

		public String[] getColumnArray() {
			String[] columnArray = new String[m_mapColumn.size()];
			m_mapColumn.keySet().toArray(columnArray);
			return columnArray;
		}

		public String[] getColumnDataArray(String column) {
			List data = (List) m_mapColumn.get(column);
			if (data == null)
				throw new RuntimeException("Invalid column key");
			String[] result = new String[data.size()];
			data.toArray(result);
			return result;
		}

		/**
		 * Column order is the key iteration order of the column map, so it matches getColumnArray
		 * as long as no column is added in between.
		 */
		public String[][] getDataArray() {
			int columnCount = m_mapColumn.size();
			if (columnCount == 0)
				return new String[0][0];
			// The row count is taken from the longest column. A column with fewer values leaves
			// null cells.
			int rowCount = 0;
			Iterator sizeIt = m_mapColumn.values().iterator();
			while (sizeIt.hasNext())
				rowCount = Math.max(rowCount, ((List) sizeIt.next()).size());
			String[][] result = new String[rowCount][columnCount];
			int xIt = 0;
			Iterator columnIt = m_mapColumn.keySet().iterator();
			while (columnIt.hasNext()) {
				String column = (String) columnIt.next();
				List data = (List) m_mapColumn.get(column);
				int yIt = 0;
				Iterator dataIt = data.iterator();
				while (dataIt.hasNext()) {
					String value = (String) dataIt.next();
					result[yIt][xIt] = value;
					yIt++;
				}
				xIt++;
			}
			return result;
		}
	}

	/**
	 * Numbers are stored in their Java toString form, e.g. 2.5f becomes "2.5".
	 */
	public void replaceTag(String tag, float value) {
		m_mapTag.put(tag, Float.toString(value));
	}

	public void replaceTag(String tag, double value) {
		m_mapTag.put(tag, Double.toString(value));
	}

	public void replaceTag(String tag, int value) {
		m_mapTag.put(tag, Integer.toString(value));
	}

	public void replaceTag(String tag, Date date) {
		m_mapTag.put(tag, dateFormat.formatDate(date));
	}

	/**
	 * A null value becomes the empty string, not getValueIfNull.
	 */
	public void replaceTag(String tag, String value) {
		if (value == null)
			value = "";
		m_mapTag.put(tag, value);
	}

	public void replaceTag(String tag, String value, Hints hint) {
		if (value == null)
			value = "";
		m_mapTag.put(tag, value);
		m_mapTagHint.put(tag, hint);
	}

	public void setTagHint(String tag, Hints hint) {
		m_mapTagHint.put(tag, hint);
	}

	public Hints getTagHint(String tag) {
		return (Hints) m_mapTagHint.get(tag);
	}

	/**
	 * A null path is ignored, so any earlier mapping for the tag stays in place.
	 */
	public void replaceImageTag(String tag, String value) {
		if (value == null)
			return;
		m_mapImageTag.put(tag, value);
	}

	/**
	 * Draws the image at its own size onto a screen-compatible VolatileImage, encodes it to a temp
	 * file whose name starts with the tag, and maps the tag to that file's absolute path. On
	 * IOException the trace is printed and the tag is left unchanged.
	 */
	public void replaceImageTag(String tag, Image value) {
		// The Label serves only as the ImageObserver for the size queries and the drawing.
		Label obs = new Label();
		int width = value.getWidth(obs);
		int height = value.getHeight(obs);
		try {
			File tempFile = File.createTempFile(tag, ".jpg");
			GraphicsConfiguration gfxConf = GraphicsEnvironment.getLocalGraphicsEnvironment()
					.getDefaultScreenDevice().getDefaultConfiguration();
			VolatileImage vi = gfxConf.createCompatibleVolatileImage(width, height);
			vi.createGraphics().drawImage(value, 0, 0, width, height, obs);
			FileOutputStream fos = new FileOutputStream(tempFile);
			JpegEncoder encoder = new JpegEncoder(vi, 100, fos);
			encoder.Compress();
			fos.flush();
			fos.close();
			vi.flush();

			// Recorded so dispose can delete the file.
			m_lstCreatedImage.add(tempFile);
			replaceImageTag(tag, tempFile.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Map getTagReplaceMap() {
		return m_mapTag;
	}

	public Map getImageTagReplaceMap() {
		return m_mapImageTag;
	}

	public String getTemplatePath() {
		return m_strTemplatePath;
	}

	public void setTemplatePath(String strTemplatePath) {
		m_strTemplatePath = strTemplatePath;
	}

	public void addRow(String table, String[] columnArray, String[] dataArray) {
		if (columnArray.length != dataArray.length)
			throw new RuntimeException("Column array and value array must have equals length");
		Table tagTable = getTable(table);
		if (dataArray != null) {
			for (int i = 0; i < dataArray.length; i++) {
				// The null entry is overwritten in the caller's own array with the current
				// getValueIfNull value.
				if (dataArray[i] == null)
					dataArray[i] = m_valueIfNull;
			}
		}
		tagTable.addRow(columnArray, dataArray);
	}

	public void addRowEmpty(String table, String[] columnArray) {
		// A new array holds only nulls, so every listed column receives getValueIfNull.
		addRow(table, columnArray, new String[columnArray.length]);
	}

	/**
	 * Defines hints (type of data) for specified table column entries
	 */
	public void setTableHints(String table, Hints[] hints) {
		Table tagTable = getTable(table);
		tagTable.setColumnHints(hints);
	}

	/**
	 * Creates and registers a table on first use, so naming it in addRow or setTableHints is
	 * enough to create it.
	 */
	private Table getTable(String tableName) {
		Table table = (Table) m_mapTables.get(tableName);
		if (table == null) {
			table = new Table(tableName);
			m_mapTables.put(tableName, table);
		}
		return table;
	}

	public Map getTables() {
		return m_mapTables;
	}

	public static class Hints {
		int type;

		Hints(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * Only TYPE_NUMBER and TYPE_STRING are accepted; any other value throws
	 * IllegalArgumentException.
	 */
	public MutableHints createHint(int type) {
		switch (type) {
		case TYPE_NUMBER:
		case TYPE_STRING:
			break;
		default:
			throw new IllegalArgumentException();
		}
		return new MutableHints(type);
	}

	/**
	 * Mutable Hint
	 */
	public class MutableHints extends Hints {
		MutableHints(int type) {
			super(type);
		}
	}

	/**
	 * Deletes each recorded temp file that still exists; the list is not cleared and the image tag
	 * map still holds the paths.
	 */
	public void dispose() {
		Iterator it = m_lstCreatedImage.iterator();
		while (it.hasNext()) {
			File file = (File) it.next();
			if (file.exists())
				file.delete();
		}
	}
}
