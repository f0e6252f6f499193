package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Pays<p>
 */
public interface IPaysBean extends IBean {

	/** Colonne [Clé unique] (VARCHAR,Max:2) */
	Column CodePays = new Column("PAYS","CODE_PAYS",DataType.STRING,true).setTextLimit(2);

	/** Colonne [Nom du pays] (VARCHAR,Max:50) */
	Column Nom = new Column("PAYS","NOM",DataType.STRING,false).setTextLimit(50);

	/** Colonne [Nationalité développée (Français,Anglais,Suédois...)] (VARCHAR,Max:100) */
	Column NationaliteDeveloppee = new Column("PAYS","NATIONALITE_DEVELOPPEE",DataType.STRING,false).setTextLimit(100);

	/** Colonne [Si ACTIF==1, c'est un pays actif] (BOOLEAN,Max:0) */
	Column Actif = new Column("PAYS","ACTIF",DataType.BOOLEAN,false);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Clé unique] (VARCHAR,Max:2) */
	String getCodePays();

	/** Modifiez la valeur de la colonne [Nom du pays] (VARCHAR,Max:50) */
	void setNom(String Nom);

	/** Accédez à la valeur de la colonne [Nom du pays] (VARCHAR,Max:50) */
	String getNom();

	/** Modifiez la valeur de la colonne [Nationalité développée (Français,Anglais,Suédois...)] (VARCHAR,Max:100) */
	void setNationaliteDeveloppee(String NationaliteDeveloppee);

	/** Accédez à la valeur de la colonne [Nationalité développée (Français,Anglais,Suédois...)] (VARCHAR,Max:100) */
	String getNationaliteDeveloppee();

	/** Modifiez la valeur de la colonne [Si ACTIF==1, c'est un pays actif] (BOOLEAN,Max:0) */
	void setActif(boolean Actif);

	/** Accédez à la valeur de la colonne [Si ACTIF==1, c'est un pays actif] (BOOLEAN,Max:0) */
	boolean getActif();


	/**
	 * Returns a new IPaysBean with the same column values. CodePays is the key, limited to 2
	 * characters, and it has no setter. Actif is a primitive boolean, so a country is always
	 * either active or inactive, never unknown. NationaliteDeveloppee can hold up to 100
	 * characters.
	 */
	public IPaysBean copy();
}
