package com.telroren.installation.ui;

import com.telroren.wizard.IProgressProcess;

import javax.swing.JComponent;

/**
 * Progress target of the runs without window: the progress and the advertising component are
 * dropped.
 */
public class NullProgressMonitor implements IProgressProcess, IProgressAdvertising {

	/**
	 * Every call is ignored and nothing is stored, so both overloads accept any value.
	 */
	public void setStatus(int progress, String libelle) {
	}

	public void setStatus(String libelle) {
	}

	public void setAdvertising(JComponent comp) {
	}
}
