package com.telroren.logipol.component.swing.widget.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * Le canal d'un flux RSS : ses informations et ses articles, dans l'ordre du flux.
 */
public class Channel {
	/**
	 * These fields default to empty strings rather than null; the setters can still store null.
	 */
	private String	title		= "";
	private String	link		= "";
	private String	description	= "";
	private String	generator	= "";

	/**
	 * Holds Item objects in the order they were added.
	 */
	private List	items		= new ArrayList();

	public void addItem(Item item) {
		this.items.add(item);
	}

	/**
	 * @return les articles (Item), dans l'ordre du flux
	 */
	public List getItems() {
		// Returns the live list, not a copy, so changes made through it alter the channel.
		return this.items;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGenerator(String generator) {
		this.generator = generator;
	}
}
