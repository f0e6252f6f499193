/*
 * Lets the user choose the remote-monitoring company (an Etablissement) attached to an Otv, and
 * shows its address and phone details in read-only fields. The constructor builds the widgets,
 * loads the sorted company list into the combo box, then preselects the Otv's current company. It
 * then applies the role restriction and finally registers the fields with the ModifyChecker, so
 * that none of this programmatic filling counts as a user change. Each combo selection refreshes
 * the text fields through setEtablissement. Valider writes the selection into the Otv with
 * saveSociete and closes the dialog, while Fermer resets the change tracking and closes without
 * writing.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.EtablissementSurveillanceCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Otv pop up qui permet de sélection d'ajouter une société de télésurveillance.
 */
public class SwingOtvPopUpSocieteSurveillance extends javax.swing.JPanel
{
	private static final long serialVersionUID = -4016728909113580488L;
	/** Module UI */
	SwingOtvUI m_otvUI;
	/**	Dialog parent */
	private JDialog m_dialog;
	/** Otv à modifier */
	Otv m_otv;
        /** Modification checker */
        private ModifyChecker m_modifyChecker;
        private LogipolLabel logipolLabel1;
        private LogipolLabel logipolLabel4;
        private LogipolLabel logipolLabel5;
        private LogipolLabel logipolLabel6;
        private LogipolLabel logipolLabel7;
        private LogipolLabel logipolLabel8;
        private LogipolLabel logipolLabel9;
        private LogipolButton m_bClose;
        private LogipolButton m_bSave;
        /**
         * Holds Etablissement objects, not strings; its selected item is what the text fields show
         * and what saveSociete writes into the Otv.
         */
        private LogipolComboBox m_cbNomTeleSurveillance;
        /**
         * This field and the other five text fields are read-only displays, filled only by
         * setEtablissement.
         */
        private LogipolTextField m_txtCP;
        private LogipolTextField m_txtFax;
        private LogipolTextField m_txtNumVoie;
        private LogipolTextField m_txtRue;
        private LogipolTextField m_txtTelephone;
        private LogipolTextField m_txtVille;

	/**	
	 * Constructeur
	 * @param dialog dialog parent
	 * @param otvUI l'interface de gestion des otv
	 * @param otv l'otv à modifier 
	 */
	public SwingOtvPopUpSocieteSurveillance(JDialog dialog, SwingOtvUI otvUI, Otv otv)
	{
		this.m_dialog = dialog;
		m_otvUI = otvUI;
		m_otv = otv;
                m_modifyChecker=new ModifyChecker();
		// Must run first, because initListSociete sets the model on the combo box and initPopUp
		// and registerOn use the fields it creates.
		initComponents();
		try
		{
			// If loading fails, the error is logged and shown, and construction still goes on with
			// an empty combo box.
			initListSociete();
		}
		catch (OtvException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche des sociétés.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de la recherche des sociétés.", e);
		}
		catch (UnauthorizedOperationException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche des sociétés.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de la recherche des sociétés.", e);
		}

		// Runs after the list is loaded so that the Otv's own company can be found among the combo
		// items; it overrides the default first-item selection made by initListSociete.
		initPopUp();
		auth();
                // Kept last so that the values set by initListSociete and initPopUp become the
                // baseline rather than counting as modifications.
                registerOn();
	}

        private void registerOn()
        {
            m_modifyChecker.register(m_cbNomTeleSurveillance);
            m_modifyChecker.register(m_txtCP);
            m_modifyChecker.register(m_txtFax);
            m_modifyChecker.register(m_txtNumVoie);
            m_modifyChecker.register(m_txtRue);
            m_modifyChecker.register(m_txtTelephone);
            m_modifyChecker.register(m_txtVille);
            // Takes the current values of the registered fields as the reference against which
            // hasChanged later compares.
            m_modifyChecker.reset();
        }

        /**
         * Delegates to the ModifyChecker; its baseline is set in registerOn and again when Fermer
         * is pressed, so after Fermer this reports no change.
         */
        public boolean hasChanged()
        {
            return m_modifyChecker.hasChanged();
        }
        
	private void auth()
	{
		// Without the modification role, Valider and the combo are disabled, so the panel becomes
		// view-only; Fermer stays usable.
		if (!m_otvUI.isInRoleModification())
		{
			m_bSave.setEnabled(false);
			m_cbNomTeleSurveillance.setEnabled(false);
		}
	}

	private void initListSociete()
		throws OtvException,UnauthorizedOperationException
	{
		ModuleOtv module = (ModuleOtv)m_otvUI.getModule();

		try
		{
			// Copies into a new ArrayList so the sort below reorders only this copy.
			List listEtablissement = new ArrayList(module.getListSociete());
			// Orders companies by raison sociale with String.compareTo, which is case-sensitive:
			// "Zeta" sorts before "alpha" because uppercase letters come first.
			Collections.sort(listEtablissement,new Comparator()
			{
				public int compare(Object o1, Object o2)
				{
					Etablissement e1 = (Etablissement)o1;
					Etablissement e2 = (Etablissement)o2;
					return e1.getRaisonSociale().compareTo(e2.getRaisonSociale());
				}
			}
				);
			DefaultComboBoxModel model = new DefaultComboBoxModel(listEtablissement.toArray());
			m_cbNomTeleSurveillance.setModel(model);

			// With an empty list there is no selection and the text fields keep whatever they
			// held.
			if (listEtablissement.size() > 0)
			{
				// Selecting the first item also fires the combo's action listener, which was
				// registered in initComponents; setEtablissement is then called again explicitly
				// to fill the fields.
				m_cbNomTeleSurveillance.setSelectedIndex(0);
				setEtablissement((Etablissement)m_cbNomTeleSurveillance.getSelectedItem());
			}
		}
		catch (OtvException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des établissements.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de la récupération de la liste des établissements.", e);
		}
	}

	/**
	 * initialise la pop up
	 */
	public void initPopUp()
	{
		try
		{
			// The Otv's current company may be null; setEtablissement then clears every field.
			Etablissement etablissement = m_otv.getEtablissementSurveillance();
			setEtablissement(etablissement);
			// Changing the selection fires the combo listener, which refreshes the fields again
			// from whatever item the combo actually ends up selecting.
			m_cbNomTeleSurveillance.setSelectedItem(etablissement);
		}
		catch (DataAccessException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation de la pop up.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'initialisation de la pop up.", e);
		}
		catch (UnauthorizedOperationException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation de la pop up.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'initialisation de la pop up.", e);
		}
	}

	/**
	 * A null company blanks all six fields, so switching to no selection leaves no stale details
	 * from the previous company.
	 */
	private void setEtablissement(Etablissement etablissement)
	{
		if (etablissement != null)
		{
			m_txtCP.setText(etablissement.getCodePostal());
			m_txtFax.setText(etablissement.getTelFax());
			m_txtRue.setText(etablissement.getLibelleVoie());
			m_txtVille.setText(etablissement.getVille());
			m_txtNumVoie.setText(etablissement.getNumVoie());
			m_txtTelephone.setText(etablissement.getTelPro());
		}
		else
		{
			m_txtCP.setText("");
			m_txtFax.setText("");
			m_txtRue.setText("");
			m_txtVille.setText("");
			m_txtNumVoie.setText("");
			m_txtTelephone.setText("");
		}
	}

	/**
	 * Places every widget at fixed coordinates. The first row (y 0 to 15) holds company name, city
	 * and postal code; the second row (y 40 to 55) holds street number, street, phone and fax; the
	 * buttons sit at y 85.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
        {
            m_txtCP = new LogipolTextField();
            m_txtFax = new LogipolTextField();
            m_txtTelephone = new LogipolTextField();
            m_txtNumVoie = new LogipolTextField();
            logipolLabel6 = new LogipolLabel();
            logipolLabel7 = new LogipolLabel();
            logipolLabel8 = new LogipolLabel();
            logipolLabel9 = new LogipolLabel();
            logipolLabel4 = new LogipolLabel();
            logipolLabel5 = new LogipolLabel();
            logipolLabel1 = new LogipolLabel();
            m_bClose = new LogipolButton();
            m_bSave = new LogipolButton();
            m_cbNomTeleSurveillance = new LogipolComboBox();
            m_txtVille = new LogipolTextField();
            m_txtRue = new LogipolTextField();

            setLayout(new AbsoluteLayout());

            setBackground(new java.awt.Color(255, 255, 255));
            m_txtCP.setEditable(false);
            add(m_txtCP, new AbsoluteConstraints(420, 15, 85, -1));

            m_txtFax.setEditable(false);
            add(m_txtFax, new AbsoluteConstraints(420, 55, 85, -1));

            m_txtTelephone.setEditable(false);
            add(m_txtTelephone, new AbsoluteConstraints(285, 55, 115, -1));

            m_txtNumVoie.setEditable(false);
            add(m_txtNumVoie, new AbsoluteConstraints(0, 55, 50, -1));

            logipolLabel6.setText("N° voie");
            add(logipolLabel6, new AbsoluteConstraints(0, 40, -1, -1));

            logipolLabel7.setText("Nom de la rue");
            add(logipolLabel7, new AbsoluteConstraints(65, 40, -1, -1));

            logipolLabel8.setText("Téléphone");
            add(logipolLabel8, new AbsoluteConstraints(285, 40, -1, -1));

            logipolLabel9.setText("Fax");
            add(logipolLabel9, new AbsoluteConstraints(420, 40, -1, -1));

            logipolLabel4.setText("Ville");
            add(logipolLabel4, new AbsoluteConstraints(215, 0, -1, -1));

            logipolLabel5.setText("Code postal");
            add(logipolLabel5, new AbsoluteConstraints(420, 0, -1, -1));

            logipolLabel1.setText("Nom de la société");
            add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));

            m_bClose.setToolTipText("Fermeture de la fenêtre");
            m_bClose.setText("Fermer");
            m_bClose.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bCloseActionPerformed(evt);
                }
            });

            add(m_bClose, new AbsoluteConstraints(435, 85, 70, -1));

            m_bSave.setToolTipText("Valide les informations saisies");
            m_bSave.setText("Valider");
            m_bSave.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bSaveActionPerformed(evt);
                }
            });

            add(m_bSave, new AbsoluteConstraints(355, 85, 70, 25));

            // The renderer decides how each Etablissement item is displayed in the list.
            m_cbNomTeleSurveillance.setRenderer(new EtablissementSurveillanceCbRenderer());
            // This listener fires on programmatic selection changes as well as user ones, so
            // setEtablissement also runs during initListSociete and initPopUp.
            m_cbNomTeleSurveillance.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_cbNomTeleSurveillanceActionPerformed(evt);
                }
            });

            add(m_cbNomTeleSurveillance, new AbsoluteConstraints(0, 15, 200, 20));

            m_txtVille.setEditable(false);
            add(m_txtVille, new AbsoluteConstraints(215, 15, 185, -1));

            m_txtRue.setEditable(false);
            add(m_txtRue, new AbsoluteConstraints(65, 55, 195, -1));

        }//GEN-END:initComponents

	private void m_cbNomTeleSurveillanceActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_cbNomTeleSurveillanceActionPerformed
	{//GEN-HEADEREND:event_m_cbNomTeleSurveillanceActionPerformed
		setEtablissement((Etablissement)m_cbNomTeleSurveillance.getSelectedItem());
	}//GEN-LAST:event_m_cbNomTeleSurveillanceActionPerformed

	private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bSaveActionPerformed
	{//GEN-HEADEREND:event_m_bSaveActionPerformed
		// The dialog closes even if saving failed; the error has already been logged and shown by
		// saveSociete.
		saveSociete();
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}//GEN-LAST:event_m_bSaveActionPerformed

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
	{//GEN-HEADEREND:event_m_bCloseActionPerformed
                // Clears the change flag so hasChanged reports false after cancelling; the Otv
                // itself is not touched.
                m_modifyChecker.reset();
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}//GEN-LAST:event_m_bCloseActionPerformed

	/**
	 * Copies the combo's current selection into the Otv through its setter, passing null if
	 * nothing is selected; errors are logged and shown instead of being thrown.
	 */
	public void saveSociete()
	{
		try
		{
			m_otv.setEtablissementSurveillance((Etablissement)m_cbNomTeleSurveillance.getSelectedItem());
		}
		catch (DataAccessException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ajout de la société de Télésurveillance.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'ajout de la société de Télésurveillance.", e);
		}
		catch (UnauthorizedOperationException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ajout de la société de Télésurveillance.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'ajout de la société de Télésurveillance.", e);
		}
	}
	
}
