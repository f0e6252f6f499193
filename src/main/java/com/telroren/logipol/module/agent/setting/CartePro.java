/*
 * Setting pairing one agent with a list of card register entries, read by ImprimeCartePro for the
 * card print.
 */
package com.telroren.logipol.module.agent.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Agent;

import java.util.ArrayList;
import java.util.List;

public class CartePro implements ISetting {

	private List m_listCartesPro;
	private Agent m_agent;

	public void setRegistre(List listRegistre) {
		m_listCartesPro = listRegistre;
	}

	public void setAgent(Agent agent){
		m_agent = agent;
	}
	public List getRegistre() {
		// Lazily created, so this getter never returns null, even after setRegistre(null).
		if (m_listCartesPro == null) {
			m_listCartesPro = new ArrayList();
		}

		return m_listCartesPro;
	}

	public Agent getAgent(){
		return m_agent;
	}
}
