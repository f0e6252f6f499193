/*
 * Groups wrapped buttons by adding each one's inner Swing button to a single ButtonGroup, so
 * selecting one deselects the others.
 */
package com.telroren.logipol.component.swing;

import javax.swing.ButtonGroup;

public class LogipolButtonGroup
{

    private ButtonGroup m_btGroup = new ButtonGroup();


    public void add(LogipolAbstractButton button)
    {
        m_btGroup.add(button.getSwingAbstractButton());
    }


    /**
     * Removes the same inner instance that add registered.
     */
    public void remove(LogipolAbstractButton button)
    {
        m_btGroup.remove(button.getSwingAbstractButton());
    }


}
