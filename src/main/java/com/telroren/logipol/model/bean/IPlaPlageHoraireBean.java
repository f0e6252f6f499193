package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Une plage horaire du planning<p>
 */
public interface IPlaPlageHoraireBean extends IBean {

	/** Colonne [Clé primaire] (VARCHAR,Max:36) */
	Column IdPlageHoraire = new Column("PLA_PLAGE_HORAIRE","ID_PLAGE_HORAIRE",DataType.STRING,true).setTextLimit(36);

	/** Colonne [Identifiant du type de plage horaire] (VARCHAR,Max:36) */
	Column IdTypePlageHoraire = new Column("PLA_PLAGE_HORAIRE","ID_TYPE_PLAGE_HORAIRE",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Identifiant du type horaire] (VARCHAR,Max:36) */
	Column IdTypeHoraire = new Column("PLA_PLAGE_HORAIRE","ID_TYPE_HORAIRE",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Identifiant du jour spécial] (VARCHAR,Max:36) */
	Column IdJourSpecial = new Column("PLA_PLAGE_HORAIRE","ID_JOUR_SPECIAL",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Le libellé de la plage horaire] (VARCHAR,Max:70) */
	Column Libelle = new Column("PLA_PLAGE_HORAIRE","LIBELLE",DataType.STRING,false).setTextLimit(70);

	/** Colonne [Si ACTIF==1, c'est une plage horaire active] (BOOLEAN,Max:0) */
	Column Actif = new Column("PLA_PLAGE_HORAIRE","ACTIF",DataType.BOOLEAN,false);

	/** Colonne [Type de jour] (BIGINT,Max:0) */
	Column JourType = new Column("PLA_PLAGE_HORAIRE","JOUR_TYPE",DataType.LONG,false);

	/** Colonne [Minute du début] (BIGINT,Max:0) */
	Column DebutMinute = new Column("PLA_PLAGE_HORAIRE","DEBUT_MINUTE",DataType.LONG,false);

	/** Colonne [Heure du début] (BIGINT,Max:0) */
	Column DebutHeure = new Column("PLA_PLAGE_HORAIRE","DEBUT_HEURE",DataType.LONG,false);

	/** Colonne [Minute de la fin] (BIGINT,Max:0) */
	Column FinMinute = new Column("PLA_PLAGE_HORAIRE","FIN_MINUTE",DataType.LONG,false);

	/** Colonne [Heure de la fin] (BIGINT,Max:0) */
	Column FinHeure = new Column("PLA_PLAGE_HORAIRE","FIN_HEURE",DataType.LONG,false);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Clé primaire] (VARCHAR,Max:36) */
	String getIdPlageHoraire();

	/** Modifiez la valeur de la colonne [Identifiant du type de plage horaire] (VARCHAR,Max:36) */
	void setIdTypePlageHoraire(String IdTypePlageHoraire);

	/** Accédez à la valeur de la colonne [Identifiant du type de plage horaire] (VARCHAR,Max:36) */
	String getIdTypePlageHoraire();

	/** Modifiez la valeur de la colonne [Identifiant du type horaire] (VARCHAR,Max:36) */
	void setIdTypeHoraire(String IdTypeHoraire);

	/** Accédez à la valeur de la colonne [Identifiant du type horaire] (VARCHAR,Max:36) */
	String getIdTypeHoraire();

	/** Modifiez la valeur de la colonne [Identifiant du jour spécial] (VARCHAR,Max:36) */
	void setIdJourSpecial(String IdJourSpecial);

	/** Accédez à la valeur de la colonne [Identifiant du jour spécial] (VARCHAR,Max:36) */
	String getIdJourSpecial();

	/** Modifiez la valeur de la colonne [Le libellé de la plage horaire] (VARCHAR,Max:70) */
	void setLibelle(String Libelle);

	/** Accédez à la valeur de la colonne [Le libellé de la plage horaire] (VARCHAR,Max:70) */
	String getLibelle();

	/** Modifiez la valeur de la colonne [Si ACTIF==1, c'est une plage horaire active] (BOOLEAN,Max:0) */
	void setActif(boolean Actif);

	/** Accédez à la valeur de la colonne [Si ACTIF==1, c'est une plage horaire active] (BOOLEAN,Max:0) */
	boolean getActif();

	/** Modifiez la valeur de la colonne [Type de jour] (BIGINT,Max:0) */
	void setJourType(long JourType);

	/** Accédez à la valeur de la colonne [Type de jour] (BIGINT,Max:0) */
	long getJourType();

	/** Modifiez la valeur de la colonne [Minute du début] (BIGINT,Max:0) */
	void setDebutMinute(long DebutMinute);

	/** Accédez à la valeur de la colonne [Minute du début] (BIGINT,Max:0) */
	long getDebutMinute();

	/** Modifiez la valeur de la colonne [Heure du début] (BIGINT,Max:0) */
	void setDebutHeure(long DebutHeure);

	/** Accédez à la valeur de la colonne [Heure du début] (BIGINT,Max:0) */
	long getDebutHeure();

	/** Modifiez la valeur de la colonne [Minute de la fin] (BIGINT,Max:0) */
	void setFinMinute(long FinMinute);

	/** Accédez à la valeur de la colonne [Minute de la fin] (BIGINT,Max:0) */
	long getFinMinute();

	/** Modifiez la valeur de la colonne [Heure de la fin] (BIGINT,Max:0) */
	void setFinHeure(long FinHeure);

	/** Accédez à la valeur de la colonne [Heure de la fin] (BIGINT,Max:0) */
	long getFinHeure();


	/**
	 * Returns a new IPlaPlageHoraireBean with the same column values as this time slot.
	 * IdPlageHoraire is the key and has no setter. The start and end are stored as separate hour
	 * and minute columns. For example, FinHeure 17 and FinMinute 45 describe 17:45. JourType is a
	 * long code for the kind of day. IdJourSpecial is the text id of a special day. Actif is a
	 * primitive boolean, so its getter cannot return null.
	 */
	public IPlaPlageHoraireBean copy();
}
