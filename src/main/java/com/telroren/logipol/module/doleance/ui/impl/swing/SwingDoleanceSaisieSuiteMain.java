package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.DoleancePersonneTransmission;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Implements IRefreshable through hasChanged, which reports unsaved edits, and refresh, which
 * reloads the panel from the doleance.
 */
public class SwingDoleanceSaisieSuiteMain extends javax.swing.JPanel implements IRefreshable
{

    private static final long serialVersionUID = -2253638731717774038L;

    /**
     * Owning UI. It supplies the module, the logger, the product name used as the validation
     * title, the authorization check and the add and edit dialogs used below.
     */
    SwingDoleanceUI m_doleanceUI;

    /**
     * Doleance being shown. displayDoleance replaces it, and the combo and checkbox listeners
     * modify it in place, so it already carries many edits before updateDoleance runs.
     */
    Doleance m_doleance;

    /**
     * Edit mode. When false, hasChanged always answers false and double clicks on either table
     * only show a hint instead of opening a dialog.
     */
    boolean m_bModify;

    /**
     * Suit les modifications des champs du formulaire depuis le dernier reset
     */
    ModifyChecker m_modifyChecker;

    /** Creates new form SwingDoleanceSaisieSuiteMain */
    public SwingDoleanceSaisieSuiteMain(SwingDoleanceUI doleanceUI, Doleance doleance, boolean modify) throws UnauthorizedOperationException
    {
        // Assigned first because displayDoleance and the list loaders reach the module through it.
        m_doleanceUI = doleanceUI;
        // initComponents creates every widget; setModify and displayDoleance below dereference
        // them, so it must come first.
        initComponents();
        // The checker has to exist before setModify, which calls reset on it.
        m_modifyChecker = new ModifyChecker();
        // setModify runs before displayDoleance so the display can then refine enabled states per
        // checkbox; in read-only mode initForm disables them again afterwards.
        setModify(modify);

        // The doleance is loaded before the label providers below are installed, so the combos
        // receive their label providers only after their items and selections are set.
        displayDoleance(doleance);

        // Place combo: each element is cast to DoleanceLieuTransmission and shown by its libelle;
        // a null element yields a null label.
        m_cbTransmise.setLabelProvider(new LabelProviderAdapter()
        {
            /*
             * (non-Javadoc)
             * 
             * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
             */
            public String getLabel(Object element)
            {
                DoleanceLieuTransmission lieuTransmission = (DoleanceLieuTransmission) element;
                if (lieuTransmission != null)
                {
                    return lieuTransmission.getLibelle();
                }
                return null;
            }

        }, true);

        // Service combo: elements are DoleanceServiceTransmission shown by their libelle, with a
        // null label for a null element.
        m_cbService.setLabelProvider(new LabelProviderAdapter()
        {
            /*
             * (non-Javadoc)
             * 
             * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
             */
            public String getLabel(Object element)
            {
                DoleanceServiceTransmission serviceTransmission = (DoleanceServiceTransmission) element;
                if (serviceTransmission != null)
                {
                    return serviceTransmission.getLibelle();
                }
                return null;
            }

        }, true);

        // Person combo: elements are DoleancePersonneTransmission shown through getNomPrenom, with
        // a null label for a null element.
        m_cbSuiviPar.setLabelProvider(new LabelProviderAdapter()
        {
            /*
             * (non-Javadoc)
             * 
             * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
             */
            public String getLabel(Object element)
            {
                DoleancePersonneTransmission personneTransmission = (DoleancePersonneTransmission) element;
                if (personneTransmission != null)
                {
                    return personneTransmission.getNomPrenom();
                }
                return null;
            }

        }, true);

        // Agent combo: the label is the nom and the prenom joined by one space, so nom "A" and
        // prenom "B" display as "A B"; a null element gives a null label.
        m_cbAgent.setLabelProvider(new LabelProviderAdapter()
        {
            /*
             * (non-Javadoc)
             * 
             * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
             */
            public String getLabel(Object element)
            {
                Agent agent = (Agent) element;
                if (agent != null)
                {
                    return agent.getNom() + " " + agent.getPrenom();
                }
                return null;
            }
        }, true);

        // In read-only mode this disables again the widgets that displayDoleance enabled through
        // changeAffaireTransmis and initListMediations.
        initForm();
        // The inputs are registered only after the first display, which has already reset the
        // checker.
        registerOn();
        // Authorization runs last so that its disabling overrides both edit mode and the
        // checkbox-driven enabling done during the display.
        auth();
    }

    /**
     * Disables every editable input when the owning UI denies access to this doleance. It never
     * enables anything, so for an authorized user the states left by setModify and displayDoleance
     * stand. The mc text field is not touched here because initComponents already disables it and
     * nothing enables it afterwards.
     */
    public void auth()
    {
        boolean authorized = m_doleanceUI.isAuthorized(m_doleance);

        if (!authorized)
        {
            // authorized is false inside this branch, so each of these calls disables its widget.
            m_ckAffaireTrans.setEnabled(authorized);
            m_ckMediation.setEnabled(authorized);
            m_ckSuiviePolice.setEnabled(authorized);
            m_btAddIdent.setEnabled(authorized);
            m_btDelIdent.setEnabled(authorized);
            m_btAddMediation.setEnabled(authorized);
            m_btDelMediation.setEnabled(authorized);
            m_cbAgent.setEnabled(authorized);
            m_cbService.setEnabled(authorized);
            m_cbSuiviPar.setEnabled(authorized);
            m_cbTransmise.setEnabled(authorized);
            m_dtDateTransmis.setEnabled(authorized);
            m_tblMediation.setEnabled(authorized);
            m_tblMiseEnCause.setEnabled(authorized);
        }
    }

    /**
     * Hands the ModifyChecker every input it should watch, including both tables and the
     * display-only mc field. Edits made through the add, edit and delete dialogs are reported
     * separately by calling change() on the checker.
     */
    void registerOn()
    {
        m_modifyChecker.register(m_cbService);
        m_modifyChecker.register(m_cbAgent);
        m_modifyChecker.register(m_cbSuiviPar);
        m_modifyChecker.register(m_cbTransmise);
        m_modifyChecker.register(m_ckAffaireTrans);
        m_modifyChecker.register(m_ckMediation);
        m_modifyChecker.register(m_ckSuiviePolice);
        m_modifyChecker.register(m_dtDateTransmis);
        m_modifyChecker.register(m_tblMediation);
        m_modifyChecker.register(m_tblMiseEnCause);
        m_modifyChecker.register(m_txtSaisieMC);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.ui.impl.swing.IRefreshable#hasChanged()
     */
    public boolean hasChanged()
    {
        // In read-only mode nothing can be edited, so the checker is not consulted at all.
        if (m_bModify)
        {
            return m_modifyChecker.hasChanged();
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.ui.impl.swing.IRefreshable#refresh()
     */
    public void refresh()
    {
        // Reloads the panel after outside edits. If the doleance carries an mc that has an OID,
        // the doleance is saved through the module first; the widgets are then reloaded, read-only
        // mode re-applied and authorization rechecked, in the same order the constructor uses.
        try
        {
            Mc mc = m_doleance.getMc();

            if (mc != null)
            {
                // An mc without OID is dropped from the doleance
                if (mc.getOID() == null)
                {
                    m_doleance.setMc(null);
                }
                else
                {
                    // Saving the doleance again with its mc
                    m_doleance.setMc(mc);
                    // When saveDoleance throws, control jumps to the handlers below and the
                    // redisplay, initForm and auth steps are skipped for this call.
                    ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
                    module.saveDoleance(m_doleance);
                }

            }

            // displayDoleance ends by resetting the modify checker, so the reloaded values become
            // the new baseline.
            displayDoleance(m_doleance);
            initForm();
            auth();
        }
        catch (UnauthorizedOperationException e)
        {
            // Each failure is logged at SEVERE and shown in an error dialog; the panel keeps
            // whatever state it had reached when the exception was thrown.
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage de la doleance", e);
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage de la doleance", e);
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage de la doleance", e);
        }
    }

    public boolean getModify()
    {
        return m_bModify;
    }

    public void setModify(boolean modify)
    {
        // Enables or disables every editable input wholesale, whatever the checkboxes say, so
        // checkbox-dependent states such as the transmission combos and the mediation table must
        // be applied afterwards, as displayDoleance does.
        m_bModify = modify;
        m_ckAffaireTrans.setEnabled(m_bModify);
        m_ckMediation.setEnabled(m_bModify);
        m_ckSuiviePolice.setEnabled(m_bModify);
        m_btAddIdent.setEnabled(m_bModify);
        m_btDelIdent.setEnabled(m_bModify);
        m_btAddMediation.setEnabled(m_bModify);
        m_btDelMediation.setEnabled(m_bModify);
        m_cbAgent.setEnabled(m_bModify);
        m_cbService.setEnabled(m_bModify);
        m_cbSuiviPar.setEnabled(m_bModify);
        m_cbTransmise.setEnabled(m_bModify);
        m_dtDateTransmis.setEnabled(m_bModify);
        m_tblMediation.setEnabled(m_bModify);
        m_tblMiseEnCause.setEnabled(m_bModify);

        // The checker is reset after the toggle so the baseline reflects the mode switch.
        m_modifyChecker.reset();
    }

    /**
     * Acts only in read-only mode, re-running setModify(false) to disable the widgets that the
     * display turned on according to the checkboxes. In edit mode those checkbox-driven states are
     * left as they are.
     */
    private void initForm()
    {
        if (!m_bModify)
        {
            setModify(m_bModify);
        }
    }

    /**
     * Copies the doleance into the widgets. A null doleance only replaces the field and leaves the
     * widgets as they were. DataAccessException and DoleanceException are reported here, while
     * UnauthorizedOperationException is passed on to the caller.
     */
    public void displayDoleance(Doleance doleance) throws UnauthorizedOperationException
    {
        try
        {
            m_doleance = doleance;
            if (m_doleance != null)
            {
                // A person of transmission means the case was transmitted; the service and the
                // place are reached through that person rather than read from the doleance.
                DoleancePersonneTransmission personneTransmission = m_doleance.getPersonneTransmission();

                if (personneTransmission != null)
                {
                    // The checkbox is set and changeAffaireTransmis is then called directly, which
                    // enables the transmission inputs and loads the three lists.
                    m_ckAffaireTrans.setSelected(true);
                    changeAffaireTransmis();

                    DoleanceServiceTransmission serviceTransmission = personneTransmission.getServiceTransmission();
                    DoleanceLieuTransmission lieuTransmission = serviceTransmission.getLieuTransmission();

                    // Order matters: each list is loaded from the selection made just before it.
                    // Selecting place P lets getListService ask the module for the services of P,
                    // among which the saved service is then selected, and likewise for the persons
                    // of that service.
                    getListOrganisme();
                    m_cbTransmise.setSelectedItem(lieuTransmission);
                    getListService();
                    m_cbService.setSelectedItem(serviceTransmission);
                    getListPersonne();
                    m_cbSuiviPar.setSelectedItem(personneTransmission);

                    // The stored transmission date goes into the picker only in this branch.
                    m_dtDateTransmis.setDate(m_doleance.getDateTransmission());
                }
                else
                {
                    // Without a person, the transmission inputs are disabled and their combos
                    // cleared.
                    m_ckAffaireTrans.setSelected(false);
                    changeAffaireTransmis();
                }

                // Agents are loaded before the saved agent is selected, so that setSelectedItem
                // can find it among the items.
                initListAgents();
                // The Suivie par Police checkbox follows the doleance's suiviPm flag.
                m_ckSuiviePolice.setSelected(m_doleance.getSuiviPm());

                Agent agent = m_doleance.getAgent();

                // Both branches call changeSuiviePolice, which enables the agent combo when the
                // box is ticked, or otherwise disables it and clears its selection.
                if (agent != null)
                {
                    m_cbAgent.setSelectedItem(agent);
                    changeSuiviePolice();
                }
                else
                {
                    changeSuiviePolice();
                }

                Mc mc = m_doleance.getMc();

                if (mc != null)
                {
                    // The mc is shown by its identifiant only; the field is display-only.
                    m_txtSaisieMC.setText(mc.getIdentifiant());
                }

                // Tables are loaded last; initListMediations also ticks or unticks the mediation
                // checkbox from the list it loads.
                initListIdentites();
                initListMediations();

                // Reset after all loading so the values just displayed form the baseline that
                // hasChanged compares against.
                m_modifyChecker.reset();
            }
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage de la doleance", e);
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affichage de la doleance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage de la doleance", e);
        }
    }

    /**
     * Reloads the mediation table from the doleance and derives the checkbox from it: at least one
     * mediation ticks it, none unticks it. With 0 mediations the box is cleared and the table and
     * both buttons are disabled; with 2 all three are enabled.
     */
    private void initListMediations() throws UnauthorizedOperationException
    {
        try
        {
            if (m_doleance != null)
            {
                List mediations = m_doleance.getListMediations();

                DoleanceMediationTableModel ouvrierModel = (DoleanceMediationTableModel) m_tblMediation.getModel();
                // The model is emptied before loading so that a reload after an add or delete does
                // not duplicate rows.
                ouvrierModel.empty();
                ouvrierModel.chargeList(mediations);

                if (mediations.size() > 0)
                {
                    m_ckMediation.setSelected(true);
                }
                else
                {
                    m_ckMediation.setSelected(false);
                }

                // These enabled states follow the checkbox just set and override what setModify
                // applied; initForm re-applies read-only mode where needed.
                m_tblMediation.setEnabled(m_ckMediation.isSelected());
                m_btAddMediation.setEnabled(m_ckMediation.isSelected());
                m_btDelMediation.setEnabled(m_ckMediation.isSelected());
            }
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'initialisation de la liste des médiations", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'initialisation de la liste des médiations", e);
        }
    }

    /**
     * Replaces the agent combo items with the module's agent list; its exceptions propagate to
     * displayDoleance.
     */
    private void initListAgents() throws UnauthorizedOperationException, DoleanceException
    {
        ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
        m_cbAgent.setListItems(module.getListAgents());
    }

    /**
     * Fills the mise en cause table with the doleance's identities whose qualite is not plaignant,
     * so complainants never appear in this panel. With three identities of which one is plaignant,
     * the table shows two rows. The model is emptied first so that add and delete can call this
     * again.
     */
    private void initListIdentites() throws UnauthorizedOperationException
    {
        try
        {
            List identites = m_doleance.getListIdentites();
            DoleanceMiseEnCauseTableModel ouvrierModel = (DoleanceMiseEnCauseTableModel) m_tblMiseEnCause.getModel();
            ouvrierModel.empty();
            List identitesNoPlaignant = new ArrayList();

            for (int i = 0; i < identites.size(); i++)
            {
                DoleanceIdentite identite = (DoleanceIdentite) identites.get(i);

                if (!identite.getQualiteDoleance().isPlaignant())
                    identitesNoPlaignant.add(identite);
            }

            ouvrierModel.chargeList(identitesNoPlaignant);
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans linitialisation des identités de doléances", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affichage des doléances", e);
        }
    }

    /**
     * Returns the same object the listeners edit, so it already holds widget changes that have not
     * been saved.
     */
    public Doleance getDoleance()
    {
        return m_doleance;
    }

    /**
     * Loads all places of transmission into the first combo and returns them. It depends on no
     * other selection, which is why it heads the place, service, person chain.
     */
    private List getListOrganisme() throws UnauthorizedOperationException, DoleanceException
    {
        ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
        List listLieuTransmission = module.getListLieuTransmission();

        m_cbTransmise.setListItems(listLieuTransmission);

        return listLieuTransmission;
    }

    /**
     * Loads the services of the place currently selected in m_cbTransmise, passing that selection
     * as is, null included, so the place has to be selected before this runs.
     */
    private List getListService() throws UnauthorizedOperationException, DoleanceException
    {
        ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
        List listServiceTransmission = module.getListServiceTransmission((DoleanceLieuTransmission) m_cbTransmise.getSelectedItem());

        m_cbService.setListItems(listServiceTransmission);

        return listServiceTransmission;
    }

    /**
     * Loads the persons of the service currently selected in m_cbService, so the service has to be
     * selected before this runs.
     */
    private List getListPersonne() throws UnauthorizedOperationException, DoleanceException
    {
        ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
        List listPersonneTransmission = module.getListPersonneTransmission((DoleanceServiceTransmission) m_cbService.getSelectedItem());

        m_cbSuiviPar.setListItems(listPersonneTransmission);

        return listPersonneTransmission;
    }

    /**
     * Validates the form and, only if it passes, writes the transmission and agent choices into
     * the doleance, returning true. When validation fails, the rejections have already been shown
     * and the doleance is left as it was before this call.
     */
    public boolean updateDoleance() throws UnauthorizedOperationException
    {
        try
        {
            /*
             * Constriant check
             */
            if (!isFormValid())
                return false;

            // An unticked box clears the matching data: unticking Affaire transmise sets both the
            // person and the date to null, even though the date picker still holds a value.
            if (m_ckAffaireTrans.isSelected())
            {
                m_doleance.setPersonneTransmission((DoleancePersonneTransmission) m_cbSuiviPar.getSelectedItem());
                m_doleance.setDateTransmission(m_dtDateTransmis.getDate());
            }
            else
            {
                m_doleance.setPersonneTransmission(null);
                m_doleance.setDateTransmission(null);
            }

            // Likewise the agent is written only while Suivie par Police is ticked and set to null
            // otherwise, whatever the combo shows.
            if (m_ckSuiviePolice.isSelected())
            {
                m_doleance.setAgent((Agent) m_cbAgent.getSelectedItem());
            }
            else
            {
                m_doleance.setAgent(null);
            }

            return true;
        }
        catch (DataAccessException e)
        {
            // A DataAccessException from a setter ends the update with false; setters that ran
            // before it keep their effect on the doleance.
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la mise à jour de la doléance", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la mise à jour de la doléance", e);
            return false;
        }
    }

    /**
     * Collects one rejection per missing required value into a MessagesValidationResult and shows
     * them together; returns true only when none was recorded. Transmission fields are required
     * only when Affaire transmise is ticked, the agent only when Suivie par Police is, and a
     * non-empty mediation table only when Médiation mise en place is.
     */
    private boolean isFormValid()
    {
        MessagesValidationResult validationResult = new MessagesValidationResult("Veuillez indiquer :");

        if (m_ckAffaireTrans.isSelected())
        {
            if (m_cbTransmise.getSelectedItem() == null)
            {
                validationResult.reject("L'affaire transmise à");
            }

            if (m_cbService.getSelectedItem() == null)
            {
                validationResult.reject("Service");
            }

            if (m_cbSuiviPar.getSelectedItem() == null)
            {
                validationResult.reject("Suivi par");
            }

            if (m_dtDateTransmis.getDate() == null)
            {
                validationResult.reject("La date de transmission");
            }
            else
            {
                // The fact date is cut to midnight before the comparison, so a transmission on the
                // same day passes whatever its hour. With the fact at 14:30 and the transmission
                // at 09:00 that day, 09:00 is not before midnight of that day and nothing is
                // rejected; a transmission on the day before is rejected.
                Calendar dateFaitCal = Calendar.getInstance();
                dateFaitCal.setTime(m_doleance.getDateFait());
                dateFaitCal.set(Calendar.HOUR_OF_DAY, 0);
                dateFaitCal.set(Calendar.MINUTE, 0);
                dateFaitCal.set(Calendar.SECOND, 0);
                dateFaitCal.set(Calendar.MILLISECOND, 0);
                Date dateFait = dateFaitCal.getTime();

                if (m_dtDateTransmis.getDate().before(dateFait))
                {
                    validationResult.reject("La date de transmission est avant la date de fait.");
                }
            }
        }

        if (m_ckSuiviePolice.isSelected())
        {
            if (m_cbAgent.getSelectedItem() == null)
            {
                validationResult.reject("L'agent");
            }
        }

        if (m_ckMediation.isSelected())
        {
            DoleanceMediationTableModel modelMediation = (DoleanceMediationTableModel) m_tblMediation.getModel();

            // Counts the rows held by the table model rather than reading the doleance.
            if (modelMediation.getList().size() == 0)
                validationResult.reject("La médiation");
        }

        if (validationResult.hasRejections())
        {
            // All rejections appear in a single pane titled with the product name, and the caller
            // receives false.
            ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct().getName(), validationResult);
            return false;
        }

        return true;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Generated layout: each widget is placed at fixed pixel coordinates under an
        // AbsoluteLayout, with the mise en cause table at the top, the transmission and police
        // blocks in the middle and the mediation table at the bottom. A width or height of -1
        // keeps the component's preferred size.
        logipolLabel1 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_tblMiseEnCause = new LogipolTable();
        logipolLabel2 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        m_ckAffaireTrans = new LogipolCheckBox();
        m_txtSaisieMC = new LogipolTextField();
        m_tblMediation = new LogipolTable();
        m_ckMediation = new LogipolCheckBox();
        m_ckSuiviePolice = new LogipolCheckBox();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        logipolVerticalLine1 = new LogipolVerticalLine();
        m_btAddMediation = new LogipolButton();
        m_btDelMediation = new LogipolButton();
        m_btAddIdent = new LogipolButton();
        m_btDelIdent = new LogipolButton();
        m_cbTransmise = new LogipolComboBox();
        m_cbService = new LogipolComboBox();
        m_cbSuiviPar = new LogipolComboBox();
        m_dtDateTransmis = new LogipolDatePicker();
        m_cbAgent = new LogipolComboBox();
        logipolHorizontalLine3 = new LogipolHorizontalLine();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Not opaque, so the parent's background shows through the panel.
        setOpaque(false);
        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Suite donnée");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 135, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 150, 375, 1));

        // The table models are set only here, and the rest of the class casts getModel() back to
        // these two types, so changing them here breaks those casts.
        m_tblMiseEnCause.setModel(new DoleanceMiseEnCauseTableModel());
        // Mouse clicks are passed to tblMiseEnCauseMouseClicked, which acts on double clicks only.
        m_tblMiseEnCause.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                tblMiseEnCauseMouseClicked(evt);
            }
        });

        add(m_tblMiseEnCause, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 640, 105));

        logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel2.setText("Mises en cause");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 15, 375, 1));

        m_ckAffaireTrans.setText("Affaire transmise");
        // Any change on the checkbox is sent to m_ckAffaireChanged, which enables or clears the
        // transmission inputs.
        m_ckAffaireTrans.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                m_ckAffaireChanged(evt);
            }
        });

        add(m_ckAffaireTrans, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 155, 110, -1));

        // Display-only: the mc field is neither editable nor enabled, and nothing in this class
        // enables it later.
        m_txtSaisieMC.setEditable(false);
        m_txtSaisieMC.setEnabled(false);
        add(m_txtSaisieMC, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 235, 110, -1));

        m_tblMediation.setModel(new DoleanceMediationTableModel());
        m_tblMediation.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                tblMediationMouseClicked(evt);
            }
        });

        add(m_tblMediation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 290, 640, 88));

        m_ckMediation.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_ckMediation.setText("Médiation mise en place");
        // Changes on this checkbox go to ckMediationStateChanged, which may ask to delete every
        // mediation.
        m_ckMediation.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                ckMediationStateChanged(evt);
            }
        });

        add(m_ckMediation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 265, 180, 15));

        m_ckSuiviePolice.setText("Suivie par Police");
        m_ckSuiviePolice.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                m_ckSuiviePoliceChanged(evt);
            }
        });

        add(m_ckSuiviePolice, new org.netbeans.lib.awtextra.AbsoluteConstraints(405, 155, 130, -1));

        logipolLabel3.setText("Affaire transmise à");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180, -1, -1));

        logipolLabel4.setText("Service");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 180, 45, -1));

        logipolLabel5.setText("Suivi par");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 220, -1, -1));

        logipolLabel6.setText("Le");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 220, -1, -1));

        logipolLabel7.setText("Fonctionnaire");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 180, -1, -1));

        logipolLabel8.setText("N° de la main courante");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, -1));

        add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(395, 170, -1, 90));

        m_btAddMediation.setToolTipText("Ajoute une médiation");
        m_btAddMediation.setIcon(SwingConstants.ADD_ICON);
        m_btAddMediation.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btAddMediationActionPerformed(evt);
            }
        });

        add(m_btAddMediation, new org.netbeans.lib.awtextra.AbsoluteConstraints(595, 270, 20, 20));

        m_btDelMediation.setToolTipText("Supprime une médiation");
        m_btDelMediation.setIcon(SwingConstants.REMOVE_ICON);
        m_btDelMediation.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btDelMediationActionPerformed(evt);
            }
        });

        add(m_btDelMediation, new org.netbeans.lib.awtextra.AbsoluteConstraints(615, 270, 20, 20));

        m_btAddIdent.setToolTipText("Ajoute une identité");
        m_btAddIdent.setIcon(SwingConstants.ADD_ICON);
        m_btAddIdent.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btAddIdentActionPerformed(evt);
            }
        });

        add(m_btAddIdent, new org.netbeans.lib.awtextra.AbsoluteConstraints(595, 0, 20, 20));

        m_btDelIdent.setToolTipText("Supprime une identité");
        m_btDelIdent.setIcon(SwingConstants.REMOVE_ICON);
        m_btDelIdent.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btDelIdentActionPerformed(evt);
            }
        });

        add(m_btDelIdent, new org.netbeans.lib.awtextra.AbsoluteConstraints(615, 0, 20, 20));

        // Choosing a place cascades to the service and person combos through
        // cbTransmiseActionPerformed.
        m_cbTransmise.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cbTransmiseActionPerformed(evt);
            }
        });

        add(m_cbTransmise, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 195, 185, -1));

        // Choosing a service reloads the person combo through cbServiceActionPerformed.
        m_cbService.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cbServiceActionPerformed(evt);
            }
        });

        add(m_cbService, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 195, 190, -1));

        // Choosing a person writes it straight into the doleance.
        m_cbSuiviPar.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cbSuiviParActionPerformed(evt);
            }
        });

        add(m_cbSuiviPar, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 235, 260, -1));

        add(m_dtDateTransmis, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 235, -1, -1));

        // Choosing an agent writes it straight into the doleance.
        m_cbAgent.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cbAgentActionPerformed(evt);
            }
        });

        add(m_cbAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 195, 230, -1));

        add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 280, 375, -1));

    }//GEN-END:initComponents

    /**
     * On a double click in edit mode, opens the mediation dialog on the selected row, then
     * repaints the table and marks the form as changed whatever the dialog returned. Single clicks
     * do nothing, and in read-only mode a hint to press Modifier is shown instead.
     */
    private void tblMediationMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_tblMediationMouseClicked
    {//GEN-HEADEREND:event_tblMediationMouseClicked
        try
        {
            if (evt.getClickCount() == 2)
            {
                if (m_bModify)
                {
                    int rowIndex = m_tblMediation.getSelectedRow();
                    DoleanceMediationTableModel modelMediation = (DoleanceMediationTableModel) m_tblMediation.getModel();
                    DoleanceMediation mediation = (DoleanceMediation) modelMediation.getRow(rowIndex);

                    // Only a non-null row opens the dialog.
                    if (mediation != null)
                    {
                        m_doleanceUI.openAjoutMediation(mediation);
                        m_tblMediation.repaint();
                        m_modifyChecker.change();
                    }
                }
                else
                {
                    ToolsUI.showInfo(this, m_doleanceUI, "Cliquer sur le bouton 'Modifier' pour modifier une médiation.");
                }
            }
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la modification d'une médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la modification d'une médiation", e);
        }
    }//GEN-LAST:event_tblMediationMouseClicked

    /**
     * Keeps the mediation table and buttons in step with the checkbox. Unticking while mediations
     * exist asks for confirmation: yes removes them from the doleance and empties the table, no
     * ticks the box again and re-enables the controls.
     */
    private void ckMediationStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_ckMediationStateChanged
    {//GEN-HEADEREND:event_ckMediationStateChanged
        try
        {
            m_tblMediation.setEnabled(m_ckMediation.isSelected());
            m_btAddMediation.setEnabled(m_ckMediation.isSelected());
            m_btDelMediation.setEnabled(m_ckMediation.isSelected());

            if (!m_ckMediation.isSelected())
            {
                DoleanceMediationTableModel modelMediation = (DoleanceMediationTableModel) m_tblMediation.getModel();

                if (modelMediation.getList().size() > 0)
                {
                    if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous effacer toutes les médiations?"))
                    {
                        // The doleance's mediation list is walked by index, calling
                        // removeMediation on the entries read, and the table model is then emptied
                        // instead of reloaded.
                        List listMediation = m_doleance.getListMediations();

                        for (int i = 0; i < listMediation.size(); i++)
                        {
                            DoleanceMediation mediation = (DoleanceMediation) listMediation.get(i);
                            m_doleance.removeMediation(mediation);
                        }

                        modelMediation.empty();
                    }
                    else
                    {
                        // Answering no restores the ticked state and re-applies the matching
                        // enabled states.
                        m_ckMediation.setSelected(true);
                        m_tblMediation.setEnabled(m_ckMediation.isSelected());
                        m_btAddMediation.setEnabled(m_ckMediation.isSelected());
                        m_btDelMediation.setEnabled(m_ckMediation.isSelected());
                    }
                }
            }
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppression de toute les médiations", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la suppression de toute les médiations", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppression de toute les médiations", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la suppression de toute les médiations", e);
        }
    }//GEN-LAST:event_ckMediationStateChanged

    /**
     * Deletes the selected mediation after confirmation, then reloads the table through
     * initListMediations, which also unticks the checkbox when the last mediation is gone, and
     * marks the form as changed.
     */
    private void btDelMediationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btDelMediationActionPerformed
    {//GEN-HEADEREND:event_btDelMediationActionPerformed
        try
        {
            int rowIndex = m_tblMediation.getSelectedRow();
            DoleanceMediationTableModel modelMediation = (DoleanceMediationTableModel) m_tblMediation.getModel();
            DoleanceMediation mediation = (DoleanceMediation) modelMediation.getRow(rowIndex);

            if (mediation != null)
            {
                if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous supprimer la médiation sélectionnée?"))
                {
                    m_doleance.removeMediation(mediation);
                    initListMediations();
                    m_modifyChecker.change();
                }
            }
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppression de la médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la suppression de la médiation", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppression de la médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la suppression de la médiation", e);
        }
    }//GEN-LAST:event_btDelMediationActionPerformed

    /**
     * Creates a blank mediation through the module and opens the dialog on it. Only when the
     * dialog returns true is it added to the doleance, the table reloaded and the form marked
     * changed, so cancelling leaves the doleance untouched.
     */
    private void btAddMediationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btAddMediationActionPerformed
    {//GEN-HEADEREND:event_btAddMediationActionPerformed
        try
        {
            ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
            DoleanceMediation mediation = module.createDoleanceMediation();

            if (m_doleanceUI.openAjoutMediation(mediation))
            {
                m_doleance.addMediation(mediation);
                initListMediations();
                m_modifyChecker.change();
            }
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout d'une médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout d'une médiation", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout d'une médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout d'une médiation", e);
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout d'une médiation", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout d'une médiation", e);
        }
    }//GEN-LAST:event_btAddMediationActionPerformed

    /**
     * Writes the combo's current selection straight into the doleance, null included.
     */
    private void cbAgentActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cbAgentActionPerformed
    {//GEN-HEADEREND:event_cbAgentActionPerformed
        try
        {
            m_doleance.setAgent((Agent) m_cbAgent.getSelectedItem());

        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la définition de l'agent", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la définition de l'agent", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la définition de l'agent", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la définition de l'agent", e);
        }
    }//GEN-LAST:event_cbAgentActionPerformed

    /**
     * Writes the selected person straight into the doleance, null included.
     */
    private void cbSuiviParActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cbSuiviParActionPerformed
    {//GEN-HEADEREND:event_cbSuiviParActionPerformed
        m_doleance.setPersonneTransmission((DoleancePersonneTransmission) m_cbSuiviPar.getSelectedItem());
    }//GEN-LAST:event_cbSuiviParActionPerformed

    /**
     * On a non-null service, reloads its persons, selects the first and stores it in the doleance
     * too. A service with persons X and Y makes X the selection; a service with no persons loads
     * an empty list and leaves the doleance's person unchanged.
     */
    private void cbServiceActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cbServiceActionPerformed
    {//GEN-HEADEREND:event_cbServiceActionPerformed
        try
        {
            DoleanceServiceTransmission selected = (DoleanceServiceTransmission) m_cbService.getSelectedItem();

            if (selected != null)
            {
                List listPersonnTrans = getListPersonne();

                if (listPersonnTrans.size() > 0)
                {
                    m_cbSuiviPar.setSelectedItem((DoleancePersonneTransmission) listPersonnTrans.get(0));

                    m_doleance.setPersonneTransmission((DoleancePersonneTransmission) listPersonnTrans.get(0));
                }
            }
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération de la liste des personnes", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la récupération de la liste des personnes", e);
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération de la liste des personnes", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la récupération de la liste des personnes", e);
        }
    }//GEN-LAST:event_cbServiceActionPerformed

    /**
     * On a non-null place, reloads its services and selects the first, then reloads the persons of
     * whatever service is now selected and selects and stores the first person. If the place has
     * no services, getListPersonne runs with the service combo's current selection.
     */
    private void cbTransmiseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cbTransmiseActionPerformed
    {//GEN-HEADEREND:event_cbTransmiseActionPerformed
        try
        {
            DoleanceLieuTransmission selected = (DoleanceLieuTransmission) m_cbTransmise.getSelectedItem();

            if (selected != null)
            {
                List listServiceTrans = getListService();

                if (listServiceTrans.size() > 0)
                {
                    m_cbService.setSelectedItem((DoleanceServiceTransmission) listServiceTrans.get(0));
                }

                List listPersonnTrans = getListPersonne();

                if (listPersonnTrans.size() > 0)
                {
                    m_cbSuiviPar.setSelectedItem((DoleancePersonneTransmission) listPersonnTrans.get(0));

                    m_doleance.setPersonneTransmission((DoleancePersonneTransmission) listPersonnTrans.get(0));
                }
            }
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération des liste de service et de personne", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la récupération des liste de service et de personne", e);
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération des liste de service et de personne", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la récupération des liste de service et de personne", e);
        }

    }//GEN-LAST:event_cbTransmiseActionPerformed

    /**
     * Same pattern as the mediation table: on a double click in edit mode, opens the identity
     * dialog on the selected row, marks the form as changed and repaints; in read-only mode only a
     * hint is shown.
     */
    private void tblMiseEnCauseMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_tblMiseEnCauseMouseClicked
    {//GEN-HEADEREND:event_tblMiseEnCauseMouseClicked
        try
        {
            if (evt.getClickCount() == 2)
            {
                if (m_bModify)
                {
                    int rowIndex = m_tblMiseEnCause.getSelectedRow();
                    DoleanceMiseEnCauseTableModel modelIdent = (DoleanceMiseEnCauseTableModel) m_tblMiseEnCause.getModel();
                    DoleanceIdentite identite = (DoleanceIdentite) modelIdent.getRow(rowIndex);

                    if (identite != null)
                    {
                        m_doleanceUI.openAjoutIdentiteMiseEnCause(identite);
                        m_modifyChecker.change();
                        m_tblMiseEnCause.repaint();
                    }
                }
                else
                {
                    ToolsUI.showInfo(this, m_doleanceUI, "Cliquer sur le bouton 'Modifier' pour modifier une identité mise en cause.");
                }
            }
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de la modification d'une identite", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de la modification d'une identite", e);
        }

    }//GEN-LAST:event_tblMiseEnCauseMouseClicked

    /**
     * Asks for confirmation with the identity's nom and prenom, removes it from the doleance,
     * reloads the table, which again leaves out plaignants, and marks the form as changed.
     */
    private void btDelIdentActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btDelIdentActionPerformed
    {//GEN-HEADEREND:event_btDelIdentActionPerformed

        try
        {
            int rowIndex = m_tblMiseEnCause.getSelectedRow();
            DoleanceMiseEnCauseTableModel modelIdent = (DoleanceMiseEnCauseTableModel) m_tblMiseEnCause.getModel();
            DoleanceIdentite identite = (DoleanceIdentite) modelIdent.getRow(rowIndex);

            if (identite != null)
            {
                if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous supprimer l'identite " + identite.getNom() + " " + identite.getPrenom() + "?"))
                {
                    m_doleance.removeIdentite(identite);

                    initListIdentites();
                    m_modifyChecker.change();
                }
            }
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppresiosn d'une identite", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la suppresiosn d'une identite", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans la suppresiosn d'une identite", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans la suppresiosn d'une identite", e);
        }
    }//GEN-LAST:event_btDelIdentActionPerformed

    /**
     * Opens the identity dialog without an identity; only a non-null result is added to the
     * doleance, after which the table is reloaded and the form marked changed.
     */
    private void btAddIdentActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btAddIdentActionPerformed
    {//GEN-HEADEREND:event_btAddIdentActionPerformed
        try
        {
            DoleanceIdentite identite = m_doleanceUI.openAjoutIdentiteMiseEnCause(null);

            if (identite != null)
            {
                m_doleance.addIdentite(identite);
                initListIdentites();
                m_modifyChecker.change();
            }
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout d'une identité mise en cause", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout d'une identité mise en cause", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout d'une identité mise en cause", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout d'une identité mise en cause", e);
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'ouverture de l'ajout de dossier", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'ouverture de l'ajout de dossier", e);
        }

    }//GEN-LAST:event_btAddIdentActionPerformed

    /**
     * Enables the agent combo while Suivie par Police is ticked; otherwise disables it and clears
     * its selection.
     */
    private void changeSuiviePolice()
    {
        if (m_ckSuiviePolice.isSelected())
        {
            m_cbAgent.setEnabled(true);
        }
        else
        {
            m_cbAgent.setEnabled(false);
            m_cbAgent.setSelectedItem(null);
        }
    }

    /**
     * When the box is ticked, the doleance's own agent is kept, or the module's current agent
     * becomes the default, both in the doleance and in the combo. Unticking leaves the doleance's
     * agent in place; updateDoleance sets it to null later. The suiviPm flag always follows the
     * box.
     */
    private void m_ckSuiviePoliceChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_m_ckSuiviePoliceChanged
    {//GEN-HEADEREND:event_m_ckSuiviePoliceChanged

        try
        {
            if (m_ckSuiviePolice.isSelected())
            {
                // Set default the current agent
                Agent agent = m_doleance.getAgent();

                if (agent == null)
                {
                    ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
                    agent = module.getCurrentAgent();
                }

                m_doleance.setAgent(agent);
                m_cbAgent.setSelectedItem(agent);
            }

            m_doleance.setSuiviPm(m_ckSuiviePolice.isSelected());
        }
        catch (DataAccessException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans le suivi de la police", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans le suivi de la police", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans le suivi de la police", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans le suivi de la police", e);
        }

        // Runs after the try so the agent combo state is updated even when an error was reported
        // above.
        changeSuiviePolice();
    }//GEN-LAST:event_m_ckSuiviePoliceChanged

    /**
     * Ticked: enables the four transmission inputs and reloads the place, service and person lists
     * in chain order. Unticked: disables them and clears the three combos, while the date keeps
     * its value; updateDoleance then writes null for both person and date.
     */
    private void changeAffaireTransmis() throws UnauthorizedOperationException, DoleanceException
    {
        if (m_ckAffaireTrans.isSelected())
        {
            m_cbTransmise.setEnabled(true);
            m_cbService.setEnabled(true);
            m_cbSuiviPar.setEnabled(true);
            m_dtDateTransmis.setEnabled(true);

            getListOrganisme();
            getListService();
            getListPersonne();
        }
        else
        {
            m_cbTransmise.setEnabled(false);
            m_cbTransmise.setSelectedItem(null);
            m_cbService.setEnabled(false);
            m_cbService.setSelectedItem(null);
            m_cbSuiviPar.setEnabled(false);
            m_cbSuiviPar.setSelectedItem(null);
            m_dtDateTransmis.setEnabled(false);
        }
    }

    private void m_ckAffaireChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_m_ckAffaireChanged
    {//GEN-HEADEREND:event_m_ckAffaireChanged

        try
        {
            // The listener cannot throw checked exceptions, so errors from the list loading are
            // logged and shown here.
            changeAffaireTransmis();
        }
        catch (UnauthorizedOperationException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affaire transmis", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affaire transmis", e);
        }
        catch (DoleanceException e)
        {
            m_doleanceUI.getLogger().log(Level.SEVERE, "Erreur dans l'affaire transmis", e);
            ToolsUI.showError(m_doleanceUI, "Erreur dans l'affaire transmis", e);
        }
    }//GEN-LAST:event_m_ckAffaireChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolHorizontalLine logipolHorizontalLine1;

    private LogipolHorizontalLine logipolHorizontalLine2;

    private LogipolHorizontalLine logipolHorizontalLine3;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel3;

    private LogipolLabel logipolLabel4;

    private LogipolLabel logipolLabel5;

    private LogipolLabel logipolLabel6;

    private LogipolLabel logipolLabel7;

    private LogipolLabel logipolLabel8;

    private LogipolVerticalLine logipolVerticalLine1;

    private LogipolButton m_btAddIdent;

    private LogipolButton m_btAddMediation;

    private LogipolButton m_btDelIdent;

    private LogipolButton m_btDelMediation;

    /**
     * Items are the Agent objects returned by the module's agent list.
     */
    private LogipolComboBox m_cbAgent;

    /**
     * Items are the services of the selected place, reloaded whenever the place changes.
     */
    private LogipolComboBox m_cbService;

    /**
     * Items are the persons of the selected service, reloaded whenever the service changes.
     */
    private LogipolComboBox m_cbSuiviPar;

    /**
     * Items are all places of transmission; this combo heads the place, service, person chain.
     */
    private LogipolComboBox m_cbTransmise;

    private LogipolCheckBox m_ckAffaireTrans;

    private LogipolCheckBox m_ckMediation;

    private LogipolCheckBox m_ckSuiviePolice;

    /**
     * Holds the transmission date, checked against the fact date in isFormValid.
     */
    private LogipolDatePicker m_dtDateTransmis;

    /**
     * Its model is a DoleanceMediationTableModel; the checkbox, the buttons and validation all
     * read it.
     */
    private LogipolTable m_tblMediation;

    /**
     * Its model is a DoleanceMiseEnCauseTableModel holding only identities that are not plaignant.
     */
    private LogipolTable m_tblMiseEnCause;

    /**
     * Shows the identifiant of the doleance's mc; display-only.
     */
    private LogipolTextField m_txtSaisieMC;
    // End of variables declaration//GEN-END:variables

}
