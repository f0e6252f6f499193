/*
 * Callback that receives activator change events.
 */
package com.telroren.logipol.core.ui;

public interface IActionActivatorListener {
void activatorChange(ActivatorEvent event);
}
