/*
 * Describes a row of FOURRIERE_IDENTITE: an identity linked to a registre fourrière row through
 * ID_REGISTRE_FOURRIERE, with civility, country, address, contact and audit columns. Each Column
 * constant names the table, column, DataType and a flag. Every field has a getter/setter pair
 * except the identifier, which is only readable and is assigned through setOID. Audit data is
 * split into two agent strings and two DATE columns, one pair for creation and one for
 * modification. copy returns this interface, so the typed accessors survive duplication.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFourriereIdentiteBean extends IBean {

	/**
	 * The only column of this table built with true in the fourth argument. Its 36 limit is shared
	 * by the other ID_ columns and by the agent columns below.
	 */
	Column IdIdentite = new Column("FOURRIERE_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
 	/**
 	 * Holds the identifier of a registre fourrière row, hence the same 36 limit as ID_IDENTITE.
 	 */
 	Column IdRegistreFourriere = new Column("FOURRIERE_IDENTITE", "ID_REGISTRE_FOURRIERE", DataType.STRING, false).setTextLimit(36);
 	Column IdQualiteFourriere = new Column("FOURRIERE_IDENTITE", "ID_QUALITE_FOURRIERE", DataType.STRING, false).setTextLimit(36);
 	/**
 	 * CODE_PAYS is limited to 2 characters, while CODE_POSTAL below allows 5.
 	 */
 	Column CodePays = new Column("FOURRIERE_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
 	Column IdCivilite = new Column("FOURRIERE_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
 	Column IdRue = new Column("FOURRIERE_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
 	Column HoroAgentCreation = new Column("FOURRIERE_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
 	Column HoroAgentModification = new Column("FOURRIERE_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	Column HoroDateCreation = new Column("FOURRIERE_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);
	Column HoroDateModification = new Column("FOURRIERE_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	Column NumVoie = new Column("FOURRIERE_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	Column LibelleVoie = new Column("FOURRIERE_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	Column ComplementAdresse = new Column("FOURRIERE_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	Column CodePostal = new Column("FOURRIERE_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	Column Ville = new Column("FOURRIERE_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
	Column Nom = new Column("FOURRIERE_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
	Column Prenom = new Column("FOURRIERE_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
 	Column Telephone = new Column("FOURRIERE_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * RUE_IS_LOCAL and ADRESSE_INCONNUE are BOOLEAN columns exposed through primitive boolean
	 * getters, so callers never see null for them.
	 */
	Column RueIsLocal = new Column("FOURRIERE_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	Column AdresseInconnue = new Column("FOURRIERE_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
 	Column Email = new Column("FOURRIERE_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
 	Column Fax = new Column("FOURRIERE_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);
	/**
	 * A DATE column built without a text limit. Like the other date fields, its accessors take and
	 * return java.util.Date.
	 */
	Column DateAnonymisation = new Column("FOURRIERE_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

	void setOID(OID oid);

	String getIdIdentite();
	void setIdRegistreFourriere(String idRegistreFourriere);

	String getIdRegistreFourriere();
	void setIdQualiteFourriere(String idQualiteFourriere);

	String getIdQualiteFourriere();
	void setCodePays(String codePays);

	String getCodePays();
	void setIdCivilite(String idCivilite);

	String getIdCivilite();
	void setIdRue(String idRue);

	String getIdRue();
	void setHoroAgentCreation(String horoAgentCreation);

	String getHoroAgentCreation();
	void setHoroAgentModification(String horoAgentModification);

	String getHoroAgentModification();
	void setHoroDateCreation(Date horoDateCreation);

	Date getHoroDateCreation();
	void setHoroDateModification(Date horoDateModification);

	Date getHoroDateModification();
	void setNumVoie(String numVoie);

	String getNumVoie();
	void setLibelleVoie(String libelleVoie);

	String getLibelleVoie();
	void setComplementAdresse(String complementAdresse);

	String getComplementAdresse();
	void setCodePostal(String codePostal);

	String getCodePostal();
	void setVille(String ville);

	String getVille();
	void setNom(String nom);

	String getNom();
	void setPrenom(String prenom);

	String getPrenom();
	void setTelephone(String telephone);

	String getTelephone();
	void setRueIsLocal(boolean rueIsLocal);

	boolean getRueIsLocal();
	void setAdresseInconnue(boolean adresseInconnue);

	boolean getAdresseInconnue();
	void setEmail(String email);

	String getEmail();
	void setFax(String fax);

	String getFax();
	void setDateAnonymisation(Date dateAnonymisation);

	Date getDateAnonymisation();
	/**
	 * Covariant override of IBean.copy.
	 */
	@Override
	IFourriereIdentiteBean copy();
}
