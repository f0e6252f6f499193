/*
 * Fixed-size 640 by 30 title strip: a bold blue label at the top left with a horizontal rule under
 * it, whose text callers change through setTitle.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminJournalTitre extends JPanel {
    private LogipolHorizontalLine logipolHorizontalLine1;
    private JLabel m_lbTitre;

    public SwingAdminJournalTitre() {
        initComponents();
    }

    /**
     * Replaces the label text set in initComponents.
     */
    public void setTitle(String title) {
        m_lbTitre.setText(title);
    }

    private void initComponents() //GEN-BEGIN:initComponents
    {
        m_lbTitre = new JLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();

        setLayout(new AbsoluteLayout());

        // Equal minimum, preferred and maximum sizes hold the strip at 640x30; the rule spans 375
        // pixels from x=5, at y=20 below the label.
        setMaximumSize(new Dimension(640, 30));
        setMinimumSize(new Dimension(640, 30));
        setOpaque(false);
        setPreferredSize(new Dimension(640, 30));
        m_lbTitre.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        m_lbTitre.setForeground(new Color(0, 0, 192));
        m_lbTitre.setText("Nouvelle procédure");
        add(
            m_lbTitre,
            new AbsoluteConstraints(5, 5, -1, -1));

        add(
            logipolHorizontalLine1,
            new AbsoluteConstraints(5, 20, 375, -1));

    } //GEN-END:initComponents
}
