/*
 * Panel that is meant as the content of a ModalDialog: a JRechercheNatinf search panel with
 * Valider, Fermer and a hidden-by-default Ajouter button below it. Choices reach the caller only
 * through ICallback. A change reported by the search panel with a non-null value and its flag set
 * calls the callback, then disposes the dialog. Valider sends the current natinf, or each selected
 * natinf in multi-selection mode, then closes. Ajouter sends the same without closing. Fermer only
 * closes. The dialog may be null, in which case nothing is disposed.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.util.swing.ModalDialog;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

public class JPopupRechercheNatinf extends JPanel {

    private static final long serialVersionUID = -4444153868149781072L;

    /**
     * Null when built with the one-argument constructor; every dispose call checks for this.
     */
    private ModalDialog m_dialog;

    private ICallback m_callback;

    /**
     * Chooses, in addNAtinf, between sending the single current natinf and sending each one in the
     * selected list.
     */
    private boolean m_bMultiSelection;

    private JButton m_bAjouter;

    private JButton m_bClose;

    private JButton m_bValidate;

    private com.telroren.logipol.component.swing.JRechercheNatinf m_jRechercheNatinf;

    public JPopupRechercheNatinf(NatureInfractionsAccessor n) {
        this(null, n);
    }

    /**
     * initComponents must come before init, because init uses the search panel created there.
     * Ajouter is hidden until setAjouterBoutonVisible(true).
     */
    public JPopupRechercheNatinf(ModalDialog dialog, NatureInfractionsAccessor n) {
        m_dialog = dialog;
        m_bMultiSelection = false;
        initComponents();
        m_bAjouter.setVisible(false);
        init(n);
        m_jRechercheNatinf.setMinimumRowCount(14);
    }

    public void setCallback(ICallback jCallback) {
        this.m_callback = jCallback;
    }

    public void setAjouterBoutonText(String text, String toolTip) {
        m_bAjouter.setText(text);
        m_bAjouter.setToolTipText(toolTip);
    }

    public void setAjouterBoutonVisible(boolean bVisible) {
        m_bAjouter.setVisible(bVisible);
    }

    public ModalDialog getDialog() {
        return m_dialog;
    }

    public void setDialog(ModalDialog dialog) {
        this.m_dialog = dialog;
    }

    public void setListCode(List listCodeNatinf) {
       m_jRechercheNatinf.setListCode(listCodeNatinf);
    }

    private void init(NatureInfractionsAccessor n) {
        // The active checkbox is shown by default; JNatinf overrides this with its own flag when
        // it opens the popup.
        setCkActifVisible(true);
        m_jRechercheNatinf.setNatureInfractionsAccessor(n);

        m_jRechercheNatinf.addNatinfChangeListener(new JRechercheNatinf.NatinfChangeListener() {
            @Override
            public void natinfChanged(NatureInfractions c, boolean evenement) {
                natureInfractionChanged(c, evenement);
            }
        });
    }

    /**
     * Ignores null values and changes reported with the flag false. Otherwise it hands nia to the
     * callback, if one is set, and closes the dialog.
     */
    private void natureInfractionChanged(NatureInfractions nia, boolean b) {
        if (nia != null) {
            if (b) {
                if (m_callback != null) {
                    m_callback.natinfChanged(nia);
                }
                if (m_dialog != null) {
                    m_dialog.dispose();
                }
            }
        }
    }

    /**
     * Switches both this panel and the search panel to multi-selection; no method here switches it
     * back.
     */
    public void setMultiSelection() {
        this.m_bMultiSelection = true;
        m_jRechercheNatinf.setMultiSelection();
    }

    public NatureInfractions getCurrentNatinf() {
        return m_jRechercheNatinf.getCurrentNatinf();
    }

    public void setCkActifVisible(boolean bVisible) {
        m_jRechercheNatinf.setCkActifVisible(bVisible);
    }

    /**
     * The search panel fills the top 435 pixels, and the three buttons sit on one row at y 440,
     * from right to left: Fermer, Valider, Ajouter.
     */
    private void initComponents() {
        m_jRechercheNatinf = new com.telroren.logipol.component.swing.JRechercheNatinf();
        m_bClose = new javax.swing.JButton();
        m_bValidate = new javax.swing.JButton();
        m_bAjouter = new javax.swing.JButton();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_jRechercheNatinf.setMinimumSize(new java.awt.Dimension(590, 435));
        m_jRechercheNatinf.setPreferredSize(new java.awt.Dimension(590, 435));
        add(m_jRechercheNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 640, -1));

        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Ferme le panneau sans r\u00e9cup\u00e9rer de natinf");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 440, -1, 20));

        m_bValidate.setText("Valider");
        m_bValidate.setToolTipText("Ferme le panneau en r\u00e9cup\u00e9rant le natinf selectionn\u00e9");
        m_bValidate.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bValidateActionPerformed(evt);
            }
        });

        add(m_bValidate, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 440, 110, 20));

        m_bAjouter.setText("Ajouter");
        m_bAjouter.setToolTipText("Ajoute le natinf selectionn\u00e9");
        m_bAjouter.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAjouterActionPerformed(evt);
            }
        });

        add(m_bAjouter, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 440, 110, 20));

    }

    private void m_bAjouterActionPerformed(java.awt.event.ActionEvent evt) {
        addNAtinf();
    }

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_dialog != null) {
            m_dialog.dispose();
        }
    }

    /**
     * The callback runs before the dispose call, so the caller receives the value while the dialog
     * still exists.
     */
    private void m_bValidateActionPerformed(java.awt.event.ActionEvent evt) {
        addNAtinf();
        if (m_dialog != null) {
            m_dialog.dispose();
        }
    }

    /**
     * Does nothing without a callback. In multi-selection mode the callback runs once per entry,
     * in list order; for example, three selected natinfs give three calls.
     */
    private void addNAtinf() {

        if (m_callback != null) {
            if (!m_bMultiSelection) {
                m_callback.natinfChanged(m_jRechercheNatinf.getCurrentNatinf());
            } else {
                List listNatinf = m_jRechercheNatinf.getListSelectedNatinf();
                for (int i = 0; i < listNatinf.size(); i++) {
                    NatureInfractions n = (NatureInfractions) listNatinf.get(i);
                    m_callback.natinfChanged(n);
                }
            }
        }
    }

    public JRechercheNatinf getJRechercheNatinf() {
        return m_jRechercheNatinf;
    }

    /**
     * Receives each natinf chosen in the popup, one call per natinf.
     */
    public interface ICallback {

        public void natinfChanged(NatureInfractions nia);
    }

}
