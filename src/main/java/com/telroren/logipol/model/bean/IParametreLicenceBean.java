package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Les paramètres concernant les licences<p>
 */
public interface IParametreLicenceBean extends IBean {

	/** Colonne [Clé unique] (VARCHAR,Max:100) */
	Column Cle = new Column("PARAMETRE_LICENCE","CLE",DataType.STRING,true).setTextLimit(100);

	/** Colonne [Valeur du paramètre] (VARCHAR,Max:200) */
	Column Valeur = new Column("PARAMETRE_LICENCE","VALEUR",DataType.STRING,false).setTextLimit(200);

	/** Colonne [Commentaire explicatif] (VARCHAR,Max:4000) */
	Column Commentaire = new Column("PARAMETRE_LICENCE","COMMENTAIRE",DataType.STRING,false).setTextLimit(4000);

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

	/** Modifiez la valeur de la colonne [Commentaire explicatif] (VARCHAR,Max:4000) */
	void setCommentaire(String Commentaire);

	/** Accédez à la valeur de la colonne [Commentaire explicatif] (VARCHAR,Max:4000) */
	String getCommentaire();


	/**
	 * Returns a new IParametreLicenceBean with the same column values. Cle is the key, with a
	 * limit of 100 characters, and it has no setter here. Valeur is limited to 200 characters, so
	 * a longer value needs a change to the column limit. Commentaire can hold up to 4000
	 * characters.
	 */
	public IParametreLicenceBean copy();
}
