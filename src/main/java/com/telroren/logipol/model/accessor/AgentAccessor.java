/*
 * Adds agent queries on top of the generated agent accessor, each starting with the consultation
 * check and wrapping the matching beans into Agent objects through getBeanListAsBusinessList. The
 * equipage, brigade and poste lookups load every agent matching the actif flag. They then filter
 * that list in memory against the assignment held at the given date, so their cost grows with the
 * whole set of active or inactive agents. getByCriteria builds a select query instead.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.abstracted.accessor.AbstractAgentAccessor;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.sql.Date;
import java.util.Iterator;
import java.util.List;

public class AgentAccessor extends AbstractAgentAccessor {

	public AgentAccessor(IContext context) {
		super(context);
	}

	/**
	 * An agent is kept only when it has an equipage at dateInclusive equal to oidEquipage. An
	 * agent with no equipage at that date is dropped.
	 */
	public java.util.List getByEquipage(EquipageOID oidEquipage, Date dateInclusive, boolean actif) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		List list = getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
		for (Iterator it = list.iterator(); it.hasNext();) {
			Agent a = (Agent) it.next();
			EquipageOID o = a.getEquipageOIDAtDate(dateInclusive);
			// Removal goes through the iterator, which keeps the loop valid while the ArrayList
			// built by getBeanListAsBusinessList shrinks.
			if (o == null || ! o.equals(oidEquipage))
				it.remove();
		}
		return list;
	}

	public List getByService(ServiceOID oid) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByService(oid));
	}

	public List getByExerciceTir(ArmExerciceTirsOID oid) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByExerciceTir(oid));
	}

	/**
	 * Same in-memory filter as getByEquipage, applied to the brigade OID the agent holds at
	 * dateInclusive.
	 */
	public List getByBrigade(BrigadeOID oidBrigade, Date dateInclusive,
			boolean actif) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		List list = getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
		for (Iterator it = list.iterator(); it.hasNext();) {
			Agent a = (Agent) it.next();
			BrigadeOID o = a.getBrigadeOIDAtDate(dateInclusive);
			if (o == null || ! o.equals(oidBrigade))
				it.remove();
		}
		return list;
	}

	/**
	 * Walks from each agent to its brigade at the date and then to that brigade's poste. An agent
	 * is dropped when either link is missing, so the OID comparison below never runs on a null
	 * brigade or poste.
	 */
	public List getByPoste(PosteOID oidPoste, Date dateInclusive, boolean actif) 
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		List list = getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
		for (Iterator it = list.iterator(); it.hasNext();) {
			Agent a = (Agent) it.next();
			Brigade brigade = a.getBrigadeAtDate(dateInclusive);
			if (brigade == null) {
				it.remove();
				continue;
			}
			Poste poste = brigade.getPoste();
			if (poste == null) {
				it.remove();
				continue;
			}
			if (! poste.getOID().equals(oidPoste))
				it.remove();
		}
		return list;
	}

	public List getIfActif(boolean actif) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
	}

	/**
	 * Each non-null argument adds one match criterion on its column, all built with the same third
	 * argument 6. With all three null, the query runs with no criteria added.
	 */
	public List getByCriteria(String matricule, String nom, String prenom) 
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		ISelectQuery query;
		try {
			IAgentBeanAccessor beanAccessor = getBeanAccessor();
			query = beanAccessor.createSelectQuery();
			if (matricule != null)
				query.addCriteria(beanAccessor.createMatch(IAgentBean.Matricule,
						matricule, 6));
			if (nom != null)
				query.addCriteria(beanAccessor.createMatch(IAgentBean.Nom,
						nom, 6));
			if (prenom != null)
				query.addCriteria(beanAccessor.createMatch(IAgentBean.Prenom,
						prenom, 6));
			return getBeanListAsBusinessList(query.executeQuery());
		} catch (QueryException e) {
			throw new DataAccessException("Erreur de formulation de requête", e);
		}
	}

}
