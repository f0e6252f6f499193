/*
 * Domain object for a person attached to a complaint transmission service. It keeps the parent
 * service twice: as a cached object in m_serviceTransmission and as its id in the bean.
 * setServiceTransmission copies the service id into the bean, and getServiceTransmission lazily
 * rebuilds the service from that id through the context's BusinessObjectManager. save writes the
 * parent service first so its id can be copied back, then stores this row as active; delete never
 * removes the row and only stores it as inactive.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDoleancePersonneTransmission;
import com.telroren.logipol.model.bean.IDoleancePersonneTransmissionBean;
import com.telroren.logipol.model.oid.DoleanceServiceTransmissionOID;

public class DoleancePersonneTransmission extends
		AbstractDoleancePersonneTransmission {

	/**
	 * Cached parent service; null until it is set or first loaded from the bean's id.
	 */
	protected DoleanceServiceTransmission m_serviceTransmission;
	/**
	 * Constructeur
	 */
	protected DoleancePersonneTransmission(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}

	public void setServiceTransmission(
			DoleanceServiceTransmission a_serviceTransmission) {
		this.m_serviceTransmission = a_serviceTransmission;
		if (this.m_serviceTransmission != null) {
			DoleanceServiceTransmissionOID idServiceTransmission = (DoleanceServiceTransmissionOID) this.m_serviceTransmission
					.getOID();

			if (idServiceTransmission != null) {
				getBean().setIdServiceTransmition(
						idServiceTransmission.getIdServiceTransmition());
			}
		}
	}

	public DoleanceServiceTransmission getServiceTransmission()
			throws DataAccessException, UnauthorizedOperationException {
		// Loads only once; later calls return the cached service even if the bean id changes
		// afterwards.
		if (m_serviceTransmission == null) {
			DoleanceServiceTransmissionOID idServiceTransmission = new DoleanceServiceTransmissionOID();
			idServiceTransmission.setIdServiceTransmition(getBean()
					.getIdServiceTransmition());

			m_serviceTransmission = ((BusinessObjectManager) getContext()
					.get(BusinessObjectManager.class))
					.getDoleanceServiceTransmissionAccessor().get(
							idServiceTransmission);
		}

		return m_serviceTransmission;
	}

	public String getNomPrenom() {
		return getBean().getNomPrenom();
	}

	public void setNomPrenom(String a_nomPrenom) {
		getBean().setNomPrenom(a_nomPrenom);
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

		// A person cannot be saved without a service: if neither the cache nor the bean id yields
		// one, save throws before writing anything.
		if (m_serviceTransmission == null) {
			m_serviceTransmission = getServiceTransmission();
		}

		if (m_serviceTransmission == null) {
			throw new DataAccessException(
					"Le service de transmission est manquant ....");
		}
		// The service is saved before the id is copied, so a service created in memory has an OID
		// to read here.
		m_serviceTransmission.save();
		getBean().setIdServiceTransmition(
				((DoleanceServiceTransmissionOID) getServiceTransmission()
						.getOID()).getIdServiceTransmition());

		// Saving always reactivates the row, including one earlier marked inactive by delete.
		setActif(true);

		getBeanAccessor().save(getBean());
	}

	public void delete() throws DataAccessException,
			UnauthorizedOperationException {
		checkSaveAuthorization();

		IDoleancePersonneTransmissionBean bean = getBean();

		// A bean without an OID was never stored, so there is nothing to deactivate and nothing is
		// written.
		if (bean.getOID() != null) {
			setActif(false);
			getBeanAccessor().save(bean);
		}

	}

}
