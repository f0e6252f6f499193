/*
 * Holds one LivreJournal for an ISetting: setListeJournal stores the reference as given, and
 * getLivreJournal returns it, null until set.
 */
package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.module.ta.LivreJournal;

public class PrintBalanceReglementSetting implements ISetting
{
	private LivreJournal livreJournal;

	public LivreJournal getLivreJournal() {
		return livreJournal;
	}

	public void setListeJournal(LivreJournal livreJournal) {
		this.livreJournal = livreJournal;
	}



}
