/*
 * Domain object for a transmission service that belongs to a transmission place and owns the
 * persons attached to it. The place is held both as a cached object and as its id in the bean, and
 * is resolved lazily through the BusinessObjectManager. save writes the place first, copies its id
 * into the bean and stores this service as active. delete cascades to the service's persons, each
 * of which is only deactivated, and then deactivates the service itself.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDoleanceServiceTransmission;
import com.telroren.logipol.model.bean.IDoleanceServiceTransmissionBean;
import com.telroren.logipol.model.oid.DoleanceLieuTransmissionOID;

import java.util.List;

public class DoleanceServiceTransmission extends
		AbstractDoleanceServiceTransmission {

	/**
	 * Cached parent place; null until it is set or first loaded from the bean's id.
	 */
	protected DoleanceLieuTransmission m_lieuTransmission;

	/**
	 * Constructeur
	 */
	protected DoleanceServiceTransmission(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}

	public void setLieuTransmission(
			DoleanceLieuTransmission a_lieuTransmission) {
		this.m_lieuTransmission = a_lieuTransmission;
		if (this.m_lieuTransmission != null) {
			DoleanceLieuTransmissionOID idLieuTransmission = (DoleanceLieuTransmissionOID) this.m_lieuTransmission
					.getOID();

			if (idLieuTransmission != null) {
				getBean().setIdLieuTransmission(
						idLieuTransmission.getIdLieuTransmission());
			}
		}

	}

	public DoleanceLieuTransmission getLieuTransmission()
			throws DataAccessException, UnauthorizedOperationException {
		// Loads only once; later calls return the cached place even if the bean id changes
		// afterwards.
		if (m_lieuTransmission == null) {
			DoleanceLieuTransmissionOID idLieuTransmission = new DoleanceLieuTransmissionOID();
			idLieuTransmission.setIdLieuTransmission(getBean()
					.getIdLieuTransmission());

			m_lieuTransmission = getBusinessObjectManager()
					.getDoleanceLieuTransmissionAccessor().get(
							idLieuTransmission);
		}

		return m_lieuTransmission;
	}

	public String getIdServiceTransmition() {
		return getBean().getIdServiceTransmition();
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

	public void setLibelle(String a_libelle) {
		getBean().setLibelle(a_libelle);
	}

	public boolean getActif() {
		return getBean().getActif();
	}

	public void setActif(boolean actif) {
		getBean().setActif(actif);
	}

	public void save() throws DataAccessException,
			UnauthorizedOperationException {

		checkSaveAuthorization();

		// The place is required: if none is cached and none can be loaded from the id, save throws
		// before writing.
		if (m_lieuTransmission == null) {
			m_lieuTransmission = getLieuTransmission();
		}

		if (m_lieuTransmission == null) {
			throw new DataAccessException(
					"Le lieu de transmission est manquant ....");
		}

		// Saving the place first gives a new place an OID, whose id is then copied into this bean.
		m_lieuTransmission.save();

		getBean().setIdLieuTransmission(
				((DoleanceLieuTransmissionOID) getLieuTransmission().getOID())
						.getIdLieuTransmission());

		setActif(true);

		getBeanAccessor().save(getBean());
	}

	/**
	 * Reads the manager from the context on every call; the result is not cached in a field.
	 */
	protected BusinessObjectManager getBusinessObjectManager() {
		return (BusinessObjectManager) getContext().get(
				BusinessObjectManager.class);
	}

	public void delete() throws DataAccessException,
			UnauthorizedOperationException {

		checkSaveAuthorization();

		// Fetches the persons linked to this service, passing true as the first filter argument,
		// so they can be deactivated before the service.
		List list = getBusinessObjectManager()
				.getDoleancePersonneTransmissionAccessor()
				.getByServiceTransmission(true, this);

		for (int i = 0; i < list.size(); i++) {
			DoleancePersonneTransmission personne = (DoleancePersonneTransmission) list
					.get(i);

			// Each person's delete only marks it inactive, so the person rows stay in storage.
			personne.delete();
		}

		IDoleanceServiceTransmissionBean bean = getBean();

		// An unsaved service (no OID) is not written, although its persons have already been
		// processed.
		if (bean.getOID() != null) {
			setActif(false);
			getBeanAccessor().save(bean);
		}
	}

}
