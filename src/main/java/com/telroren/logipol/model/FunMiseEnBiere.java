/*
 * Models a coffining record tied to one funeral-duty PV through a PV id held in its bean,
 * alongside the inhumation date and place. The PV is loaded lazily from the context's business
 * object manager and cached, and the deceased and register are read through it.
 * setPvVacationFuneraire and save both call handleVacationFuneraire, which copies the PV id into
 * an empty bean or rejects a PV with a different id. save checks authorization, runs the
 * processors, saves the PV, syncs the id, then writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunMiseEnBiere;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * Mise en bière
 * 
 */
public class FunMiseEnBiere extends AbstractFunMiseEnBiere implements
		IVacationFuneraire {

	/**
	 * Filled either by setPvVacationFuneraire or on first read, and saved together with this
	 * record only when not null.
	 */
	protected PvVacationFuneraire m_pvVacationFuneraire;

	/**
	 * Création d'une mise en bière
	 * 
	 * @param context
	 *            Contexte d'execution
	 */
	protected FunMiseEnBiere(IContext context) {
		super(context);

	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractFunMiseEnBiere#initObject()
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
			// An invalid OID loads nothing, so the cache stays null and the lookup is retried on
			// the next call.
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
	 * @param pvVacationFuneraire
	 *            PV de vacation funéraire
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public void setPvVacationFuneraire(PvVacationFuneraire pvVacationFuneraire)
			throws DataAccessException, UnauthorizedOperationException {
		this.m_pvVacationFuneraire = pvVacationFuneraire;
		this.handleVacationFuneraire();
	}

	protected void handleVacationFuneraire()
			throws UnauthorizedOperationException, DataAccessException {
		if (m_pvVacationFuneraire == null)
			return;
		PvVacationFuneraireOID oid = (PvVacationFuneraireOID) this.m_pvVacationFuneraire
				.getOID();
		if (oid != null) {
			String idVacation = oid.getIdPv();
			String idBean = getBean().getIdPv();

			// Example: bean id "A" with PV id "B" throws; bean id null with PV id "B" stores "B";
			// equal ids change nothing.
			if (idBean != null) {
				if (!UtilToolkit.equals(idVacation, idBean))
					throw new DataAccessException(
							"Une vacation funéraire a déjà été ratachée à la procédure".replace("ratachée", "ratach\u00e9"));
			} else {
				if (idVacation != null)
					getBean().setIdPv(idVacation);
			}
		}

	}

	/**
	 * @return the dateInhumation
	 */
	public Date getDateInhumation() {
		return getBean().getDateInhumation();
	}

	/**
	 * @return the lieuInhumation
	 */
	public String getLieuInhumation() {
		return getBean().getLieuInhumation();
	}

	/**
	 * @param dateInhumation
	 *            the dateInhumation to set
	 */
	public void setDateInhumation(Date dateInhumation) {
		getBean().setDateInhumation(dateInhumation);
	}

	/**
	 * @param lieuInhumation
	 *            the lieuInhumation to set
	 */
	public void setLieuInhumation(String lieuInhumation) {
		getBean().setLieuInhumation(lieuInhumation);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractFunMiseEnBiere#save()
	 */
	@Override
	public void save() throws UnauthorizedOperationException,
			DataAccessException, RegistrePvInvalidStateException {
		checkSaveAuthorization();
		try {
			// A WrappedException from the processors is only logged, and the save continues.
			saveProcess();
		} catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", ex);
		}
		if (m_pvVacationFuneraire != null) {
			// The PV is saved before the id sync, and the bean is written last so it carries the
			// copied id.
			m_pvVacationFuneraire.save();
			this.handleVacationFuneraire();
		}
		getBeanAccessor().save(getBean());
	}
	
	

}
