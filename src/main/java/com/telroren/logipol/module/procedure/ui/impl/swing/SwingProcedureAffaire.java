/*
 * A panel with an "Affaire" label and a single text field at fixed positions; it also stores the
 * procedure UI and register entry passed to it through setters.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureAffaire extends JPanel {

    private static final long serialVersionUID = -6074454464540251555L;
    ModuleProcedure m_module;
    SwingProcedureUI       m_procedureUI;
    IRegistrePv       m_registrePv;
    boolean           m_bEditable;
    private JLabel jLabel1;
    private JTextField m_txtAffaire;

    public SwingProcedureAffaire() {

        initComponents();
    }

    /**
     * Sets both editable and enabled, so a read-only field is also disabled rather than merely
     * non-editable; the flag is kept in m_bEditable.
     */
    public void setEditable(boolean bEditable) {

        m_bEditable = bEditable;
        m_txtAffaire.setEditable(bEditable);
        m_txtAffaire.setEnabled(bEditable);
    }

    public void setSwingProcedureUI(SwingProcedureUI ui) {

        m_procedureUI = ui;
    }

    public void setRegistrePv(IRegistrePv pv) {

        m_registrePv = pv;
    }

    public void adjustRegistrePv() {

        throw new UnsupportedOperationException("Not implemented yet");
    }

    private void initComponents() {
        // GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        m_txtAffaire = new JTextField();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        jLabel1.setForeground(new Color(0, 0, 192));
        jLabel1.setText("Affaire");
        add(jLabel1, new AbsoluteConstraints(5, 5, -1, -1));

        m_txtAffaire.setForeground(new Color(0, 0, 192));
        // The field starts at x 45, to the right of the label at x 5, and is 580 wide, so it ends
        // at x 625. The label and the field share the same foreground colour.
        add(m_txtAffaire, new AbsoluteConstraints(45, 5, 580, -1));

    }//GEN-END:initComponents
}
