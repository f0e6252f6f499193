/*
 * Base print setting holding a RegistrePv, a template key string and an int open mode; the eight
 * subclasses shown add their own record beside these three values.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.RegistrePv;

public class PrintRegistrePvSetting implements ISetting {

	private RegistrePv m_registrePv;
	/**
	 * Null until setTemplateKey is called; no default key is chosen here.
	 */
	private String m_templateKey;

	/**
	 * Mode d'ouverture lorsque le document existe déjà.
	 */
	private int m_openDocExistMode = 2;

	public PrintRegistrePvSetting() {
	}

	public RegistrePv getRegistrePv() {
		return m_registrePv;
	}

	public void setRegistrePv(RegistrePv a__registrePv) {
		m_registrePv = a__registrePv;
	}

	public String getTemplateKey() {
		return m_templateKey;
	}

	public void setTemplateKey(String a__templateKey) {
		m_templateKey = a__templateKey;
	}

	public int getOpenDocExistMode() {
		return m_openDocExistMode;
	}

	public void setOpenDocExistMode(int a__openDocExistMode) {
		m_openDocExistMode = a__openDocExistMode;
	}

}
