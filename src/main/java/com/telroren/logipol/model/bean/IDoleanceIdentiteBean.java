/*
 * Maps the DOLEANCE_IDENTITE table onto a bean, with one Column constant per column giving its
 * type and, for strings, a character limit. There is one getter/setter pair per column except the
 * identifier, which has only a getter and is fixed through setOID. A row ties to its parent by
 * ID_DOLEANCE and carries contact and postal-address fields. Its two BOOLEAN flags are read
 * through primitive boolean accessors, and its DATE columns are read as java.util.Date.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDoleanceIdentiteBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdIdentite = new Column("DOLEANCE_IDENTITE", "ID_IDENTITE",
			DataType.STRING, true).setTextLimit(36);

	public static final Column IdDoleance = new Column("DOLEANCE_IDENTITE", "ID_DOLEANCE", DataType.STRING, false).setTextLimit(36);

	public static final Column IdQualiteDoleance = new Column("DOLEANCE_IDENTITE", "ID_QUALITE_DOLEANCE", DataType.STRING, false).setTextLimit(36);

	/**
	 * CODE_PAYS is capped at 2 characters, the tightest limit in this table.
	 */
	public static final Column CodePays = new Column("DOLEANCE_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);

	public static final Column IdCivilite = new Column("DOLEANCE_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);

	/**
	 * The interface declares no link between ID_RUE and the free-text street fields below, so each
	 * is set on its own.
	 */
	public static final Column IdRue = new Column("DOLEANCE_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroAgentCreation = new Column("DOLEANCE_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroAgentModification = new Column("DOLEANCE_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroDateCreation = new Column("DOLEANCE_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);

	public static final Column HoroDateModification = new Column("DOLEANCE_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);

	/**
	 * NUM_VOIE is a STRING of up to 10 characters rather than a number, so a value such as 12 bis
	 * can be stored.
	 */
	public static final Column NumVoie = new Column("DOLEANCE_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);

	public static final Column LibelleVoie = new Column("DOLEANCE_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);

	public static final Column ComplementAdresse = new Column("DOLEANCE_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);

	/**
	 * CODE_POSTAL is a STRING, so a code such as 01000 keeps its leading zero, which a numeric
	 * type would lose. The limit is 5 characters.
	 */
	public static final Column CodePostal = new Column("DOLEANCE_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);

	public static final Column Ville = new Column("DOLEANCE_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);

	public static final Column Nom = new Column("DOLEANCE_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);

	/**
	 * PRENOM is limited to 29 characters, one fewer than NOM's 30, so a value that fits one may
	 * not fit the other.
	 */
	public static final Column Prenom = new Column("DOLEANCE_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);

	public static final Column Telephone = new Column("DOLEANCE_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);

	public static final Column RueIsLocal = new Column("DOLEANCE_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);

	/**
	 * ADRESSE_INCONNUE is a BOOLEAN set independently of the address fields; it is not derived
	 * from them being empty.
	 */
	public static final Column AdresseInconnue = new Column("DOLEANCE_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);

	public static final Column Email = new Column("DOLEANCE_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);

	public static final Column Fax = new Column("DOLEANCE_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);

	/**
	 * DATE_ANONYMISATION is the only date column in this table that is not one of the HORO pair.
	 */
	public static final Column DateAnonymisation = new Column("DOLEANCE_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdIdentite();

	public void setIdDoleance(String idDoleance);

	public String getIdDoleance();

	public void setIdQualiteDoleance(String idQualiteDoleance);

	public String getIdQualiteDoleance();

	public void setCodePays(String codePays);

	public String getCodePays();

	public void setIdCivilite(String idCivilite);

	public String getIdCivilite();

	public void setIdRue(String idRue);

	public String getIdRue();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setNumVoie(String numVoie);

	public String getNumVoie();

	public void setLibelleVoie(String libelleVoie);

	public String getLibelleVoie();

	public void setComplementAdresse(String complementAdresse);

	public String getComplementAdresse();

	public void setCodePostal(String codePostal);

	public String getCodePostal();

	public void setVille(String ville);

	public String getVille();

	public void setNom(String nom);

	public String getNom();

	public void setPrenom(String prenom);

	public String getPrenom();

	public void setTelephone(String telephone);

	public String getTelephone();

	/**
	 * Boolean columns use primitive accessors, so an absent flag cannot be expressed as null
	 * through this interface.
	 */
	public void setRueIsLocal(boolean rueIsLocal);

	public boolean getRueIsLocal();

	public void setAdresseInconnue(boolean adresseInconnue);

	public boolean getAdresseInconnue();

	public void setEmail(String email);

	public String getEmail();

	public void setFax(String fax);

	public String getFax();

	public void setDateAnonymisation(Date dateAnonymisation);

	public Date getDateAnonymisation();

	/**
	 * Returns this interface rather than the inherited type, so a copy keeps the identity-specific
	 * accessors.
	 */
	@Override
	public IDoleanceIdentiteBean copy();
}
