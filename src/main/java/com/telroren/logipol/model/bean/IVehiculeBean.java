/*
 * Declares a bean contract that holds only an identifier and audit data: agent strings and
 * java.util.Date values for creation and for modification. Each property has a static Column
 * descriptor under VEHICULE, and copy returns an IVehiculeBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IVehiculeBean extends IBean {

	/**
	 * Only the identifier passes true as the flag, and the two agent columns share its text limit
	 * of 36.
	 */
	public static final Column	IdVehicule				= new Column( "VEHICULE", "ID_VEHICULE", DataType.STRING, true ).setTextLimit( 36 );
	public static final Column	HoroAgentCreation		= new Column( "VEHICULE", "HORO_AGENT_CREATION", DataType.STRING, false ).setTextLimit( 36 );
	public static final Column	HoroAgentModification	= new Column( "VEHICULE", "HORO_AGENT_MODIFICATION", DataType.STRING, false ).setTextLimit( 36 );
	/**
	 * Both date columns use DataType.DATE and set no text limit, which matches the Date getters
	 * and setters below.
	 */
	public static final Column	HoroDateCreation		= new Column( "VEHICULE", "HORO_DATE_CREATION", DataType.DATE, false );
	public static final Column	HoroDateModification	= new Column( "VEHICULE", "HORO_DATE_MODIFICATION", DataType.DATE, false );

	void setOID(
	OID oid );

	String getIdVehicule();

	void setHoroAgentCreation(
	String horoAgentCreation );

	String getHoroAgentCreation();

	void setHoroAgentModification(
	String horoAgentModification );

	String getHoroAgentModification();

	void setHoroDateCreation(
	Date horoDateCreation );

	Date getHoroDateCreation();

	void setHoroDateModification(
	Date horoDateModification );

	Date getHoroDateModification();

	IVehiculeBean copy();
}
