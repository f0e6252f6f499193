/*
 * Declares a bean contract for a record with telephone and fax numbers, a postal address, a
 * post-office box, INSEE and departement fields, two pairs of names, a population count and an
 * active flag. Every property has a static Column descriptor under VILLE, and every string column
 * has a text limit. The identifier has only a getter here and is supplied through setOID. copy
 * returns an IVilleBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IVilleBean extends IBean {

	/**
	 * This is the only column that passes true as its fourth argument, and its text limit is 36.
	 */
	public static final Column	IdVille					= new Column( "VILLE", "ID_VILLE", DataType.STRING, true ).setTextLimit( 36 );
	public static final Column	Telephone				= new Column( "VILLE", "TELEPHONE", DataType.STRING, false ).setTextLimit( 20 );
	public static final Column	Fax						= new Column( "VILLE", "FAX", DataType.STRING, false ).setTextLimit( 20 );
	public static final Column	NumVoie					= new Column( "VILLE", "NUM_VOIE", DataType.STRING, false ).setTextLimit( 10 );
	public static final Column	LibelleVoie				= new Column( "VILLE", "LIBELLE_VOIE", DataType.STRING, false ).setTextLimit( 70 );
	public static final Column	ComplementAdresse		= new Column( "VILLE", "COMPLEMENT_ADRESSE", DataType.STRING, false ).setTextLimit( 70 );
	/**
	 * The postal code is capped at 5 characters and the INSEE code below at 6, so longer values
	 * exceed the declared limit.
	 */
	public static final Column	CodePostal				= new Column( "VILLE", "CODE_POSTAL", DataType.STRING, false ).setTextLimit( 5 );
	/**
	 * Here the column name equals the first string, VILLE. The constant Ville and the method
	 * getVille refer to this column, not to the interface as a whole.
	 */
	public static final Column	Ville					= new Column( "VILLE", "VILLE", DataType.STRING, false ).setTextLimit( 50 );
	public static final Column	LibelleVille			= new Column( "VILLE", "LIBELLE_VILLE", DataType.STRING, false ).setTextLimit( 50 );
	public static final Column	BoitePostale			= new Column( "VILLE", "BOITE_POSTALE", DataType.STRING, false ).setTextLimit( 20 );
	public static final Column	CodeInsee				= new Column( "VILLE", "CODE_INSEE", DataType.STRING, false ).setTextLimit( 6 );
	public static final Column	Departement				= new Column( "VILLE", "DEPARTEMENT", DataType.STRING, false ).setTextLimit( 30 );
	public static final Column	NomMaire				= new Column( "VILLE", "NOM_MAIRE", DataType.STRING, false ).setTextLimit( 50 );
	public static final Column	PrenomMaire				= new Column( "VILLE", "PRENOM_MAIRE", DataType.STRING, false ).setTextLimit( 50 );
	public static final Column	NomAdjoint				= new Column( "VILLE", "NOM_ADJOINT", DataType.STRING, false ).setTextLimit( 50 );
	public static final Column	PrenomAdjoint			= new Column( "VILLE", "PRENOM_ADJOINT", DataType.STRING, false ).setTextLimit( 50 );
	/**
	 * This is the only numeric column. DataType.LONG matches the primitive long accessors, so the
	 * population count can never be null.
	 */
	public static final Column	NombreHabitants			= new Column( "VILLE", "NOMBRE_HABITANTS", DataType.LONG, false );
	/**
	 * This BOOLEAN column is backed by primitive boolean accessors and is read through getActif
	 * rather than an is-prefixed getter.
	 */
	public static final Column	Actif					= new Column( "VILLE", "ACTIF", DataType.BOOLEAN, false );

	void setOID(
	OID oid );

	String getIdVille();

	void setTelephone(
	String telephone );

	String getTelephone();

	void setFax(
	String fax );

	String getFax();

	void setNumVoie(
	String numVoie );

	String getNumVoie();

	void setLibelleVoie(
	String libelleVoie );

	String getLibelleVoie();

	void setComplementAdresse(
	String complementAdresse );

	String getComplementAdresse();

	void setCodePostal(
	String codePostal );

	String getCodePostal();

	void setVille(
	String ville );

	String getVille();

	void setLibelleVille(
	String libelleVille );

	String getLibelleVille();

	void setBoitePostale(
	String boitePostale );

	String getBoitePostale();

	void setCodeInsee(
	String codeInsee );

	String getCodeInsee();

	void setDepartement(
	String departement );

	String getDepartement();

	void setNomMaire(
	String nomMaire );

	String getNomMaire();

	void setPrenomMaire(
	String prenomMaire );

	String getPrenomMaire();

	void setNomAdjoint(
	String nomAdjoint );

	String getNomAdjoint();

	void setPrenomAdjoint(
	String prenomAdjoint );

	String getPrenomAdjoint();

	/**
	 * The setter takes a primitive long, so callers cannot clear the count to null, and this
	 * signature accepts any value in the long range.
	 */
	void setNombreHabitants(
	long nombreHabitants );

	long getNombreHabitants();

	void setActif(
	boolean actif );

	boolean getActif();

	IVilleBean copy();
}
