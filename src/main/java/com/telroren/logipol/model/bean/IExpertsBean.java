/*
 * Describes a row of the EXPERTS table: an identifier, contact and address columns, a name and an
 * active flag, each as a shared Column constant with a matching getter and setter. The identifier
 * has no setter of its own, and setOID is the only way the interface offers to assign it. copy
 * returns this interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IExpertsBean extends IBean {

	Column IdExpert = new Column("EXPERTS", "ID_EXPERT", DataType.STRING, true).setTextLimit(36);
 	Column Telephone = new Column("EXPERTS", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	Column Fax = new Column("EXPERTS", "FAX", DataType.STRING, false).setTextLimit(20);
	Column NumVoie = new Column("EXPERTS", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	Column LibelleVoie = new Column("EXPERTS", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	Column ComplementAdresse = new Column("EXPERTS", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	Column CodePostal = new Column("EXPERTS", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	Column Ville = new Column("EXPERTS", "VILLE", DataType.STRING, false).setTextLimit(50);
	Column Nom = new Column("EXPERTS", "NOM", DataType.STRING, false).setTextLimit(30);
	/**
	 * PRENOM is capped at 29 rather than the 30 of NOM. The same 30/29 pair recurs for NOM and
	 * PRENOM in FOURRIERE_IDENTITE and for the commissaire name in FUN_AUTORISATION_EXHUMER.
	 */
	Column Prenom = new Column("EXPERTS", "PRENOM", DataType.STRING, false).setTextLimit(29);
 	Column Actif = new Column("EXPERTS", "ACTIF", DataType.BOOLEAN, false);
	
	void setOID(OID oid);

	String getIdExpert();
	void setTelephone(String telephone);

	String getTelephone();
	void setFax(String fax);

	String getFax();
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
	void setActif(boolean actif);

	boolean getActif();
	@Override
	IExpertsBean copy();
}
