/*
 * Hosts the Natinf search component for browsing nature d'infraction entries, and opens the edit
 * panel for an entry on double-click. The constructor builds the components, then init gives the
 * search component the module's NatureInfractionsAccessor and a change listener, so init must run
 * after initComponents. A failure while opening the editor is logged at SEVERE and shown through
 * the admin UI.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.JRechercheNatinf;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau d'administration des listes de Natinf.
 * 
 */
public class SwingAdminListNatinfMain extends JPanel
{
    /**
     * The admin UI is stored before anything else because init reads the module from it.
     */
    public SwingAdminListNatinfMain(SwingAdminUI adminUI)
    {
        m_adminUI = adminUI;
        initComponents();
        init();
    }

    private void init()
    {
        // Casts the admin UI's module to ModuleAdmin; a module of another type throws
        // ClassCastException here.
        m_jRechercheNatinf.setNatureInfractionsAccessor(((ModuleAdmin) m_adminUI.getModule()).getNatureInfractionsAccessor());
        m_jRechercheNatinf.setCkActifVisible(true);
        m_jRechercheNatinf.setDividerLocation(150);
        m_jRechercheNatinf.setMinimumRowCount(8);
        m_jRechercheNatinf.addNatinfChangeListener(new JRechercheNatinf.NatinfChangeListener()
        {
            public void natinfChanged(NatureInfractions newNatinf, boolean fromDoubleClick)
            {
                listNatureInfractionChanged(fromDoubleClick);
            }
        });
    }

    /**
     * Only a double-click with a current selection opens the editor; single-click changes and a
     * null selection do nothing. The natinf is read back from the search component rather than
     * taken from the listener's argument.
     */
    private void listNatureInfractionChanged(boolean fromDoubleClick)
    {
        NatureInfractions natinf = m_jRechercheNatinf.getCurrentNatinf();
        if (natinf != null)
        {
            if (fromDoubleClick)
            {
                try
                {
                    m_adminUI.displayEditNatInf(natinf);
                }
                catch (AdminException e)
                {
                    String msg = "Erreur lors de l'ouverture du panneau d'edition des nature d'infraction.";

                    m_adminUI.getLogger().log(Level.SEVERE, msg, e);
                    m_adminUI.displayError(msg, e);
                }
            }
        }
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        m_jRechercheNatinf = new JRechercheNatinf();
        logipolHorizontalLine1 = new LogipolHorizontalLine();

        setLayout(new AbsoluteLayout());
        setOpaque(false);

        jLabel1.setFont(new Font("MS Sans Serif", 1, 12));
        jLabel1.setForeground(new Color(0, 0, 192));
        jLabel1.setText("Consultation de la base Natinf");
        add(jLabel1, new AbsoluteConstraints(5, 5, -1, -1));

        // The horizontal line at y 20 separates the title at y 5 from the search component, which
        // starts at y 25 and is 630 by 350.
        add(m_jRechercheNatinf, new AbsoluteConstraints(5, 25, 630, 350));
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, -1));
    }

    private JLabel jLabel1;
    SwingAdminUI m_adminUI;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private JRechercheNatinf m_jRechercheNatinf;
}
