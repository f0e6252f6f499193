package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Les types d'activités gérés par le planning<p>
 */
public interface IPlaActiviteTypeBean extends IBean {

	/** Colonne [Clé unique] (VARCHAR,Max:36) */
	Column IdTypeActivite = new Column("PLA_ACTIVITE_TYPE","ID_TYPE_ACTIVITE",DataType.STRING,true).setTextLimit(36);

	/** Colonne [Identifiant du type horaire primaire] (VARCHAR,Max:36) */
	Column IdTypeHorairePrim = new Column("PLA_ACTIVITE_TYPE","ID_TYPE_HORAIRE_PRIM",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Identifiant du type horaire] (VARCHAR,Max:36) */
	Column IdTypeHoraire = new Column("PLA_ACTIVITE_TYPE","ID_TYPE_HORAIRE",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Jour du début] (BIGINT,Max:0) */
	Column DebutJour = new Column("PLA_ACTIVITE_TYPE","DEBUT_JOUR",DataType.LONG,false);

	/** Colonne [Heure du début] (BIGINT,Max:0) */
	Column DebutHeure = new Column("PLA_ACTIVITE_TYPE","DEBUT_HEURE",DataType.LONG,false);

	/** Colonne [Minute du début] (BIGINT,Max:0) */
	Column DebutMinute = new Column("PLA_ACTIVITE_TYPE","DEBUT_MINUTE",DataType.LONG,false);

	/** Colonne [Jour de la fin] (BIGINT,Max:0) */
	Column FinJour = new Column("PLA_ACTIVITE_TYPE","FIN_JOUR",DataType.LONG,false);

	/** Colonne [Heure de la fin] (BIGINT,Max:0) */
	Column FinHeure = new Column("PLA_ACTIVITE_TYPE","FIN_HEURE",DataType.LONG,false);

	/** Colonne [Minute de la fin] (BIGINT,Max:0) */
	Column FinMinute = new Column("PLA_ACTIVITE_TYPE","FIN_MINUTE",DataType.LONG,false);

	/** Colonne [Le libellé donné sur le planning pour cette activité] (VARCHAR,Max:70) */
	Column Libelle = new Column("PLA_ACTIVITE_TYPE","LIBELLE",DataType.STRING,false).setTextLimit(70);

	/** Colonne [Couleur du thème de l'activité] (VARCHAR,Max:20) */
	Column CouleurTheme = new Column("PLA_ACTIVITE_TYPE","COULEUR_THEME",DataType.STRING,false).setTextLimit(20);

	/** Colonne [Nombre de minutes de repos] (BIGINT,Max:0) */
	Column MinutesRepos = new Column("PLA_ACTIVITE_TYPE","MINUTES_REPOS",DataType.LONG,false);

	/** Colonne [Nombre de minutes de travail] (BIGINT,Max:0) */
	Column MinutesTravail = new Column("PLA_ACTIVITE_TYPE","MINUTES_TRAVAIL",DataType.LONG,false);

	/** Colonne [Abréviation du libellé] (VARCHAR,Max:10) */
	Column Abreviation = new Column("PLA_ACTIVITE_TYPE","ABREVIATION",DataType.STRING,false).setTextLimit(10);

	/** Colonne [Si ACTIF==1, c'est un type d'activité actif] (BOOLEAN,Max:0) */
	Column Actif = new Column("PLA_ACTIVITE_TYPE","ACTIF",DataType.BOOLEAN,false);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Clé unique] (VARCHAR,Max:36) */
	String getIdTypeActivite();

	/** Modifiez la valeur de la colonne [Identifiant du type horaire primaire] (VARCHAR,Max:36) */
	void setIdTypeHorairePrim(String IdTypeHorairePrim);

	/** Accédez à la valeur de la colonne [Identifiant du type horaire primaire] (VARCHAR,Max:36) */
	String getIdTypeHorairePrim();

	/** Modifiez la valeur de la colonne [Identifiant du type horaire] (VARCHAR,Max:36) */
	void setIdTypeHoraire(String IdTypeHoraire);

	/** Accédez à la valeur de la colonne [Identifiant du type horaire] (VARCHAR,Max:36) */
	String getIdTypeHoraire();

	/** Modifiez la valeur de la colonne [Jour du début] (BIGINT,Max:0) */
	void setDebutJour(long DebutJour);

	/** Accédez à la valeur de la colonne [Jour du début] (BIGINT,Max:0) */
	long getDebutJour();

	/** Modifiez la valeur de la colonne [Heure du début] (BIGINT,Max:0) */
	void setDebutHeure(long DebutHeure);

	/** Accédez à la valeur de la colonne [Heure du début] (BIGINT,Max:0) */
	long getDebutHeure();

	/** Modifiez la valeur de la colonne [Minute du début] (BIGINT,Max:0) */
	void setDebutMinute(long DebutMinute);

	/** Accédez à la valeur de la colonne [Minute du début] (BIGINT,Max:0) */
	long getDebutMinute();

	/** Modifiez la valeur de la colonne [Jour de la fin] (BIGINT,Max:0) */
	void setFinJour(long FinJour);

	/** Accédez à la valeur de la colonne [Jour de la fin] (BIGINT,Max:0) */
	long getFinJour();

	/** Modifiez la valeur de la colonne [Heure de la fin] (BIGINT,Max:0) */
	void setFinHeure(long FinHeure);

	/** Accédez à la valeur de la colonne [Heure de la fin] (BIGINT,Max:0) */
	long getFinHeure();

	/** Modifiez la valeur de la colonne [Minute de la fin] (BIGINT,Max:0) */
	void setFinMinute(long FinMinute);

	/** Accédez à la valeur de la colonne [Minute de la fin] (BIGINT,Max:0) */
	long getFinMinute();

	/** Modifiez la valeur de la colonne [Le libellé donné sur le planning pour cette activité] (VARCHAR,Max:70) */
	void setLibelle(String Libelle);

	/** Accédez à la valeur de la colonne [Le libellé donné sur le planning pour cette activité] (VARCHAR,Max:70) */
	String getLibelle();

	/** Modifiez la valeur de la colonne [Couleur du thème de l'activité] (VARCHAR,Max:20) */
	void setCouleurTheme(String CouleurTheme);

	/** Accédez à la valeur de la colonne [Couleur du thème de l'activité] (VARCHAR,Max:20) */
	String getCouleurTheme();

	/** Modifiez la valeur de la colonne [Nombre de minutes de repos] (BIGINT,Max:0) */
	void setMinutesRepos(long MinutesRepos);

	/** Accédez à la valeur de la colonne [Nombre de minutes de repos] (BIGINT,Max:0) */
	long getMinutesRepos();

	/** Modifiez la valeur de la colonne [Nombre de minutes de travail] (BIGINT,Max:0) */
	void setMinutesTravail(long MinutesTravail);

	/** Accédez à la valeur de la colonne [Nombre de minutes de travail] (BIGINT,Max:0) */
	long getMinutesTravail();

	/** Modifiez la valeur de la colonne [Abréviation du libellé] (VARCHAR,Max:10) */
	void setAbreviation(String Abreviation);

	/** Accédez à la valeur de la colonne [Abréviation du libellé] (VARCHAR,Max:10) */
	String getAbreviation();

	/** Modifiez la valeur de la colonne [Si ACTIF==1, c'est un type d'activité actif] (BOOLEAN,Max:0) */
	void setActif(boolean Actif);

	/** Accédez à la valeur de la colonne [Si ACTIF==1, c'est un type d'activité actif] (BOOLEAN,Max:0) */
	boolean getActif();


	/**
	 * Returns a new IPlaActiviteTypeBean with the same column values as this activity type.
	 * IdTypeActivite is the key and has no setter. The start and end are each stored in three
	 * separate long columns for the day, the hour and the minute. For example, DebutJour 0,
	 * DebutHeure 8 and DebutMinute 30 describe day 0 at 8:30. The interface does not enforce any
	 * range on these values. MinutesRepos and MinutesTravail are counts in minutes, for example 90
	 * for an hour and a half. Abreviation is limited to 10 characters and CouleurTheme to 20.
	 */
	public IPlaActiviteTypeBean copy();
}
