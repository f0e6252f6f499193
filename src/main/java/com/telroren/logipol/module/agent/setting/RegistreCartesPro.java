/*
 * Setting holding the card register entries that ImprimeRegistreCartesPro prints; getRegistre
 * swaps a null list for a new empty one, so it never returns null.
 */
package com.telroren.logipol.module.agent.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.ArrayList;
import java.util.List;

public class RegistreCartesPro implements ISetting {

	private List m_listCartesPro;

	public void setRegistre(List listRegistre) {
		m_listCartesPro = listRegistre;
	}

	public List getRegistre() {
		if (m_listCartesPro == null) {
			m_listCartesPro = new ArrayList();
		}

		return m_listCartesPro;
	}
}
