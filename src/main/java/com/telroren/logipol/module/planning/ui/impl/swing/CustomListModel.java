/*
 * Swing list model over a List supplied by the caller, with index lookup added. No fire methods
 * are called, so changes made to that list later are not announced to listeners.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;

public class CustomListModel extends AbstractListModel {

	private static final long serialVersionUID = 7392160203776984798L;

	List items;
	
	public CustomListModel() {
		// Collections.EMPTY_LIST is immutable, so this model stays empty.
		items = Collections.EMPTY_LIST;
	}
	
	public CustomListModel(List items) {
		this.items = items;
	}
	
	public int indexOf(Object object) {
		return items.indexOf(object);
	}
	
	public Object getElementAt(int index) {
		return items.get(index);
	}

	public int getSize() {
		return items.size();
	}
}
