/*
 * Declares a bean contract for an identifier, a label and an active flag. All three static Column
 * descriptors share TYPE_SORTIE_FOURRIERE as their first string, and copy returns this same
 * interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeSortieFourriereBean extends IBean {

	/**
	 * This is the only column whose fourth argument is true. With no setter for it, the identifier
	 * changes only through setOID.
	 */
	public static final Column	IdTypeSortieFourriere	= new Column( "TYPE_SORTIE_FOURRIERE", "ID_TYPE_SORTIE_FOURRIERE", DataType.STRING, true ).setTextLimit( 36 );
	public static final Column	Libelle					= new Column( "TYPE_SORTIE_FOURRIERE", "LIBELLE", DataType.STRING, false ).setTextLimit( 30 );
	public static final Column	Actif					= new Column( "TYPE_SORTIE_FOURRIERE", "ACTIF", DataType.BOOLEAN, false );

	void setOID(
	OID oid );

	String getIdTypeSortieFourriere();

	void setLibelle(
	String libelle );

	String getLibelle();

	void setActif(
	boolean actif );

	boolean getActif();

	ITypeSortieFourriereBean copy();
}
