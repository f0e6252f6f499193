package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Activité du planning<p>
 */
public interface IPlaActiviteBean extends IBean {

	/** Colonne [Clé primaire] (VARCHAR,Max:36) */
	Column IdActivite = new Column("PLA_ACTIVITE","ID_ACTIVITE",DataType.STRING,true).setTextLimit(36);

	/** Colonne [Identifiant du type d'activité] (VARCHAR,Max:36) */
	Column IdTypeActivite = new Column("PLA_ACTIVITE","ID_TYPE_ACTIVITE",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Le libellé donné sur le planning pour cette activité] (VARCHAR,Max:70) */
	Column Libelle = new Column("PLA_ACTIVITE","LIBELLE",DataType.STRING,false).setTextLimit(70);

	/** Colonne [Si ACTIF==1, c'est une activité active] (BOOLEAN,Max:0) */
	Column Actif = new Column("PLA_ACTIVITE","ACTIF",DataType.BOOLEAN,false);

	/** Colonne [Date du début de l'activité] (DATE,Max:0) */
	Column DateDebut = new Column("PLA_ACTIVITE","DATE_DEBUT",DataType.DATE,false);

	/** Colonne [Date de la fin de l'activité] (DATE,Max:0) */
	Column DateFin = new Column("PLA_ACTIVITE","DATE_FIN",DataType.DATE,false);

	/** Colonne [Type du lien] (BIGINT,Max:0) */
	Column LienType = new Column("PLA_ACTIVITE","LIEN_TYPE",DataType.LONG,false);

	/** Colonne [Identifiant de l'objet lié] (VARCHAR,Max:36) */
	Column LienId = new Column("PLA_ACTIVITE","LIEN_ID",DataType.STRING,false).setTextLimit(36);

	/** Colonne [Jour de référence de l'activité] (DATE,Max:0) */
	Column JourReference = new Column("PLA_ACTIVITE","JOUR_REFERENCE",DataType.DATE,false);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Clé primaire] (VARCHAR,Max:36) */
	String getIdActivite();

	/** Modifiez la valeur de la colonne [Identifiant du type d'activité] (VARCHAR,Max:36) */
	void setIdTypeActivite(String IdTypeActivite);

	/** Accédez à la valeur de la colonne [Identifiant du type d'activité] (VARCHAR,Max:36) */
	String getIdTypeActivite();

	/** Modifiez la valeur de la colonne [Le libellé donné sur le planning pour cette activité] (VARCHAR,Max:70) */
	void setLibelle(String Libelle);

	/** Accédez à la valeur de la colonne [Le libellé donné sur le planning pour cette activité] (VARCHAR,Max:70) */
	String getLibelle();

	/** Modifiez la valeur de la colonne [Si ACTIF==1, c'est une activité active] (BOOLEAN,Max:0) */
	void setActif(boolean Actif);

	/** Accédez à la valeur de la colonne [Si ACTIF==1, c'est une activité active] (BOOLEAN,Max:0) */
	boolean getActif();

	/** Modifiez la valeur de la colonne [Date du début de l'activité] (DATE,Max:0) */
	void setDateDebut(Date DateDebut);

	/** Accédez à la valeur de la colonne [Date du début de l'activité] (DATE,Max:0) */
	Date getDateDebut();

	/** Modifiez la valeur de la colonne [Date de la fin de l'activité] (DATE,Max:0) */
	void setDateFin(Date DateFin);

	/** Accédez à la valeur de la colonne [Date de la fin de l'activité] (DATE,Max:0) */
	Date getDateFin();

	/** Modifiez la valeur de la colonne [Type du lien] (BIGINT,Max:0) */
	void setLienType(long LienType);

	/** Accédez à la valeur de la colonne [Type du lien] (BIGINT,Max:0) */
	long getLienType();

	/** Modifiez la valeur de la colonne [Identifiant de l'objet lié] (VARCHAR,Max:36) */
	void setLienId(String LienId);

	/** Accédez à la valeur de la colonne [Identifiant de l'objet lié] (VARCHAR,Max:36) */
	String getLienId();

	/** Modifiez la valeur de la colonne [Jour de référence de l'activité] (DATE,Max:0) */
	void setJourReference(Date JourReference);

	/** Accédez à la valeur de la colonne [Jour de référence de l'activité] (DATE,Max:0) */
	Date getJourReference();


	/**
	 * Returns a new IPlaActiviteBean with the same column values as this activity. IdActivite is
	 * the key and has no setter. The link is stored in two columns: LienType is a long giving the
	 * kind of linked object, and LienId is the text id of that object. The two are meant to be set
	 * together. LienType is a primitive long, so it cannot be null. DateDebut, DateFin and
	 * JourReference are dates that can be null. Actif is a primitive boolean.
	 */
	public IPlaActiviteBean copy();
}
