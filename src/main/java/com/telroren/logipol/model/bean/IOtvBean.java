/*
 * Declares the shape of one OTV row as Column constants and typed accessors. The columns cover an
 * address, creation and modification stamps, a key count, departure and return dates, free-text
 * observations, a set of BOOLEAN flags and a short code. Each accessor's Java type follows its
 * constant's DataType: STRING to String, DATE to java.util.Date, BOOLEAN to boolean and LONG to
 * long. As in the other bean interfaces, the identifier is read only, and setOID and copy complete
 * the contract.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * The address and stamp constants share names with those in IObjetBean, IObjetIdentiteBean and
 * IOmpBean. A class implementing more than one of these interfaces must qualify them, or the
 * reference is ambiguous and fails to compile.
 */
public interface IOtvBean extends IBean
{

	/**
	 * IdOtv is the only constant here built with true as the fourth argument.
	 */
	public static final Column	IdOtv						= new Column("OTV", "ID_OTV", DataType.STRING, true).setTextLimit(36);
	public static final Column	IdRue						= new Column("OTV", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	/**
	 * IdEtablissement and IdTypeHabitation use the same 36-character limit as the other identifier
	 * columns.
	 */
	public static final Column	IdEtablissement				= new Column("OTV", "ID_ETABLISSEMENT", DataType.STRING, false).setTextLimit(36);
	public static final Column	IdTypeHabitation			= new Column("OTV", "ID_TYPE_HABITATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	NumVoie						= new Column("OTV", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static final Column	LibelleVoie					= new Column("OTV", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static final Column	ComplementAdresse			= new Column("OTV", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static final Column	CodePostal					= new Column("OTV", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static final Column	Ville						= new Column("OTV", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static final Column	HoroAgentCreation			= new Column("OTV", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroAgentModification		= new Column("OTV", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroDateCreation			= new Column("OTV", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column	HoroDateModification		= new Column("OTV", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column	Identifiant					= new Column("OTV", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	public static final Column	Nom							= new Column("OTV", "NOM", DataType.STRING, false).setTextLimit(30);
	public static final Column	CodeImmeuble				= new Column("OTV", "CODE_IMMEUBLE", DataType.STRING, false).setTextLimit(10);
	/**
	 * NombreCle is the only LONG column in OTV and maps to primitive long accessors, so a zero and
	 * an unset count look the same through this interface.
	 */
	public static final Column	NombreCle					= new Column("OTV", "NOMBRE_CLE", DataType.LONG, false);
	/**
	 * DateDepart and DateRetour are independent DATE columns. Nothing in this interface requires
	 * DateRetour to follow DateDepart or either to be set.
	 */
	public static final Column	DateDepart					= new Column("OTV", "DATE_DEPART", DataType.DATE, false);
	public static final Column	DateRetour					= new Column("OTV", "DATE_RETOUR", DataType.DATE, false);
	/**
	 * Observations has OTV's largest limit, 4000.
	 */
	public static final Column	Observations				= new Column("OTV", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
	/**
	 * Alarme through AnimauxAutres are BOOLEAN columns with primitive boolean accessors, so none
	 * of them can be null.
	 */
	public static final Column	Alarme						= new Column("OTV", "ALARME", DataType.BOOLEAN, false);
	public static final Column	Pieges						= new Column("OTV", "PIEGES", DataType.BOOLEAN, false);
	public static final Column	AnimauxChien				= new Column("OTV", "ANIMAUX_CHIEN", DataType.BOOLEAN, false);
	public static final Column	AnimauxChat					= new Column("OTV", "ANIMAUX_CHAT", DataType.BOOLEAN, false);
	public static final Column	AnimauxAutres				= new Column("OTV", "ANIMAUX_AUTRES", DataType.BOOLEAN, false);
	/**
	 * AnimauxAutresDescription is limited to 40 characters. The interface does not tie it to
	 * AnimauxAutres, so it can be set whatever that flag holds.
	 */
	public static final Column	AnimauxAutresDescription	= new Column("OTV", "ANIMAUX_AUTRES_DESCRIPTION", DataType.STRING, false).setTextLimit(40);
	/**
	 * AutorisationPenetrer, PersonneDepositaireCles and PersonneIdentiqueAutorisee are three
	 * separate BOOLEAN columns, each read and written on its own.
	 */
	public static final Column	AutorisationPenetrer		= new Column("OTV", "AUTORISATION_PENETRER", DataType.BOOLEAN, false);
	public static final Column	PersonneDepositaireCles		= new Column("OTV", "PERSONNE_DEPOSITAIRE_CLES", DataType.BOOLEAN, false);
	public static final Column	PersonneIdentiqueAutorisee	= new Column("OTV", "PERSONNE_IDENTIQUE_AUTORISEE", DataType.BOOLEAN, false);
	/**
	 * CodeXpda is a STRING column limited to 20 characters.
	 */
	public static final Column	CodeXpda					= new Column("OTV", "CODE_XPDA", DataType.STRING, false).setTextLimit(20);

	/**
	 * No setIdOtv is declared; setOID is the identity-related setter for this bean.
	 */
	public void setOID(OID value);

	public String getIdOtv();

	public void setIdRue(String value);

	public String getIdRue();

	public void setIdEtablissement(String value);

	public String getIdEtablissement();

	public void setIdTypeHabitation(String value);

	public String getIdTypeHabitation();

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

	public void setIdentifiant(String value);

	public String getIdentifiant();

	public void setNom(String value);

	public String getNom();

	public void setCodeImmeuble(String value);

	public String getCodeImmeuble();

	/**
	 * The long parameter is primitive, so a caller cannot pass null to clear the count; zero is
	 * the nearest value.
	 */
	public void setNombreCle(long value);

	public long getNombreCle();

	public void setDateDepart(Date value);

	public Date getDateDepart();

	public void setDateRetour(Date value);

	public Date getDateRetour();

	public void setObservations(String value);

	public String getObservations();

	public void setAlarme(boolean value);

	public boolean getAlarme();

	public void setPieges(boolean value);

	public boolean getPieges();

	public void setAnimauxChien(boolean value);

	public boolean getAnimauxChien();

	public void setAnimauxChat(boolean value);

	public boolean getAnimauxChat();

	public void setAnimauxAutres(boolean value);

	public boolean getAnimauxAutres();

	public void setAnimauxAutresDescription(String value);

	public String getAnimauxAutresDescription();

	public void setAutorisationPenetrer(boolean value);

	public boolean getAutorisationPenetrer();

	public void setPersonneDepositaireCles(boolean value);

	public boolean getPersonneDepositaireCles();

	public void setPersonneIdentiqueAutorisee(boolean value);

	public boolean getPersonneIdentiqueAutorisee();

	public void setCodeXpda(String value);

	public String getCodeXpda();

	/**
	 * copy is declared with IOtvBean as its return type, so the result needs no cast.
	 */
	public IOtvBean copy();
}
