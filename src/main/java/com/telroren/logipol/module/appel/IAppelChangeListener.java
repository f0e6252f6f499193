/*
 * Callback that ModuleAppel calls with an AppelChangeEvent each time it fires a change.
 */
package com.telroren.logipol.module.appel;

public interface IAppelChangeListener {

	public void appelChange(AppelChangeEvent event);
}
