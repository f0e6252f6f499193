package com.telroren.logipol.model.query;

/**
 * Interface modelisant un ordre de tri lors d'une selection
 */
public interface IOrder {

	/**
	 * A shared zero-length array. It cannot change size, so reusing it everywhere is harmless.
	 */
	IOrder[]	EMPTY			= {};

	/*
	 * Constantes utilitaire
	 */
	int			ASC				= 1;
	/**
	 * The value returned by ordering() is expected to be ASC or DESC.
	 */
	int			DESC			= 2;

	/**
	 * Type de tri : ASC = ASCENDANT DESC=DESCENDANT
	 */
	int ordering();
}
