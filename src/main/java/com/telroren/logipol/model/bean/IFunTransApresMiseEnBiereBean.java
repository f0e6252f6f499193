/*
 * Describes one FUN_TRANS_APRES_MISE_EN_BIERE row. Each static Column names the table and the
 * column, gives its DataType and a boolean flag that is true only for ID_PV, and sets a text limit
 * for strings. Every column has a get/set pair below, all typed String except DateHabilitation,
 * which uses java.util.Date. The address and convoyeur columns use the same names and limits as
 * the matching columns of the other FUN_TRANS interfaces in this package. copy returns this
 * interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunTransApresMiseEnBiereBean extends IBean {
	public static Column IdPv = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	public static Column IdDepartement = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "ID_DEPARTEMENT", DataType.STRING, false).setTextLimit(36);
	public static Column NumVoie = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static Column LibelleVoie = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static Column ComplementAdresse = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static Column CodePostal = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static Column Ville = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static Column PrenomConvoyeur = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "PRENOM_CONVOYEUR", DataType.STRING, false).setTextLimit(29);
	public static Column NomConvoyeur = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "NOM_CONVOYEUR", DataType.STRING, false).setTextLimit(30);
	public static Column NumeroDeCertificat = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "NUMERO_DE_CERTIFICAT", DataType.STRING, false).setTextLimit(20);
	public static Column DateHabilitation = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "DATE_HABILITATION", DataType.DATE, false);
	public static Column ImmatriculationDuVehicule = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "IMMATRICULATION_DU_VEHICULE", DataType.STRING, false).setTextLimit(20);
	/**
	 * FunVille allows 20 characters, fewer than the 50 of Ville above. A value that fits Ville can
	 * therefore exceed this limit.
	 */
	public static Column FunVille = new Column("FUN_TRANS_APRES_MISE_EN_BIERE", "FUN_VILLE", DataType.STRING, false).setTextLimit(20);

	/**
	 * Declared alongside setIdPv. The interface does not fix how the OID and ID_PV relate.
	 */
	public void setOID(OID id);


	public void setIdPv(String value);

	public String getIdPv();

	public void setIdDepartement(String value);

	public String getIdDepartement();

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

	public void setPrenomConvoyeur(String value);

	public String getPrenomConvoyeur();

	public void setNomConvoyeur(String value);

	public String getNomConvoyeur();

	public void setNumeroDeCertificat(String value);

	public String getNumeroDeCertificat();

	/**
	 * The only non-string accessor pair here, matching the DATE type of DateHabilitation.
	 */
	public void setDateHabilitation(Date value);

	public Date getDateHabilitation();

	public void setImmatriculationDuVehicule(String value);

	public String getImmatriculationDuVehicule();

	public void setFunVille(String value);

	public String getFunVille();

	/**
	 * Returns IFunTransApresMiseEnBiereBean, so a duplicate needs no cast.
	 */
	public IFunTransApresMiseEnBiereBean copy();
}
