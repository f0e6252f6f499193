package com.telroren.logipol.module.ta.winaf;

/**
 * Interface du recepteur d'etat de prpocessus d'integratin WINAF
 *
 */
public interface WinafProcessListener
{
	/**
	 * Permet d'envoyé l'etat actuelle du traitement
	 * @param idInd etat actuel
	 * @param totalInd etat final
	 * @param msg message indiquant l'etape actuelle
	 */
	void setProgress( int idInd, int totalInd, String msg);
	/**
	 * Variant without a known total.
	 */
	void setProgress( int idInd, String msg);
	void setMessage( String msg );
}
