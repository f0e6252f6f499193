/*
 * Extends the advertising callback with three integer level updates and a setter for monitor
 * messages.
 */
package com.telroren.installation.ui;

public interface IUpdateProcess extends IProgressAdvertising {
	
	public void updateSWLevel(int level);
	public void updateDBLevel(int level);
	public void updateDTLevel(int level);
	public void setMessageMonitor(String message);

}
