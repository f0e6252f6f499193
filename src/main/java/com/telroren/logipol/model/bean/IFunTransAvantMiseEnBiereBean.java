/*
 * Describes one FUN_TRANS_AVANT_MISE_EN_BIERE row. Its first thirteen columns repeat those of
 * IFunTransApresMiseEnBiereBean with the same names, types and text limits. Six columns follow
 * them: a LONG Cas, two 100-character establishment names, an entry DATE, a 100-character Service
 * and a 36-character residence id. Each Column carries the table name, column name, DataType, a
 * flag that is true only for ID_PV and, for strings, a text limit. Every column gets a get/set
 * pair below, and copy returns this interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunTransAvantMiseEnBiereBean extends IBean {
	public static Column IdPv = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	public static Column IdDepartement = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "ID_DEPARTEMENT", DataType.STRING, false).setTextLimit(36);
	public static Column NumVoie = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static Column LibelleVoie = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static Column ComplementAdresse = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static Column CodePostal = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static Column Ville = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static Column PrenomConvoyeur = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "PRENOM_CONVOYEUR", DataType.STRING, false).setTextLimit(29);
	public static Column NomConvoyeur = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "NOM_CONVOYEUR", DataType.STRING, false).setTextLimit(30);
	public static Column NumeroDeCertificat = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "NUMERO_DE_CERTIFICAT", DataType.STRING, false).setTextLimit(20);
	public static Column DateHabilitation = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "DATE_HABILITATION", DataType.DATE, false);
	public static Column ImmatriculationDuVehicule = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "IMMATRICULATION_DU_VEHICULE", DataType.STRING, false).setTextLimit(20);
	public static Column FunVille = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "FUN_VILLE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Cas is a LONG column with no text limit. Its accessors use primitive long, so an
	 * implementation cannot report it as null.
	 */
	public static Column Cas = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "CAS", DataType.LONG, false);
	public static Column NomEtablissementHospital = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "NOM_ETABLISSEMENT_HOSPITAL", DataType.STRING, false).setTextLimit(100);
	/**
	 * DateEntree is a DATE column. Its accessors use java.util.Date, which, unlike the primitive
	 * Cas accessors, can hold null.
	 */
	public static Column DateEntree = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "DATE_ENTREE", DataType.DATE, false);
	public static Column Service = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "SERVICE", DataType.STRING, false).setTextLimit(100);
	public static Column NomEtablissementSante = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "NOM_ETABLISSEMENT_SANTE", DataType.STRING, false).setTextLimit(100);
	/**
	 * Limited to 36 characters, like ID_PV and ID_DEPARTEMENT.
	 */
	public static Column IdResidence = new Column("FUN_TRANS_AVANT_MISE_EN_BIERE", "ID_RESIDENCE", DataType.STRING, false).setTextLimit(36);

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

	public void setDateHabilitation(Date value);

	public Date getDateHabilitation();

	public void setImmatriculationDuVehicule(String value);

	public String getImmatriculationDuVehicule();

	public void setFunVille(String value);

	public String getFunVille();

	/**
	 * A primitive long, so the caller must supply a value. There is no null form through this
	 * setter.
	 */
	public void setCas(long value);

	public long getCas();

	/**
	 * The two establishment names and Service share the 100-character limit set above.
	 */
	public void setNomEtablissementHospital(String value);

	public String getNomEtablissementHospital();

	public void setDateEntree(Date value);

	public Date getDateEntree();

	public void setService(String value);

	public String getService();

	public void setNomEtablissementSante(String value);

	public String getNomEtablissementSante();

	public void setIdResidence(String value);

	public String getIdResidence();

	/**
	 * Returns IFunTransAvantMiseEnBiereBean, so the duplicate needs no cast.
	 */
	public IFunTransAvantMiseEnBiereBean copy();
}
