/*
 * Describes a row of the MC table as an IBean: each Column constant ties a Java name to table MC,
 * a database column, a DataType and, for strings, a text limit. Each accessor pair reads or writes
 * one of those columns with a matching Java type: String for STRING, Date for DATE and primitive
 * boolean for BOOLEAN. ID_MC is the only column built with the true flag and the only one with a
 * getter but no setter, with setOID(OID) declared beside it.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Definition du bean IMc
*/
public interface IMcBean extends IBean
{
	/**
	 * The fourth constructor argument is true only here among the MC columns, and the same pattern
	 * of one true column read through a getter without a setter recurs in every bean of this
	 * package with exactly one true column.
	 */
	public final static Column IdMc 									= new Column("MC", "ID_MC", DataType.STRING, true).setTextLimit(36);
	public final static Column IdAgent 								= new Column("MC", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	public final static Column CodeFait 								= new Column("MC", "CODE_FAIT", DataType.STRING, false).setTextLimit(36);
	public final static Column IdOrigineMc 							= new Column("MC", "ID_ORIGINE_MC", DataType.STRING, false).setTextLimit(36);
	public final static Column IdRue 									= new Column("MC", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	/**
	 * ID_AGENT, AGE_ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION and AGENT_CLOTURE use
	 * the 36-character limit of the ID_ columns, yet are plain unflagged STRING columns with
	 * ordinary setters.
	 */
	public final static Column AgeIdAgent 							= new Column("MC", "AGE_ID_AGENT", DataType.STRING, false).setTextLimit(36);
	/**
	 * NUM_VOIE is capped at 10 and CODE_POSTAL at 5, tighter than LIBELLE_VOIE and
	 * COMPLEMENT_ADRESSE at 70 or VILLE at 50, and MC_IDENTITE repeats these five address columns
	 * with the same limits.
	 */
	public final static Column NumVoie 								= new Column("MC", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public final static Column LibelleVoie 							= new Column("MC", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public final static Column ComplementAdresse 					= new Column("MC", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public final static Column CodePostal 							= new Column("MC", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public final static Column Ville 									= new Column("MC", "VILLE", DataType.STRING, false).setTextLimit(50);
	public final static Column HoroAgentCreation 					= new Column("MC", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public final static Column HoroAgentModification 				= new Column("MC", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * DATE columns carry no text limit, and their accessors use java.util.Date, a reference type
	 * that can be null, whereas the BOOLEAN columns use primitive boolean accessors that cannot.
	 */
	public final static Column HoroDateCreation 						= new Column("MC", "HORO_DATE_CREATION", DataType.DATE, false);
	public final static Column HoroDateModification 				= new Column("MC", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public final static Column DateFait 								= new Column("MC", "DATE_FAIT", DataType.DATE, false);
	/**
	 * EXPOSE_FAIT, OBSERVATIONS and EXPOSE_FAIT_CDP share the largest limit in this bean, 4000,
	 * while REFERENCE_PROCEDURE and IDENTIFIANT are held to 20.
	 */
	public final static Column ExposeFait 							= new Column("MC", "EXPOSE_FAIT", DataType.STRING, false).setTextLimit(4000);
	/**
	 * PLAINTE_POLICE and PLAINTE_GENDARMERIE are two independent BOOLEAN columns, so both, neither
	 * or one may be true, and this interface imposes no rule linking them.
	 */
	public final static Column PlaintePolice 						= new Column("MC", "PLAINTE_POLICE", DataType.BOOLEAN, false);
	public final static Column PlainteGendarmerie 				= new Column("MC", "PLAINTE_GENDARMERIE", DataType.BOOLEAN, false);
	public final static Column ReferenceProcedure 				= new Column("MC", "REFERENCE_PROCEDURE", DataType.STRING, false).setTextLimit(20);
	public final static Column Observations 						= new Column("MC", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
	public final static Column ExposeFaitCdp 						= new Column("MC", "EXPOSE_FAIT_CDP", DataType.STRING, false).setTextLimit(4000);
	public final static Column DateCorrection 					= new Column("MC", "DATE_CORRECTION", DataType.DATE, false);
	public final static Column DateValidationRedacteur 			= new Column("MC", "DATE_VALIDATION_REDACTEUR", DataType.DATE, false);
	public final static Column Identifiant 						= new Column("MC", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	public final static Column AgentCloture 						= new Column("MC", "AGENT_CLOTURE", DataType.STRING, false).setTextLimit(36);
	public final static Column DateCloture 						= new Column("MC", "DATE_CLOTURE", DataType.DATE, false);
	/**
	 * ID_REGISTRE_MC appears with the same name and 36 limit on NATURE_FAITS, and CODE_FAIT above
	 * matches the column flagged true in INatureFaitsBean.
	 */
	public final static Column IdRegistreMc 						= new Column("MC", "ID_REGISTRE_MC", DataType.STRING, false).setTextLimit(36);

	public void setOID(OID id);
	public String getIdMc();
	public void setIdAgent(String value);
	public String getIdAgent();
	public void setCodeFait(String value);
	public String getCodeFait();
	public void setIdOrigineMc(String value);
	public String getIdOrigineMc();
	public void setIdRue(String value);
	public String getIdRue();
	public void setAgeIdAgent(String value);
	public String getAgeIdAgent();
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
	public void setHoroAgentCreation(String value);
	public String getHoroAgentCreation();
	public void setHoroAgentModification(String value);
	public String getHoroAgentModification();
	public void setHoroDateCreation(Date value);
	public Date getHoroDateCreation();
	public void setHoroDateModification(Date value);
	public Date getHoroDateModification();
	public void setDateFait(Date value);
	public Date getDateFait();
	public void setExposeFait(String value);
	public String getExposeFait();
	public void setPlaintePolice(boolean value);
	public boolean getPlaintePolice();
	public void setPlainteGendarmerie(boolean value);
	public boolean getPlainteGendarmerie();
	public void setReferenceProcedure(String value);
	public String getReferenceProcedure();
	public void setObservations(String value);
	public String getObservations();
	public void setExposeFaitCdp(String value);
	public String getExposeFaitCdp();
	public void setDateCorrection(Date value);
	public Date getDateCorrection();
	public void setDateValidationRedacteur(Date value);
	public Date getDateValidationRedacteur();
	public void setIdentifiant(String value);
	public String getIdentifiant();
	public void setAgentCloture(String value);
	public String getAgentCloture();
	public void setDateCloture(Date value);
	public Date getDateCloture();
	public void setIdRegistreMc(String value);
	public String getIdRegistreMc();

	/**
	 * Declared to return IMcBean, so a caller gets the MC accessors on the result without a cast.
	 */
	public IMcBean copy();
}
