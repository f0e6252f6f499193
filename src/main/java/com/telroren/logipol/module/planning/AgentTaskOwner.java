/*
 * Turns one agent into a task owner with owner type 1, the agent id as UID and the label "nom
 * prenom".
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.oid.AgentOID;

/**
 * Tâches d'un agent
 */
public class AgentTaskOwner extends TaskOwnerAdapter {

    public AgentTaskOwner(Planning planning, Agent agent) {
        super(planning, agent);
        // The cast needs the agent's OID to be an AgentOID, otherwise a ClassCastException is
        // thrown.
        AgentOID oid = (AgentOID) agent.getOID();
        // type de propriétaire : agent
        setOwnerType(1);
        setOwnerUID(oid.getIdAgent());
        setLabel(agent.getNom() + " " + agent.getPrenom());
    }
}
