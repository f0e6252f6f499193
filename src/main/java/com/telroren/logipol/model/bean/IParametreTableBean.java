package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Date de dernière modification de chaque table<p>
 */
public interface IParametreTableBean extends IBean {

	/** Colonne [Nom de la table] (VARCHAR,Max:30) */
	Column NomTable = new Column("PARAMETRE_TABLE","NOM_TABLE",DataType.STRING,true).setTextLimit(30);

	/** Colonne [Dernière modification] (DATE,Max:0) */
	Column DerniereModification = new Column("PARAMETRE_TABLE","DERNIERE_MODIFICATION",DataType.DATE,false);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Nom de la table] (VARCHAR,Max:30) */
	String getNomTable();

	/** Modifiez la valeur de la colonne [Dernière modification] (DATE,Max:0) */
	void setDerniereModification(Date DerniereModification);

	/** Accédez à la valeur de la colonne [Dernière modification] (DATE,Max:0) */
	Date getDerniereModification();


	/**
	 * Returns a new IParametreTableBean with the same column values. The key is NomTable, limited
	 * to 30 characters, and it has no setter. DerniereModification holds the date of the last
	 * change to the table named in NomTable.
	 */
	public IParametreTableBean copy();
}
