/*
 * Specialises the identity part to the remplaçant of an exhumation authorisation, taken from the
 * registre's FunAutorisationExhumer adapter. setRegistrePv finds or creates that identity and
 * shows it, and isFormValid then requires its nom and prénom.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.FunAutorisationExhumer;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;

public class IdentiteRemplacantPart extends IdentitePart {

	private static final long serialVersionUID = -4786552584581836477L;

	protected FunIdentiteSimple m_remplacantIdentite;

	public IdentiteRemplacantPart() {
		super();
		// Replaces the "Nom, prénom" label text set by initComponents, which has already run in
		// super().
		setTitle("Identité du remplaçant");
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
	 */
	public void isFormValid(IValidationResult result) {
	    // Requires setRegistrePv to have succeeded, otherwise m_remplacantIdentite is null; each
	    // missing name adds its own rejection, so both missing give two.
	    super.isFormValid(result);
		if(UtilToolkit.isNullOrEmpty(m_remplacantIdentite.getNom()))
			result.reject("Le nom du remplaçant");
		if(UtilToolkit.isNullOrEmpty(m_remplacantIdentite.getPrenom()))
			result.reject("Le prénom du remplaçant");

	}

	/**
	 * Reads m_moduleUI, so setModuleUI must come first whenever a remplaçant has to be created.
	 */
	private ModuleProcedure getModule(){
		return (ModuleProcedure)m_moduleUI.getModule();
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentitePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
	 */
	public void setRegistrePv(IRegistrePv pv) throws PartException {
		super.setRegistrePv(pv);
		// Both adapters are required; a registre of another procedure type fails with
		// PartException before any identity is loaded.
		FunAutorisationExhumer adapter = (FunAutorisationExhumer) pv.getAdapter(FunAutorisationExhumer.class);

		if(adapter == null)
			throw new PartException("Type de procédure incompatible, impossible de récupérer l'autorisation d'exhumer");

		IVacationFuneraire vac = (IVacationFuneraire) pv.getAdapter(IVacationFuneraire.class);

		if(vac == null)
			throw new PartException("Type de procédure incompatible, impossible de récupérer la vacation funéraire");

		try {
			FunIdentiteSimple remplacant = adapter.getRemplacant();
			// With no remplaçant yet, one is built from the deceased's identity and stored in the
			// authorisation, so later calls find it instead of creating another.
			if(remplacant == null){
				DefuntIdentite defuntIdentite = vac.getPvVacationFuneraire().getDefuntIdentite();
				remplacant = getModule().createFunIdentiteSimple(defuntIdentite);
				adapter.setRemplacant(remplacant);
			}
			m_remplacantIdentite = remplacant;

			// setIdentite clears the change flag, so creating the remplaçant here is not reported
			// by hasChanged.
			setIdentite(m_remplacantIdentite);

		} catch (DataAccessException e) {
			// All three failure types are wrapped in the same PartException message.
			throw new PartException("Erreur lors de la récupération de l'identité du défunt",e);
		} catch (UnauthorizedOperationException e) {
			throw new PartException("Erreur lors de la récupération de l'identité du défunt",e);
		} catch (ProcedureException e) {
			throw new PartException("Erreur lors de la récupération de l'identité du défunt",e);
		}
	}



}
