/*
 * Contract for rendering an arbitrary bean object as an HTML string.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.util.WrappedException;

public interface IHtmlDescriptor {
	
	public String toHtml(Object bean)
			throws WrappedException;
}
