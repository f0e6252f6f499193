/*
 * Shows a fixed-size vertical column of four buttons (close, add, modify, delete) and forwards
 * each click to the shared SwingAdminUI. Close calls closePanels on it. Add, modify and delete
 * fetch its current main panel, cast it to SwingAdminSecteurMain and call SaveSecteur,
 * ModifySecteur or DeleteSecteur. Those three buttons therefore expect that main panel to be
 * showing; any other panel type makes the cast throw ClassCastException.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingAdminSecteurSide extends JPanel {
    /**
     * Set once in the constructor and used by every click handler.
     */
    SwingAdminUI m_adminUI;
    /** Creates a new instance of SwingAdminSecteurSide */
    public SwingAdminSecteurSide(SwingAdminUI adminUI) {
        m_adminUI=adminUI;
        initComponents();
    }

    private void initComponents() {
        m_bClose = new JButton();
        m_bAddSecteur = new JButton();
        m_bModify = new JButton();
        m_bDelete = new JButton();

        // Axis value 1 is BoxLayout.Y_AXIS, so the buttons stack top to bottom in the order they
        // are added below.
        setLayout(new BoxLayout(this,1));

        // Equal minimum, maximum and preferred sizes pin the column at 110x360; the four 25-pixel
        // buttons fill 100 pixels, leaving the rest empty.
        setMaximumSize(new Dimension(110, 360));
        setMinimumSize(new Dimension(110, 360));
        // Not opaque, so the parent's background shows behind the buttons.
        setOpaque(false);
        setPreferredSize(new Dimension(110, 360));
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        // Each button gets the same fixed 110x25 size, because BoxLayout would otherwise stretch
        // it up to its maximum.
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bAddSecteur.setText("Ajouter");
        m_bAddSecteur.setToolTipText("Ajouter un secteur");
        m_bAddSecteur.setMaximumSize(new Dimension(110, 25));
        m_bAddSecteur.setMinimumSize(new Dimension(110, 25));
        m_bAddSecteur.setPreferredSize(new Dimension(110, 25));
        m_bAddSecteur.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAddSecteurActionPerformed(evt);
            }
        });

        add(m_bAddSecteur);

        m_bModify.setText("Modifier");
        m_bModify.setToolTipText("modifier le secteur");
        m_bModify.setMaximumSize(new Dimension(110, 25));
        m_bModify.setMinimumSize(new Dimension(110, 25));
        m_bModify.setPreferredSize(new Dimension(110, 25));
        m_bModify.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bModifyActionPerformed(evt);
            }
        });

        add(m_bModify);

        m_bDelete.setText("Supprimer");
        m_bDelete.setToolTipText("Supprimer le secteur");
        m_bDelete.setMaximumSize(new Dimension(110, 25));
        m_bDelete.setMinimumSize(new Dimension(110, 25));
        m_bDelete.setPreferredSize(new Dimension(110, 25));
        m_bDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bDeleteActionPerformed(evt);
            }
        });

        add(m_bDelete);

    }

    /**
     * The main panel chooses which sector is removed; this side panel passes no selection.
     */
    private void m_bDeleteActionPerformed(ActionEvent evt) {
        ((SwingAdminSecteurMain)m_adminUI.getMainPanel()).DeleteSecteur();
    }

    private void m_bModifyActionPerformed(ActionEvent evt) {
        ((SwingAdminSecteurMain)m_adminUI.getMainPanel()).ModifySecteur();
    }

    /**
     * Clicking Add calls SaveSecteur rather than a separate add method.
     */
    private void m_bAddSecteurActionPerformed(ActionEvent evt) {
      ((SwingAdminSecteurMain)m_adminUI.getMainPanel()).SaveSecteur();
    }

    private void m_bCloseActionPerformed(ActionEvent evt) {
        m_adminUI.closePanels();
    }
    
    /**
     * The four buttons are assigned in initComponents and stay null until it runs.
     */
    private JButton m_bAddSecteur;
    private JButton m_bClose;
    private JButton m_bDelete;
    private JButton m_bModify;

}
