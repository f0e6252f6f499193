/*
 * Check box wrapper whose JCheckBox delegate replaces its own hit test with the inherited
 * HitDetector whenever one is set. The constructor builds that delegate through setDelegate, makes
 * its background white and its text Logipol blue in the Logipol font, and fills the wrapper with
 * it. Selection, text, font, colours, icons, enabled state and item listeners are forwarded to the
 * check box alone, never to the wrapper.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * Pour le composant (checkBox) qui herite de la classe AbstractButton.<br>
 * <ul>
 * <li>InnerButton rempli l'interface.</li>
 * </ul>
 */
@SuppressWarnings("serial")
public class LogipolCheckBox extends LogipolAbstractButton
{

    private JCheckBox m_checkBox;


    /**
     * Constructeur par defaut
     */
    public LogipolCheckBox()
    {
        // The no-argument super constructor leaves the delegate unset, so the anonymous JCheckBox
        // below can be supplied instead.
        super();
        setDelegate(new JCheckBox()
        {
            public boolean contains(int x, int y)
            {
                // m_hitDetector is read on every call, so setHitDetector takes effect immediately.
                // A null detector keeps the standard rectangle test.
                if (m_hitDetector == null) { return super.contains(x, y); }
                return m_hitDetector.contains(x, y);
            }
        });
        m_checkBox = (JCheckBox) getInnerButton();
        m_checkBox.setBackground(new Color(255, 255, 255));
        m_checkBox.setFont(SwingConstants.LOGIPOL_FONT);
        m_checkBox.setForeground(SwingConstants.LOGIPOL_BLUE);
        this.setLayout(new BorderLayout());
        this.add(m_checkBox, BorderLayout.CENTER);
    }

    /**
     * Skips the check box while m_checkBox is still unassigned, so a call made before the
     * constructor finishes reaches only the wrapper.
     */
    public void setOpaque(boolean opaque)
    {
        super.setOpaque(opaque);
        if (m_checkBox != null)
            m_checkBox.setOpaque(opaque);
    }

    public ButtonModel getModel()
    {
        return m_checkBox.getModel();
    }


    public void setFont(Font font)
    {
        m_checkBox.setFont(font);
    }


    public Font getFont()
    {
        return m_checkBox.getFont();
    }


    public boolean isSelected()
    {
        return m_checkBox.isSelected();
    }


    public void setSelected(boolean selected)
    {
        m_checkBox.setSelected(selected);
    }

    public void setText(String txt)
    {
        m_checkBox.setText(txt);
    }


    public void addItemListener(ItemListener itemListener)
    {
        m_checkBox.addItemListener(itemListener);
    }


    public void removeItemListener(ItemListener itemListener)
    {
        m_checkBox.removeItemListener(itemListener);
    }

    /**
     * Unlike LogipolButton, this leaves the wrapper's own enabled flag unchanged. isEnabled reads
     * the check box.
     */
    public void setEnabled(boolean enabled)
    {
        m_checkBox.setEnabled(enabled);
    }

    public boolean isEnabled()
    {
        return m_checkBox.isEnabled();
    }

    public void setForeground(Color fg)
    {
        m_checkBox.setForeground(fg);
    }

    public Color getForeground()
    {
        return m_checkBox.getForeground();
    }

    public void setDisabledIcon(Icon disabledIcon)
    {
        m_checkBox.setDisabledIcon(disabledIcon);
    }

    public void setIcon(Icon defaultIcon)
    {
        m_checkBox.setIcon(defaultIcon);
    }

    public void setPressedIcon(Icon pressedIcon)
    {
        m_checkBox.setPressedIcon(pressedIcon);
    }


    public void setSelectedIcon(Icon selectedIcon)
    {
        m_checkBox.setSelectedIcon(selectedIcon);
    }

    public void setContentAreaFilled(boolean b)
    {
        m_checkBox.setContentAreaFilled(b);
    }
}
