/*
 * Read-only model for the state of a ticket book, with one test per known state code.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractEtatCarnet;

public class EtatCarnet extends AbstractEtatCarnet {

	/**
	 * Constructeur
	 */
	protected EtatCarnet(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

	public String getIdEtatCarnet() {
		return getBean().getIdEtatCarnet();
	}

	public boolean isStock() {
		// Each test compares the id with a fixed code, so at most one test is true; a null id
		// throws NullPointerException.
		return getBean().getIdEtatCarnet().equals("_STOCK_");
	}

	public boolean isAffecte() {
		return getBean().getIdEtatCarnet().equals("_AFFECTE_");
	}

	public boolean isPrefecture() {
		return getBean().getIdEtatCarnet().equals("_PREFECTURE_");
	}

	public boolean isDetruit() {
		return getBean().getIdEtatCarnet().equals("_DETRUIT_");
	}

	public boolean isRendus() {
		return getBean().getIdEtatCarnet().equals("_RENDUS_");
	}

}
