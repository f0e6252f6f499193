/*
 * Describes one table column: its name, label provider, comparator, width, sort direction and
 * visibility, plus a lazily created adapter map through which editors, renderers and providers are
 * attached by class key. The editors in this package call register and setEditor on it, and
 * getAdapter hands those objects back out, answering the IColumn key with the column itself.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.AdapterMap;
import com.telroren.logipol.core.util.IAdaptableMutable;
import com.telroren.logipol.core.util.IEditor;
import com.telroren.logipol.core.util.IProvider;

import java.util.Comparator;

public class DefaultColumn  implements IColumn, IAdaptableMutable  {

	protected String columnID = null;
	
	protected Comparator m_columnComparator;
	protected ILabelProvider m_labelProvider;
	protected String m_strColumnName;
	protected int m_iWidth = -1;
	protected boolean m_isAscendingOrder;
	/**
	 * Created on the first register call; until then every lookup other than IColumn returns null.
	 */
	protected AdapterMap adapterMap;
	protected boolean m_visible = true;
	static Class editorClass;
	static Class providerClass;
	static Class columnClass;

	
	public DefaultColumn(ILabelProvider provider, String columnName) {
		this(provider, columnName, null);
	}

	public DefaultColumn(ILabelProvider provider, String columnName, Comparator comparator) {
		this(provider, columnName, comparator, -1);
	}
	
	public DefaultColumn(ILabelProvider provider, String columnName, int width) {
		this(provider, columnName, null, width);
	}
	
	public DefaultColumn(ILabelProvider provider, String columnName, Comparator comparator, int width) {
		this.m_labelProvider = provider;
		this.m_strColumnName = columnName;
		this.m_iWidth = width;
		// With no comparator given, rows are ordered by the label text that the provider produces.
		this.m_columnComparator = (comparator == null) ? new InternalComparator() : comparator;
	}

	
	public void setColumnID(String columnID) {
		this.columnID = columnID;
	}

	
	public String getColumnID() {
		if (columnID == null) {
			// The fallback ID is the hex sum of the name's bytes in the platform charset, cached
			// after the first call: "Ab" gives 65 + 98 = 163, hence "a3". Names with the same
			// bytes in another order share an ID, and non-ASCII bytes count as negative, which can
			// make the sum negative and the hex string eight digits long.
			byte[] bytes = this.m_strColumnName.getBytes();
			int checksum = 0;
			
			for (int i = 0; i < bytes.length; i++) {
				checksum += bytes[i];
			}
			
			columnID = Integer.toHexString(checksum);
		}
		
		return columnID;
	}

	
	public void setColumnComparator(Comparator comparator) {
		this.m_columnComparator = comparator;
	}

	
	public void setColumnWidth(int width) {
		this.m_iWidth = width;
	}

	
	public void setColumnLabelProvider(ILabelProvider provider) {
		this.m_labelProvider = provider;
	}

	
	public void setColumnName(String name) {
		this.m_strColumnName = name;
	}

	
	public Comparator getColumnComparator() {
		return this.m_columnComparator;
	}

	
	public ILabelProvider getColumnLabelProvider() {
		return this.m_labelProvider;
	}

	
	public String getColumnName() {
		return m_strColumnName;
	}

	
	public int getColumnWidth() {
		return m_iWidth;
	}

	
	public boolean isAscendingOrder() {
		return m_isAscendingOrder;
	}

	public void setAscendingOrder(boolean ascending_order) {
		m_isAscendingOrder = ascending_order;
	}

	
	class InternalComparator implements Comparator {
		public int compare(Object arg0, Object arg1) {
			
			String label0 = m_labelProvider.getLabel(arg0);
			String label1 = m_labelProvider.getLabel(arg1);
			// Null labels sort before all others, two nulls are equal, and non-null labels use
			// String's case-sensitive natural order.
			if (label0 == null) {
				if (label1 == null)
					return 0;
				else
					return -1;
			} else {
				if (label1 == null)
					return 1;
				else
					return label0.compareTo(label1);
			}
		}
	}

	
	public boolean isColumnVisible() {
		return m_visible;
	}

	
	public void setColumnVisible(boolean visible) {
		this.m_visible = visible;
	}

	
	public void setEditor(IEditor editor) {
		// The editor is stored under both keys, so a lookup by IProvider also finds it.
		register((editorClass == null) ? (editorClass = loadClass("com.telroren.logipol.core.util.IEditor")) : editorClass, editor);
		register((providerClass == null) ? (providerClass = loadClass("com.telroren.logipol.core.util.IProvider")) : providerClass, editor);
	}

	public void setProvider(IProvider provider) {
		// Clearing the IEditor entry means an editor set earlier is no longer returned once a
		// plain provider replaces it.
		unregister((editorClass == null) ? (editorClass = loadClass("com.telroren.logipol.core.util.IEditor")) : editorClass);
		register((providerClass == null) ? (providerClass = loadClass("com.telroren.logipol.core.util.IProvider")) : providerClass, provider);
	}
	
	public Object getAdapter(Object key) {
		if (key.equals((columnClass == null) ? (columnClass = loadClass("com.telroren.logipol.component.swing.IColumn")) : columnClass)) {
			return this;
		} else if (adapterMap != null) {
			return adapterMap.getAdapter(key);
		} else {
			return null;
		}
	}

	
	public void register(Class key, Object adapter) {
		if (adapterMap == null) {
			adapterMap = new AdapterMap();
		}
		adapterMap.register(key, adapter);
	}

	
	public void unregister(Class key) {
		if (adapterMap != null) {
			adapterMap.unregister(key);
		}
	}
	
	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException exc_) {
				// Lookups by name happen once per key class and are cached in the static fields; a
				// missing class becomes an unchecked NoClassDefFoundError with the original
				// exception as its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exc_);
			}
		} catch (Throwable exc) {
			throw rethrow(exc);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	  throw (T) t;
	}
}
