/*
 * Abstract Swing module UI for agents, reporting module id Agent. The actions in this module cast
 * getModuleUI to it and call its display and open methods, which signal failure with
 * AgentException that the actions wrap in ActionException.
 */
package com.telroren.logipol.module.agent.ui;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.Date;

public abstract class AgentUI extends DefaultModuleUI {

	protected static final String MODULE_ID = "Agent";
	
	public String getModuleID() {
		return MODULE_ID;
	}	

	
	/**
	 * Opens crew editing for a given equipage and date, as called by OpenEquipageAction.
	 */
	public abstract void openEditEquipage(Equipage equipage, Date date) throws AgentException;
	
	public abstract void displayConsultListAgent() throws AgentException;
	
	public abstract void displayEditAgent(Agent agent) throws AgentException;
	
	public abstract void displayCreateAgent() throws AgentException;
	
	public abstract void displayEditBrigade() throws AgentException;
	
	public abstract void openEditEquipage() throws AgentException;
	
	public abstract void openAddEquipage(Brigade brigade) throws AgentException;
	
    public abstract void displayProfils(Profil profil) throws AgentException;
	
}
