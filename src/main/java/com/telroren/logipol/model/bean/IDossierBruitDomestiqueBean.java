/*
 * Maps the DOSSIER_BRUIT_DOMESTIQUE table onto a bean: identity, agent and audit columns, then two
 * rounds of dated steps, and two free-text fields of up to 4000 characters. Each round is made of
 * a constatation and letters to the requerant and the fauteur. Unlike the other beans alongside
 * it, the identifier ID_DOSSIER has its own setter besides setOID. Date accessors pair with the
 * DATE columns, String accessors with the STRING ones, and copy returns this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDossierBruitDomestiqueBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdDossier = new Column("DOSSIER_BRUIT_DOMESTIQUE", "ID_DOSSIER",
			DataType.STRING, true).setTextLimit(36);

	public static final Column IdAgent = new Column("DOSSIER_BRUIT_DOMESTIQUE", "ID_AGENT", DataType.STRING, false).setTextLimit(36);

	/**
	 * ID_AGENT_SECONDE_CONSTATION is a second agent column kept apart from ID_AGENT, so the two
	 * columns can name different agents.
	 */
	public static final Column IdAgentSecondeConstation = new Column("DOSSIER_BRUIT_DOMESTIQUE", "ID_AGENT_SECONDE_CONSTATION", DataType.STRING, false).setTextLimit(36);

	/**
	 * IDENTIFIANT is a 20-character STRING, unlike the 36-character identifier columns. DOSSIERS
	 * declares a column of the same name and limit.
	 */
	public static final Column Identifiant = new Column("DOSSIER_BRUIT_DOMESTIQUE", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);

	/**
	 * DATE_DOSSIER is a DATE column, matching DATE_DOSSIER in DOSSIERS.
	 */
	public static final Column DateDossier = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DATE_DOSSIER", DataType.DATE, false);

	public static final Column HoroAgentCreation = new Column("DOSSIER_BRUIT_DOMESTIQUE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroAgentModification = new Column("DOSSIER_BRUIT_DOMESTIQUE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroDateCreation = new Column("DOSSIER_BRUIT_DOMESTIQUE", "HORO_DATE_CREATION", DataType.DATE, false);

	public static final Column HoroDateModification = new Column("DOSSIER_BRUIT_DOMESTIQUE", "HORO_DATE_MODIFICATION", DataType.DATE, false);

	public static final Column OrigineDuBruit = new Column("DOSSIER_BRUIT_DOMESTIQUE", "ORIGINE_DU_BRUIT", DataType.STRING, false).setTextLimit(4000);

	/**
	 * The six dates from here to DATE_SECONDE_LETTRE_FAUTEUR form two rounds of three columns
	 * each: a constatation date, a letter to the requerant and a letter to the fauteur. The
	 * interface enforces no order between them.
	 */
	public static final Column DatePremiereConstatation = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DATE_PREMIERE_CONSTATATION", DataType.DATE, false);

	public static final Column DatePremiereLettreRequerant = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DATE_PREMIERE_LETTRE_REQUERANT", DataType.DATE, false);

	public static final Column DatePremiereLettreFauteur = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DATE_PREMIERE_LETTRE_FAUTEUR", DataType.DATE, false);

	public static final Column DateSecondeConstation = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DATE_SECONDE_CONSTATION", DataType.DATE, false);

	public static final Column DateSecondeLettreRequerant = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DATE_SECONDE_LETTRE_REQUERANT", DataType.DATE, false);

	public static final Column DateSecondeLettreFauteur = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DATE_SECONDE_LETTRE_FAUTEUR", DataType.DATE, false);

	/**
	 * DESCRIPTION and ORIGINE_DU_BRUIT share the 4000-character cap, the largest in this table.
	 */
	public static final Column Description = new Column("DOSSIER_BRUIT_DOMESTIQUE", "DESCRIPTION", DataType.STRING, false).setTextLimit(4000);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public void setIdDossier(String idDossier);

	public String getIdDossier();

	public void setIdAgent(String idAgent);

	public String getIdAgent();

	public void setIdAgentSecondeConstation(String idAgentSecondeConstation);

	public String getIdAgentSecondeConstation();

	public void setIdentifiant(String identifiant);

	public String getIdentifiant();

	public void setDateDossier(Date dateDossier);

	public Date getDateDossier();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setOrigineDuBruit(String origineDuBruit);

	public String getOrigineDuBruit();

	public void setDatePremiereConstatation(Date datePremiereConstatation);

	public Date getDatePremiereConstatation();

	public void setDatePremiereLettreRequerant(Date datePremiereLettreRequerant);

	public Date getDatePremiereLettreRequerant();

	public void setDatePremiereLettreFauteur(Date datePremiereLettreFauteur);

	public Date getDatePremiereLettreFauteur();

	public void setDateSecondeConstation(Date dateSecondeConstation);

	public Date getDateSecondeConstation();

	public void setDateSecondeLettreRequerant(Date dateSecondeLettreRequerant);

	public Date getDateSecondeLettreRequerant();

	public void setDateSecondeLettreFauteur(Date dateSecondeLettreFauteur);

	public Date getDateSecondeLettreFauteur();

	public void setDescription(String description);

	public String getDescription();

	/**
	 * Narrows the inherited copy to this interface, so the copy exposes both rounds of dates
	 * without a cast.
	 */
	@Override
	public IDossierBruitDomestiqueBean copy();
}
