/*
 * Describes one row of the ARR_ANNUAIRE_ENTREPRISE table. The static Column constants give, for
 * each stored value, the table name, the column name, a DataType and, for strings, a text limit.
 * The setter/getter pairs read and write the matching values on a bean. Four audit columns record
 * the agent id and the date of creation and of modification. copy() is declared with this
 * interface as its return type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * IArrAnnuaireEntrepriseBean Interface
 * 
 * Annuaire des entreprises
 *
 */
public interface IArrAnnuaireEntrepriseBean extends IBean {

	/**
	 * Only this column passes true as the fourth Column argument; every other column of the table
	 * passes false.
	 */
	public static final Column IdEntreprise = new Column("ARR_ANNUAIRE_ENTREPRISE", "ID_ENTREPRISE", DataType.STRING, true).setTextLimit(36);
	public static final Column Nom = new Column("ARR_ANNUAIRE_ENTREPRISE", "NOM", DataType.STRING, false).setTextLimit(100);
	public static final Column Telephone = new Column("ARR_ANNUAIRE_ENTREPRISE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	public static final Column Fax = new Column("ARR_ANNUAIRE_ENTREPRISE", "FAX", DataType.STRING, false).setTextLimit(20);
	public static final Column Email = new Column("ARR_ANNUAIRE_ENTREPRISE", "EMAIL", DataType.STRING, false).setTextLimit(100);
	public static final Column Adresse = new Column("ARR_ANNUAIRE_ENTREPRISE", "ADRESSE", DataType.STRING, false).setTextLimit(500);
	/**
	 * ACTIF is the one BOOLEAN column, and its accessors take and return a primitive boolean, so
	 * neither can pass null for it.
	 */
	public static final Column Actif = new Column("ARR_ANNUAIRE_ENTREPRISE", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * The two agent columns are STRING with the same limit of 36 as the id column, while the two
	 * HORO_DATE columns are DATE and use java.util.Date accessors.
	 */
	public static final Column HoroAgentCreation = new Column("ARR_ANNUAIRE_ENTREPRISE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("ARR_ANNUAIRE_ENTREPRISE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("ARR_ANNUAIRE_ENTREPRISE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column HoroAgentModification = new Column("ARR_ANNUAIRE_ENTREPRISE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

	/**
	 * No setIdEntreprise is declared, so setOID is the only setter here that does not match one of
	 * the Column constants; getIdEntreprise returns the id as a String.
	 */
	public void setOID(OID oid);

	public String getIdEntreprise();

	public void setNom(String nom);

	public String getNom();

	public void setTelephone(String telephone);

	public String getTelephone();

	public void setFax(String fax);

	public String getFax();

	public void setEmail(String email);

	public String getEmail();

	public void setAdresse(String adresse);

	public String getAdresse();

	public void setActif(boolean actif);

	public boolean getActif();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	/**
	 * The return type is this interface, so callers need no cast on the duplicate.
	 */
	public IArrAnnuaireEntrepriseBean copy();
}
