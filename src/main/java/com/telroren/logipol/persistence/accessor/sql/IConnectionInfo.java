/*
 * Status of one pooled connection (its identifier and whether it is active or idle), plus control
 * of its recorded connection events.
 */
package com.telroren.logipol.persistence.accessor.sql;

public interface IConnectionInfo 
{
    public abstract String getID();
    public abstract boolean isActive();
    public abstract boolean isIdle();
	public abstract ConnectionEvent [] events();
	public abstract void resetEvents();
    public abstract void setEventLogged(boolean isActive);
    public abstract boolean isEventLogged();
}
