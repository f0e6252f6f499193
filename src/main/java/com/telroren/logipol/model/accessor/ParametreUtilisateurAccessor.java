/*
 * Reads and writes string parameters belonging to one agent, each record identified by a key
 * together with the agent's id. The current-agent methods take the Agent stored in the context
 * under "currentAgent" and delegate to the methods that take an explicit AgentOID. Reads return
 * null when no record exists, while writes create the missing record and save it.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ParametreUtilisateur;
import com.telroren.logipol.model.abstracted.accessor.AbstractParametreUtilisateurAccessor;
import com.telroren.logipol.model.bean.IParametreUtilisateurBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ParametreUtilisateurOID;

/**
 * DAO pour les parametres utilisateur
 * 
 */
public class ParametreUtilisateurAccessor extends
		AbstractParametreUtilisateurAccessor {

	public ParametreUtilisateurAccessor(IContext context) {
		super(context);
	}

	public String getCurrentAgentValue(String cle)
			throws UnauthorizedOperationException, DataAccessException {
		// Needs an Agent stored in the context under "currentAgent"; its OID is cast to AgentOID
		// before the lookup.
		return getAgentValue((AgentOID) ((Agent) getContext().get(
				"currentAgent")).getOID(), cle);
	}

	public void setCurrentAgentValue(String cle, String valeur)
			throws UnauthorizedOperationException, DataAccessException {
		setAgentValue((AgentOID) ((Agent) getContext().get("currentAgent"))
				.getOID(), cle, valeur);
	}

	public String getAgentValue(AgentOID oidAgent, String cle)
			throws UnauthorizedOperationException, DataAccessException {
		// Both the key and the agent id are set on the OID, so the same key holds a separate value
		// for each agent.
		ParametreUtilisateurOID oid = new ParametreUtilisateurOID();
		oid.setCle(cle);
		oid.setIdAgent(oidAgent.getIdAgent());
		// Reads through the bean accessor rather than the inherited get, and only the value string
		// is returned.
		IParametreUtilisateurBean paramUser = getBeanAccessor().get(oid);
		if (paramUser != null) {
			return paramUser.getValeur();
		}
		return null;
	}

	public void setAgentValue(AgentOID oidAgent, String cle, String valeur)
			throws UnauthorizedOperationException, DataAccessException {
		ParametreUtilisateurOID oid = new ParametreUtilisateurOID();
		oid.setCle(cle);
		oid.setIdAgent(oidAgent.getIdAgent());
		// A missing record is created for this agent and key through the BusinessObjectManager
		// from the context, so this acts as an upsert before save persists the value.
		ParametreUtilisateur paramUser = get(oid);
		if (paramUser == null) {
			paramUser = ((BusinessObjectManager) getContext().get(
					BusinessObjectManager.class)).createParametreUtilisateur(
					oidAgent, cle);
		}
		paramUser.setValeur(valeur);
		paramUser.save();
	}

}
