/*
 * Shows and edits the details of a request to transport a body before it is placed in a coffin,
 * after a death in a hospital establishment: the hospital name, entry date and service, and where
 * the body goes (one of four choices). setRegistrePv pulls a FunTransAvantMiseEnBiere adapter from
 * the registre, fills the widgets from it and passes the same registre to three nested parts
 * (convoyeur, destination, residence identity). hasChanged, resetChanged, isFormValid and onAction
 * each combine this panel's own state with the same calls on those nested parts. Field values are
 * written back to the adapter only in onAction when the action code is 2. setModuleUI and
 * setRegistrePv should both run before the user acts, because the radio listener uses m_moduleUI
 * to report errors and passes m_registrePv to the residence part.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ConvoyeurDefuntPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.DestinationDefuntPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteResidencePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Acts as its own procedure part component: getComponent returns this panel, so the host adds it
 * directly to its UI.
 */
public class SwingProcedurePvTransportDeCorpsAvantMBiereSuitePart extends JPanel implements ISwingProcedurePart
{
	private static final long serialVersionUID = -7474882933232937555L;

	/**
	 * Host UI; error messages from the radio listener are displayed through it.
	 */
	SwingProcedureUI m_moduleUI;

	/**
	 * Registre last given to setRegistrePv; it is passed again to the residence part each time the
	 * residence radio is chosen.
	 */
	IRegistrePv m_registrePv;

	/**
	 * Adapter that is read to fill the form and written by onAction; set only if the registre
	 * provides one, otherwise setRegistrePv throws.
	 */
	FunTransAvantMiseEnBiere m_funTransAvantMiseEnBiere;
	PvVacationFuneraire m_pvVacationFuneraire;
	/**
	 * Tracks user edits to the four radios and the three text fields registered in the
	 * constructor; the nested parts track their own edits.
	 */
	ModifyChecker m_modifyChecker;

	/**
	 * initComponents must run first because it creates every radio and text field that the button
	 * group, listener and modify checker use below.
	 */
	public SwingProcedurePvTransportDeCorpsAvantMBiereSuitePart()
	{
		initComponents();

		// Putting the four radios in one group keeps exactly one destination selected at a time
		// once any of them is chosen.
		LogipolButtonGroup buttonGroup = new LogipolButtonGroup();
		buttonGroup.add(m_rbChambreDefunt);
		buttonGroup.add(m_rbChambreFuneraire);
		buttonGroup.add(m_rbChambreMortuaire);
		buttonGroup.add(m_rbResidence);

		// The same listener serves all four radios, so any user click refreshes which dependent
		// fields are enabled.
		ActionListener matrimonialDroitActionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				adjustButtonStatus();
				if (m_rbResidence.isSelected())
				{
					try
					{
						// Reloads the residence part from the current registre whenever the
						// residence choice is clicked. A PartException is shown to the user rather
						// than propagated, because it occurs inside an event callback.
						m_identiteResidencePart
								.setRegistrePv(m_registrePv);
					}
					catch (PartException e1)
					{
						m_moduleUI
								.displayError(
										"Erreur lors la mise à jour de la fiche de la résidence de destination",
										e1);
					}
				}
			}
		};
		m_rbChambreDefunt.addActionListener(matrimonialDroitActionListener);
		m_rbChambreFuneraire.addActionListener(matrimonialDroitActionListener);
		m_rbChambreMortuaire.addActionListener(matrimonialDroitActionListener);
		m_rbResidence.addActionListener(matrimonialDroitActionListener);

		m_modifyChecker = new ModifyChecker();
		m_modifyChecker.register(m_rbChambreDefunt);
		m_modifyChecker.register(m_rbChambreFuneraire);
		m_modifyChecker.register(m_rbChambreMortuaire);
		m_modifyChecker.register(m_rbResidence);
		m_modifyChecker.register(m_txtEtablissementChambreFuneraire);
		m_modifyChecker.register(m_txtNomEtablissementHospitalisation);
		m_modifyChecker.register(m_txtService);
	}

	public JComponent getComponent()
	{
		return this;
	}

	/**
	 * Only the funeral-chamber name field depends on the funeral-chamber radio, and only the
	 * residence part depends on the residence radio; both stay read-only and disabled otherwise.
	 */
	protected void adjustButtonStatus()
	{
		m_txtEtablissementChambreFuneraire.setEditable(m_rbChambreFuneraire
				.isSelected());
		m_txtEtablissementChambreFuneraire
				.setEnabled(m_rbChambreFuneraire.isSelected());

		m_identiteResidencePart.setEditable(m_rbResidence.isSelected());
		m_identiteResidencePart.setEnabled(m_rbResidence.isSelected());
	}

	/**
	 * Applies one edit permission to every input and nested part. The radios are disabled rather
	 * than made read-only, and the date picker is also switched through setEnabled.
	 */
	public void setEditable(boolean canUpdate)
	{
		convoyeurDefuntPart1.setEditable(canUpdate);
		destinationDefuntPart1.setEditable(canUpdate);
		m_dtEntreeEtablissementHospitalisation.setEnabled(canUpdate);
		m_rbChambreDefunt.setEnabled(canUpdate);
		m_rbChambreFuneraire.setEnabled(canUpdate);
		m_rbChambreMortuaire.setEnabled(canUpdate);
		m_rbResidence.setEnabled(canUpdate);
		m_txtEtablissementChambreFuneraire.setEditable(canUpdate);
		m_txtNomEtablissementHospitalisation.setEditable(canUpdate);
		m_identiteResidencePart.setEditable(canUpdate);
		m_txtService.setEditable(canUpdate);
	}

	/**
	 * Stores the host UI and passes it to each nested part; a PartException from any of them stops
	 * the remaining calls.
	 */
	public void setModuleUI(SwingProcedureUI moduleUI) throws PartException
	{
		m_moduleUI = moduleUI;
		convoyeurDefuntPart1.setModuleUI(m_moduleUI);
		destinationDefuntPart1.setModuleUI(m_moduleUI);
		m_identiteResidencePart.setModuleUI(m_moduleUI);
	}

	/**
	 * Loading order: get the adapter and its funeral vacation record, fill the nested parts, fill
	 * the local fields, select the radio from the stored case, then sync the enabled state and
	 * clear the change flags.
	 */
	public void setRegistrePv(IRegistrePv registrePv) throws PartException
	{
		m_registrePv = registrePv;
		m_funTransAvantMiseEnBiere = (FunTransAvantMiseEnBiere) m_registrePv
				.getAdapter(FunTransAvantMiseEnBiere.class);
		// A registre that cannot supply this adapter type is rejected before any widget is
		// touched, so the form keeps its previous content.
		if (m_funTransAvantMiseEnBiere == null)
			throw new PartException("Procédure incompatible avec le type requis");

		// Both failure types are wrapped in a PartException with the same message and the original
		// cause attached.
		try
		{
			m_pvVacationFuneraire = m_funTransAvantMiseEnBiere
					.getPvVacationFuneraire();
		}
		catch (DataAccessException e)
		{
			throw new PartException(
					"Erreur lors de la récupération des informations de la vacation funéraire",
					e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new PartException(
					"Erreur lors de la récupération des informations de la vacation funéraire",
					e);
		}

		// The nested parts are loaded before the local fields, so an exception from one of them
		// leaves the local fields showing the previous registre.
		convoyeurDefuntPart1.setRegistrePv(registrePv);
		destinationDefuntPart1.setRegistrePv(registrePv);
		m_identiteResidencePart.setRegistrePv(registrePv);
		
		Date dtEntreeEtablissementHospitalisation = m_funTransAvantMiseEnBiere
				.getDateEntreeEtablissementHospitalisation();
		// A null date leaves the picker showing whatever it held before, rather than clearing it.
		if (dtEntreeEtablissementHospitalisation != null)
			m_dtEntreeEtablissementHospitalisation
					.setDate(dtEntreeEtablissementHospitalisation);
		// Null text from the adapter becomes an empty string so the text fields never receive
		// null.
		m_txtNomEtablissementHospitalisation.setText(orEmpty(m_funTransAvantMiseEnBiere.getNomEtablissementHospitalisation()));
		m_txtService.setText(orEmpty(m_funTransAvantMiseEnBiere.getServiceEtablissementHospitalisation()));
		// 0: chambre du défunt, 1: chambre funéraire, 2: chambre mortuaire, 3: résidence
		switch (m_funTransAvantMiseEnBiere.getCas())
		{
		case 0:
			m_rbChambreDefunt.setSelected(true);
			break;
		case 1:
			m_rbChambreFuneraire.setSelected(true);
			// The funeral-chamber name is loaded only for case 1; for any other case the field
			// keeps its previous text.
			m_txtEtablissementChambreFuneraire.setText(orEmpty(m_funTransAvantMiseEnBiere.getNomEtablissementChambreFuneraire()));
			break;
		case 2:
			m_rbChambreMortuaire.setSelected(true);
			break;
		case 3:
			m_rbResidence.setSelected(true);
			break;
		}
		// setSelected does not fire action listeners, so the enabled state is synced explicitly
		// here. If getCas returns a value outside 0 to 3, no radio is selected by this call.
		// Resetting the checker afterwards keeps the values just loaded from counting as user
		// changes.
		adjustButtonStatus();
		m_modifyChecker.reset();
	}

	/**
	 * Maps null to "" and leaves any other string unchanged.
	 */
	private String orEmpty(String text)
	{
		return text != null ? text : "";
	}

	/**
	 * Every action code is accepted, whatever its value.
	 */
	public boolean hasAction(int action)
	{
		return true;
	}

	/**
	 * Short-circuits: once this panel's checker reports a change, the nested parts are not
	 * queried.
	 */
	public boolean hasChanged()
	{
		return m_modifyChecker.hasChanged() ||
				convoyeurDefuntPart1.hasChanged() ||
				destinationDefuntPart1.hasChanged() ||
				m_identiteResidencePart.hasChanged();
	}

	/**
	 * Clears the change flags here and in all three nested parts, for example after the host has
	 * saved.
	 */
	public void resetChanged()
	{
		m_modifyChecker.reset();
		convoyeurDefuntPart1.resetChanged();
		destinationDefuntPart1.resetChanged();
		m_identiteResidencePart.resetChanged();
	}

	/**
	 * Collects rejections in result instead of returning early, so every missing field is
	 * reported. Example: empty service, residence not selected and funeral chamber selected with
	 * an empty name gives two rejections from this panel, plus whatever the two always-checked
	 * nested parts add.
	 */
	public void isFormValid(IValidationResult result)
	{
		convoyeurDefuntPart1.isFormValid(result);
		destinationDefuntPart1.isFormValid(result);
		if (UtilToolkit.isNullOrEmpty(m_txtNomEtablissementHospitalisation
				.getText()))
		{
			result.reject("L'établissement d'hospitalisation");
		}
		if (UtilToolkit.isNullOrEmpty(m_txtService.getText()))
		{
			result.reject("Le service de l'établissement d'hospitalisation");
		}
		// The residence part is validated only while residence is chosen. The funeral-chamber name
		// is required only when that choice is selected; the other two choices need nothing extra.
		if (m_rbResidence.isSelected())
		{
			m_identiteResidencePart.isFormValid(result);
		}
		else if (m_rbChambreFuneraire.isSelected() &&
				UtilToolkit.isNullOrEmpty(m_txtEtablissementChambreFuneraire.getText())) {
			result.reject("L'établissement de la chambre funéraire");
		}
	}

	/**
	 * Nested parts act first, and the residence part only when residence is selected, so residence
	 * data is never passed on for another destination.
	 */
	public void onAction(int action, IValidationResult result)
	{
		convoyeurDefuntPart1.onAction(action, result);
		destinationDefuntPart1.onAction(action, result);
		if (m_rbResidence.isSelected())
			m_identiteResidencePart.onAction(action, result);
		// Only action code 2 copies the form into the adapter; any other code affects only the
		// nested parts.
		if (action == 2)
		{
			// The stored case follows the selected radio, using the mapping that setRegistrePv
			// reads. With no radio selected, the case is left unchanged.
			if (m_rbChambreDefunt.isSelected())
				m_funTransAvantMiseEnBiere
						.setCas(0);
			else if (m_rbChambreFuneraire.isSelected())
				m_funTransAvantMiseEnBiere
						.setCas(1);
			else if (m_rbChambreMortuaire.isSelected())
				m_funTransAvantMiseEnBiere
						.setCas(2);
			else if (m_rbResidence.isSelected())
				m_funTransAvantMiseEnBiere
						.setCas(3);
			// The funeral-chamber name is written whichever destination is chosen, so text left in
			// that disabled field is still saved.
			m_funTransAvantMiseEnBiere
					.setNomEtablissementChambreFuneraire(m_txtEtablissementChambreFuneraire
							.getText());
			m_funTransAvantMiseEnBiere
					.setNomEtablissementHospitalisation(m_txtNomEtablissementHospitalisation
							.getText());
			m_funTransAvantMiseEnBiere
					.setServiceEtablissementHospitalisation(m_txtService
							.getText());
			// Whatever date the picker holds is copied as is, with no null check.
			m_funTransAvantMiseEnBiere
					.setDateEntreeEtablissementHospitalisation(m_dtEntreeEtablissementHospitalisation
							.getDate());
		}
	}

	/**
	 * Lays the form out with absolute pixel positions. Fixed children sit on this panel, and the
	 * hospital and destination fields sit in jPanel1, which is offset as a whole.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
      convoyeurDefuntPart1 = new ConvoyeurDefuntPart();
      destinationDefuntPart1 = new DestinationDefuntPart();
      jPanel1 = new JPanel();
      logipolLabel10 = new LogipolLabel();
      m_rbChambreDefunt = new LogipolRadioButton();
      m_rbChambreFuneraire = new LogipolRadioButton();
      m_rbResidence = new LogipolRadioButton();
      m_rbChambreMortuaire = new LogipolRadioButton();
      logipolLabel7 = new LogipolLabel();
      m_txtNomEtablissementHospitalisation = new LogipolTextField();
      logipolLabel8 = new LogipolLabel();
      m_dtEntreeEtablissementHospitalisation = new LogipolDatePicker();
      logipolLabel9 = new LogipolLabel();
      m_txtService = new LogipolTextField();
      logipolLabel11 = new LogipolLabel();
      m_txtEtablissementChambreFuneraire = new LogipolTextField();
      logipolCadre1 = new LogipolCadre();
      logipolCadre2 = new LogipolCadre();
      logipolHorizontalLine1 = new LogipolHorizontalLine();
      logipolHorizontalLine2 = new LogipolHorizontalLine();
      logipolVerticalLine1 = new LogipolVerticalLine();
      logipolHorizontalLine3 = new LogipolHorizontalLine();
      m_identiteResidencePart = new IdentiteResidencePart();
      logipolLabel5 = new LogipolLabel();
      swingProcedureTitre1 = new SwingProcedureTitre();

      setLayout(new AbsoluteLayout());

      setOpaque(false);
      convoyeurDefuntPart1.setOpaque(false);
      add(convoyeurDefuntPart1, new AbsoluteConstraints(0, 0, -1, -1));

      destinationDefuntPart1.setOpaque(false);
      // The destination part gets a fixed height of 110 at y 106, leaving room up to the title at
      // y 206.
      add(destinationDefuntPart1, new AbsoluteConstraints(0, 106, -1, 110));

      jPanel1.setLayout(new AbsoluteLayout());

      jPanel1.setOpaque(false);
      logipolLabel10.setText("Le transport se fait :");
      jPanel1.add(logipolLabel10, new AbsoluteConstraints(5, 46, -1, -1));

      // The radio captions are the only text telling the user which destination each case value
      // means.
      m_rbChambreDefunt.setText("à la chambre du (de la) défunt(e)");
      jPanel1.add(m_rbChambreDefunt, new AbsoluteConstraints(5, 60, -1, -1));

      m_rbChambreFuneraire.setText("à la chambre funéraire");
      jPanel1.add(m_rbChambreFuneraire, new AbsoluteConstraints(5, 84, -1, -1));

      m_rbResidence.setText("à la résidence de ");
      jPanel1.add(m_rbResidence, new AbsoluteConstraints(5, 108, -1, -1));

      m_rbChambreMortuaire.setText("à la chambre mortuaire");
      jPanel1.add(m_rbChambreMortuaire, new AbsoluteConstraints(5, 132, -1, -1));

      logipolLabel7.setText("Nom de l'établissement d'hospitalisation");
      jPanel1.add(logipolLabel7, new AbsoluteConstraints(5, 4, -1, -1));

      jPanel1.add(m_txtNomEtablissementHospitalisation, new AbsoluteConstraints(5, 20, 280, -1));

      logipolLabel8.setText("Date d'entrée");
      jPanel1.add(logipolLabel8, new AbsoluteConstraints(316, 4, -1, -1));

      jPanel1.add(m_dtEntreeEtablissementHospitalisation, new AbsoluteConstraints(316, 20, -1, -1));

      logipolLabel9.setText("Service");
      jPanel1.add(logipolLabel9, new AbsoluteConstraints(442, 4, -1, -1));

      jPanel1.add(m_txtService, new AbsoluteConstraints(442, 20, 132, -1));

      logipolLabel11.setText("Nom de l'établissement");
      jPanel1.add(logipolLabel11, new AbsoluteConstraints(316, 48, -1, -1));

      jPanel1.add(m_txtEtablissementChambreFuneraire, new AbsoluteConstraints(316, 64, 290, -1));

      // The two frames at x 310 surround the funeral-chamber name field and the residence part,
      // which sit to the right of their radios.
      jPanel1.add(logipolCadre1, new AbsoluteConstraints(310, 46, 306, 44));

      jPanel1.add(logipolCadre2, new AbsoluteConstraints(310, 106, 306, 42));

      // These lines and the vertical line at x 280 draw connectors from the funeral-chamber and
      // residence radios to their framed detail areas.
      jPanel1.add(logipolHorizontalLine1, new AbsoluteConstraints(138, 95, 142, 1));

      jPanel1.add(logipolHorizontalLine2, new AbsoluteConstraints(115, 120, 195, -1));

      jPanel1.add(logipolVerticalLine1, new AbsoluteConstraints(280, 65, -1, 30));

      jPanel1.add(logipolHorizontalLine3, new AbsoluteConstraints(280, 65, 30, -1));

      // The residence part sits inside the second frame, next to the residence radio at y 108.
      jPanel1.add(m_identiteResidencePart, new AbsoluteConstraints(311, 100, -1, -1));

      // jPanel1 starts at y 228, just below the title at y 206 and the subtitle label at y 210.
      add(jPanel1, new AbsoluteConstraints(4, 228, -1, -1));

      logipolLabel5.setFont(SwingConstants.LOGIPOL_FONT);
      logipolLabel5.setText("après décès dans un établissement d'hospitalisation");
      add(logipolLabel5, new AbsoluteConstraints(294, 210, -1, -1));

      // The title and the subtitle label next to it share one line, the subtitle starting at x
      // 294.
      swingProcedureTitre1.setTitle("Demande de transport de corps avant mise en bière");
      add(swingProcedureTitre1, new AbsoluteConstraints(0, 206, -1, -1));

   }//GEN-END:initComponents


   // Variables declaration - do not modify//GEN-BEGIN:variables
   private ConvoyeurDefuntPart convoyeurDefuntPart1;
   private DestinationDefuntPart destinationDefuntPart1;
   private JPanel jPanel1;
   private LogipolCadre logipolCadre1;
   private LogipolCadre logipolCadre2;
   private LogipolHorizontalLine logipolHorizontalLine1;
   private LogipolHorizontalLine logipolHorizontalLine2;
   private LogipolHorizontalLine logipolHorizontalLine3;
   private LogipolLabel logipolLabel10;
   private LogipolLabel logipolLabel11;
   private LogipolLabel logipolLabel5;
   private LogipolLabel logipolLabel7;
   private LogipolLabel logipolLabel8;
   private LogipolLabel logipolLabel9;
   private LogipolVerticalLine logipolVerticalLine1;
   private LogipolDatePicker m_dtEntreeEtablissementHospitalisation;
   /**
    * Nested part used only for the residence choice; adjustButtonStatus turns it on or off with
    * that radio.
    */
   private IdentiteResidencePart m_identiteResidencePart;
   private LogipolRadioButton m_rbChambreDefunt;
   private LogipolRadioButton m_rbChambreFuneraire;
   private LogipolRadioButton m_rbChambreMortuaire;
   private LogipolRadioButton m_rbResidence;
   private LogipolTextField m_txtEtablissementChambreFuneraire;
   private LogipolTextField m_txtNomEtablissementHospitalisation;
   private LogipolTextField m_txtService;
   private SwingProcedureTitre swingProcedureTitre1;
   // End of variables declaration//GEN-END:variables

}
