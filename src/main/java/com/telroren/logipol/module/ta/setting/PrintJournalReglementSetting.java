/*
 * Holds one LivreJournal for an ISetting: setLivreJournal stores it exactly as passed and
 * getLivreJournal returns it, null until the setter runs.
 */
package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.module.ta.LivreJournal;

public class PrintJournalReglementSetting implements ISetting
{
	private LivreJournal livreJournal;
	
	
	/**
	 * @param livreJournal the livreJournal to set
	 */
	public void setLivreJournal(LivreJournal livreJournal) {
		this.livreJournal = livreJournal;
	}


	/**
	 * @return the livreJournal
	 */
	public LivreJournal getLivreJournal() {
		return livreJournal;
	}
}
