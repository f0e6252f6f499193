/*
 * Action that asks the agent module UI to show the list of agents, rethrowing any AgentException
 * wrapped in an ActionException.
 */
package com.telroren.logipol.module.agent.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ui.AgentUI;

/**
 * Action pour afficher la liste des agents
 * 
 */
public class ConsultListAgentAction extends DefaultAction {
	
	public void execute() throws ActionException {
        try {
            // getModuleUI must return an AgentUI or the cast fails.
            AgentUI ui = (AgentUI) getModuleUI();
            ui.displayConsultListAgent();
        } catch (AgentException e) {
            throw new ActionException(e);
        }
	}
}
