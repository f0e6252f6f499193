/*
 * Links a mail item (Courrier) to a recipient (DestinataireCourrier): the bean stores the mail id
 * and the recipient's identity id, and both ends are loaded lazily through the
 * BusinessObjectManager accessors and cached. The setters keep each cached object and its bean id
 * in step. The package-private save writes only a record without an OID and needs a mail item set
 * first, copying its id in; delete does nothing for a record without an OID. match compares a
 * recipient's identity id with the stored one.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.abstracted.AbstractDestinataireDuCourrier;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;

public class DestinataireDuCourrier extends AbstractDestinataireDuCourrier {

	protected Courrier m_courrier;
	
	protected DestinataireCourrier m_destinataireCourrier;
	
	@Override
	protected void initObject() {
	}

	public Courrier getCourrier() throws DataAccessException, UnauthorizedOperationException {
		if (m_courrier == null) {
			CourrierOID oOID = new CourrierOID();
			oOID.setIdCourrier(getBean().getIdCourrier());
			if (oOID.isValid()) {
			m_courrier = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCourrierAccessor().get(oOID);
			}
		}
		return m_courrier;
	}

	public void setCourrier(Courrier courrier) {
		m_courrier = courrier;
		CourrierOID oOID = m_courrier!=null?(CourrierOID)m_courrier.getOID():null;
		if (oOID != null) {
			getBean().setIdCourrier(oOID.getIdCourrier());
		}
		else {
			getBean().setIdCourrier(null);
		}
	}
	
	public DestinataireCourrier getDestinataireCourrier() throws DataAccessException, UnauthorizedOperationException {
		if (m_destinataireCourrier == null) {
			DestinataireCourrierOID oOID = new DestinataireCourrierOID();
			// The lookup key is the identity id, the same key setDestinataireCourrier writes.
			oOID.setIdIdentite(getBean().getIdIdentite());//pas IdDestinataire
			if (oOID.isValid()) {
				m_destinataireCourrier = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getDestinataireCourrierAccessor().get(oOID);
			}
		}
		return m_destinataireCourrier;
	}

	public void setDestinataireCourrier(DestinataireCourrier destinataire) {
		m_destinataireCourrier = destinataire;
		DestinataireCourrierOID oOID = m_destinataireCourrier!=null?(DestinataireCourrierOID)m_destinataireCourrier.getOID():null;
		if (oOID != null) {
			getBean().setIdIdentite(oOID.getIdIdentite());//pas IdDestinataire
		}
		else {
			getBean().setIdIdentite(null);
		}
	}

	void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		// Only new records are written; save leaves a record that already has an OID unchanged.
		if (getOID() == null) {
			// m_courrier is filled only by setCourrier or an earlier getCourrier, so a new record
			// with just a mail id in its bean throws IllegalStateException here.
			if (m_courrier != null) {
				CourrierOID oCourrierOID = m_courrier!=null?(CourrierOID)m_courrier.getOID():null;
				// A mail item with no OID yet leaves the bean's mail id as it was.
				if (oCourrierOID != null) {
					getBean().setIdCourrier(oCourrierOID.getIdCourrier());
				}
			}
			else {
				throw new IllegalStateException();
			}			
			getBeanAccessor().save(getBean());
		}
	}

	void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		// A record with no OID has nothing stored to delete.
		if (getOID() == null) {
			return;
		}
			if (m_courrier != null) {
				CourrierOID oCourrierOID = m_courrier!=null?(CourrierOID)m_courrier.getOID():null;
				if (oCourrierOID != null) {
					getBean().setIdCourrier(oCourrierOID.getIdCourrier());
				}
			
			}
		getBeanAccessor().delete(getBean());
	}
	
	/**
	 * UtilToolkit.compare returning 0 counts as a match; destinataire is dereferenced, so it must
	 * be non-null.
	 */
	public boolean match(DestinataireCourrier destinataire) {
		DestinataireCourrierOID doid = (DestinataireCourrierOID)destinataire.getOID();
		return UtilToolkit.compare(doid.getIdIdentite(), getBean().getIdIdentite()) == 0;
	}
	
	protected DestinataireDuCourrier(IContext context) {
		super(context);
	}
	
}
