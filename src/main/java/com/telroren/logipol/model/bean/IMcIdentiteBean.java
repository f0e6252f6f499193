/*
 * Describes a row of the MC_IDENTITE table as an IBean, with Column constants giving table,
 * column, DataType and text limit, and one getter and setter pair per column. The exception is
 * ID_IDENTITE, which is flagged true and has only a getter next to setOID. ID_MC has the same name
 * and 36 limit as the flagged column of MC, and the address block repeats the MC address columns
 * with identical limits. Accessor types follow the DataType: String, java.util.Date or primitive
 * boolean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Definition du bean IMcIdentite
*/
public interface IMcIdentiteBean extends IBean
{
	public final static Column IdIdentite 							= new Column("MC_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
	/**
	 * ID_QUALITE_MC, ID_CIVILITE and ID_SITUATION_DE_FAMILLE are unflagged STRING columns with the
	 * 36 limit, each with its own setter.
	 */
	public final static Column IdQualiteMc 						= new Column("MC_IDENTITE", "ID_QUALITE_MC", DataType.STRING, false).setTextLimit(36);
	public final static Column IdMc 									= new Column("MC_IDENTITE", "ID_MC", DataType.STRING, false).setTextLimit(36);
	/**
	 * CODE_PAYS and CODE_PAYS_NATIONALITE are two separate columns, each limited to 2 characters,
	 * unlike the 36 used by the ID_ columns around them.
	 */
	public final static Column CodePays 							= new Column("MC_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	public final static Column IdCivilite 							= new Column("MC_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
	/**
	 * ID_RUE, like the address columns below, exists on both MC and MC_IDENTITE, so each of the
	 * two rows carries its own value for these columns.
	 */
	public final static Column IdRue 									= new Column("MC_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	public final static Column IdSituationDeFamille 				= new Column("MC_IDENTITE", "ID_SITUATION_DE_FAMILLE", DataType.STRING, false).setTextLimit(36);
	public final static Column CodePaysNationalite 				= new Column("MC_IDENTITE", "CODE_PAYS_NATIONALITE", DataType.STRING, false).setTextLimit(2);
	public final static Column Filiation 							= new Column("MC_IDENTITE", "FILIATION", DataType.STRING, false).setTextLimit(50);
	public final static Column CommuneNaissance 					= new Column("MC_IDENTITE", "COMMUNE_NAISSANCE", DataType.STRING, false).setTextLimit(50);
	/**
	 * DATE_NAISSANCE is a nullable Date, while DATE_NAISSANCE_INCONNUE and MAJEUR are separate
	 * primitive booleans; nothing in this interface keeps the three consistent, so a caller
	 * changing one is not made to update the others.
	 */
	public final static Column DateNaissance 						= new Column("MC_IDENTITE", "DATE_NAISSANCE", DataType.DATE, false);
	public final static Column Majeur 								= new Column("MC_IDENTITE", "MAJEUR", DataType.BOOLEAN, false);
	public final static Column DateNaissanceInconnue 			= new Column("MC_IDENTITE", "DATE_NAISSANCE_INCONNUE", DataType.BOOLEAN, false);
	/**
	 * CP_NAISSANCE shares the 5 limit of CODE_POSTAL, and COMMUNE_NAISSANCE matches VILLE at 50.
	 */
	public final static Column CpNaissance 						= new Column("MC_IDENTITE", "CP_NAISSANCE", DataType.STRING, false).setTextLimit(5);
	public final static Column Profession 							= new Column("MC_IDENTITE", "PROFESSION", DataType.STRING, false).setTextLimit(50);
	/**
	 * The HORO_ columns mirror those of MC, with the agent columns as STRING limited to 36 and the
	 * two dates as DATE.
	 */
	public final static Column HoroAgentCreation 					= new Column("MC_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public final static Column HoroAgentModification 				= new Column("MC_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public final static Column HoroDateCreation 					= new Column("MC_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);
	public final static Column HoroDateModification 				= new Column("MC_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public final static Column NumVoie 								= new Column("MC_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public final static Column LibelleVoie 						= new Column("MC_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public final static Column ComplementAdresse 				= new Column("MC_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public final static Column CodePostal 							= new Column("MC_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public final static Column Ville 									= new Column("MC_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
	/**
	 * NOM is limited to 30 and PRENOM to 29, so the two limits differ by one and each needs its
	 * own length check.
	 */
	public final static Column Nom 									= new Column("MC_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
	public final static Column Prenom 								= new Column("MC_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
	public final static Column Telephone 							= new Column("MC_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * RUE_IS_LOCAL and ADRESSE_INCONNUE are independent booleans beside ID_RUE and the free-text
	 * address columns, and the interface does not tie them to whether ID_RUE or LIBELLE_VOIE is
	 * filled.
	 */
	public final static Column RueIsLocal 							= new Column("MC_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	public final static Column AdresseInconnue 					= new Column("MC_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
	/**
	 * EMAIL is capped at 50, FAX at 25 and TELEPHONE at 20.
	 */
	public final static Column Email 								= new Column("MC_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
	public final static Column Fax 									= new Column("MC_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(25);
	public final static Column DateAnonymisation 				= new Column("MC_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

	public void setOID(OID id);
	public String getIdIdentite();
	public void setIdQualiteMc(String value);
	public String getIdQualiteMc();
	public void setIdMc(String value);
	public String getIdMc();
	public void setCodePays(String value);
	public String getCodePays();
	public void setIdCivilite(String value);
	public String getIdCivilite();
	public void setIdRue(String value);
	public String getIdRue();
	public void setIdSituationDeFamille(String value);
	public String getIdSituationDeFamille();
	public void setCodePaysNationalite(String value);
	public String getCodePaysNationalite();
	public void setFiliation(String value);
	public String getFiliation();
	public void setCommuneNaissance(String value);
	public String getCommuneNaissance();
	public void setDateNaissance(Date value);
	public Date getDateNaissance();
	public void setMajeur(boolean value);
	public boolean getMajeur();
	public void setDateNaissanceInconnue(boolean value);
	public boolean getDateNaissanceInconnue();
	public void setCpNaissance(String value);
	public String getCpNaissance();
	public void setProfession(String value);
	public String getProfession();
	public void setHoroAgentCreation(String value);
	public String getHoroAgentCreation();
	public void setHoroAgentModification(String value);
	public String getHoroAgentModification();
	public void setHoroDateCreation(Date value);
	public Date getHoroDateCreation();
	public void setHoroDateModification(Date value);
	public Date getHoroDateModification();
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
	public void setRueIsLocal(boolean value);
	public boolean getRueIsLocal();
	public void setAdresseInconnue(boolean value);
	public boolean getAdresseInconnue();
	public void setEmail(String value);
	public String getEmail();
	public void setFax(String value);
	public String getFax();
	public void setDateAnonymisation(Date value);
	public Date getDateAnonymisation();

	/**
	 * Declared to return IMcIdentiteBean, so the copy exposes these accessors without a cast.
	 */
	public IMcIdentiteBean copy();
}
