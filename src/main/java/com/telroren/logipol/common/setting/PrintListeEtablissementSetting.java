package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/** Setting pour imprimer une liste d'etablissement. */
public class PrintListeEtablissementSetting implements ISetting
{
	/**
	 * Raw list of etablissements, stored by reference and null until set.
	 */
	private List m_listeEtablissement;

	/**
	 * @return Returns the listeEtablissement.
	 */
	public List getListeEtablissement()
	{
		return m_listeEtablissement;
	}

	/**
	 * @param listeEtablissement The listeEtablissement to set.
	 */
	public void setListeEtablissement( List listeEtablissement )
	{
		m_listeEtablissement = listeEtablissement;
	}

}
