/*
 * Persistent record whose scalar fields read and write its bean directly, while the agent, the
 * type and the courrier it answers are held as objects and mirrored into the bean as ids. Each
 * related object is loaded lazily through the BusinessObjectManager taken from the context the
 * first time its getter runs with a valid id, then cached in a field. Recipients are association
 * objects kept in a lazily filled SmartList that addDestinataire and removeDestinataire edit in
 * memory; save writes the bean and then applies those list changes. getDetExp builds a
 * slash-joined name string that is cached until the recipient list is edited.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.abstracted.AbstractCourrier;
import com.telroren.logipol.model.accessor.DestinataireDuCourrierAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.logipol.model.oid.TypeCourrierOID;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Courrier extends AbstractCourrier {
	public static final String COURRIER_ENTRANT = "COURRIER-001";
	public static final String COURRIER_REPONSE = "COURRIER-002";
	public static final String COURRIER_REPONSE_INITIATIVE = "COURRIER-003";

	/**
	 * Cached related objects; null means not yet loaded or not set, and the getters look them up
	 * from the bean ids only while they are null.
	 */
	protected Agent m_agent;
	protected SmartList m_destinataires;
	protected TypeCourrier m_typeCourrier;
	protected Courrier m_originReponse;
	/**
	 * Joined recipient names built by getDetExp; addDestinataire and removeDestinataire reset it
	 * to null so the next call rebuilds it.
	 */
	private String cacheDestinatairesExpediteurs = null;

	protected Courrier(IContext _context) {
		super(_context);
	}

	@Override
	protected void initObject() {
	}

	public Date getDateCourrier() {
		return getBean().getDateCourrier();
	}

	public void setDateCourrier(Date string) {
		getBean().setDateCourrier(string);
	}

	public Date getDateSaisie() {
		return getBean().getDateSaisie();
	}

	public void setDateSaisie(Date string) {
		getBean().setDateSaisie(string);
	}

	public String getIdentifiant() {
		return getBean().getIdentifiant();
	}

	public String getObjet() {
		return getBean().getObjet();
	}

	public String getReferenceOrigine() {
		return getBean().getReferenceOrigine();
	}

	public void setObjet(String string) {
		getBean().setObjet(string);
	}

	public boolean getRepondu() {
		return getBean().getRepondu();
	}

	public void setRepondu(boolean bool) {
		getBean().setRepondu(bool);
	}

	public void setReferenceOrigine(String string) {
		getBean().setReferenceOrigine(string);
	}

	public void setObservations(String string) {
		getBean().setObservations(string);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrier#getObservations()
	 */
	@Override
	public String getObservations() {
		return getBean().getObservations();
	}

	public void setTypeCourrier(TypeCourrier typeCourrier) {
		m_typeCourrier = typeCourrier;
		// A type whose getOID returns null is still cached in m_typeCourrier but leaves the bean
		// id null.
		TypeCourrierOID oid = (TypeCourrierOID) (typeCourrier != null ? typeCourrier.getOID() : null);
		if (oid != null) {
			getBean().setIdTypeCourrier(oid.getIdTypeCourrier());
		} else {
			getBean().setIdTypeCourrier(null);
		}
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrier#getTypeCourrier()
	 */
	@Override
	public TypeCourrier getTypeCourrier() throws DataAccessException, UnauthorizedOperationException {
		// Once cached, the object is returned without rereading the bean id; an id that does not
		// form a valid OID yields null, and the lookup is attempted again on the next call.
		if (m_typeCourrier == null) {
			TypeCourrierOID oid = new TypeCourrierOID();
			oid.setIdTypeCourrier(getBean().getIdTypeCourrier());
			if (oid.isValid()) {
				m_typeCourrier = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeCourrierAccessor().get(oid);
			}
		}
		return m_typeCourrier;
	}

	/**
	 * Same pattern as setTypeCourrier: the object is cached and its id copied into the bean, or
	 * the id is cleared when there is no agent or no OID.
	 */
	public void setAgent(Agent agent) throws DataAccessException, UnauthorizedOperationException {
		m_agent = agent;
		AgentOID oid = (AgentOID) (agent != null ? agent.getOID() : null);
		if (oid != null) {
			getBean().setIdAgent(oid.getIdAgent());
		} else {
			getBean().setIdAgent(null);
		}

	}

	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		if (m_agent == null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			if (oid.isValid()) {
				m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
			}
		}
		return m_agent;
	}

	public List getListDestinataireCourrier() throws DataAccessException, UnauthorizedOperationException {
		// Read-only view, so edits must go through addDestinataire and removeDestinataire to reach
		// the SmartList that save reads.
		return Collections.unmodifiableList(listDestinataireCourrier());
	}

	protected List listDestinataireCourrier() throws DataAccessException, UnauthorizedOperationException {
		if (m_destinataires == null) {
			CourrierOID oid = (CourrierOID) getOID();
			// Without an OID there is no stored courrier to query, so the list starts empty.
			if (oid == null) {
				m_destinataires = new SmartList();
			} else {
				DestinataireDuCourrierAccessor accessor = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getDestinataireDuCourrierAccessor();
				m_destinataires = new SmartList(accessor.getByCourrier(oid));
			}
		}
		return m_destinataires;
	}

	public void addDestinataire(DestinataireCourrier destinataire) throws DataAccessException, UnauthorizedOperationException {
		List destinataires = listDestinataireCourrier();
		for (int i = 0; i < destinataires.size(); i++) {
			DestinataireDuCourrier dc = (DestinataireDuCourrier) destinataires.get(i);
			// Duplicates are decided by DestinataireDuCourrier.match; the first match ends the
			// call without changing the list or the name cache.
			if (dc.match(destinataire)) {
				return; // On ne peut pas mettre deux fois le même destinataire
			}
		}
		// The new association points back to this courrier and to the recipient; it is written to
		// storage only when save runs.
		DestinataireDuCourrier dc = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createDestinataireDuCourrier();
		dc.setCourrier(this);
		dc.setDestinataireCourrier(destinataire);
		destinataires.add(dc);
		cacheDestinatairesExpediteurs = null;
	}

	public void removeDestinataire(DestinataireCourrier destinataire) throws DataAccessException, UnauthorizedOperationException {
		List destinataires = listDestinataireCourrier();
		for (int i = 0; i < destinataires.size(); i++) {
			DestinataireDuCourrier dc = (DestinataireDuCourrier) destinataires.get(i);
			if (dc.match(destinataire)) {
				destinataires.remove(i);
				// Step back after removing so the element that slid into index i is checked too:
				// with matches at 1 and 2, removing 1 moves the second to 1, i becomes 0, then the
				// loop's i++ revisits 1.
				i--;
			}
		}
		cacheDestinatairesExpediteurs = null;
	}

	private void setReponseCourrierOID(CourrierOID reponseOID) {
		// A null or invalid OID clears the stored reply id.
		if (reponseOID != null && reponseOID.isValid()) {
			getBean().setReponseIdCourrier(reponseOID.getIdCourrier());
		} else {
			getBean().setReponseIdCourrier(null);
		}
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrier#setReponseCourrier(com.telroren.logipol.model.Courrier)
	 */
	@Override
	public void setReponseCourrier(Courrier reponseCourrier) {
		m_originReponse = reponseCourrier;
		CourrierOID oid = (CourrierOID) (reponseCourrier != null ? reponseCourrier.getOID() : null);
		setReponseCourrierOID(oid);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrier#getReponseCourrier()
	 */
	@Override
	public Courrier getReponseCourrier() throws DataAccessException, UnauthorizedOperationException {
		if (m_originReponse == null) {
			CourrierOID oid = new CourrierOID();
			oid.setIdCourrier(getBean().getReponseIdCourrier());
			if (oid.isValid()) {
				m_originReponse = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCourrierAccessor().get(oid);
			}
		}
		return m_originReponse;
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractCourrier#getReponseCourrierOID()
	 */
	@Override
	public CourrierOID getReponseCourrierOID() {
		// Builds a new OID from the bean on every call, independent of the cached m_originReponse,
		// and returns null when the id is not valid.
		CourrierOID oid = new CourrierOID();
		oid.setIdCourrier(getBean().getReponseIdCourrier());
		if (oid.isValid()) {
			return oid;
		} else
			return null;
	}

	@Override
	public void save() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked before anything is written, and the bean is saved before the
		// associations are processed.
		checkSaveAuthorization();
		this.getBeanAccessor().save(getBean());

		// Sauvegarde des associations
		if (m_destinataires != null) {
			List l = m_destinataires.getContents();
			for (int i = 0; i < l.size(); i++) {
				DestinataireDuCourrier m = (DestinataireDuCourrier) l.get(i);
				m.save();
			}
			// Suppressions
			l = m_destinataires.getRemoved();
			// Entries the SmartList reports in getRemoved are deleted from storage after the
			// current contents are saved.
			for (int i = 0; i < l.size(); i++) {
				DestinataireDuCourrier m = (DestinataireDuCourrier) l.get(i);
				m.delete();
			}
			// Clears the SmartList's change tracking once both loops have finished.
			m_destinataires.resetChange();
		}

	}

	public String getDetExp() {
		if (cacheDestinatairesExpediteurs == null) {
			try {
				// Starts empty so an exception mid-loop still leaves a string: the names gathered
				// so far are kept and cached.
				cacheDestinatairesExpediteurs = "";
				List destinataires = listDestinataireCourrier();
				for (int i = 0; i < destinataires.size(); i++) {
					DestinataireDuCourrier dc = (DestinataireDuCourrier) destinataires.get(i);
					cacheDestinatairesExpediteurs += "/" + dc.getDestinataireCourrier().getNom();
				}
			} catch (DataAccessException e) {

			} catch (UnauthorizedOperationException e) {

			}
			// Drops the leading slash: names A and B give "/A/B", then "A/B"; no recipients leave
			// "", and a single empty name leaves "/" because its length is 1.
			if (cacheDestinatairesExpediteurs.length() > 1) {
				cacheDestinatairesExpediteurs = cacheDestinatairesExpediteurs.substring(1);
			}
		}
		return cacheDestinatairesExpediteurs;
	}

}
