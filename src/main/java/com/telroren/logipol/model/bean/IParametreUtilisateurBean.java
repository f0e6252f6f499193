package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Les paramètres relatifs à un utilisateur<p>
 */
public interface IParametreUtilisateurBean extends IBean {

	/** Colonne [Identifiant de l'agent] (VARCHAR,Max:36) */
	Column IdAgent = new Column("PARAMETRE_UTILISATEUR","ID_AGENT",DataType.STRING,true).setTextLimit(36);

	/** Colonne [Clé du paramètre] (VARCHAR,Max:100) */
	Column Cle = new Column("PARAMETRE_UTILISATEUR","CLE",DataType.STRING,true).setTextLimit(100);

	/** Colonne [Valeur stockée] (VARCHAR,Max:200) */
	Column Valeur = new Column("PARAMETRE_UTILISATEUR","VALEUR",DataType.STRING,false).setTextLimit(200);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Modifiez la valeur de la colonne [Identifiant de l'agent] (VARCHAR,Max:36) */
	void setIdAgent(String IdAgent);

	/** Accédez à la valeur de la colonne [Identifiant de l'agent] (VARCHAR,Max:36) */
	String getIdAgent();

	/** Accédez à la valeur de la colonne [Clé du paramètre] (VARCHAR,Max:100) */
	String getCle();

	/** Modifiez la valeur de la colonne [Valeur stockée] (VARCHAR,Max:200) */
	void setValeur(String Valeur);

	/** Accédez à la valeur de la colonne [Valeur stockée] (VARCHAR,Max:200) */
	String getValeur();


	/**
	 * Returns a new IParametreUtilisateurBean with the same column values. The key is made of two
	 * columns, IdAgent and Cle, so one agent has at most one row for each key. IdAgent has a
	 * setter even though it is part of the key. Cle has no setter. Valeur can hold up to 200
	 * characters.
	 */
	public IParametreUtilisateurBean copy();
}
