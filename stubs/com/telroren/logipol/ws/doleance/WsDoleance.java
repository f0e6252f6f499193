// Stand-in for the client interface of the complaints web service (web-doleances), an outside
// server not available here. Only the calls the administration and complaints modules make.
package com.telroren.logipol.ws.doleance;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WsDoleance extends Remote {

	public void init(String code) throws RemoteException;

	public String[] getNews() throws RemoteException;

	public int getNbDoleances() throws RemoteException;

	public WebDoleance[] getDoleances(int max) throws RemoteException;

	public void confirmReception(String id) throws RemoteException;

	public void validateDoleance(String id) throws RemoteException;

	public boolean hasError() throws RemoteException;

	public WsMessage getError() throws RemoteException;
}
