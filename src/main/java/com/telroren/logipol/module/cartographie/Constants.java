/*
 * Shared codes for the cartography module: theme numbers and the layer codes paired with them in
 * Tools, geocoding states and print model names.
 */
package com.telroren.logipol.module.cartographie;

public class Constants
{
	/**
	 * Theme numbers 0 to 10 key the theme registry in Tools; the geocoding registry uses the same
	 * numbers except SECTEUR and PERSONNALISE.
	 */
	public static final int TYPE_THEME_PV = 0;
	public static final int TYPE_THEME_TA = 1;
	public static final int TYPE_THEME_MC = 2;
	public static final int TYPE_THEME_FOURRIERE = 3;
	public static final int TYPE_THEME_ANIMAUX = 4;
	public static final int TYPE_THEME_OTV = 5;
	public static final int TYPE_THEME_OBJ = 6;
	public static final int TYPE_THEME_ETABLISSEMENT = 7;
	public static final int TYPE_THEME_SECTEUR = 8;
	public static final int TYPE_THEME_PERSONNALISE = 9;
	public static final int TYPE_THEME_CHIEN_DANGEREUX = 10;
	/**
	 * Layer codes are strings, each paired in Tools with the theme listed in the same position,
	 * e.g. TYPE_THEME_OTV (5) with "600".
	 */
	public static final String TYPE_COUCHE_PV = "100";
	public static final String TYPE_COUCHE_TA = "200";
	public static final String TYPE_COUCHE_MC = "300";
	public static final String TYPE_COUCHE_FOURRIERE = "400";
	public static final String TYPE_COUCHE_ANIMAUX = "500";
	public static final String TYPE_COUCHE_OTV = "600";
	public static final String TYPE_COUCHE_OBJ = "700";
	public static final String TYPE_COUCHE_ETABLISSEMENT = "800";
	public static final String TYPE_COUCHE_SECTEUR = "900";
	public static final String TYPE_COUCHE_CHIENS_DANGEREUX = "1000";


	/**
	 * -1 lies outside the theme range 0..10, so it can key the catch-all "Tous" geocoding entry
	 * without clashing with a theme.
	 */
	public static final int TYPE_GEOCODAGE_TOUS = -1;

	public static final int GEOCODAGE_OK = 0;
	public static final int GEOCODAGE_LOCKED = 1;
	public static final int GEOCODAGE_NOT_OK = 2;

	public static final int EXTENDS_AREA = 100;

	public static final String PRINT_MODELE_CARTOGRAPHIE = "Cartographie";
	public static final String PRINT_MODELE_EDITION_CARTOGRAPHIE = "EditionCartographie";




}
