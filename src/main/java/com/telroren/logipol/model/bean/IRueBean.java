/*
 * Describes a row of the RUE table. Each static Column gives the table name, the column name, a
 * DataType and a flag, and each string column chains setTextLimit to set its maximum length. The
 * accessor pairs mirror those columns, and copy returns another IRueBean. Implementations share
 * these Column constants as the single description of the table.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRueBean extends IBean
{
	/**
	 * This is the only RUE column built with the flag true. getIdRue has no matching string
	 * setter; the interface offers setOID, which takes an OID, instead.
	 */
	public final static Column IdRue = new Column("RUE", "ID_RUE", DataType.STRING, true).setTextLimit(36);
	public final static Column IdSecteur = new Column("RUE", "ID_SECTEUR", DataType.STRING, false).setTextLimit(36);
	public final static Column IdVille = new Column("RUE", "ID_VILLE", DataType.STRING, false).setTextLimit(36);
	public final static Column IdNatureVoie = new Column("RUE", "ID_NATURE_VOIE", DataType.STRING, false).setTextLimit(36);
	public final static Column Denomination = new Column("RUE", "DENOMINATION", DataType.STRING, false).setTextLimit(50);
	public final static Column LibelleClair = new Column("RUE", "LIBELLE_CLAIR", DataType.STRING, false).setTextLimit(70);
	public final static Column LibelleStandard = new Column("RUE", "LIBELLE_STANDARD", DataType.STRING, false)
			.setTextLimit(70);
	/**
	 * OBSERVATIONS allows up to 4000 characters, far more than the 50 or 70 of the other text
	 * columns.
	 */
	public final static Column Observations = new Column("RUE", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
	/**
	 * SAISIE_UTILISATEUR and ACTIF are BOOLEAN columns read through primitive boolean getters, so
	 * at this level they cannot report a null.
	 */
	public final static Column SaisieUtilisateur = new Column("RUE", "SAISIE_UTILISATEUR", DataType.BOOLEAN, false);
	public final static Column Soundex = new Column("RUE", "SOUNDEX", DataType.STRING, false).setTextLimit(100);
	public final static Column Actif = new Column("RUE", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	String getIdRue();

	void setIdSecteur(String idSecteur);

	String getIdSecteur();

	void setIdVille(String idVille);

	String getIdVille();

	void setIdNatureVoie(String idNatureVoie);

	String getIdNatureVoie();

	void setDenomination(String denomination);

	String getDenomination();

	void setLibelleClair(String libelleClair);

	String getLibelleClair();

	void setLibelleStandard(String libelleStandard);

	String getLibelleStandard();

	void setObservations(String observations);

	String getObservations();

	void setSaisieUtilisateur(boolean saisieUtilisateur);

	boolean getSaisieUtilisateur();

	void setSoundex(String soundex);

	String getSoundex();

	void setActif(boolean actif);

	boolean getActif();

	/**
	 * The return type is narrowed to IRueBean, so callers get the typed bean back without a cast.
	 */
	IRueBean copy();
}
