package com.telroren.logipol.core.util;

/**
 * This is the null implementation of an IProgressMonitor.
 */
public class NullProgressMonitor implements IProgressMonitor, IAdaptable {
/**
 * Constructor.
 */
public NullProgressMonitor() {
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#beginTask(String, int)
 */
public void beginTask(String title, int totalWork) {
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#done()
 */
public void done() {
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#getSubMonitor()
 */
public IProgressMonitor getSubMonitor() {
	// Returns null, so callers must check before using a sub-monitor.
	return null;
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#isCanceled()
 */
public boolean isCanceled() {
	return canceled;
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#setCanceled(boolean)
 */
public void setCanceled(boolean value) {
	canceled = value;
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#setTaskName(String)
 */
public void setTaskName(String name) {
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#subTask(String)
 */
public void subTask(String name) {
}

/**
 * @see com.telroren.logipol.core.util.IProgressMonitor#worked(int)
 */
public void worked(int work) {
}
boolean canceled;
/**
 * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(Object)
 */

public Object getAdapter(Object adapter) {
	// Throws NullPointerException when adapter is null.
	if (adapter.equals(IProgressMonitor.class)) {
		return this;
	} else {
		return null;
	}
}
}
