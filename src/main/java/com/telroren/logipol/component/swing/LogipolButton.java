/*
 * Concrete button that passes a new JButton to LogipolAbstractButton as its delegate and fills its
 * own area with it through a BorderLayout. Background, enabled state and foreground are set on
 * both the JButton and the wrapper. Text, icon and action listeners live only on the JButton.
 */
package com.telroren.logipol.component.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Composant logipol : Bouton<br>
 */
@SuppressWarnings("serial")
public class LogipolButton extends LogipolAbstractButton
{
    private JButton m_button;

    /**
     * Constructeur par defaut
     */
    public LogipolButton()
    {
        super(new JButton());
        // Same instance as the superclass delegate, kept typed as JButton for the calls below.
        m_button = (JButton) getInnerButton();
        setLayout(new BorderLayout());
        add(m_button, BorderLayout.CENTER);
    }

    // Delegate methods implementation

    public void setBackground(Color color)
    {
        m_button.setBackground(color);
        super.setBackground(color);
    }


    public void setEnabled(boolean enabled)
    {
        m_button.setEnabled(enabled);
        super.setEnabled(enabled);
    }


    public void setForeground(Color color)
    {
        m_button.setForeground(color);
        super.setForeground(color);
    }


    public String getText()
    {
        return m_button.getText();
    }


    public void setText(String txt)
    {
        m_button.setText(txt);
    }


    public Icon getIcon()
    {
        return m_button.getIcon();
    }


    public void setIcon(Icon icon)
    {
        m_button.setIcon(icon);
    }

    /**
     * Same target as the inherited method. removeActionListener has no superclass counterpart, so
     * both are defined here against the same JButton.
     */
    public void addActionListener(ActionListener listener)
    {
        m_button.addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        m_button.removeActionListener(listener);
    }


}
