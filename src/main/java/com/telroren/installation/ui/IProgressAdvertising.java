/*
 * Callback through which a progress display is handed a Swing component to show.
 */
package com.telroren.installation.ui;

import javax.swing.JComponent;

public interface IProgressAdvertising {

    void setAdvertising(JComponent comp);

}
