/*
 * Checked exception for planning operations whose four constructors mirror Exception's, letting
 * callers wrap a lower-level cause.
 */
package com.telroren.logipol.module.planning;

public class PlanningException extends Exception {
	
	private static final long serialVersionUID = -8230250580307121674L;

	public PlanningException() {}
	public PlanningException(String msg) {
		super(msg);
	}	
	public PlanningException(Throwable e) {
		super(e);
	}	
	public PlanningException(String msg, Throwable e) {
		super(msg,e);
	}
}
