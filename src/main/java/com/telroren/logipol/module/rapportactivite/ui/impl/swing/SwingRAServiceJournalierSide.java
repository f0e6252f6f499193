/*
 * A side panel for one day's activity report. It lets the user pick a service date and a poste,
 * save the day, add a bulletin, change the chef de poste, or close the panels. The date picker,
 * clicks on the poste list and the chef de poste button all call setServiceJournalier. That method
 * sends the chosen date and the first selected poste to the main panel, but only when the main
 * panel is a SwingRAServiceJournalierMain. The main panel, frame, module, role checks and dialogs
 * are all reached through the shared RapportActiviteUI.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.renderer.PosteListRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.CacheRapportActivite;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingRAServiceJournalierSide extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Shared context for the module data, the current main panel, the frame, role checks and
     * dialogs; every handler below goes through it.
     */
    private RapportActiviteUI m_raUI = null;

    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolButton m_bBulletin;
    private JButton m_bFermer;
    private LogipolButton m_btChefPoste;
    private JButton m_btEnregistrer;
    private LogipolDatePicker m_dtChoose;
    private LogipolList m_lstPostes;

    /**
     * The call order matters: initComponents creates the list and buttons that initListPostes and
     * auth then use. Calling either one earlier would throw a NullPointerException. The cache
     * argument is not stored.
     */
    public SwingRAServiceJournalierSide(RapportActiviteUI raUI,
            CacheRapportActivite cacheRaUI) throws UnauthorizedOperationException {
        m_raUI = raUI;
        initComponents();
        initListPostes();
        auth();
    }

    /**
     * Enregistrer is enabled only with the creation role of the activity report module. The chef
     * de poste button ends up depending on PARAM_SERVICE alone.
     */
    private void auth() {
        IRole role = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE.getRole(BasicModeEnum.CREATION);
        boolean isAllowed = m_raUI.isInRole(role);
        // This value is overwritten two lines below, so the creation role has no lasting effect on
        // this button.
        m_btChefPoste.setEnabled(isAllowed);
        m_btEnregistrer.setEnabled(isAllowed);
        // le parametrage de poste necessite le droit sur le module de parametrage service
        m_btChefPoste.setEnabled(m_raUI.isInRole(AdminRoles.PARAM_SERVICE));
    }

    /**
     * Création de la liste des postes
     * 
     * @throws UnauthorizedOperationException 
     */
    @SuppressWarnings("unchecked")
    private void initListPostes() throws UnauthorizedOperationException {
        try {
            List<Poste> listPoste = ((ModuleRapportActivite)m_raUI.getModule()).getListPoste();
            // For a null or empty list, only an information message is shown. The list model is
            // not replaced and no index is selected, so setServiceJournalier later finds no
            // selection and does nothing.
            if ((listPoste == null) || (listPoste.size() == 0)) {
                ToolsUI.showInfo(this, m_raUI,
                        "Aucun poste n'est définit. il faut en définir au moins un pour utiliser ce module.");
            } else {
                // Ajout des postes dans la liste
                DefaultListModel listModelPoste = new DefaultListModel();
                for (int i = 0; i < listPoste.size(); i++) {
                    listModelPoste.addElement(listPoste.get(i));
                }
                m_lstPostes.setListModel(listModelPoste);
                // Selecting the first poste gives a default poste. btChefPosteActionPerformed
                // relies on this reset and restores its own index afterwards.
                m_lstPostes.setSelectedIndex(0);
            }
        } catch (RapportActiviteException e) {
            // Only read errors are shown here; UnauthorizedOperationException reaches the caller,
            // which is the constructor or btChefPosteActionPerformed.
            ToolsUI.showError(this, m_raUI, "Erreur dans la lecture des postes", e);
        }
    }

    /**
     * Builds the column as one 110-pixel-wide absolute layout at x = 0. From the top: Fermer at 0,
     * Enregistrer at 25, Bulletin at 62, date label at 114, date picker at 134, postes label at
     * 162, list at 182 with height 138 (ending at 320), and chef de poste at 330.
     */
    private void initComponents() {

        m_bFermer = new JButton();
        logipolLabel1 = new LogipolLabel();
        m_dtChoose = new LogipolDatePicker();
        m_lstPostes = new LogipolList();
        logipolLabel2 = new LogipolLabel();
        m_btEnregistrer = new JButton();
        m_btChefPoste = new LogipolButton();
        m_bBulletin = new LogipolButton();

        setLayout(new AbsoluteLayout());

        // The panel is transparent and the labels are white, so the text is only readable on the
        // parent's background.
        setOpaque(false);
        m_bFermer.setText("Fermer");
        m_bFermer.setToolTipText("Fermeture du panneau");
        m_bFermer.setMaximumSize(new Dimension(110, 25));
        m_bFermer.setMinimumSize(new Dimension(110, 25));
        m_bFermer.setPreferredSize(new Dimension(110, 25));
        m_bFermer.setRequestFocusEnabled(false);
        m_bFermer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bFermerActionPerformed(evt);
            }
        });
        // A height of -1 lets the button keep its preferred height of 25.
        add(m_bFermer, new AbsoluteConstraints(0, 0, 110, -1));

        logipolLabel1.setForeground(new Color(255, 255, 255));
        logipolLabel1.setName("");
        logipolLabel1.setText("Liste des postes");
        add(logipolLabel1, new AbsoluteConstraints(0, 162, 110, 20));

        // This listener receives every bound property change of the picker; dtChoosePropertyChange
        // keeps only "date".
        m_dtChoose.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                dtChoosePropertyChange(evt);
            }
        });
        add(m_dtChoose, new AbsoluteConstraints(0, 134, 110, -1));

        m_lstPostes.setListCellRenderer(new PosteListRenderer());
        // Reacts to mouse clicks rather than selection events: clicking the poste that is already
        // selected reloads the day again, and selection changes made with the keyboard trigger no
        // reload.
        m_lstPostes.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                lstPostesMouseClicked(evt);
            }
        });
        add(m_lstPostes, new AbsoluteConstraints(0, 182, 110, 138));

        logipolLabel2.setForeground(new Color(255, 255, 255));
        logipolLabel2.setName("");
        logipolLabel2.setText("Date de service");
        add(logipolLabel2, new AbsoluteConstraints(0, 114, 110, 20));

        m_btEnregistrer.setText("Enregistrer");
        m_btEnregistrer.setToolTipText("Enregistre le service journalier courant");
        m_btEnregistrer.setMaximumSize(new Dimension(110, 25));
        m_btEnregistrer.setMinimumSize(new Dimension(110, 25));
        m_btEnregistrer.setPreferredSize(new Dimension(110, 25));
        m_btEnregistrer.setRequestFocusEnabled(false);
        m_btEnregistrer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btEnregistrerActionPerformed(evt);
            }
        });
        add(m_btEnregistrer, new AbsoluteConstraints(0, 25, 110, -1));

        m_btChefPoste.setToolTipText("Modifie le chef de poste");
        m_btChefPoste.setText("Chef de poste");
        m_btChefPoste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btChefPosteActionPerformed(evt);
            }
        });
        add(m_btChefPoste, new AbsoluteConstraints(0, 330, 110, -1));

        m_bBulletin.setToolTipText("Ajoute un nouveau bulletin");
        m_bBulletin.setText("Bulletin");
        m_bBulletin.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bBulletinActionPerformed(evt);
            }
        });
        add(m_bBulletin, new AbsoluteConstraints(0, 62, 110, -1));
    }

    /**
     * Assumes the main panel is a SwingRAServiceJournalierMain; with any other panel the cast
     * throws ClassCastException.
     */
    private void m_bBulletinActionPerformed(ActionEvent evt) {
        SwingRAServiceJournalierMain main = (SwingRAServiceJournalierMain) m_raUI
                .getMainPanel();
        main.addBulletin();
    }

    private void btChefPosteActionPerformed(ActionEvent evt) {
        try {
            Object selectedPoste = m_lstPostes.getSelectedValue();
            if (selectedPoste != null) {
                // The index is saved before initListPostes resets the selection to 0, so the same
                // row can be selected again afterwards.
                int index = m_lstPostes.getSelectedIndex();
                m_raUI.openHistoriqueChefDePoste((Poste) selectedPoste);
                // Reloads the postes after the history dialog closes, so the list reflects what
                // the dialog changed.
                initListPostes();
                m_lstPostes.setSelectedIndex(index);
                // Refreshes the main panel for the restored poste and the current date.
                setServiceJournalier();
            } else {
                ToolsUI.showInfo(this, m_raUI, "Sélectionner un poste pour modifier le chef de poste");
            }
        } catch (RapportActiviteException e) {
            ToolsUI.showError(this, m_raUI, "Erreur dans l'ouverture de l'historique du chef de poste.", e);
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showError(this,m_raUI, "Acces refusé.", e);
        }
    }

    private void dtChoosePropertyChange(PropertyChangeEvent evt) {
        try {
            // Skips the other property changes the picker fires, for example during its own setup,
            // so the day is reloaded only when the date changes.
            if (evt.getPropertyName().equals("date")) {
                setServiceJournalier();
            }
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showAcces(this.m_raUI, "Définition du service journalier", e);
        }
    }

    private void btEnregistrerActionPerformed(ActionEvent evt) {
        try{
        // A wait cursor is shown on the frame during the save; the finally block puts the default
        // cursor back even when access is refused.
        m_raUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // With any other main panel the button does nothing.
        if (m_raUI.getMainPanel() instanceof SwingRAServiceJournalierMain) {
            ((SwingRAServiceJournalierMain) m_raUI.getMainPanel()).save();
        }
        }catch(UnauthorizedOperationException e){
            ToolsUI.showAcces(this.m_raUI, "Sauvegarde du service journalier", e);
        }finally{
            m_raUI.getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Any click on the list, even one on empty space, reloads the day for the current selection.
     */
    private void lstPostesMouseClicked(MouseEvent evt) {
        try {
            setServiceJournalier();
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showAcces(this.m_raUI, "Définition du service journalier", e);
        }
    }

    private void m_bFermerActionPerformed(ActionEvent evt) {
        m_raUI.closePanels();
    }

    /**
     * Uses only the first selected value. For example, with P2 and P5 selected, the main panel
     * gets the picker's date and P2. An empty selection, or a main panel of another type, leaves
     * the main panel untouched.
     */
    private void setServiceJournalier() throws UnauthorizedOperationException {
        if (m_raUI.getMainPanel() instanceof SwingRAServiceJournalierMain) {
            Object[] listSelectePoste = m_lstPostes.getSelectedValues();
            if (listSelectePoste.length > 0) {
                ((SwingRAServiceJournalierMain) m_raUI.getMainPanel()).setServiceJournalier(m_dtChoose.getDate(),
                        (Poste) listSelectePoste[0]);
            }
        }
    }

    /**
     * The enable setters are for the caller; they do not go through the role checks in auth.
     */
    public void setEnableDate(boolean enable) {
        m_dtChoose.setEnabled(enable);
    }

    public void setEnablePoste(boolean enable) {
        m_lstPostes.setEnabled(enable);
    }

    /**
     * Passing true re-enables the save button even if auth disabled it for lack of the creation
     * role.
     */
    public void setEnableEnregistrer(boolean enable) {
        m_btEnregistrer.setEnabled(enable);
    }

}
