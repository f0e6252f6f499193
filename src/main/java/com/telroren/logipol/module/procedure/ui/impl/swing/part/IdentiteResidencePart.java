/*
 * Specialises the identity part to the owner of the residence in a transport before mise en bière,
 * taken from the registre's FunTransAvantMiseEnBiere adapter. The label is blanked, setRegistrePv
 * finds or creates the identity and shows it, and isFormValid requires its nom and prénom.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;

public class IdentiteResidencePart extends IdentitePart {

	private static final long serialVersionUID = -3992967467951347519L;

	protected FunIdentiteSimple m_residenceIdentite;

	public IdentiteResidencePart() {
		super();
		// Replaces the "Nom, prénom" label text set by initComponents with an empty label;
		// getTitle then returns "" to openIdentite.
		setTitle("");
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
	 */
	public void isFormValid(IValidationResult result) {
	    // Requires setRegistrePv to have succeeded, otherwise m_residenceIdentite is null; each
	    // missing name adds its own rejection.
	    super.isFormValid(result);
		if(UtilToolkit.isNullOrEmpty(m_residenceIdentite.getNom()))
			result.reject("Le nom du propriétaire de la résidence");
		if(UtilToolkit.isNullOrEmpty(m_residenceIdentite.getPrenom()))
			result.reject("Le prénom du propriétaire de la résidence");

	}

	/**
	 * Reads m_moduleUI, so setModuleUI must come first whenever a residence identity has to be
	 * created.
	 */
	private ModuleProcedure getModule(){
		return (ModuleProcedure)m_moduleUI.getModule();
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentitePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
	 */
	public void setRegistrePv(IRegistrePv registrePv) throws PartException {
	    super.setRegistrePv(registrePv);
		m_registrePv = registrePv;
		// A registre without this adapter fails with PartException before any identity is loaded;
		// the funeral vacation adapter is required as well.
		FunTransAvantMiseEnBiere adapter = (FunTransAvantMiseEnBiere) m_registrePv.getAdapter(FunTransAvantMiseEnBiere.class);

		if(adapter == null)
			throw new PartException("Procédure incompatible avec le type requis");

		IVacationFuneraire vac = (IVacationFuneraire) m_registrePv.getAdapter(IVacationFuneraire.class);

		if(vac == null)
			throw new PartException("Type de procédure incompatible, impossible de récupérer la vacation funéraire");


		try {
			FunIdentiteSimple residenceIdentite = adapter.getResidenceIdentite();
			// With no identity yet, one is built from the deceased's identity and stored in the
			// adapter, so later calls reuse it.
			if(residenceIdentite == null){
				DefuntIdentite defuntIdentite = vac.getPvVacationFuneraire().getDefuntIdentite();
				residenceIdentite = getModule().createFunIdentiteSimple(defuntIdentite);
				adapter.setResidenceIdentite(residenceIdentite);
			}
			m_residenceIdentite = residenceIdentite;

			// setIdentite clears the change flag, so creating the identity here is not reported by
			// hasChanged.
			setIdentite(m_residenceIdentite);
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
