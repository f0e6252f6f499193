/*
 * Side button column for the agent/service editor. Enregistrer and Imprimer forward to the
 * parent's main panel, cast to SwingAdminGestionServiceMain. Gestion services closes the current
 * panels and opens the service management screen, and Fermer only closes the panels.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.JPanel;

public class SwingAdminGestionServiceSide extends JPanel
{
    /**
     * Parent screen. It supplies the main panel, the logger and error display, and the panel
     * navigation.
     */
    SwingAdminUI m_adminUI;

    private LogipolButton m_bAddService;
    private LogipolButton m_bClose;
    private LogipolButton m_bPrint;
    private LogipolButton m_bSave;

    public SwingAdminGestionServiceSide(SwingAdminUI parent)
    {
        m_adminUI = parent;
        initComponents();
    }

    private void initComponents()
    {
        m_bClose = new LogipolButton();
        m_bPrint = new LogipolButton();
        m_bAddService = new LogipolButton();
        m_bSave = new LogipolButton();

        // Buttons are placed at fixed y positions 0, 23, 46 and 90 in a 110-pixel column, at their
        // preferred heights.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

        // Imprimer starts disabled, and nothing in this class enables it.
        m_bPrint.setEnabled(false);
        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 90, 110, -1));

        // Narrow side margins give the longer label more room inside the 110-pixel width.
        m_bAddService.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bAddService.setText("Gestion services");
        m_bAddService.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bAddServiceActionPerformed(evt);
            }
        });

        add(m_bAddService, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 23, 110, -1));

        m_bSave.setText("Enregistrer");
        m_bSave.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 46, 110, -1));
    }

    /**
     * Assumes the parent's main panel is a SwingAdminGestionServiceMain; any other panel causes a
     * ClassCastException.
     */
    private void m_bSaveActionPerformed(ActionEvent evt)
	{
		((SwingAdminGestionServiceMain)m_adminUI.getMainPanel()).save();
	}

    private void m_bAddServiceActionPerformed(ActionEvent evt)
    {
		try
		{
			// The panels are closed before the service screen is opened. If opening fails, the
			// error is logged and shown in a dialog with this panel as its parent.
			m_adminUI.closePanels();
			m_adminUI.displayAjoutService();
	
		}
		catch (AdminException e)
		{
            m_adminUI.getLogger().log(Level.SEVERE,"Erreur pour ouvrir la gestion des services",e);
            m_adminUI.displayError(this, "Erreur pour ouvrir la gestion des services", "Logipol +", e);
		}
    }

    private void m_bPrintActionPerformed(ActionEvent evt)
    {
        ((SwingAdminGestionServiceMain)m_adminUI.getMainPanel()).printServiceAgent();
    }

    private void m_bCloseActionPerformed(ActionEvent evt)
    {
        m_adminUI.closePanels();
    }
}
