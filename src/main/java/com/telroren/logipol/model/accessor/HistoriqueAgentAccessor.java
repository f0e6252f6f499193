/*
 * Answers questions about agents over time: which agents an equipage holds at a date, which
 * equipage an agent is in at a date, and history entries by agent around a date. Each query goes
 * through the bean accessor. List results become HistoriqueAgent objects, and the equipage lookup
 * continues through the BusinessObjectManager held in the context.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.HistoriqueAgent;
import com.telroren.logipol.model.abstracted.accessor.AbstractHistoriqueAgentAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "HistoriqueAgent".
 *
 */
public class HistoriqueAgentAccessor extends AbstractHistoriqueAgentAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public HistoriqueAgentAccessor(IContext context) {
        // The superclass keeps this context, and getEquipageByAgentAndDate reads it back with
        // getContext().
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getAgentsByEquipageAndDate(EquipageOID oid, long dateSearch) throws DataAccessException,
            UnauthorizedOperationException {
        List agentIdListByEquipageAndDate = getBeanAccessor().getAgentsByEquipageAndDate(oid, dateSearch);
        List agentList = new ArrayList();
        // The beans are first made into HistoriqueAgent objects so that each entry's agent can be
        // read. The result holds one agent per history entry, and an empty bean list gives an
        // empty list.
        List historiqueAgentList = getBeanListAsBusinessList(agentIdListByEquipageAndDate);
        for (Iterator iter = historiqueAgentList.iterator(); iter.hasNext();) {
            HistoriqueAgent element = (HistoriqueAgent) iter.next();
            agentList.add(element.getAgent());
        }
        return agentList;
    }

    /**
     * {@inheritDoc}
     */
    public Equipage getEquipageByAgentAndDate(AgentOID oid, long dateSearch) throws DataAccessException,
            UnauthorizedOperationException {
        String equipageIdByAgentAndDate = getBeanAccessor().getDataByAgentAndDateInEquipage(oid, dateSearch);
        // A null identifier is returned as a null equipage, without loading anything.
        if (equipageIdByAgentAndDate == null) {
            return null;
        } else {
            // The string identifier is wrapped in an EquipageOID so that the EquipageAccessor from
            // the BusinessObjectManager can load the full Equipage.
            EquipageOID equipageOID = new EquipageOID();
            equipageOID.setIdEquipage(equipageIdByAgentAndDate);
            // chargement de l'équipage correspondant
            return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getEquipageAccessor().get(equipageOID);
        }
    }

    /**
     * {@inheritDoc}
     */
    public List getByAgent(AgentOID oid, int[] listIndice) throws DataAccessException, UnauthorizedOperationException {
        return getBeanListAsBusinessList(getBeanAccessor().getByAgent(oid, listIndice));
    }

    /**
     * {@inheritDoc}
     */
    public HistoriqueAgent getByAgentAndAfter(AgentOID idAgent, long dateSearch, int indice) throws DataAccessException,
            UnauthorizedOperationException {
        // The single bean returned is wrapped by createHistoriqueAgent, and idAgent, dateSearch
        // and indice pass through unchanged.
        return createHistoriqueAgent(getBeanAccessor().getByAgentAndAfter(idAgent, dateSearch, indice));
    }

    /**
     * {@inheritDoc}
     */
    public HistoriqueAgent getByAgentAndBefore(AgentOID oid, long dateSearch, int indice) throws DataAccessException,
            UnauthorizedOperationException {
        return createHistoriqueAgent(getBeanAccessor().getByAgentAndBefore(oid, dateSearch, indice));
    }

}
