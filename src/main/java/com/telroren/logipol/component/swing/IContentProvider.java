/*
 * Declares one method that returns the content data as a List.
 */
package com.telroren.logipol.component.swing;

import java.util.List;

public interface IContentProvider {

	public List getContentData();

}
