/*
 * Extends the identity part to show and validate the requester of a funeral vacation.
 * setRegistrePv first lets the parent load, then takes the requester from the PvVacationFuneraire.
 * When there is none, one is built from the deceased's identity through the module and stored on
 * the record before it is displayed. isFormValid adds checks on the requester's names to those of
 * the parent.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;

/**
 * Part représentant les informations de base du demandeur d'une vacation funéraire.
 * 
 */
public class IdentiteDemandeurPart extends IdentitePart {

	private static final long serialVersionUID = 4182535483278424267L;
	/**
	 * Identité du demandeur
	 */
	protected FunIdentiteSimple m_demandeurIdentite;

	/** Creates new form IdentiteDemandeur */
	public IdentiteDemandeurPart() {
		setTitle("Identité du demandeur");
	}

	public void isFormValid(IValidationResult result) {
		super.isFormValid(result);
		if (UtilToolkit.isNullOrEmpty(m_demandeurIdentite.getNom()))
			result.reject("Le nom du demandeur");
		if (UtilToolkit.isNullOrEmpty(m_demandeurIdentite.getPrenom()))
			result.reject("Le prénom du demandeur");
	}

	/**
	 * Casts the UI's module to ModuleProcedure. In this class it is used only when a requester
	 * must be created, and it relies on m_moduleUI already being set at that point.
	 */
	private ModuleProcedure getModule() {
		return (ModuleProcedure) m_moduleUI.getModule();
	}

	public void setRegistrePv(IRegistrePv pv) throws PartException {
		// The parent's loading runs first, and any PartException it throws stops here before the
		// requester is looked up.
		super.setRegistrePv(pv);
		IVacationFuneraire vacationFuneraire = (IVacationFuneraire) pv
		        .getAdapter(IVacationFuneraire.class);
		if (vacationFuneraire == null) {
			throw new PartException(
			        "Type de procédure incompatible, impossible de récupérer la vacation funéraire");
		}

		try {
			PvVacationFuneraire pvVacationFuneraire = vacationFuneraire
			        .getPvVacationFuneraire();
			FunIdentiteSimple demandeur = pvVacationFuneraire.getDemandeur();
			if (demandeur == null) {
				// sans demandeur, on l'initialise à partir de l'identité du défunt
				DefuntIdentite defuntIdentite = pvVacationFuneraire
				        .getDefuntIdentite();
				demandeur = getModule().createFunIdentiteSimple(defuntIdentite);
				// The new identity is stored on the record at once, so the record holds a
				// requester even if the user then edits nothing.
				pvVacationFuneraire.setDemandeur(demandeur);
			}
			m_demandeurIdentite = demandeur;
			// m_demandeurIdentite is assigned before setIdentite, so isFormValid checks the same
			// object that is shown.
			setIdentite(m_demandeurIdentite);
		} catch (DataAccessException e) {
			// All three failure types end in one PartException that keeps the cause.
			throw new PartException(
			        "Erreur lors de la récupération de l'identité du défunt", e);
		} catch (UnauthorizedOperationException e) {
			throw new PartException(
			        "Erreur lors de la récupération de l'identité du défunt", e);
		} catch (ProcedureException e) {
			throw new PartException(
			        "Erreur lors de la récupération de l'identité du défunt", e);
		}

	}
}
