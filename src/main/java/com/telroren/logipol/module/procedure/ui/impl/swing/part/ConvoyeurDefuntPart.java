/*
 * Binds an edit form to the convoyeur record of a PV and writes the edits back. setModuleUI loads
 * the prefecture list into the combo, sorted by label. setRegistrePv then gets the
 * IPvTransportDeCorp view of the PV, fetches its convoyeur and copies its values into the seven
 * editing components. The procedure UI asks hasChanged through a shared ModifyChecker and collects
 * missing fields with isFormValid. On action code 2, onAction pushes every component value back
 * into the convoyeur, so setRegistrePv must have succeeded first.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.IPvTransportDeCorp;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau d'édition du convoyeur.
 * 
 */
public class ConvoyeurDefuntPart extends JPanel implements
        ISwingProcedurePart {
    
    private static final long serialVersionUID = -1317018340989280466L;
    
    /**
     * Set by setModuleUI and only used there, to reach the module that supplies the prefecture
     * list.
     */
    SwingProcedureUI          m_moduleUI;
    IRegistrePv               m_registrePv;
    /**
     * Set by setRegistrePv and written by onAction, so calling onAction before a successful
     * setRegistrePv fails on a null reference.
     */
    IPvTransportDeCorp.IConvoyeur m_convoyeur;
    
    /**
     * Shared change tracker for the seven editing components: filled in the constructor, reset by
     * setRegistrePv and resetChanged, and read by hasChanged.
     */
    ModifyChecker             m_modifyChecker;
    
    /** Creates new form ConvoyeurDefuntPart */
    public ConvoyeurDefuntPart() {
        // Must run before the registrations below, because the components are only created inside
        // initComponents; registering first would pass null fields.
        initComponents();
        
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_cbPrefecture);
        m_modifyChecker.register(m_dtHabilitation);
        m_modifyChecker.register(m_txtCertificat);
        m_modifyChecker.register(m_txtImmatriculation);
        m_modifyChecker.register(m_txtNomConvoyeur);
        m_modifyChecker.register(m_txtPrenomConvoyeur);
        m_modifyChecker.register(m_txtVilleConvoyeur);
    }

    public JComponent getComponent() {
        return this;
    }

    /**
     * The combo and the date picker are disabled, while the text fields are only switched to
     * non-editable.
     */
    public void setEditable(boolean isEditable) {
        m_cbPrefecture.setEnabled(isEditable);
        m_dtHabilitation.setEnabled(isEditable);
        m_txtCertificat.setEditable(isEditable);
        m_txtImmatriculation.setEditable(isEditable);
        m_txtNomConvoyeur.setEditable(isEditable);
        m_txtPrenomConvoyeur.setEditable(isEditable);
        m_txtVilleConvoyeur.setEditable(isEditable);
    }
    
    public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
        m_moduleUI = moduleUI;
        
        try {
            // The module is cast to ModuleProcedure, so any other module type throws
            // ClassCastException here; a ProcedureException from the lookup is rethrown as a
            // PartException.
            List listPrefecture = ((ModuleProcedure) m_moduleUI.getModule()).getListPrefecture();

            // Label provider
            LabelProviderAdapter labelProvider = new LabelProviderAdapter() {
                public String getLabel(Object element) {
                    Departement dept = (Departement) element;
                    if (dept == null)
                        return "<Faire un choix>";
                    
                    return dept.getLibelle();
                }
            };
            
            // Tri
            SwingUtil.sort(listPrefecture, labelProvider);

            // Assigning the items to the combo box
            m_cbPrefecture.setListItems(listPrefecture);
            m_cbPrefecture.setLabelProvider(labelProvider, true);
        } catch (ProcedureException e) {
            throw new PartException("Erreur lors de la récupération de la liste des préfectures", e);
        }
    }

    public void setRegistrePv(IRegistrePv pv) throws PartException {
        m_registrePv = pv;

        // A null adapter means the PV belongs to another kind of procedure, so there is no
        // convoyeur to edit and a PartException is thrown.
        IPvTransportDeCorp pvTransport = (IPvTransportDeCorp) m_registrePv.getAdapter(IPvTransportDeCorp.class);
        if (pvTransport == null)
            throw new PartException("Type de procédure incompatible, impossible de récupérer le convoyeur");
        
        try {
            // Both checked data-layer exceptions are wrapped in a PartException with the same
            // message, and a null convoyeur is reported like an incompatible type.
            m_convoyeur = pvTransport.getConvoyeur();
            if (m_convoyeur == null)
                throw new PartException("Type de procédure incompatible, impossible de récupérer le convoyeur");
        } catch (DataAccessException e) {
            throw new PartException("Erreur lors de la récupération du convoyeur", e);
        } catch (UnauthorizedOperationException e) {
            throw new PartException("Erreur lors de la récupération du convoyeur", e);
        }
        
        try {
            // The department is fetched separately from the convoyeur, and its errors carry their
            // own message. It is selected among the items that setModuleUI loaded into the combo.
            Departement dept = m_convoyeur.getDepartement();
            m_cbPrefecture.setSelectedItem(dept);
        } catch (DataAccessException e) {
            throw new PartException("Erreur lors de la récupération du département du convoyeur", e);
        } catch (UnauthorizedOperationException e) {
            throw new PartException("Erreur lors de la récupération du département du convoyeur", e);
        }
            
        Date date = m_convoyeur.getDateHabilitation();
        if (date != null)
            m_dtHabilitation.setDate(date);
        // nullToEmpty keeps null out of the text fields, so a missing value shows as a blank
        // field.
        m_txtCertificat.setText(nullToEmpty(m_convoyeur.getCertificat()));
        m_txtImmatriculation.setText(nullToEmpty(m_convoyeur.getImmatriculation()));
        m_txtNomConvoyeur.setText(nullToEmpty(m_convoyeur.getNomConvoyeur()));
        m_txtPrenomConvoyeur.setText(nullToEmpty(m_convoyeur.getPrenomConvoyeur()));
        m_txtVilleConvoyeur.setText(nullToEmpty(m_convoyeur.getVilleConvoyeur()));
        
        // Runs only after every component has been filled, so the programmatic changes made above
        // all come before the checker is reset.
        m_modifyChecker.reset();
    }
    
    /**
     * Example: null returns "", and "Dupont" is returned unchanged.
     */
    private String nullToEmpty(String str) {
        return (str == null) ? "" : str;
    }
    
    /**
     * Every action code is accepted, including codes that onAction ignores.
     */
    public boolean hasAction(int actionCode) {
        // Par défaut on accepte toute les actions
        return true;
    }

    /**
     * The answer depends only on m_modifyChecker and the seven components registered with it in
     * the constructor.
     */
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    public void resetChanged() {
        m_modifyChecker.reset();
    }

    /**
     * Each empty field adds its own rejection and no check stops the others, so an entirely blank
     * form yields six messages. The habilitation date is not checked.
     */
    public void isFormValid(IValidationResult result) {
        if (m_cbPrefecture.getSelectedItem() == null)
            result.reject("La préfecture");

        if (UtilToolkit.isNullOrEmpty(m_txtCertificat.getText()))
            result.reject("Le certificat du convoyeur");
        if (UtilToolkit.isNullOrEmpty(m_txtImmatriculation.getText()))
            result.reject("L'immatriculation du convoyeur");
        if (UtilToolkit.isNullOrEmpty(m_txtNomConvoyeur.getText()))
            result.reject("Le nom du convoyeur");
        if (UtilToolkit.isNullOrEmpty(m_txtPrenomConvoyeur.getText()))
            result.reject("Le prénom du convoyeur");
        if (UtilToolkit.isNullOrEmpty(m_txtVilleConvoyeur.getText()))
            result.reject("La ville du convoyeur");
    }

    /**
     * Only action code 2 writes anything; any other code leaves the convoyeur untouched.
     */
    public void onAction(int actionCode, IValidationResult result) {
        if (actionCode == 2) {
            try {
                // A failed department update is recorded in result but does not stop the copies
                // below, so the other six values are still written.
                m_convoyeur.setDepartement((Departement) m_cbPrefecture.getSelectedItem());
            } catch (DataAccessException e) {
                result.reject("Erreur lors de la mise à jour du département", e);
            } catch (UnauthorizedOperationException e) {
                result.reject("Erreur lors de la mise à jour du département", e);
            }
            m_convoyeur.setDateHabilitation(m_dtHabilitation.getDate());
            m_convoyeur.setCertificat(m_txtCertificat.getText());
            m_convoyeur.setImmatriculation(m_txtImmatriculation.getText());
            m_convoyeur.setNomConvoyeur(m_txtNomConvoyeur.getText());
            m_convoyeur.setPrenomConvoyeur(m_txtPrenomConvoyeur.getText());
            m_convoyeur.setVilleConvoyeur(m_txtVilleConvoyeur.getText());
        }
    }
    
    /**
     * Lays out two rows on an absolute layout inside a 640-wide panel placed at (10, 25), below
     * the title at (0, 0). Name, first name and town sit at y 0/15; date, certificate, prefecture
     * and plate sit at y 45/60. A -1 width or height keeps the component's preferred size.
     */
    private void initComponents() // GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_txtNomConvoyeur = new LogipolTextField();
        m_txtPrenomConvoyeur = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        m_txtVilleConvoyeur = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        m_dtHabilitation = new LogipolDatePicker();
        logipolLabel3 = new LogipolLabel();
        m_txtCertificat = new LogipolTextField();
        logipolLabel7 = new LogipolLabel();
        m_cbPrefecture = new LogipolComboBox();
        logipolLabel6 = new LogipolLabel();
        m_txtImmatriculation = new LogipolTextField();
        swingProcedureTitre1 = new SwingProcedureTitre();

        setLayout(new AbsoluteLayout());

        // Non-opaque, like the inner panel, so the parent's background shows through.
        setOpaque(false);
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel1.setOpaque(false);
        logipolLabel1.setText("Nom");
        jPanel1.add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));

        logipolLabel2.setText("Pr\u00E9nom");
        jPanel1.add(logipolLabel2, new AbsoluteConstraints(170, 0, -1, -1));

        jPanel1.add(m_txtNomConvoyeur, new AbsoluteConstraints(0, 15, 160, -1));

        jPanel1.add(m_txtPrenomConvoyeur, new AbsoluteConstraints(170, 15, 160, -1));

        logipolLabel4.setText("Ville");
        jPanel1.add(logipolLabel4, new AbsoluteConstraints(340, 0, -1, -1));

        jPanel1.add(m_txtVilleConvoyeur, new AbsoluteConstraints(340, 15, 240, -1));

        logipolLabel5.setText("Date d'habilitation");
        jPanel1.add(logipolLabel5, new AbsoluteConstraints(0, 45, -1, -1));

        jPanel1.add(m_dtHabilitation, new AbsoluteConstraints(0, 60, -1, -1));

        logipolLabel3.setText("Num\u00E9ro de certificat");
        jPanel1.add(logipolLabel3, new AbsoluteConstraints(120, 45, -1, -1));

        jPanel1.add(m_txtCertificat, new AbsoluteConstraints(120, 60, 140, -1));

        logipolLabel7.setText("Pr\u00E9fecture d'habilitation");
        jPanel1.add(logipolLabel7, new AbsoluteConstraints(270, 45, -1, -1));

        jPanel1.add(m_cbPrefecture, new AbsoluteConstraints(270, 60, 160, -1));

        logipolLabel6.setText("Immatriculation du v\u00E9hicule");
        jPanel1.add(logipolLabel6, new AbsoluteConstraints(440, 45, -1, -1));

        jPanel1.add(m_txtImmatriculation, new AbsoluteConstraints(440, 60, 140, -1));

        add(jPanel1, new AbsoluteConstraints(10, 25, 640, -1));

        swingProcedureTitre1.setTitle("Convoyeur");
        add(swingProcedureTitre1, new AbsoluteConstraints(0, 0, -1, -1));
    } // GEN-END:initComponents
    
    /**
     * Created by initComponents; the m_ fields are the seven editing components registered with
     * the change checker.
     */
    private JPanel jPanel1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolComboBox m_cbPrefecture;
    private LogipolDatePicker m_dtHabilitation;
    private LogipolTextField m_txtCertificat;
    private LogipolTextField m_txtImmatriculation;
    private LogipolTextField m_txtNomConvoyeur;
    private LogipolTextField m_txtPrenomConvoyeur;
    private LogipolTextField m_txtVilleConvoyeur;
    private SwingProcedureTitre swingProcedureTitre1;
    
}
