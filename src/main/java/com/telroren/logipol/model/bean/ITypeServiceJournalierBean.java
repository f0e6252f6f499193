/*
 * Declares a bean contract with a string identifier, a label and an active flag. Each one has a
 * static Column descriptor, and all of them share the first string TYPE_SERVICE_JOURNALIER.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeServiceJournalierBean extends IBean {

	/**
	 * This is the only column that passes true as its fourth argument. There is no setter for it,
	 * so the identifier comes only through setOID.
	 */
	public static final Column	IdTypeServiceJournalier	= new Column(		"TYPE_SERVICE_JOURNALIER",	"ID_TYPE_SERVICE_JOURNALIER",	DataType.STRING,	true		)
	.setTextLimit( 36 );
	public static final Column	Libelle					= new Column(		"TYPE_SERVICE_JOURNALIER",	"LIBELLE",						DataType.STRING,	false		).setTextLimit(
	30 );
	public static final Column	Actif					= new Column(		"TYPE_SERVICE_JOURNALIER",	"ACTIF",						DataType.BOOLEAN,	false		);

	void setOID(
	OID oid );

	String getIdTypeServiceJournalier();

	void setLibelle(
	String libelle );

	String getLibelle();

	void setActif(
	boolean actif );

	boolean getActif();

	ITypeServiceJournalierBean copy();
}
