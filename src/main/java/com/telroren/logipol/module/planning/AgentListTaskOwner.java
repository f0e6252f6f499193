/*
 * Task owner for the list of agents, with a fixed "Agents" label that also serves as the
 * description; both setters ignore their input.
 */
package com.telroren.logipol.module.planning;

/**
 * Liste d'agents (non présents)
 */
public class AgentListTaskOwner extends TaskOwnerImpl {

    public AgentListTaskOwner(Planning parent) {
        // No model object is passed to the parent constructor, unlike the agent, brigade and
        // equipage owners.
        super(parent, null);
    }

    public String getLabel() {
        return "Agents";
    }

    public void setDescription(String description) {
    	// not editable
    }

    public void setLabel(String label) {
    	// not editable
    }

    public String getDescription() {
        return getLabel();
    }
}
