/*
 * Declares a bean contract for a submitted record: subject and description text, the date of the
 * fact and the date of entry, the submitter's name, e-mail, telephone and address, IP and agent
 * strings, an origin identifier, a reference and an active flag. It also carries creation and
 * modification audit fields. Every property has a static Column descriptor under WEB_DOLEANCES.
 * Only the identifier lacks a setter and is supplied through setOID.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IWebDoleancesBean extends IBean {

	/**
	 * This is the only column that passes true as its flag. IdDoleance and IdOrigine below share
	 * its text limit of 36.
	 */
	public static final Column	IdWebDoleance			= new Column( "WEB_DOLEANCES", "ID_WEB_DOLEANCE", DataType.STRING, true ).setTextLimit( 36 );
	public static final Column	IdDoleance				= new Column( "WEB_DOLEANCES", "ID_DOLEANCE", DataType.STRING, false ).setTextLimit( 36 );
	public static final Column	HoroAgentCreation		= new Column( "WEB_DOLEANCES", "HORO_AGENT_CREATION", DataType.STRING, false ).setTextLimit( 36 );
	public static final Column	HoroAgentModification	= new Column( "WEB_DOLEANCES", "HORO_AGENT_MODIFICATION", DataType.STRING, false ).setTextLimit( 36 );
	/**
	 * Four columns use DataType.DATE: the two audit dates here, plus DateFait and DateSaisie
	 * below. All four are exposed as java.util.Date.
	 */
	public static final Column	HoroDateCreation		= new Column( "WEB_DOLEANCES", "HORO_DATE_CREATION", DataType.DATE, false );
	public static final Column	HoroDateModification	= new Column( "WEB_DOLEANCES", "HORO_DATE_MODIFICATION", DataType.DATE, false );
	public static final Column	Objet					= new Column( "WEB_DOLEANCES", "OBJET", DataType.STRING, false ).setTextLimit( 200 );
	/**
	 * At 4000, this is the largest text limit in the interface. Objet, AdrCpmt and AgentWeb allow
	 * 200.
	 */
	public static final Column	Description				= new Column( "WEB_DOLEANCES", "DESCRIPTION", DataType.STRING, false ).setTextLimit( 4000 );
	public static final Column	DateFait				= new Column( "WEB_DOLEANCES", "DATE_FAIT", DataType.DATE, false );
	public static final Column	DateSaisie				= new Column( "WEB_DOLEANCES", "DATE_SAISIE", DataType.DATE, false );
	public static final Column	NomInternaute			= new Column( "WEB_DOLEANCES", "NOM_INTERNAUTE", DataType.STRING, false ).setTextLimit( 50 );
	public static final Column	PrenomInternaute		= new Column( "WEB_DOLEANCES", "PRENOM_INTERNAUTE", DataType.STRING, false ).setTextLimit( 50 );
	public static final Column	EmailInternaute			= new Column( "WEB_DOLEANCES", "EMAIL_INTERNAUTE", DataType.STRING, false ).setTextLimit( 100 );
	/**
	 * Telephone and Reference are limited to 10 characters, while AdrNumero and AdrCp allow only
	 * 5.
	 */
	public static final Column	TelephoneInternaute		= new Column( "WEB_DOLEANCES", "TELEPHONE_INTERNAUTE", DataType.STRING, false ).setTextLimit( 10 );
	public static final Column	AdrNumero				= new Column( "WEB_DOLEANCES", "ADR_NUMERO", DataType.STRING, false ).setTextLimit( 5 );
	public static final Column	AdrVoie					= new Column( "WEB_DOLEANCES", "ADR_VOIE", DataType.STRING, false ).setTextLimit( 100 );
	public static final Column	AdrCpmt					= new Column( "WEB_DOLEANCES", "ADR_CPMT", DataType.STRING, false ).setTextLimit( 200 );
	public static final Column	AdrCp					= new Column( "WEB_DOLEANCES", "ADR_CP", DataType.STRING, false ).setTextLimit( 5 );
	public static final Column	AdrVille				= new Column( "WEB_DOLEANCES", "ADR_VILLE", DataType.STRING, false ).setTextLimit( 50 );
	/**
	 * Ip holds a string of at most 20 characters, and nothing in this contract parses or validates
	 * it.
	 */
	public static final Column	Ip						= new Column( "WEB_DOLEANCES", "IP", DataType.STRING, false ).setTextLimit( 20 );
	public static final Column	AgentWeb				= new Column( "WEB_DOLEANCES", "AGENT_WEB", DataType.STRING, false ).setTextLimit( 200 );
	public static final Column	Actif					= new Column( "WEB_DOLEANCES", "ACTIF", DataType.BOOLEAN, false );
	public static final Column	IdOrigine				= new Column( "WEB_DOLEANCES", "ID_ORIGINE", DataType.STRING, false ).setTextLimit( 36 );
	public static final Column	Reference				= new Column( "WEB_DOLEANCES", "REFERENCE", DataType.STRING, false ).setTextLimit( 10 );

	void setOID(
	OID oid );

	String getIdWebDoleance();

	/**
	 * IdDoleance has its own setter, unlike the key column, which is reached only through setOID.
	 */
	void setIdDoleance(
	String idDoleance );

	String getIdDoleance();

	void setHoroAgentCreation(
	String horoAgentCreation );

	String getHoroAgentCreation();

	void setHoroAgentModification(
	String horoAgentModification );

	String getHoroAgentModification();

	void setHoroDateCreation(
	Date horoDateCreation );

	Date getHoroDateCreation();

	void setHoroDateModification(
	Date horoDateModification );

	Date getHoroDateModification();

	void setObjet(
	String objet );

	String getObjet();

	void setDescription(
	String description );

	String getDescription();

	void setDateFait(
	Date dateFait );

	Date getDateFait();

	void setDateSaisie(
	Date dateSaisie );

	Date getDateSaisie();

	void setNomInternaute(
	String nomInternaute );

	String getNomInternaute();

	void setPrenomInternaute(
	String prenomInternaute );

	String getPrenomInternaute();

	void setEmailInternaute(
	String emailInternaute );

	String getEmailInternaute();

	void setTelephoneInternaute(
	String telephoneInternaute );

	String getTelephoneInternaute();

	void setAdrNumero(
	String adrNumero );

	String getAdrNumero();

	void setAdrVoie(
	String adrVoie );

	String getAdrVoie();

	void setAdrCpmt(
	String adrCpmt );

	String getAdrCpmt();

	void setAdrCp(
	String adrCp );

	String getAdrCp();

	void setAdrVille(
	String adrVille );

	String getAdrVille();

	void setIp(
	String ip );

	String getIp();

	void setAgentWeb(
	String agentWeb );

	String getAgentWeb();

	/**
	 * The flag is a primitive boolean, so it always has a value and cannot be null.
	 */
	void setActif(
	boolean actif );

	boolean getActif();

	void setIdOrigine(
	String idOrigine );

	String getIdOrigine();

	void setReference(
	String reference );

	String getReference();

	/**
	 * Returns the narrower IWebDoleancesBean type, so callers need no cast to reach these
	 * accessors on the copy.
	 */
	IWebDoleancesBean copy();
}
