package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Les paramètres globaux de l'application<p>
 */
public interface IParametreSystemeBean extends IBean {

	/** Colonne [Clé unique] (VARCHAR,Max:100) */
	Column Cle = new Column("PARAMETRE_SYSTEME","CLE",DataType.STRING,true).setTextLimit(100);

	/** Colonne [Valeur du paramètre] (VARCHAR,Max:200) */
	Column Valeur = new Column("PARAMETRE_SYSTEME","VALEUR",DataType.STRING,false).setTextLimit(200);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Clé unique] (VARCHAR,Max:100) */
	String getCle();

	/** Modifiez la valeur de la colonne [Valeur du paramètre] (VARCHAR,Max:200) */
	void setValeur(String Valeur);

	/** Accédez à la valeur de la colonne [Valeur du paramètre] (VARCHAR,Max:200) */
	String getValeur();


	/**
	 * Returns a new IParametreSystemeBean with the same column values. Cle is the key, of up to
	 * 100 characters, and it has no setter, so only setOID can change it. Valeur can hold up to
	 * 200 characters.
	 */
	public IParametreSystemeBean copy();
}
