package com.telroren.logipol.component.swing.widget.rss;

/**
 * Un flux RSS : sa version et son canal.
 */
public class Rss {
	private String	version;

	/**
	 * Created with the feed, so getChannel never returns null.
	 */
	private Channel	channel	= new Channel();

	public Rss(String version) {
		this.version = version;
	}

	public Channel getChannel() {
		return this.channel;
	}
}
