package com.telroren.installation;

/**
 * Listener for the progress of a process
 */
public interface IProcessListener  {

    /**
     * Sets the current message
     * 
     * @param message the message
     */
    public void setMessage(String message);
 
    /**
     * Called once for each row read during a long process so the listener can show activity.
     */
    void ping();
}
