/*
 * Side column of buttons for the Natinf admin screen. Fermer closes the admin panels and Ajouter
 * opens the natinf creation panel. Mise à jour is created disabled and then hidden by the
 * constructor. The visible buttons delegate their work to SwingAdminUI.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.module.admin.AdminException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel lateral d'administration des listes de Natinf.
 * 
 */
public class SwingAdminListNatinfSide extends JPanel
{
    /**
     * The CSV button must already exist before it can be hidden, so this line follows
     * initComponents.
     */
    public SwingAdminListNatinfSide(SwingAdminUI adminUI)
    {
        m_adminUI = adminUI;

        initComponents();
        m_bCSVImport.setVisible(false);
    }

    private void initComponents()
    {
        m_bClose = new JButton();
        jLabel1 = new JLabel();
        m_bOpenCreateNatInf = new JButton();
        m_bCSVImport = new JButton();

        // Axis 1 is BoxLayout.Y_AXIS, which stacks the components top to bottom in the order they
        // are added.
        setLayout(new BoxLayout(this, 1));

        setOpaque(false);

        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        // Equal minimum, maximum and preferred sizes of 110 by 25 keep BoxLayout from stretching
        // the button to the panel width. The other two buttons repeat these sizes.
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });
        add(m_bClose);

        // A single space gives the label a text height, leaving a gap between Fermer and the
        // buttons below it.
        jLabel1.setText(" ");
        add(jLabel1);

        m_bOpenCreateNatInf.setText("Ajouter");
        m_bOpenCreateNatInf.setToolTipText("Ouverture du panneau d'ajout de natInf");
        m_bOpenCreateNatInf.setMaximumSize(new Dimension(110, 25));
        m_bOpenCreateNatInf.setMinimumSize(new Dimension(110, 25));
        m_bOpenCreateNatInf.setPreferredSize(new Dimension(110, 25));
        m_bOpenCreateNatInf.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bOpenCreateNatInfActionPerformed(evt);
            }
        });
        add(m_bOpenCreateNatInf);

        m_bCSVImport.setText("Mise à jour");
        m_bCSVImport.setToolTipText("Mise à jour à partir d'un fichier CSV");
        m_bCSVImport.setEnabled(false);
        m_bCSVImport.setMaximumSize(new Dimension(110, 25));
        m_bCSVImport.setMinimumSize(new Dimension(110, 25));
        m_bCSVImport.setPreferredSize(new Dimension(110, 25));
        m_bCSVImport.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCSVImportActionPerformed(evt);
            }
        });
        add(m_bCSVImport);
    }

    private void m_bCSVImportActionPerformed(ActionEvent evt)
    {
    }

    /**
     * On AdminException, the message appears in a modal error dialog over the admin frame and is
     * then logged at SEVERE with the exception. The dialog blocks until dismissed, so logging
     * happens only after the user closes it.
     */
    private void m_bOpenCreateNatInfActionPerformed(ActionEvent evt)
    {
        try
        {
            m_adminUI.displayCreateNatInf();
        }
        catch (AdminException e)
        {
            JOptionPane.showMessageDialog(m_adminUI.getFrame(), e.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);

            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture du panneau de création de natinf", e);
        }

    }

    /**
     * Which panels get closed is left entirely to SwingAdminUI.closePanels.
     */
    private void m_bCloseActionPerformed(ActionEvent evt)
    {
        m_adminUI.closePanels();
    }

    SwingAdminUI m_adminUI;
    private JLabel jLabel1;
    private JButton m_bCSVImport;
    private JButton m_bClose;
    private JButton m_bOpenCreateNatInf;
}
