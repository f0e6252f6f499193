/*
 * Describes one row of the FUN_IDENTITE_SIMPLE table as a bean. Static Column descriptors record
 * each column's table, name, DataType, a boolean flag and, for strings, a text limit, and a
 * get/set pair exposes each value to implementations. The identity column is the only one built
 * with the flag set to true. Unlike every other column, it has a getter but no setter. The only
 * other declared method that takes an identifier is setOID. copy returns this same interface type,
 * so callers get a typed duplicate.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunIdentiteSimpleBean extends IBean {
	/**
	 * Each string limit is applied by chaining setTextLimit onto the new Column, so that call must
	 * return a Column for the assignment to compile. Interface fields are implicitly static and
	 * final, so every implementation shares these descriptors.
	 */
	public static Column IdIdentite = new Column("FUN_IDENTITE_SIMPLE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
	public static Column CodePays = new Column("FUN_IDENTITE_SIMPLE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	public static Column IdCivilite = new Column("FUN_IDENTITE_SIMPLE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
	public static Column IdRue = new Column("FUN_IDENTITE_SIMPLE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	public static Column IdDefunt = new Column("FUN_IDENTITE_SIMPLE", "ID_DEFUNT", DataType.STRING, false).setTextLimit(36);
	public static Column NumVoie = new Column("FUN_IDENTITE_SIMPLE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static Column LibelleVoie = new Column("FUN_IDENTITE_SIMPLE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static Column ComplementAdresse = new Column("FUN_IDENTITE_SIMPLE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	/**
	 * The postal code is capped at 5 characters. A longer value exceeds the limit recorded for
	 * this column.
	 */
	public static Column CodePostal = new Column("FUN_IDENTITE_SIMPLE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static Column Ville = new Column("FUN_IDENTITE_SIMPLE", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static Column Nom = new Column("FUN_IDENTITE_SIMPLE", "NOM", DataType.STRING, false).setTextLimit(30);
	/**
	 * The first name allows 29 characters and the last name 30. The same pair of limits is reused
	 * for the convoyeur and director names in the FUN_TRANS interfaces.
	 */
	public static Column Prenom = new Column("FUN_IDENTITE_SIMPLE", "PRENOM", DataType.STRING, false).setTextLimit(29);
	public static Column Telephone = new Column("FUN_IDENTITE_SIMPLE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * This BOOLEAN column and the LONG and DATE columns below carry no text limit, since
	 * setTextLimit is applied only to STRING columns here.
	 */
	public static Column RueIsLocal = new Column("FUN_IDENTITE_SIMPLE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	public static Column AdresseInconnue = new Column("FUN_IDENTITE_SIMPLE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
	public static Column TypeIdentite = new Column("FUN_IDENTITE_SIMPLE", "TYPE_IDENTITE", DataType.LONG, false);
	public static Column Parente = new Column("FUN_IDENTITE_SIMPLE", "PARENTE", DataType.STRING, false).setTextLimit(30);
	public static Column Email = new Column("FUN_IDENTITE_SIMPLE", "EMAIL", DataType.STRING, false).setTextLimit(50);
	public static Column Fax = new Column("FUN_IDENTITE_SIMPLE", "FAX", DataType.STRING, false).setTextLimit(20);
	public static Column DateAnonymisation = new Column("FUN_IDENTITE_SIMPLE", "DATE_ANONYMISATION", DataType.DATE, false);

	/**
	 * Declared in place of a setter for IdIdentite. How the OID relates to that column is left to
	 * the implementation.
	 */
	public void setOID(OID id);


	/**
	 * Read-only in this interface, because no setIdIdentite is declared.
	 */
	public String getIdIdentite();

	public void setCodePays(String value);

	public String getCodePays();

	public void setIdCivilite(String value);

	public String getIdCivilite();

	public void setIdRue(String value);

	public String getIdRue();

	public void setIdDefunt(String value);

	public String getIdDefunt();

	public void setNumVoie(String value);

	public String getNumVoie();

	public void setLibelleVoie(String value);

	public String getLibelleVoie();

	public void setComplementAdresse(String value);

	public String getComplementAdresse();

	public void setCodePostal(String value);

	public String getCodePostal();

	public void setVille(String value);

	public String getVille();

	public void setNom(String value);

	public String getNom();

	public void setPrenom(String value);

	public String getPrenom();

	public void setTelephone(String value);

	public String getTelephone();

	/**
	 * The BOOLEAN and LONG columns use primitive accessors, so an implementation cannot return
	 * null for them. The Date accessors can return null.
	 */
	public void setRueIsLocal(boolean value);

	public boolean getRueIsLocal();

	public void setAdresseInconnue(boolean value);

	public boolean getAdresseInconnue();

	public void setTypeIdentite(long value);

	public long getTypeIdentite();

	public void setParente(String value);

	public String getParente();

	public void setEmail(String value);

	public String getEmail();

	public void setFax(String value);

	public String getFax();

	public void setDateAnonymisation(Date value);

	public Date getDateAnonymisation();

	/**
	 * The return type is narrowed to this interface, so a caller holding IFunIdentiteSimpleBean
	 * needs no cast.
	 */
	public IFunIdentiteSimpleBean copy();
}
