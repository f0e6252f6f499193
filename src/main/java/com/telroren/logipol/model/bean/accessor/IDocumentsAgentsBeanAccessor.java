package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsAgentsBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS_AGENTS.
 * </p>
 */
public interface IDocumentsAgentsBeanAccessor extends IAbstractDocumentsAgentsBeanAccessor {

    /**
     * Récupère les informations de la table structure des documents personnels des agents par clef étrangère de l'agent
     *
     * @param agent clef étrangère de l'agent
     * @return List
     * @throws DataAccessException
     */
    public List getByAgent(AgentOID agent) throws DataAccessException;
}
