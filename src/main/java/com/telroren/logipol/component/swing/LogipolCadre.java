/*
 * Draws a rectangle: an inner JPanel fills the component, has a one-pixel Logipol-blue line border
 * and prefers a size of 50 by 50. The panel starts transparent, so only the border shows.
 * setFilled(true) makes it opaque, and the colour from setFillColor is then painted inside.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Affiche un rectangle (selon les propriétés decrites ( remp et bord) )<br>
 */
@SuppressWarnings("serial")
public class LogipolCadre extends LogipolComponent
{
    private JPanel m_panel = new JPanel();


    /**
     * Constructeur.
     */
    public LogipolCadre()
    {
        m_panel.setLayout(new BorderLayout());
        m_panel.setBorder(new LineBorder(SwingConstants.LOGIPOL_BLUE));
        m_panel.setOpaque(false);
        m_panel.setPreferredSize(new Dimension(50, 50));
        this.setLayout(new BorderLayout());
        this.add(m_panel, BorderLayout.CENTER);
    }


    public void setFilled(boolean remplir)
    {
        // Opacity alone decides whether the fill colour shows. A colour set while the panel is
        // unfilled is kept and appears once it is filled.
        m_panel.setOpaque(remplir);
    }

    public void setFillColor(Color color)
    {
        m_panel.setBackground(color);
    }



}
