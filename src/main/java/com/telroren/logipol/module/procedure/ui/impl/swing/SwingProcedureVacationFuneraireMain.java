/*
 * Panel for one deceased person's funeral procedures. It shows the person's identity, a table of
 * their existing PvVacationFuneraire records, and a column of buttons that each start a new record
 * with a fixed document code. The constructor builds the widgets and enables the creation buttons
 * only if the person already has an OID. It then wires the identity part and loads the table
 * through the module. Double-clicking a row opens that record, and refresh reloads the list. A
 * companion side panel calls saveIdentite and close here. Saving first checks the name, first name
 * and death certificate number, then re-evaluates the creation buttons.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDefuntPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureVacationFuneraireMain extends JPanel implements IRefreshable {
	private static final long serialVersionUID = 9204423183101181721L;

	public static final int NEW     = 1;
	public static final int CONSULT = 2;
	
	/**
	 * Gives access to the module, the logger, error display and navigation to record panels.
	 */
	SwingProcedureUI m_moduleUI;
	/**
	 * The person being shown. The same object is handed to the identity part, and its OID decides
	 * whether records can be created.
	 */
	DefuntIdentite m_defuntIdentite;

	
	public SwingProcedureVacationFuneraireMain(SwingProcedureUI moduleUI, DefuntIdentite defuntIdentite) throws ProcedureException {
		super();
		m_moduleUI = moduleUI;
		m_defuntIdentite = defuntIdentite;

		// initComponents must run first because every later step uses the widgets it creates.
		// Calling adjustCreationButtons or touching m_table before it would hit null fields.
		initComponents();

		adjustCreationButtons();
		
		try {
			// The module UI is set on the identity part before the person is given to it. A
			// PartException here becomes a ProcedureException carrying only a message, so callers
			// deal with one checked exception type.
			m_identiteDefuntPanel.setModuleUI(m_moduleUI);
		} catch (PartException e) {
			throw new ProcedureException( "Erreur à la création du composant");
		}
		m_identiteDefuntPanel.setDefuntIdentite(m_defuntIdentite);

		// The model is installed before the first load because updateTableContent and the
		// double-click handler both cast m_table's model to CustomTableModel.
		m_table.setModel(new VacationFuneraireTableModel(358));
		updateTableContent();
		m_table.addMouseListener(new java.awt.event.MouseAdapter() {
	        public void mouseClicked(MouseEvent e) {
	        	// Only double clicks open a record. The row comes from the current selection
	        	// rather than the click point, and a null row object is skipped, so a double click
	        	// that yields no record does nothing.
	        	if (e.getClickCount() == 2) {
	        		int row = m_table.getSelectedRow();
	        		Object o = ((CustomTableModel) m_table.getModel()).getRow(row);
	        		if (o != null) {
	        			openPvFuneraire((PvVacationFuneraire) o);
	        		}
	        	}
	        }
		});
	}
	
	/**
	 * Reloads the table from the module, so records created or changed since the last load appear.
	 */
	public void refresh() {
		updateTableContent();
	}

	/**
	 * Asks the module for the PvVacationFuneraire list of m_defuntIdentite and hands it to the
	 * table model. On ProcedureException the error is logged at SEVERE and shown to the user, and
	 * chargeList is never reached, so the table keeps its previous rows.
	 */
	void updateTableContent() {
		try {
			List listPvFuneraire = ((ModuleProcedure) m_moduleUI.getModule()).getListPvVacationFuneraire(m_defuntIdentite);
			((CustomTableModel) m_table.getModel()).chargeList(listPvFuneraire);
		} catch (ProcedureException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des vacations funéraires", e);
			m_moduleUI.displayError("Erreur lors de la récupération de la liste des vacations funéraires", e);
		}
	}
	
	void adjustCreationButtons() {
		// A null OID disables all nine creation buttons, and any non-null OID enables them. This
		// matches the panel tooltip saying the person must be created before records about them
		// can be.
		setCreationButtonsEnabled(m_defuntIdentite.getOID() != null);
	}
	
	/**
	 * Toggles every creation button in the right-hand column together. A button added in
	 * initComponents must also be added here, or it stays enabled for a person without an OID.
	 */
	private void setCreationButtonsEnabled(boolean value) {
    	m_butAutExhumer.setEnabled(value);
    	m_butAutInhumer.setEnabled(value);
    	m_butCremation.setEnabled(value);
    	m_butMiseEnBiere.setEnabled(value);
    	m_butSoinConservation.setEnabled(value);
    	m_butTransport.setEnabled(value);
    	m_butTransportApresMiseEnBiere.setEnabled(value);
    	m_butTransportAvantMiseEnBiere.setEnabled(value);
    	m_butTransportSansMiseEnBiere.setEnabled(value);
	}
	
	/**
	 * Places the title at its preferred size (-1 width and height), and the identity part and the
	 * table at fixed absolute positions. The button column goes to the right at x 390. Inside the
	 * column, the two blank labels split the buttons into groups: the care and coffining buttons,
	 * the three authorisation buttons and the four transport buttons. Each button's icon code is
	 * the same string its handler passes to createPvFuneraire, so the two must change together.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        m_titre = new SwingProcedureTitre();
        m_identiteDefuntPanel = new IdentiteDefuntPart();
        m_table = new LogipolTable();
        jPanel1 = new JPanel();
        m_butSoinConservation = new LogipolButton();
        m_butMiseEnBiere = new LogipolButton();
        jLabel1 = new JLabel();
        m_butAutInhumer = new LogipolButton();
        m_butAutExhumer = new LogipolButton();
        m_butCremation = new LogipolButton();
        jLabel2 = new JLabel();
        m_butTransport = new LogipolButton();
        m_butTransportSansMiseEnBiere = new LogipolButton();
        m_butTransportAvantMiseEnBiere = new LogipolButton();
        m_butTransportApresMiseEnBiere = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setToolTipText("<html>II est nécessaire que le défunt soit créé pour pouvoir créer<br>des vacations funéraires le concernant</html>");
        setOpaque(false);
        m_titre.setTitle("Vacation funéraire");
        add(m_titre, new AbsoluteConstraints(0, 0, -1, -1));
        add(m_identiteDefuntPanel, new AbsoluteConstraints(5, 35, 555, 65));
        add(m_table, new AbsoluteConstraints(10, 120, 358, 250));

        // A Y_AXIS BoxLayout stacks the buttons and spacers in the order they are added below.
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        jPanel1.setOpaque(false);
        m_butSoinConservation.setHorizontalAlignment(SwingConstants.LEFT);
        m_butSoinConservation.setIcon(getIcon("PV110"));
        m_butSoinConservation.setText("Soins de conservation");
        m_butSoinConservation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butSoinConservationActionPerformed(evt);
            }
        });

        jPanel1.add(m_butSoinConservation);

        m_butMiseEnBiere.setHorizontalAlignment(SwingConstants.LEFT);
        m_butMiseEnBiere.setIcon(getIcon("PV090"));
        m_butMiseEnBiere.setText("Mise en bière");
        m_butMiseEnBiere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butMiseEnBiereActionPerformed(evt);
            }
        });

        jPanel1.add(m_butMiseEnBiere);

        jLabel1.setText(" ");
        jPanel1.add(jLabel1);

        m_butAutInhumer.setHorizontalAlignment(SwingConstants.LEFT);
        m_butAutInhumer.setIcon(getIcon("PV112"));
        m_butAutInhumer.setText("Autorisation d'inhumer");
        m_butAutInhumer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butAutInhumerActionPerformed(evt);
            }
        });

        jPanel1.add(m_butAutInhumer);

        m_butAutExhumer.setHorizontalAlignment(SwingConstants.LEFT);
        m_butAutExhumer.setIcon(getIcon("PV113"));
        m_butAutExhumer.setText("Autorisation d'exhumer");
        m_butAutExhumer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butAutExhumerActionPerformed(evt);
            }
        });

        jPanel1.add(m_butAutExhumer);

        m_butCremation.setHorizontalAlignment(SwingConstants.LEFT);
        m_butCremation.setIcon(getIcon("PV114"));
        m_butCremation.setText("Autorisation de crémation");
        m_butCremation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butCremationActionPerformed(evt);
            }
        });

        jPanel1.add(m_butCremation);

        jLabel2.setText(" ");
        jPanel1.add(jLabel2);

        m_butTransport.setHorizontalAlignment(SwingConstants.LEFT);
        m_butTransport.setIcon(getIcon("PV100"));
        m_butTransport.setText("Transport de corps");
        m_butTransport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butTransportActionPerformed(evt);
            }
        });

        jPanel1.add(m_butTransport);

        m_butTransportSansMiseEnBiere.setHorizontalAlignment(SwingConstants.LEFT);
        m_butTransportSansMiseEnBiere.setIcon(getIcon("PV101"));
        m_butTransportSansMiseEnBiere.setText("Transport de corps sans mise en bière");
        m_butTransportSansMiseEnBiere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butTransportSansMiseEnBiereActionPerformed(evt);
            }
        });

        jPanel1.add(m_butTransportSansMiseEnBiere);

        m_butTransportAvantMiseEnBiere.setHorizontalAlignment(SwingConstants.LEFT);
        m_butTransportAvantMiseEnBiere.setIcon(getIcon("PV102"));
        m_butTransportAvantMiseEnBiere.setText("Transport de corps avant mise en bière");
        m_butTransportAvantMiseEnBiere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butTransportAvantMiseEnBiereActionPerformed(evt);
            }
        });

        jPanel1.add(m_butTransportAvantMiseEnBiere);

        m_butTransportApresMiseEnBiere.setHorizontalAlignment(SwingConstants.LEFT);
        m_butTransportApresMiseEnBiere.setIcon(getIcon("PV103"));
        m_butTransportApresMiseEnBiere.setText("Transport de corps après mise en bière");
        m_butTransportApresMiseEnBiere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butTransportApresMiseEnBiereActionPerformed(evt);
            }
        });

        jPanel1.add(m_butTransportApresMiseEnBiere);

        add(jPanel1, new AbsoluteConstraints(390, 120, 240, -1));

    }//GEN-END:initComponents

	/**
	 * Each of the nine handlers ignores the event and passes one fixed code to createPvFuneraire.
	 */
	private void m_butTransportApresMiseEnBiereActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV103");
	}

	private void m_butTransportAvantMiseEnBiereActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV102");
	}

	private void m_butTransportSansMiseEnBiereActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV101");
	}

	private void m_butTransportActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV100");
	}

	private void m_butCremationActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV114");
	}

	private void m_butAutExhumerActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV113");
	}

	private void m_butAutInhumerActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV112");
	}

	private void m_butMiseEnBiereActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV090");
	}

	private void m_butSoinConservationActionPerformed(ActionEvent evt) {
		createPvFuneraire("PV110");
	}
	
    /**
     * True only for null or zero length. A string of spaces counts as filled, so a blank-looking
     * name passes validation.
     */
    boolean isEmpty(String value) {
    	if (value == null || value.length() == 0)
    		return true;
		return false;
	}

	/**
	 * Delegates to the module UI's closePanels. It is reached from the side panel's Fermer button.
	 */
	void close() {
		m_moduleUI.closePanels();
	}
	
	/**
	 * Collects one rejection per missing field under the heading "Veuillez indiquer" and, when
	 * display is true, shows them all in one pane. For example, an empty first name and a null
	 * certificate number give two rejections and false. With all three fields filled, it returns
	 * true and shows no dialog.
	 */
	boolean isFormValid(boolean display) {
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer");
		
		if (isEmpty(m_defuntIdentite.getNom()))
			result.reject("Le nom du défunt");
		if (isEmpty(m_defuntIdentite.getPrenom()))
			result.reject("Le prénom du défunt");
		if (isEmpty(m_defuntIdentite.getNumeroActeDeDeces()))
			result.reject("Le numéro de l'acte de décès");
		
		if (result.hasRejections()) {
			if (display)
				ValidationResultPane.showValidationResult(this, "Informations manquantes", result);
			return false;
		}
		return true;
	}

	/**
	 * Does nothing when validation fails. Otherwise it saves the person, and either save exception
	 * is logged and shown. The buttons are re-evaluated afterwards whether or not the save threw,
	 * so if saving gives the person an OID, record creation becomes available at once.
	 */
	void saveIdentite() {
		if (isFormValid(true)) {
			try {
				m_defuntIdentite.save();
			} catch (DataAccessException e) {
				m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement de la fiche du défunt", e);
				m_moduleUI.displayError("Erreur lors de l'enregistrement de la fiche du défunt", e);
			} catch (UnauthorizedOperationException e) {
				m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement de la fiche du défunt", e);
				m_moduleUI.displayError("Erreur lors de l'enregistrement de la fiche du défunt", e);
			}
			adjustCreationButtons();
		}
	}
	
	/**
	 * Hands the double-clicked record to the module UI for consultation. A ProcedureException is
	 * logged and shown rather than thrown back into the mouse handler.
	 */
	void openPvFuneraire(PvVacationFuneraire pvFuneraire) {
		try {
			m_moduleUI.consultPvFuneraire(pvFuneraire);
		} catch (ProcedureException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la création du procès verbal", e);
			m_moduleUI.displayError("Erreur lors de la création du procès verbal", e);
		}
	}
	
	/**
	 * Asks the module UI to start a new record of the given code for this person. Errors are
	 * logged and shown. The table is not reloaded here, so a new record appears in it only after
	 * refresh.
	 */
	void createPvFuneraire(String codeDocument) {
		try {
			m_moduleUI.createPvFuneraire(m_defuntIdentite, codeDocument);
		} catch (ProcedureException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la création du procès verbal", e);
			m_moduleUI.displayError("Erreur lors de la création du procès verbal", e);
		}
	}
	
	/**
	 * Shares the table model's static lookup, so each button gets its icon from the same
	 * code-to-icon mapping the table model uses.
	 */
	Icon getIcon(String code) {
		return VacationFuneraireTableModel.getIcon(code);
	}

	private SwingProcedureTitre m_titre;
	private LogipolButton m_butAutExhumer;
	private LogipolButton m_butAutInhumer;
	private LogipolButton m_butCremation;
	private LogipolButton m_butMiseEnBiere;
	private LogipolButton m_butSoinConservation;
	private LogipolButton m_butTransport;
	private LogipolButton m_butTransportApresMiseEnBiere;
	private LogipolButton m_butTransportAvantMiseEnBiere;
	private LogipolButton m_butTransportSansMiseEnBiere;
	private IdentiteDefuntPart m_identiteDefuntPanel;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private LogipolTable m_table;
}
