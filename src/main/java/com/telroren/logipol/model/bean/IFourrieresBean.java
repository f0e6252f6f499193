/*
 * Describes a row of FOURRIERES: contact and address columns, a name, two agrément pairs and an
 * active flag. Each agrément pair is a date and a number, one for the fourrière and one for the
 * gardien. Each Column constant ties the FOURRIERES table to a column name, a DataType and a flag.
 * The getters and setters mirror the columns one to one, apart from the identifier, which has only
 * a getter and is assigned through setOID. copy returns this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFourrieresBean extends IBean {

	/**
	 * The only column of this table flagged true. Its limit of 36 is the identifier width used
	 * across these bean interfaces.
	 */
	Column IdFourriere = new Column("FOURRIERES", "ID_FOURRIERE", DataType.STRING, true).setTextLimit(36);
 	Column Telephone = new Column("FOURRIERES", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
 	Column Fax = new Column("FOURRIERES", "FAX", DataType.STRING, false).setTextLimit(20);
 	Column NumVoie = new Column("FOURRIERES", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
 	Column LibelleVoie = new Column("FOURRIERES", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
 	Column ComplementAdresse = new Column("FOURRIERES", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
 	Column CodePostal = new Column("FOURRIERES", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
 	Column Ville = new Column("FOURRIERES", "VILLE", DataType.STRING, false).setTextLimit(50);
 	Column Nom = new Column("FOURRIERES", "NOM", DataType.STRING, false).setTextLimit(30);
	/**
	 * DATE_AGREMENT and NUMERO_AGREMENT form one pair. The _GARDIEN columns below repeat it with
	 * the same types and the same limit of 20 for the number.
	 */
	Column DateAgrement = new Column("FOURRIERES", "DATE_AGREMENT", DataType.DATE, false);
 	Column NumeroAgrement = new Column("FOURRIERES", "NUMERO_AGREMENT", DataType.STRING, false).setTextLimit(20);
	Column DateAgrementGardien = new Column("FOURRIERES", "DATE_AGREMENT_GARDIEN", DataType.DATE, false);
 	Column NumeroAgrementGardien = new Column("FOURRIERES", "NUMERO_AGREMENT_GARDIEN", DataType.STRING, false).setTextLimit(20);
 	/**
 	 * Read through a primitive boolean getter, so it never reads as null through this interface.
 	 */
 	Column Actif = new Column("FOURRIERES", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	String getIdFourriere();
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
	void setDateAgrement(Date dateAgrement);

	Date getDateAgrement();
	void setNumeroAgrement(String numeroAgrement);

	String getNumeroAgrement();
	void setDateAgrementGardien(Date dateAgrementGardien);

	Date getDateAgrementGardien();
	void setNumeroAgrementGardien(String numeroAgrementGardien);

	String getNumeroAgrementGardien();
	void setActif(boolean actif);

	boolean getActif();
	@Override
	IFourrieresBean copy();
}
