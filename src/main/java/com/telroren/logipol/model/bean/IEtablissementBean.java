/*
 * Describes a row of the ETABLISSEMENT table. Each Column constant pairs the table name with a
 * column name, a DataType and a flag, and the getters and setters expose the same fields as Java
 * values. Interface fields are implicitly public static final, so every implementation shares
 * these Column instances and the column metadata sits in one place. The identifier has a getter
 * but no setter of its own; setOID is the only way the interface offers to assign it. copy is
 * narrowed to return this interface, so callers keep the typed accessors without a cast.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IEtablissementBean extends IBean {

	/**
	 * Only column here built with true as the fourth argument. It is also the one field with a
	 * getter and no dedicated setter, and its limit of 36 matches the other ID_ columns of this
	 * table.
	 */
	Column IdEtablissement = new Column("ETABLISSEMENT", "ID_ETABLISSEMENT", DataType.STRING, true).setTextLimit(36);
	Column IdTypeEtablissement = new Column("ETABLISSEMENT", "ID_TYPE_ETABLISSEMENT", DataType.STRING, false).setTextLimit(36);
 	Column IdRue = new Column("ETABLISSEMENT", "ID_RUE", DataType.STRING, false).setTextLimit(36);
 	Column NumVoie = new Column("ETABLISSEMENT", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
 	Column LibelleVoie = new Column("ETABLISSEMENT", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
 	Column ComplementAdresse = new Column("ETABLISSEMENT", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
 	Column CodePostal = new Column("ETABLISSEMENT", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
 	Column Ville = new Column("ETABLISSEMENT", "VILLE", DataType.STRING, false).setTextLimit(50);
 	/**
 	 * The agent columns carry the same 36 limit as the ID_ columns. The two HORO_DATE columns that
 	 * follow are DataType.DATE and are built without a text limit.
 	 */
 	Column HoroAgentCreation = new Column("ETABLISSEMENT", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
 	Column HoroAgentModification = new Column("ETABLISSEMENT", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	Column HoroDateCreation = new Column("ETABLISSEMENT", "HORO_DATE_CREATION", DataType.DATE, false);
	Column HoroDateModification = new Column("ETABLISSEMENT", "HORO_DATE_MODIFICATION", DataType.DATE, false);
 	Column RaisonSociale = new Column("ETABLISSEMENT", "RAISON_SOCIALE", DataType.STRING, false).setTextLimit(50);
 	Column NomDirecteur = new Column("ETABLISSEMENT", "NOM_DIRECTEUR", DataType.STRING, false).setTextLimit(50);
 	Column TelPro = new Column("ETABLISSEMENT", "TEL_PRO", DataType.STRING, false).setTextLimit(20);
 	Column TelFax = new Column("ETABLISSEMENT", "TEL_FAX", DataType.STRING, false).setTextLimit(20);
 	Column TelMobile = new Column("ETABLISSEMENT", "TEL_MOBILE", DataType.STRING, false).setTextLimit(20);
 	Column TelDomicile = new Column("ETABLISSEMENT", "TEL_DOMICILE", DataType.STRING, false).setTextLimit(20);
 	Column AdresseDomicile = new Column("ETABLISSEMENT", "ADRESSE_DOMICILE", DataType.STRING, false).setTextLimit(150);
 	/**
 	 * This is the largest limit in the table, 4000, against 150 for ADRESSE_DOMICILE and 20 for
 	 * each phone column.
 	 */
 	Column Observations = new Column("ETABLISSEMENT", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
 	Column IdCommerceSurveillance = new Column("ETABLISSEMENT", "ID_COMMERCE_SURVEILLANCE", DataType.STRING, false).setTextLimit(36);
	/**
	 * The only BOOLEAN column of this table, read back through getActif as a primitive boolean, so
	 * callers never see null for it through this interface.
	 */
	Column Actif = new Column("ETABLISSEMENT", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	String getIdEtablissement();
	void setIdTypeEtablissement(String idTypeEtablissement);

	String getIdTypeEtablissement();
	void setIdRue(String idRue);

	String getIdRue();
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
	void setHoroAgentCreation(String horoAgentCreation);

	String getHoroAgentCreation();
	void setHoroAgentModification(String horoAgentModification);

	String getHoroAgentModification();
	void setHoroDateCreation(Date horoDateCreation);

	Date getHoroDateCreation();
	void setHoroDateModification(Date horoDateModification);

	Date getHoroDateModification();
	void setRaisonSociale(String raisonSociale);

	String getRaisonSociale();
	void setNomDirecteur(String nomDirecteur);

	String getNomDirecteur();
	void setTelPro(String telPro);

	String getTelPro();
	void setTelFax(String telFax);

	String getTelFax();
	void setTelMobile(String telMobile);

	String getTelMobile();
	void setTelDomicile(String telDomicile);

	String getTelDomicile();
	void setAdresseDomicile(String adresseDomicile);

	String getAdresseDomicile();
	void setObservations(String observations);

	String getObservations();
	void setIdCommerceSurveillance(String idCommerceSurveillance);

	String getIdCommerceSurveillance();
	void setActif(boolean actif);

	boolean getActif();
	/**
	 * Covariant override of IBean.copy: the contract is unchanged and only the return type is
	 * narrowed.
	 */
	@Override
	IEtablissementBean copy();
}
