/*
 * Carries one Etablissement for printing. setEtablissement stores the reference as given and
 * getEtablissement returns it, or null before any set.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Etablissement;

/** Setting pour imprimer un etablissement. */
public class PrintEtablissementSetting implements ISetting
{
	private Etablissement m_etablissement;

	public Etablissement getEtablissement()
	{
		return m_etablissement;
	}

	public void setEtablissement( Etablissement etablissement )
	{
		m_etablissement = etablissement;
	}
	
}
