/*
 * Declares the column metadata and typed accessors for one row of the REGISTRE_FOURRIERE table.
 * Each Column constant pairs the table name with a column name, a DataType and a boolean flag, and
 * each STRING column also gets a length cap through a chained setTextLimit call whose result is
 * what the constant holds. The accessor types follow the DataType of their column: STRING maps to
 * String, DATE to java.util.Date, BOOLEAN to boolean and DOUBLE to double. Implementations supply
 * the storage, callers read and write through the accessors and name columns through the
 * constants, and copy returns a bean of this same interface type, so no cast is needed.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRegistreFourriereBean extends IBean
{

	// Columns definition
	public static final Column IdRegistreFourriere = new Column("REGISTRE_FOURRIERE", "ID_REGISTRE_FOURRIERE", DataType.STRING, true).setTextLimit(36);
	/**
	 * Interface fields are implicitly public static final and are built once when the interface is
	 * initialized, so every implementation and caller shares these Column objects. Only the
	 * identifier column above passes true as the fourth argument; this one and all that follow
	 * pass false. Every Id* column in this interface is capped at 36 characters.
	 */
	public static final Column IdExpert = new Column("REGISTRE_FOURRIERE", "ID_EXPERT", DataType.STRING, false).setTextLimit(36);
	/**
	 * Capped at 10 characters, the same name and cap as the CODE_NATINF column of REGISTRE_PV.
	 */
	public static final Column CodeNatinf = new Column("REGISTRE_FOURRIERE", "CODE_NATINF", DataType.STRING, false).setTextLimit(10);
	public static final Column IdMarqueVehicule = new Column("REGISTRE_FOURRIERE", "ID_MARQUE_VEHICULE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdTypeVehicule = new Column("REGISTRE_FOURRIERE", "ID_TYPE_VEHICULE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdGenreVehicule = new Column("REGISTRE_FOURRIERE", "ID_GENRE_VEHICULE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Same column name and 36-character cap as ID_PV in REGISTRE_PV, where that column is the one
	 * flagged true; here it is flagged false.
	 */
	public static final Column IdPv = new Column("REGISTRE_FOURRIERE", "ID_PV", DataType.STRING, false).setTextLimit(36);
	public static final Column IdFourriere = new Column("REGISTRE_FOURRIERE", "ID_FOURRIERE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdRue = new Column("REGISTRE_FOURRIERE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdContratAssurance = new Column("REGISTRE_FOURRIERE", "ID_CONTRAT_ASSURANCE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdCouleur = new Column("REGISTRE_FOURRIERE", "ID_COULEUR", DataType.STRING, false).setTextLimit(36);
	public static final Column IdOrigineFourriere = new Column("REGISTRE_FOURRIERE", "ID_ORIGINE_FOURRIERE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdTypeSortieFourriere = new Column("REGISTRE_FOURRIERE", "ID_TYPE_SORTIE_FOURRIERE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdCertificatImmatriculation = new Column("REGISTRE_FOURRIERE", "ID_CERTIFICAT_IMMATRICULATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Capped at 2 characters, the shortest text limit in this table.
	 */
	public static final Column CodePays = new Column("REGISTRE_FOURRIERE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
	/**
	 * The address group from here through Ville repeats the names and caps of the matching
	 * REGISTRE_PV columns: NUM_VOIE 10, LIBELLE_VOIE 70, COMPLEMENT_ADRESSE 70, CODE_POSTAL 5 and
	 * VILLE 50.
	 */
	public static final Column NumVoie = new Column("REGISTRE_FOURRIERE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static final Column LibelleVoie = new Column("REGISTRE_FOURRIERE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static final Column ComplementAdresse = new Column("REGISTRE_FOURRIERE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static final Column CodePostal = new Column("REGISTRE_FOURRIERE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static final Column Ville = new Column("REGISTRE_FOURRIERE", "VILLE", DataType.STRING, false).setTextLimit(50);
	/**
	 * The four Horo columns recur with identical names, types and caps in REGISTRE_PV, REGLEMENT
	 * and REGLEMENT_TA. The agent pair is capped at 36 like the Id* columns, while the date pair
	 * is DATE and calls no setTextLimit.
	 */
	public static final Column HoroAgentCreation = new Column("REGISTRE_FOURRIERE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentModification = new Column("REGISTRE_FOURRIERE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("REGISTRE_FOURRIERE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("REGISTRE_FOURRIERE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column Identifiant = new Column("REGISTRE_FOURRIERE", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	public static final Column DateConstatation = new Column("REGISTRE_FOURRIERE", "DATE_CONSTATATION", DataType.DATE, false);
	/**
	 * Free text capped at 50 characters; this interface declares no fixed set of allowed values
	 * for it.
	 */
	public static final Column Etape = new Column("REGISTRE_FOURRIERE", "ETAPE", DataType.STRING, false).setTextLimit(50);
	public static final Column Immatriculation = new Column("REGISTRE_FOURRIERE", "IMMATRICULATION", DataType.STRING, false).setTextLimit(20);
	/**
	 * BOOLEAN columns are exposed through primitive boolean accessors, so
	 * getImmatriculationEtrangere cannot return null; any absent value has to become true or false
	 * inside the implementation before it reaches a caller.
	 */
	public static final Column ImmatriculationEtrangere = new Column("REGISTRE_FOURRIERE", "IMMATRICULATION_ETRANGERE", DataType.BOOLEAN, false);
	/**
	 * Observations and Degats share the largest cap in this table, 4000 characters.
	 */
	public static final Column Observations = new Column("REGISTRE_FOURRIERE", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
	public static final Column Degats = new Column("REGISTRE_FOURRIERE", "DEGATS", DataType.STRING, false).setTextLimit(4000);
	public static final Column SignaleVole = new Column("REGISTRE_FOURRIERE", "SIGNALE_VOLE", DataType.BOOLEAN, false);
	public static final Column ControleSchengen = new Column("REGISTRE_FOURRIERE", "CONTROLE_SCHENGEN", DataType.BOOLEAN, false);
	public static final Column ControleFvv = new Column("REGISTRE_FOURRIERE", "CONTROLE_FVV", DataType.BOOLEAN, false);
	public static final Column DateMiseEnDemeure = new Column("REGISTRE_FOURRIERE", "DATE_MISE_EN_DEMEURE", DataType.DATE, false);
	public static final Column DateEnlevement = new Column("REGISTRE_FOURRIERE", "DATE_ENLEVEMENT", DataType.DATE, false);
	public static final Column DateRequisitionFourriere = new Column("REGISTRE_FOURRIERE", "DATE_REQUISITION_FOURRIERE", DataType.DATE, false);
	public static final Column DateRequisitionExpert = new Column("REGISTRE_FOURRIERE", "DATE_REQUISITION_EXPERT", DataType.DATE, false);
	public static final Column DateNotification = new Column("REGISTRE_FOURRIERE", "DATE_NOTIFICATION", DataType.DATE, false);
	public static final Column DateNotifCreancier = new Column("REGISTRE_FOURRIERE", "DATE_NOTIF_CREANCIER", DataType.DATE, false);
	public static final Column NumeroTa = new Column("REGISTRE_FOURRIERE", "NUMERO_TA", DataType.STRING, false).setTextLimit(20);
	public static final Column DateSortieProvisoire = new Column("REGISTRE_FOURRIERE", "DATE_SORTIE_PROVISOIRE", DataType.DATE, false);
	public static final Column DateRetourProvisoire = new Column("REGISTRE_FOURRIERE", "DATE_RETOUR_PROVISOIRE", DataType.DATE, false);
	public static final Column DateSortieDefinitive = new Column("REGISTRE_FOURRIERE", "DATE_SORTIE_DEFINITIVE", DataType.DATE, false);
	public static final Column VehiculeGage = new Column("REGISTRE_FOURRIERE", "VEHICULE_GAGE", DataType.BOOLEAN, false);
	public static final Column IdOrigineProcedure = new Column("REGISTRE_FOURRIERE", "ID_ORIGINE_PROCEDURE", DataType.STRING, false).setTextLimit(36);
	/**
	 * DOUBLE columns use primitive double accessors, so as with the booleans a getter cannot
	 * signal a missing value with null. This column has no text limit.
	 */
	public static final Column ValeurExpertise = new Column("REGISTRE_FOURRIERE", "VALEUR_EXPERTISE", DataType.DOUBLE, false);
	public static final Column DateExpertise = new Column("REGISTRE_FOURRIERE", "DATE_EXPERTISE", DataType.DATE, false);
	public static final Column IdDocExpertise = new Column("REGISTRE_FOURRIERE", "ID_DOC_EXPERTISE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdDocFicheDescriptive = new Column("REGISTRE_FOURRIERE", "ID_DOC_FICHE_DESCRIPTIVE", DataType.STRING, false).setTextLimit(36);
	/**
	 * The four Frais amounts are separate DOUBLE columns. This interface declares no method that
	 * totals or compares them, or ties FraisEncaisses to DateEncaissement.
	 */
	public static final Column FraisEnlevement = new Column("REGISTRE_FOURRIERE", "FRAIS_ENLEVEMENT", DataType.DOUBLE, false);
	public static final Column FraisGardiennage = new Column("REGISTRE_FOURRIERE", "FRAIS_GARDIENNAGE", DataType.DOUBLE, false);
	public static final Column FraisExpertise = new Column("REGISTRE_FOURRIERE", "FRAIS_EXPERTISE", DataType.DOUBLE, false);
	public static final Column FraisEncaisses = new Column("REGISTRE_FOURRIERE", "FRAIS_ENCAISSES", DataType.DOUBLE, false);
	public static final Column DateEncaissement = new Column("REGISTRE_FOURRIERE", "DATE_ENCAISSEMENT", DataType.DATE, false);
	public static final Column IdAgentRedacteurPv = new Column("REGISTRE_FOURRIERE", "ID_AGENT_REDACTEUR_PV", DataType.STRING, false).setTextLimit(36);
	public static final Column IdAgentSuivi = new Column("REGISTRE_FOURRIERE", "ID_AGENT_SUIVI", DataType.STRING, false).setTextLimit(36);

	// Setters and Getters definition
	void setOID(OID value);

	/**
	 * No setter is declared for IdRegistreFourriere, unlike every other column here, so code typed
	 * against this interface can only read it. setOID is the one setter declared that does not
	 * match a column.
	 */
	String getIdRegistreFourriere();

	/**
	 * From here on the accessors follow the order of the Column constants, one setter and one
	 * getter per column.
	 */
	void setIdExpert(String value);
	String getIdExpert();

	void setCodeNatinf(String value);
	String getCodeNatinf();

	void setIdMarqueVehicule(String value);
	String getIdMarqueVehicule();

	void setIdTypeVehicule(String value);
	String getIdTypeVehicule();

	void setIdGenreVehicule(String value);
	String getIdGenreVehicule();

	void setIdPv(String value);
	String getIdPv();

	void setIdFourriere(String value);
	String getIdFourriere();

	void setIdRue(String value);
	String getIdRue();

	void setIdContratAssurance(String value);
	String getIdContratAssurance();

	void setIdCouleur(String value);
	String getIdCouleur();

	void setIdOrigineFourriere(String value);
	String getIdOrigineFourriere();

	void setIdTypeSortieFourriere(String value);
	String getIdTypeSortieFourriere();

	void setIdCertificatImmatriculation(String value);
	String getIdCertificatImmatriculation();

	void setCodePays(String value);
	String getCodePays();

	void setNumVoie(String value);
	String getNumVoie();

	void setLibelleVoie(String value);
	String getLibelleVoie();

	void setComplementAdresse(String value);
	String getComplementAdresse();

	void setCodePostal(String value);
	String getCodePostal();

	void setVille(String value);
	String getVille();

	void setHoroAgentCreation(String value);
	String getHoroAgentCreation();

	void setHoroAgentModification(String value);
	String getHoroAgentModification();

	void setHoroDateCreation(java.util.Date value);
	java.util.Date getHoroDateCreation();

	void setHoroDateModification(java.util.Date value);
	java.util.Date getHoroDateModification();

	void setIdentifiant(String value);
	String getIdentifiant();

	void setDateConstatation(java.util.Date value);
	java.util.Date getDateConstatation();

	void setEtape(String value);
	String getEtape();

	void setImmatriculation(String value);
	String getImmatriculation();

	/**
	 * Takes a primitive boolean, so a caller cannot clear this column to null through the
	 * interface, only set it to true or false.
	 */
	void setImmatriculationEtrangere(boolean value);
	boolean getImmatriculationEtrangere();

	void setObservations(String value);
	String getObservations();

	void setDegats(String value);
	String getDegats();

	void setSignaleVole(boolean value);
	boolean getSignaleVole();

	void setControleSchengen(boolean value);
	boolean getControleSchengen();

	void setControleFvv(boolean value);
	boolean getControleFvv();

	void setDateMiseEnDemeure(java.util.Date value);
	java.util.Date getDateMiseEnDemeure();

	void setDateEnlevement(java.util.Date value);
	java.util.Date getDateEnlevement();

	void setDateRequisitionFourriere(java.util.Date value);
	java.util.Date getDateRequisitionFourriere();

	void setDateRequisitionExpert(java.util.Date value);
	java.util.Date getDateRequisitionExpert();

	void setDateNotification(java.util.Date value);
	java.util.Date getDateNotification();

	void setDateNotifCreancier(java.util.Date value);
	java.util.Date getDateNotifCreancier();

	/**
	 * NumeroTa is a 20-character String column, separate from the 36-character ID_TA column that
	 * REGLEMENT_TA declares.
	 */
	void setNumeroTa(String value);
	String getNumeroTa();

	void setDateSortieProvisoire(java.util.Date value);
	java.util.Date getDateSortieProvisoire();

	void setDateRetourProvisoire(java.util.Date value);
	java.util.Date getDateRetourProvisoire();

	void setDateSortieDefinitive(java.util.Date value);
	java.util.Date getDateSortieDefinitive();

	void setVehiculeGage(boolean value);
	boolean getVehiculeGage();

	void setIdOrigineProcedure(String value);
	String getIdOrigineProcedure();

	/**
	 * Takes a primitive double, so 0.0 is the nearest a caller can get to clearing this column
	 * through the interface.
	 */
	void setValeurExpertise(double value);
	double getValeurExpertise();

	void setDateExpertise(java.util.Date value);
	java.util.Date getDateExpertise();

	void setIdDocExpertise(String value);
	String getIdDocExpertise();

	void setIdDocFicheDescriptive(String value);
	String getIdDocFicheDescriptive();

	void setFraisEnlevement(double value);
	double getFraisEnlevement();

	void setFraisGardiennage(double value);
	double getFraisGardiennage();

	void setFraisExpertise(double value);
	double getFraisExpertise();

	void setFraisEncaisses(double value);
	double getFraisEncaisses();

	void setDateEncaissement(java.util.Date value);
	java.util.Date getDateEncaissement();

	void setIdAgentRedacteurPv(String value);
	String getIdAgentRedacteurPv();

	void setIdAgentSuivi(String value);
	String getIdAgentSuivi();

	// Method to get a copy of the bean
	public IRegistreFourriereBean copy();

}
