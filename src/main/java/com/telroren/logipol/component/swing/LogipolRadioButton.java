/*
 * A radio button that wraps a JRadioButton passed to the superclass, fills itself with it and
 * forwards selection, text, item listeners, enabled state and foreground to it, styled white with
 * the Logipol font and blue text.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

public class LogipolRadioButton extends LogipolAbstractButton {
    /**
     * Defines the class information for serialization
     */
    private static final long serialVersionUID = 6914705557507779733L;
    private JRadioButton m_radioButton;

    public LogipolRadioButton() {
        super(new JRadioButton());
        
        m_radioButton = (JRadioButton) getInnerButton();
        m_radioButton.setBackground(Color.WHITE);
        m_radioButton.setFont(SwingConstants.LOGIPOL_FONT);
        m_radioButton.setForeground(SwingConstants.LOGIPOL_BLUE);
        setLayout(new BorderLayout());
        add(m_radioButton, BorderLayout.CENTER);
    }

    /**
     * m_radioButton is null until the superclass constructor has returned, so a call before then
     * only reaches the superclass.
     */
    public void setOpaque(boolean b) {
        if (m_radioButton != null) {
            m_radioButton.setOpaque(b);
        }
        super.setOpaque(b);
    }

    public boolean isSelected() {
        return m_radioButton.isSelected();
    }

    public void setSelected(boolean value) {
        m_radioButton.setSelected(value);
    }

    public void setText(String text) {
        m_radioButton.setText(text);
    }

    public void addItemListener(ItemListener listener) {
        m_radioButton.addItemListener(listener);
    }

    /**
     * Only the inner button is enabled or disabled; this wrapper's own enabled state is left as it
     * was.
     */
    public void setEnabled(boolean enabled) {
        m_radioButton.setEnabled(enabled);
    }

    public void setForeground(Color fg) {
        m_radioButton.setForeground(fg);
    }
}
