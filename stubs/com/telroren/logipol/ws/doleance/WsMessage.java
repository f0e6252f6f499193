// Stand-in for the error message returned by the complaints web service (web-doleances), an
// outside server not available here.
package com.telroren.logipol.ws.doleance;

public class WsMessage {

	private final String message;

	public WsMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
