/*
 * Holds one RSS article. Title, link and description come from the constructor and can be replaced
 * by setters, while pubDate and author start as empty strings and are set later.
 */
package com.telroren.logipol.component.swing.widget.rss;

/**
 * Un article d'un flux RSS.
 */
public class Item {
	private String	title;
	private String	link;
	private String	description;
	/**
	 * Starts empty rather than null, so an article with no date still has a string value.
	 */
	private String	pubDate	= "";
	private String	author	= "";

	public Item(String title, String link, String description) {
		this.title = title;
		this.link = link;
		this.description = description;
	}

	public String getTitle() {
		return this.title;
	}

	public String getLink() {
		return this.link;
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

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
