/*
 * Item predicate; ACCEPT_ALL returns true for every item, null included.
 */
package com.telroren.logipol.component.swing;

public interface IFilter {
	public IFilter ACCEPT_ALL = new IFilter() {
		public boolean accept(Object item) {
			return true;
		}
	};

	public boolean accept(Object item);
}
