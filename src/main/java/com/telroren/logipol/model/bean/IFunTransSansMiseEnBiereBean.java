/*
 * Describes one FUN_TRANS_SANS_MISE_EN_BIERE row. It shares the convoyeur, certificate, vehicle
 * and street columns of the other two FUN_TRANS interfaces, but its VILLE is limited to 20
 * characters. A separate ADR_VILLE takes the 50-character limit that VILLE has in those
 * interfaces. It adds director name columns with the 30/29 last/first-name limits and a BOOLEAN
 * Demandeur. Each Column carries table, column name, DataType, a flag that is true only for ID_PV
 * and, for strings, a text limit. Get/set pairs, setOID and a typed copy follow.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunTransSansMiseEnBiereBean extends IBean {
	public static Column IdPv = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	public static Column IdDepartement = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "ID_DEPARTEMENT", DataType.STRING, false).setTextLimit(36);
	public static Column PrenomConvoyeur = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "PRENOM_CONVOYEUR", DataType.STRING, false).setTextLimit(29);
	public static Column NomConvoyeur = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "NOM_CONVOYEUR", DataType.STRING, false).setTextLimit(30);
	public static Column NumeroDeCertificat = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "NUMERO_DE_CERTIFICAT", DataType.STRING, false).setTextLimit(20);
	public static Column DateHabilitation = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "DATE_HABILITATION", DataType.DATE, false);
	public static Column ImmatriculationDuVehicule = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "IMMATRICULATION_DU_VEHICULE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Same column name as Ville in the other FUN_TRANS tables but capped at 20, not 50. The
	 * 50-character value belongs in AdrVille below.
	 */
	public static Column Ville = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "VILLE", DataType.STRING, false).setTextLimit(20);
	public static Column NumVoie = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static Column LibelleVoie = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static Column ComplementAdresse = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static Column CodePostal = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	/**
	 * Carries the 50-character limit. A 30-character value fits here but not in Ville above.
	 */
	public static Column AdrVille = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "ADR_VILLE", DataType.STRING, false).setTextLimit(50);
	public static Column NomDirecteur = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "NOM_DIRECTEUR", DataType.STRING, false).setTextLimit(30);
	public static Column PrenomDirecteur = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "PRENOM_DIRECTEUR", DataType.STRING, false).setTextLimit(29);
	/**
	 * The only BOOLEAN column here, with no text limit. Its accessors use primitive boolean, so it
	 * is never null through this interface.
	 */
	public static Column Demandeur = new Column("FUN_TRANS_SANS_MISE_EN_BIERE", "DEMANDEUR", DataType.BOOLEAN, false);

	public void setOID(OID id);


	public void setIdPv(String value);

	public String getIdPv();

	public void setIdDepartement(String value);

	public String getIdDepartement();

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

	/**
	 * Mapped to the 20-character VILLE column. Callers moving data from the other FUN_TRANS beans
	 * must respect the shorter limit.
	 */
	public void setVille(String value);

	public String getVille();

	public void setNumVoie(String value);

	public String getNumVoie();

	public void setLibelleVoie(String value);

	public String getLibelleVoie();

	public void setComplementAdresse(String value);

	public String getComplementAdresse();

	public void setCodePostal(String value);

	public String getCodePostal();

	public void setAdrVille(String value);

	public String getAdrVille();

	public void setNomDirecteur(String value);

	public String getNomDirecteur();

	public void setPrenomDirecteur(String value);

	public String getPrenomDirecteur();

	/**
	 * A primitive boolean, so a missing value cannot be expressed through this setter.
	 */
	public void setDemandeur(boolean value);

	public boolean getDemandeur();

	/**
	 * Returns IFunTransSansMiseEnBiereBean, so a duplicate needs no cast.
	 */
	public IFunTransSansMiseEnBiereBean copy();
}
