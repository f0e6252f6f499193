package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/**
 * Setting pour la liste des journaux à imprimer.
 *
 */
public class PrintListeJournalSetting implements ISetting
{
	/**
	 * Raw list of journaux, stored by reference and null until set.
	 */
	private List m_listJournal;

	/**
	 * @return Returns the listJournal.
	 */
	public List getListeJournal()
	{
		return m_listJournal;
	}

	/**
	 * @param listJournal The listJournal to set.
	 */
	public void setListeJournal( List listJournal )
	{
		m_listJournal = listJournal;
	}

}
