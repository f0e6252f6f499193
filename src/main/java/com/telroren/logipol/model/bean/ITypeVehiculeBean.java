/*
 * Declares a bean contract for an identifier, a label capped at 30 by its text limit, and an
 * active flag. Each has a static Column descriptor under TYPE_VEHICULE.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeVehiculeBean extends IBean {

	public static final Column	IdTypeVehicule	= new Column( "TYPE_VEHICULE", "ID_TYPE_VEHICULE", DataType.STRING, true ).setTextLimit( 36 );
	public static final Column	Libelle			= new Column( "TYPE_VEHICULE", "LIBELLE", DataType.STRING, false ).setTextLimit( 30 );
	public static final Column	Actif			= new Column( "TYPE_VEHICULE", "ACTIF", DataType.BOOLEAN, false );

	/**
	 * No setIdTypeVehicule exists, so the identifier is supplied through setOID.
	 */
	void setOID(
	OID oid );

	String getIdTypeVehicule();

	void setLibelle(
	String libelle );

	String getLibelle();

	void setActif(
	boolean actif );

	boolean getActif();

	ITypeVehiculeBean copy();
}
