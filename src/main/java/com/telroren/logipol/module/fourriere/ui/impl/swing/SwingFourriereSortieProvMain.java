/*
 * Swing panel that shows a register entry's mandataire in read-only fields and lets the user enter
 * the start and end of a provisional release as date and time pairs. The constructor builds the
 * widgets, loads the mandataire through ModuleFourriere, wires a ModifyChecker to the fields and
 * date pickers, then fills the pickers from any release already stored and enables the side
 * panel's print button in that case. The mandataire button opens a modal identity dialog, either
 * to create one or to view the existing one. createSortieProv merges each date picker with its
 * time picker and hands both instants to the module. close() offers to save when the checker saw
 * changes, and load or save failures are shown through the UI and rethrown as FourriereException.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * SwingFourriereSortieProvMain
 * 
 * Swing Panel discribing the sortie provisoire model
 */


public class SwingFourriereSortieProvMain extends JPanel {

	private static final long serialVersionUID = 501884722283924775L;
	
	
	/* Private members */
	
	SwingFourriereUI m_fourriereUI;
    /**
     * Register entry this panel reads the stored release dates from, looks the mandataire up in,
     * adds a new mandataire to, and passes to the module on save.
     */
    private RegistreFourriere m_registreFourriere;
    /**
     * Records whether the registered text fields or the two date pickers changed since the
     * deferred reset; close() reads it to decide whether to offer saving.
     */
    private ModifyChecker m_modifyChecker;
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private JButton m_bMandataire;
    private LogipolDatePicker m_dateDebutSortieProv;
    private LogipolDatePicker m_dateFinSortieProv;
    private LogipolTimePicker m_heureDebutSortieProv;
    private LogipolTimePicker m_heureFinSortieProv;
    private LogipolTextField m_txtCP;
    private LogipolTextField m_txtNom;
    private LogipolTextField m_txtNumVoie;
    private LogipolTextField m_txtPrenom;
    private LogipolTextField m_txtRue;
    private LogipolTextField m_txtTel;
    private LogipolTextField m_txtVille;
    // End of variables declaration//GEN-END:variables
    
    /**
     * Constructor.
     * 
     * Initializes the fourriere presentation panel.
     */
    public SwingFourriereSortieProvMain(SwingFourriereUI ui, RegistreFourriere model) throws FourriereException {
    	// The fields are assigned first because every init step below reads them.
    	m_fourriereUI = ui;
    	m_registreFourriere = model;
    	
    	m_modifyChecker = new ModifyChecker();
    	
    	// Must run before initMandataire, which fills the text fields and registers them and the
    	// date pickers with the checker.
    	initComponents();    	
    	
    	// Initializes mandataire
    	initMandataire();
    	((SwingFourriereSortieProvSide)m_fourriereUI.getSidePanel()).enabledBtPrint(false);
    	initPanneau();
    	
    }
	
    private void initPanneau(){
    	
    	// Only when a provisional release start is stored are the pickers filled; otherwise they
    	// stay as initComponents left them.
    	if(m_registreFourriere.getDateSortieProvisoire() != null) {
    		
    		((SwingFourriereSortieProvSide)m_fourriereUI.getSidePanel()).enabledBtPrint(true);
    		
    		// The same Date goes to both the date picker and the time picker of each pair, and
    		// createSortieProv later recombines them.
    		m_dateDebutSortieProv.setDate(m_registreFourriere.getDateSortieProvisoire());
    		m_heureDebutSortieProv.setValue(m_registreFourriere.getDateSortieProvisoire());
    		// The return date is passed as stored, without its own null check.
    		m_dateFinSortieProv.setDate(m_registreFourriere.getDateRetourProvisoire());
    		m_heureFinSortieProv.setValue(m_registreFourriere.getDateRetourProvisoire());
    	} 
    }
    
    private void initMandataire() throws FourriereException {
    	
    	FourriereIdentite identiteMan = null;
        // Each failure branch logs, displays the error and throws from quit, so setMandataire
        // below is reached only on success; a null result (no mandataire yet) clears the fields.
        try {
			identiteMan = ModuleFourriere.getMandataire(m_registreFourriere);
		} catch (DataAccessException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du mandataire", e);
			quit("Erreur lors de la récupération du mandataire", e);
		} catch (UnauthorizedOperationException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du mandataire", e);
			quit("Erreur lors de la récupération du mandataire", e);
		}
        setMandataire(identiteMan);
        
        // Registered after setMandataire has filled them, and the pending reset in resetChange
        // clears whatever this initial fill recorded.
        m_modifyChecker.register(m_txtCP);
        m_modifyChecker.register(m_txtNom);
        m_modifyChecker.register(m_txtNumVoie);
        m_modifyChecker.register(m_txtPrenom);
        m_modifyChecker.register(m_txtRue);
        m_modifyChecker.register(m_txtTel);
        m_modifyChecker.register(m_txtVille);
        
        // The date pickers are watched through any property change they fire rather than through
        // register, and every such change marks the panel as modified.
        m_dateDebutSortieProv.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}			
		});
        m_dateFinSortieProv.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}			
		});
        
        // Must come last in the set-up so that changes caused by the initial fill do not count as
        // user edits.
        resetChange();   
    }
    
    /**
     * Wraps a refused access as a FourriereException and hands it to the common quit below.
     */
    private void quit(String message, UnauthorizedOperationException e) throws FourriereException {
    	quit(message, new FourriereException("Accès refusé", e));    	
    }
    
    /**
     * Wraps a database failure as a FourriereException and hands it to the common quit below.
     */
    private void quit(String message, DataAccessException e) throws FourriereException {
    	quit(message, new FourriereException("Erreur de la base de données", e));    	
    }
    
    /**
     * Shows the error to the user and then rethrows it, so code after a quit call never runs.
     */
    private void quit(String message, FourriereException e) throws FourriereException {
    	m_fourriereUI.displayError(message, e);
    	throw e;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Heading label kept only as a local, since nothing reads it after layout.
        LogipolLabel label = new LogipolLabel();
        // Construction du panneau de la page d'identite de la sortie provisoire
        m_txtNom = new LogipolTextField();
        m_txtPrenom = new LogipolTextField();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_txtNumVoie = new LogipolTextField();
        m_txtCP = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        m_dateDebutSortieProv = new LogipolDatePicker();
        m_dateFinSortieProv = new LogipolDatePicker();
        logipolLabel9 = new LogipolLabel();
        m_heureDebutSortieProv = new LogipolTimePicker();
        m_heureFinSortieProv = new LogipolTimePicker();
        logipolLabel10 = new LogipolLabel();
        m_bMandataire = new JButton();
        m_txtRue = new LogipolTextField();
        m_txtVille = new LogipolTextField();
        m_txtTel = new LogipolTextField();
        logipolLabel11 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();

        // AbsoluteLayout places each child at fixed x and y; a width or height of -1 in
        // AbsoluteConstraints means the child's preferred size.
        setLayout(new AbsoluteLayout());
        // Non-opaque so the parent's background shows through.
        setOpaque(false);

        label.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        label.setText("Mandataire");
        add(label, new AbsoluteConstraints(10, 5, -1, -1));

        // All mandataire fields are read-only; their text is set only by setMandataire.
        m_txtNom.setEditable(false);
        add(m_txtNom, new AbsoluteConstraints(10, 75, 180, -1));

        m_txtPrenom.setEditable(false);
        add(m_txtPrenom, new AbsoluteConstraints(200, 75, 180, -1));

        logipolLabel1.setText("Nom");
        add(logipolLabel1, new AbsoluteConstraints(10, 60, -1, -1));

        logipolLabel2.setText("Prénom");
        add(logipolLabel2, new AbsoluteConstraints(200, 60, -1, -1));

        m_txtNumVoie.setEditable(false);
        add(m_txtNumVoie, new AbsoluteConstraints(245, 115, 60, -1));

        m_txtCP.setEditable(false);
        add(m_txtCP, new AbsoluteConstraints(550, 115, 65, -1));

        logipolLabel3.setText("Ville");
        add(logipolLabel3, new AbsoluteConstraints(10, 100, -1, -1));

        logipolLabel4.setText("Numéro");
        add(logipolLabel4, new AbsoluteConstraints(245, 100, -1, -1));

        logipolLabel6.setText("Nom de la rue");
        add(logipolLabel6, new AbsoluteConstraints(315, 100, -1, -1));

        logipolLabel7.setText("Code Postal");
        add(logipolLabel7, new AbsoluteConstraints(550, 100, -1, -1));

        logipolLabel8.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel8.setText("Validité de la sortie provisoire");
        add(logipolLabel8, new AbsoluteConstraints(10, 155, -1, -1));
        // Start and end pickers share one row: start date at x 10 with its time at 125, end date
        // at 210 with its time at 325.
        add(m_dateDebutSortieProv, new AbsoluteConstraints(10, 195, -1, -1));
        add(m_dateFinSortieProv, new AbsoluteConstraints(210, 195, -1, -1));

        logipolLabel9.setText("Début ( date et heure )");
        add(logipolLabel9, new AbsoluteConstraints(10, 180, -1, -1));
        add(m_heureDebutSortieProv, new AbsoluteConstraints(125, 195, -1, -1));
        add(m_heureFinSortieProv, new AbsoluteConstraints(325, 195, -1, -1));

        logipolLabel10.setText("Fin ( date et heure )");
        add(logipolLabel10, new AbsoluteConstraints(210, 180, -1, -1));

        m_bMandataire.setText("Mandataire");
        // The click is forwarded to m_bMandataireActionPerformed.
        m_bMandataire.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bMandataireActionPerformed(evt);
            }
        });
        add(m_bMandataire, new AbsoluteConstraints(10, 30, 90, 20));

        m_txtRue.setEditable(false);
        add(m_txtRue, new AbsoluteConstraints(315, 115, 225, -1));

        m_txtVille.setEditable(false);
        add(m_txtVille, new AbsoluteConstraints(10, 115, 225, -1));

        m_txtTel.setEditable(false);
        add(m_txtTel, new AbsoluteConstraints(390, 75, 150, -1));

        logipolLabel11.setText("Téléphone");
        add(logipolLabel11, new AbsoluteConstraints(390, 60, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 325, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(10, 170, 325, -1));

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Creates a mandataire when the register has none, otherwise opens the existing one for
     * viewing, and refreshes the panel's fields after an OK.
     */
    private void m_bMandataireActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bMandataireActionPerformed

    	ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
    	
		try {
			// The mandataire is looked up again on each click instead of being cached from
			// construction.
			FourriereIdentite mandataire = ModuleFourriere.getMandataire(m_registreFourriere);
			
	        if(mandataire==null) {
	            // The new identity is attached to the register only after the dialog closes with
	            // OK, so cancelling leaves the register unchanged.
	            FourriereIdentite identDecl = module.createIndentiteMandataire();
	            ModalDialog mDg = new ModalDialog(m_fourriereUI.getFrame(), "Ajout d'une identité");
	            mDg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	            // Qualities come from the fourriere list, and the quality field is locked just
	            // below.
	            SwingLightIdentite lightIdent = new SwingLightIdentite(mDg, identDecl, null, SwingListProvider.getQualitesFourriere());
	            lightIdent.setQualiteEditable(false);
	            mDg.setContentPane(lightIdent);
	            mDg.setResizable(false);
	            mDg.pack();
	            mDg.show();
	            // getStatus is read after show returns, so the result reflects how the dialog was
	            // closed.
	            if(lightIdent.getStatus()==SwingLightIdentite.OK) {
	            	try {
						// Errors from adding are caught here with their own message, so they never
						// reach the outer handlers; on failure the fields keep their previous
						// content.
						m_registreFourriere.addIdentite(identDecl);
						setMandataire(identDecl);
					} catch (DataAccessException e) {
						m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du déclarant.", e);
						JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
					} catch (UnauthorizedOperationException e) {
						m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du déclarant.", e);
						JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
					}
	            }
	        } else {
	        	// Same dialog set-up as creation, titled for consultation and built on the
	        	// existing mandataire object.
	        	ModalDialog mDg = new ModalDialog(m_fourriereUI.getFrame(), "Consultation du mandataire");
	            mDg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	            SwingLightIdentite lightIdent = new SwingLightIdentite(mDg, mandataire, null, SwingListProvider.getQualitesFourriere());
	            lightIdent.setQualiteEditable(false);
	            mDg.setContentPane(lightIdent);
	            mDg.setResizable(false);
	            mDg.pack();
	            mDg.show();
	            if(lightIdent.getStatus()==SwingLightIdentite.OK) {
	            	// Refreshes the fields from the same object given to the dialog, picking up
	            	// whatever it now holds.
	            	setMandataire(mandataire);
	            }
	        }
		} catch (FourriereException e) {
			// The handler reports every failure in a message box and never rethrows, so nothing
			// escapes into the Swing event dispatch.
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la création de l'indentité.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la création de l'identité." , m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		} catch (DataAccessException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du déclarant.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du déclarant.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
    }

	/**
	 * Copies the identity's seven values into the fields; null clears all seven to empty strings.
	 */
	protected void setMandataire(FourriereIdentite iden) {
		if(iden!=null) {
			m_txtCP.setText(iden.getCodePostal());
			m_txtNom.setText(iden.getNom());
			m_txtNumVoie.setText(iden.getNumVoie());
			m_txtPrenom.setText(iden.getPrenom());
			m_txtVille.setText(iden.getNomVille());
			m_txtRue.setText(iden.getLibelleVoie());
			m_txtTel.setText(iden.getTelephone());
		} else {
			m_txtCP.setText("");
			m_txtNom.setText("");
			m_txtNumVoie.setText("");
			m_txtPrenom.setText("");
			m_txtVille.setText("");
			m_txtRue.setText("");
			m_txtTel.setText("");
		}
		
	}
	
	/**
	 * Saves the sortie provisoire from the entered start and end dates and times.
	 * 
	 * @throws FourriereException 
	 */
	public void createSortieProv() throws FourriereException {
		
		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
								
		try {
			
			// Each instant is split across two widgets: the time picker value is cast to Date and
			// the date picker gives its own Date.
			Date heureDebut = (Date) m_heureDebutSortieProv.getValue();
			Date dateDebut = m_dateDebutSortieProv.getDate();
			Date heureFin = (Date) m_heureFinSortieProv.getValue();
			Date dateFin = m_dateFinSortieProv.getDate();
			// Any missing part shows a message and returns without saving, so the print button
			// keeps its current state.
			if (heureDebut == null || dateDebut == null || heureFin == null || dateFin == null) {
				JOptionPane.showMessageDialog(m_fourriereUI.getFrame(),
						"Veuillez saisir les dates et heures de la sortie provisoire.",
						"Erreur lors de l'enregistrement.",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// The time picker's Date supplies hour, minute and second, while day, month and year
			// are copied from the date picker. For example, a date picker on day 12 of month 2 of
			// year Y and a time picker at 14:30 on any day give 14:30 on day 12, month 2, year Y.
			Calendar calDateDebut = Calendar.getInstance();
			calDateDebut.setTime(dateDebut);
			
			Calendar calDebut = Calendar.getInstance();
			calDebut.setTime(heureDebut);
			// Calendar.set only records the field and the instant is recomputed once at getTime,
			// so the order of these three calls does not matter; both Calendars use the default
			// time zone.
			calDebut.set(Calendar.DAY_OF_MONTH, calDateDebut.get(Calendar.DAY_OF_MONTH));
			calDebut.set(Calendar.MONTH, calDateDebut.get(Calendar.MONTH));
			calDebut.set(Calendar.YEAR, calDateDebut.get(Calendar.YEAR));
			
			Calendar calDateFin = Calendar.getInstance();
			calDateFin.setTime(dateFin);
			Calendar calFin = Calendar.getInstance();
			calFin.setTime(heureFin);
			calFin.set(Calendar.DAY_OF_MONTH, calDateFin.get(Calendar.DAY_OF_MONTH));
			calFin.set(Calendar.MONTH, calDateFin.get(Calendar.MONTH));
			calFin.set(Calendar.YEAR, calDateFin.get(Calendar.YEAR));		
			
			// The print button is enabled only when the module call returns without throwing.
			module.createSortieProv(m_registreFourriere, calDebut.getTime(), calFin.getTime());
			((SwingFourriereSortieProvSide)m_fourriereUI.getSidePanel()).enabledBtPrint(true);
		} catch (FourriereException e) {
			// A failed save is logged, shown and rethrown through quit, so callers must handle the
			// FourriereException.
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la création de la sortie provisoire.", e);
			quit("Erreur lors de la création de la sortie provisoire.", e);
		}		
	}
	
	/**
	 * Offers to save only when the checker recorded a change; it neither closes anything itself
	 * nor resets the checker.
	 */
	public void close() {
		if(m_modifyChecker.hasChanged()) {
            int i = JOptionPane.showConfirmDialog(this, "Des modifications ont été effectuées. Voulez-vous les enregistrer ?", "Titre", JOptionPane.YES_NO_OPTION);
            // Yes saves; No and a dismissed dialog both leave the entry unsaved.
            if(i==JOptionPane.YES_OPTION || i==JOptionPane.NO_OPTION) {
        		if(i==JOptionPane.YES_OPTION) {
        			try {
						createSortieProv();
					} catch (FourriereException e) {
						// createSortieProv has already shown the error before throwing, so here
						// the trace is only printed and close() does not throw.
						e.printStackTrace();
					}
        		}
        	}
		}
	}
	
	/**
	 * Clears the modified flag once the current set-up has finished.
	 */
	private void resetChange() {
        // Détermine l'appel à la réinitialisation à la fin de la pile d'événements
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_modifyChecker.reset();

            }
        });
    }
}
