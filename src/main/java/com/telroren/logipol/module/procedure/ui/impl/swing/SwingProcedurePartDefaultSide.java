/*
 * Shows a vertical column of three fixed-size buttons: back, next, a blank spacer, then save.
 * Every click is forwarded to a callback as an integer action code, and the same callback is asked
 * which codes are currently available. The constructor builds the buttons, stores the callback and
 * sets the buttons' enabled state once. adjustPart has to be called again whenever the available
 * actions change, because nothing in this panel refreshes that state by itself.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingProcedurePartDefaultSide
            extends JPanel {

    private static final long serialVersionUID = 7218549792099793764L;
    /**
     * The callback is the panel's only link to its owner. It answers the availability questions in
     * adjustPart and receives every button's action code.
     */
    ICallback m_callback;

    /**
     * The callback must not be null. adjustPart dereferences it straight away, so a null callback
     * throws a NullPointerException during construction.
     */
    public SwingProcedurePartDefaultSide(ICallback callback) {
        // The buttons are created and the callback is stored before adjustPart runs, because
        // adjustPart reads both.
        initComponents();
        m_callback = callback;
        adjustPart();
    }

    /**
     * Enables each button according to the actions offered by the callback
     * (1 = next, 2 = save, 4 = back).
     */
    void adjustPart() {
        m_back.setEnabled(m_callback.hasAction(4));
        m_next.setEnabled(m_callback.hasAction(1));
        m_save.setEnabled(m_callback.hasAction(2));
    }

    private void initComponents() {
        m_back = new LogipolButton();
        m_next = new LogipolButton();
        jLabel1 = new JLabel();
        m_save = new LogipolButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The panel is made transparent so that the surrounding container's background shows
        // behind the buttons.
        setOpaque(false);

        m_back.setMaximumSize(new Dimension(110, 25));
        m_back.setMinimumSize(new Dimension(110, 25));
        m_back.setPreferredSize(new Dimension(110, 25));
        m_back.setText("Revenir");
        m_back.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_backActionPerformed(evt);
            }
        });
        add(m_back);

        m_next.setMaximumSize(new Dimension(110, 25));
        m_next.setMinimumSize(new Dimension(110, 25));
        m_next.setPreferredSize(new Dimension(110, 25));
        m_next.setText("Suivant");
        m_next.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_nextActionPerformed(evt);
            }
        });
        add(m_next);

        // The two spaces give the spacer label some height in the vertical box, which separates
        // save from the navigation buttons.
        jLabel1.setText("  ");
        add(jLabel1);

        m_save.setMaximumSize(new Dimension(110, 25));
        m_save.setMinimumSize(new Dimension(110, 25));
        m_save.setPreferredSize(new Dimension(110, 25));
        m_save.setText("Enregistrer");
        m_save.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_saveActionPerformed(evt);
            }
        });
        add(m_save);
    }

    /**
     * Each handler sends the same code that adjustPart queries for that button, so the callback's
     * hasAction and onAction must agree on what each code means.
     */
    private void m_saveActionPerformed(ActionEvent evt) {
        m_callback.onAction(2);
    }

    private void m_nextActionPerformed(ActionEvent evt) {
        m_callback.onAction(1);
    }

    private void m_backActionPerformed(ActionEvent evt) {
        m_callback.onAction(4);
    }

    /**
     * The panel's owner implements this interface. It has no access modifier, so only classes in
     * this package can supply it.
     */
    interface ICallback {

        void onAction(int action);

        boolean hasAction(int action);
    }

    private LogipolButton m_back;
    private LogipolButton m_next;
    private LogipolButton m_save;
    private JLabel jLabel1;
}
