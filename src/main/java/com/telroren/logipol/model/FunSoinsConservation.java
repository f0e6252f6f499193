/*
 * Models a conservation-care record holding the embalmer's last name, first name and agreement
 * number, and linked to one funeral-duty PV through an id in its bean. The PV is fetched lazily
 * from the business object manager found in the context and kept in a field; the deceased and
 * register lookups go through it. Linking a PV, either by the setter or during save, passes
 * through handleVacationFuneraire, which fills an empty bean id from the PV or throws when the
 * stored id differs. save orders authorization, processors, PV save, id sync and finally the bean
 * write.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunSoinsConservation;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.logging.Level;

/**
 * Soins de conservation
 * 
 */
public class FunSoinsConservation extends AbstractFunSoinsConservation
		implements IVacationFuneraire {

	/**
	 * PV Vacation funéraire
	 */
	protected PvVacationFuneraire m_pvVacationFuneraire;

	/**
	 * Création de soins de conservation.
	 * 
	 * @param context
	 *            Contexte d'execution
	 */
	protected FunSoinsConservation(IContext context) {
		super(context);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractFunSoinsConservation#initObject()
	 */
	@Override
	protected void initObject() {

	}

	/**
	 * @see com.telroren.logipol.model.IVacationFuneraire#getDefuntIdentite()
	 */
	public DefuntIdentite getDefuntIdentite() throws DataAccessException,
			UnauthorizedOperationException {
		return this.getPvVacationFuneraire().getDefuntIdentite();
	}

	/**
	 * @see com.telroren.logipol.model.IVacationFuneraire#getPvVacationFuneraire()
	 */
	public PvVacationFuneraire getPvVacationFuneraire()
			throws DataAccessException, UnauthorizedOperationException {
		if (m_pvVacationFuneraire == null) {
			PvVacationFuneraireOID oid = new PvVacationFuneraireOID();
			oid.setIdPv(getBean().getIdPv());
			// With no valid PV id in the bean, the field stays null and null is returned; a later
			// call tries again.
			if (oid.isValid()) {
				m_pvVacationFuneraire = ((BusinessObjectManager) getContext()
						.get(BusinessObjectManager.class))
						.getPvVacationFuneraireAccessor().get(oid);
			}
		}
		return m_pvVacationFuneraire;
	}

	/**
	 * @see com.telroren.logipol.model.IVacationFuneraire#getRegistrePv()
	 */
	public RegistrePv getRegistrePv() throws DataAccessException,
			UnauthorizedOperationException {
		return this.getPvVacationFuneraire().getRegistrePv();
	}

	/**
	 * Positionner une vacation funéraire
	 * 
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public void setPvVacationFuneraire(PvVacationFuneraire pvVacationFuneraire)
			throws DataAccessException, UnauthorizedOperationException {
		// The field is assigned before the check, so if the check throws, this PV remains cached
		// while the bean keeps its earlier id.
		this.m_pvVacationFuneraire = pvVacationFuneraire;
		handleVacationFuneraire();
	}

	/*
	 * Gestion des relations complémentaires
	 */
	protected void handleVacationFuneraire()
			throws UnauthorizedOperationException, DataAccessException {
		if (m_pvVacationFuneraire == null)
			return;
		PvVacationFuneraireOID oid = (PvVacationFuneraireOID) this.m_pvVacationFuneraire
				.getOID();
		if (oid != null) {
			String idVacation = oid.getIdPv();
			String idBean = getBean().getIdPv();

			// Example: stored "A" and PV "B" raise DataAccessException; stored null and PV "B"
			// writes "B"; a PV whose OID is null is skipped.
			if (idBean != null) {
				if (!UtilToolkit.equals(idVacation, idBean))
					throw new DataAccessException(
							"Une vacation funéraire a déjà été ratach\u00e9 à la procédure");
			} else {
				if (idVacation != null)
					getBean().setIdPv(idVacation);
			}
		}

	}

	/**
	 * @return the nomThanatopracteur
	 */
	public String getNomThanatopracteur() {
		return getBean().getNomThanatopracteur();
	}

	/**
	 * @return the prenomThanatopracteur
	 */
	public String getPrenomThanatopracteur() {
		return getBean().getPrenomThanatopracteur();
	}

	/**
	 * @param nomThanatopracteur
	 *            the nomThanatopracteur to set
	 */
	public void setNomThanatopracteur(String nomThanatopracteur) {
		getBean().setNomThanatopracteur(nomThanatopracteur);
	}

	/**
	 * The agreement number is kept in the bean under the name agrement.
	 */
	public String getNumeroAgrement() {
		return this.getBean().getAgrement();
	}

	public void setNumeroAgrement(String numeroAgrement) {
		this.getBean().setAgrement(numeroAgrement);
	}

	/**
	 * @param prenomThanatopracteur
	 *            the prenomThanatopracteur to set
	 */
	public void setPrenomThanatopracteur(String prenomThanatopracteur) {
		getBean().setPrenomThanatopracteur(prenomThanatopracteur);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractFunSoinsConservation#save()
	 */
	@Override
	public void save() throws UnauthorizedOperationException,
			DataAccessException, RegistrePvInvalidStateException {
		checkSaveAuthorization();
		try {
			// Processor failures wrapped in WrappedException are logged at SEVERE level and do not
			// stop the save.
			saveProcess();
		} catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", ex);
		}
		if (m_pvVacationFuneraire != null) {
			// Saving the PV first means the id synced into the bean is the one its OID holds after
			// that save; the bean is saved afterwards so that id is stored.
			m_pvVacationFuneraire.save();
			this.handleVacationFuneraire();
		}
		getBeanAccessor().save(getBean());
	}

}
