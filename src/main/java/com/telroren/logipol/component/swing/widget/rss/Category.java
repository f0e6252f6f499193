/*
 * Holds one domain string, set at construction and returned by getDomain.
 */
package com.telroren.logipol.component.swing.widget.rss;

public class Category {
	private String	domain;

	public Category(String domain) {
		this.domain = domain;
	}

	public String getDomain() {
		return this.domain;
	}
}
