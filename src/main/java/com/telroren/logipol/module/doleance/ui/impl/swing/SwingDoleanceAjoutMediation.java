/*
 * Panel for a dialog that edits a DoleanceMediation: mediator, place, date and written report. The
 * constructor builds the widgets, sets how the two combo boxes label their items, loads the
 * mediator and place lists from ModuleDoleance and then copies the mediation into the fields.
 * "Valider" checks that all four fields are filled, writes them back into the same mediation
 * object and closes the dialog with isOk true. "Annuler" reloads the fields from the mediation.
 * "Listes de médiation" opens list management, reloads both lists and shows the mediation again.
 * Data errors are logged at SEVERE and shown to the user through ToolsUI.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceLieuMediation;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.Mediateur;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingDoleanceAjoutMediation extends JPanel
{
    /**
     * Supplies the module, logger and product name used for loading lists, reporting errors and
     * titling the validation box.
     */
    SwingDoleanceUI m_doleanceUI;
	private static final long serialVersionUID = 1291995507524854736L;
	private JDialog m_dialog;
    private DoleanceMediation m_mediation;
    /**
     * True only after a successful "Valider", and reset to false by "Fermer".
     */
    private boolean m_isOk = false;
    
    // Variables declaration
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private JButton m_bClear              ;
    private JButton m_bClose              ;
    private JButton m_bGererListes        ;
    private JButton m_bValid              ;
    private LogipolComboBox m_cbLieuMediation;
    private LogipolComboBox m_cbNomMediateur ;
    private LogipolDatePicker m_dateMediation ;
    private LogipolTextArea  m_txtCompteRenduMediation;
    
    // End of variables declaration

    /** Creates new form SwingDoleanceAjoutMediation */
    public SwingDoleanceAjoutMediation(JDialog dialog, SwingDoleanceUI doleanceUI, DoleanceMediation mediation) throws UnauthorizedOperationException
    {
        super();
        m_dialog = dialog;
        m_doleanceUI = doleanceUI;
        initComponents();
        
        // Items are shown by their libellé. A null item, such as an empty selection, gets a null
        // label instead of raising an error.
        m_cbLieuMediation.setLabelProvider(new LabelProviderAdapter()
        {
            public String getLabel(Object value)
            {
                DoleanceLieuMediation dsLM = (DoleanceLieuMediation) value;
                if (dsLM != null)
                {
                    return dsLM.getLibelle();
                }
                return null;
            }
        }, true);
        
        m_cbNomMediateur.setLabelProvider(new LabelProviderAdapter()
        {
            public String getLabel(Object value)
            {
                Mediateur emMediateur = (Mediateur) value;
                if (emMediateur != null)
                {
                    return emMediateur.getLibelle();
                }
                return null;
            }
        }, true);
        // The lists are filled before displayMediation, so the combos already hold their items
        // when the mediation's place and mediator are selected.
        initLists();
        displayMediation(mediation);
    }
    
    /**
     * A DoleanceException is logged and shown here. An UnauthorizedOperationException passes up to
     * the caller, which for the constructor means the panel is not created. If loading places
     * fails, the mediator list is not loaded in that call.
     */
    private void initLists() throws UnauthorizedOperationException
    {
        try
        {
            getListLieuMediation();
            getListPersonne();
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'initialisation des listes de médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'initialisation des listes de médiation", e);
        }
    }
    
    /**
     * Asks the module for the mediation places, puts them in the place combo and returns the same
     * list.
     */
    private List getListLieuMediation() throws UnauthorizedOperationException, DoleanceException
    {
        List listLieuMediation = ((ModuleDoleance) m_doleanceUI.getModule()).getListLieuMediation();
        m_cbLieuMediation.setListItems(listLieuMediation);
        return listLieuMediation;
    }
    
    /**
     * Asks the module for the mediators, puts them in the mediator combo and returns the same
     * list.
     */
    private List getListPersonne() throws UnauthorizedOperationException, DoleanceException
    {
        List listMediateur = ((ModuleDoleance) m_doleanceUI.getModule()).getListMediateur();
        m_cbNomMediateur.setListItems(listMediateur);
        return listMediateur;
    }
    
    private void displayMediation(DoleanceMediation mediation) throws UnauthorizedOperationException
    {
        try
        {
            // The mediation is stored first, so "Annuler" and the list reload can show it again
            // even if a getter below fails.
            m_mediation = mediation;
            Date dateMediation = m_mediation.getDateMediation();
            // A null date leaves the picker showing whatever it already showed.
            if (dateMediation != null)
            {
                m_dateMediation.setDate(dateMediation);
            }
            // These getters can throw DataAccessException. When one does, it is logged and shown,
            // and the fields after it keep their previous contents.
            m_cbLieuMediation.setSelectedItem(m_mediation.getLieuMediation());
            m_cbNomMediateur.setSelectedItem(m_mediation.getMediateur());
            m_txtCompteRenduMediation.setText(m_mediation.getCompteRendu());
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de la médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage de la médiation", e);
        }
    }
    
    private boolean isFormValid()
    {
        // Checks all four fields and reports every missing one at once. For example, a form with
        // no mediator and an empty report lists both under "Veuillez indiquer :".
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
        if (m_cbNomMediateur.getSelectedItem() == null)
        {
            result.reject("Le médiateur");
        }
        
        if (m_cbLieuMediation.getSelectedItem() == null)
        {
            result.reject("Le lieu de la médiation");
        }
        
        if (m_dateMediation.getDate() == null)
        {
            result.reject("La date de la médiation");
        }
        
        if (m_txtCompteRenduMediation.getText() == null || m_txtCompteRenduMediation.getText().equals(""))
        {
            result.reject("Le compte rendu");
        }
        
        if (result.hasRejections())
        {
            ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct().getName(), result);
            return false;
        }
        return true;
    }
    
    private boolean updateMediation()
    {
        if (isFormValid())
        {
            // Runs only after validation, so none of the values written here is null or an empty
            // report. The casts rely on the combos holding the lists loaded from the module.
            m_mediation.setCompteRendu(m_txtCompteRenduMediation.getText());
            m_mediation.setDateMediation(m_dateMediation.getDate());
            m_mediation.setMediateur((Mediateur) m_cbNomMediateur.getSelectedItem());
            m_mediation.setLieuMediation((DoleanceLieuMediation) m_cbLieuMediation.getSelectedItem());
            return true;
        }
        return false;
    }
    
    public boolean isOk()
    {
        return m_isOk;
    }
    
    
    private void initComponents()
    {
        m_cbNomMediateur = new LogipolComboBox();
        m_cbLieuMediation = new LogipolComboBox();
        m_dateMediation = new LogipolDatePicker();
        m_txtCompteRenduMediation = new LogipolTextArea();
        m_bGererListes = new JButton();
        m_bClose = new JButton();
        m_bValid = new JButton();
        m_bClear = new JButton();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        add(m_cbNomMediateur, new AbsoluteConstraints(10, 20, 240, -1));

        add(m_cbLieuMediation, new AbsoluteConstraints(10, 60, 240, -1));

        add(m_dateMediation, new AbsoluteConstraints(280, 20, -1, -1));

        add(m_txtCompteRenduMediation, new AbsoluteConstraints(10, 110, 375, 90));

        m_bGererListes.setText("Listes de médiation");
        m_bGererListes.setToolTipText("Gestion des listes de médiation");
        m_bGererListes.setMargin(new Insets(2, 1, 2, 1));
        m_bGererListes.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bGererListesActionPerformed(evt);
            }
        }
        );

        add(m_bGererListes, new AbsoluteConstraints(280, 60, 105, -1));

        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture de la fenêtre");
        m_bClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        }
        );

        add(m_bClose, new AbsoluteConstraints(315, 210, -1, -1));

        m_bValid.setText("Valider");
        m_bValid.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bValidActionPerformed(evt);
            }
        }
        );

        add(m_bValid, new AbsoluteConstraints(160, 210, -1, -1));

        m_bClear.setText("Annuler");
        m_bClear.setToolTipText("Annule les informations non validées");
        m_bClear.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bClearActionPerformed(evt);
            }
        }
        );

        add(m_bClear, new AbsoluteConstraints(235, 210, -1, -1));

        logipolLabel1.setText("Nom du médiateur");
        add(logipolLabel1, new AbsoluteConstraints(10, 5, -1, -1));

        logipolLabel2.setText("Lieu de la médiation");
        add(logipolLabel2, new AbsoluteConstraints(10, 45, -1, -1));

        logipolLabel3.setText("Date");
        add(logipolLabel3, new AbsoluteConstraints(280, 5, -1, -1));

        logipolLabel4.setText("Compte rendu de la médiation");
        add(logipolLabel4, new AbsoluteConstraints(10, 95, -1, -1));

    }
    
    private void m_bCloseActionPerformed(ActionEvent evt)
    {
        m_isOk = false;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }
    
    /**
     * Reloads the fields from the stored mediation, which throws away edits not yet validated. The
     * checked exception is caught here because an action listener cannot throw it.
     */
    private void m_bClearActionPerformed(ActionEvent evt)
    {
        try
        {
            displayMediation(m_mediation);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de la médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage de la médiation", e);
        }
    }
    
    private void m_bValidActionPerformed(ActionEvent evt)
    {
        if (updateMediation())
        {
            m_isOk = true;
            m_dialog.setVisible(false);
            m_dialog.dispose();
        }
    }
    
    /**
     * After list management returns, both lists are reloaded and the mediation is shown again. The
     * combos then show the updated lists, and any edits not yet validated are lost. A
     * DoleanceException from opening list management is handled here, while errors from reloading
     * the lists are handled inside initLists.
     */
    private void m_bGererListesActionPerformed(ActionEvent evt)
    {
        try
        {
            m_doleanceUI.openGererListeMediation();
            initLists();
            displayMediation(m_mediation);
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la gestion des listes", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la gestion des listes", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la gestion des listes", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la gestion des listes", e);
        }
    }
}
