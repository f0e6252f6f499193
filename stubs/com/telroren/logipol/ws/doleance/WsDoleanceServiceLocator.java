// Stand-in for the service locator of the complaints web service (web-doleances), an outside
// server not available here: gives a binding stub that calls the server at the address given.
package com.telroren.logipol.ws.doleance;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class WsDoleanceServiceLocator {

	private boolean maintainSession;

	public void setMaintainSession(boolean maintainSession) {
		this.maintainSession = maintainSession;
	}

	public WsDoleance getservices(URL address) throws ServiceException {
		String protocol = address.getProtocol();
		if (!protocol.equals("http") && !protocol.equals("https"))
			throw new ServiceException("Protocole non supporté : " + protocol);
		return new ServicesSoapBindingStub(address, maintainSession);
	}
}
