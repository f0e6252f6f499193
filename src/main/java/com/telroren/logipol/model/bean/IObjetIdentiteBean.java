/*
 * Declares the shape of one OBJET_IDENTITE row as Column constants plus typed accessors, following
 * the same pattern as the other bean interfaces. Its ID_OBJET column has the same column name and
 * 36-character limit as IObjetBean's identifier, so a value read from one fits the other. Unlike
 * IdIdentite, it has both a getter and a setter. Address, name and contact columns sit beside
 * creation and modification stamps and an anonymisation date.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * A class implementing both this interface and IObjetBean inherits two constants named IdObjet,
 * and likewise IdRue, NumVoie, Ville and the other shared names. Any unqualified reference to one
 * of them is ambiguous and will not compile, so prefix it with the interface name.
 */
public interface IObjetIdentiteBean extends IBean
{

	/**
	 * IdIdentite is the only constant here built with true as the fourth argument; it has a getter
	 * but no setter in this interface.
	 */
	public static final Column	IdIdentite					= new Column("OBJET_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
	public static final Column	IdObjet						= new Column("OBJET_IDENTITE", "ID_OBJET", DataType.STRING, false).setTextLimit(36);
	public static final Column	IdQualiteObjet				= new Column("OBJET_IDENTITE", "ID_QUALITE_OBJET", DataType.STRING, false).setTextLimit(36);
	/**
	 * CodePays has a text limit of 2, the smallest in this table.
	 */
	public static final Column	CodePays					= new Column("OBJET_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	public static final Column	IdCivilite					= new Column("OBJET_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
	public static final Column	IdRue						= new Column("OBJET_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroAgentCreation			= new Column("OBJET_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroAgentModification		= new Column("OBJET_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroDateCreation			= new Column("OBJET_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column	HoroDateModification		= new Column("OBJET_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column	NumVoie						= new Column("OBJET_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static final Column	LibelleVoie					= new Column("OBJET_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static final Column	ComplementAdresse			= new Column("OBJET_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static final Column	CodePostal					= new Column("OBJET_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static final Column	Ville						= new Column("OBJET_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static final Column	Nom							= new Column("OBJET_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
	/**
	 * Prenom's limit is 29, not the 30 used for Nom, so length checks should read each constant's
	 * own limit rather than assume they match.
	 */
	public static final Column	Prenom						= new Column("OBJET_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
	public static final Column	Telephone					= new Column("OBJET_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * RueIsLocal and AdresseInconnue map to primitive boolean accessors, so the bean has no null
	 * state for them. The value of a newly built bean depends on the implementing class.
	 */
	public static final Column	RueIsLocal					= new Column("OBJET_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
	public static final Column	AdresseInconnue				= new Column("OBJET_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
	public static final Column	Email						= new Column("OBJET_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
	public static final Column	Fax							= new Column("OBJET_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);
	/**
	 * DateAnonymisation is a DATE column with java.util.Date accessors, so a null here can stand
	 * for a row with no such date set.
	 */
	public static final Column	DateAnonymisation			= new Column("OBJET_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

	/**
	 * setOID is the one identity-related setter; no setIdIdentite is declared.
	 */
	public void setOID(OID value);

	public String getIdIdentite();

	public void setIdObjet(String value);

	public String getIdObjet();

	public void setIdQualiteObjet(String value);

	public String getIdQualiteObjet();

	public void setCodePays(String value);

	public String getCodePays();

	public void setIdCivilite(String value);

	public String getIdCivilite();

	public void setIdRue(String value);

	public String getIdRue();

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

	/**
	 * The boolean getters keep the get prefix used throughout, giving getRueIsLocal rather than an
	 * is form.
	 */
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
	 * copy narrows its return type to IObjetIdentiteBean, so callers need no cast.
	 */
	public IObjetIdentiteBean copy();
}
