/*
 * Stand-in for the map server connection of the maker's GIS library (com.telroren.gis.comm), which has
 * no copy here: it keeps the server's URL.
 */
package com.telroren.gis.comm;

public class IDsigConnection {

	private String m_serverURL;

	public String getServerURL() {
		return m_serverURL;
	}

	public void setServerURL(String serverURL) {
		m_serverURL = serverURL;
	}
}
