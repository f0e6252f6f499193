package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Évènement associé à une OTV<p>
 */
public interface IOtvEvenementBean extends IBean {

	/** Colonne [Id de l'évènement sur l'OTV] (VARCHAR,Max:36) */
	Column IdEventOtv = new Column("OTV_EVENEMENT","ID_EVENT_OTV",DataType.STRING,true).setTextLimit(36);

	/** Colonne [L'identifiant de l'OTV concernée] (VARCHAR,Max:36) */
	Column IdOtv = new Column("OTV_EVENEMENT","ID_OTV",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:identifiant de l'agent qui a créé la donnée] (VARCHAR,Max:36) */
	Column HoroAgentCreation = new Column("OTV_EVENEMENT","HORO_AGENT_CREATION",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:identifiant de l'agent qui a modifié la donnée] (VARCHAR,Max:36) */
	Column HoroAgentModification = new Column("OTV_EVENEMENT","HORO_AGENT_MODIFICATION",DataType.STRING,false).setTextLimit(36);

	/** Colonne [HORO:date de création de la donnée.] (DATE,Max:0) */
	Column HoroDateCreation = new Column("OTV_EVENEMENT","HORO_DATE_CREATION",DataType.DATE,false);

	/** Colonne [HORO:date de dernière modification de la donnée.] (DATE,Max:0) */
	Column HoroDateModification = new Column("OTV_EVENEMENT","HORO_DATE_MODIFICATION",DataType.DATE,false);

	/** Colonne [Numéro identifiant l'acte] (VARCHAR,Max:20) */
	Column Identifiant = new Column("OTV_EVENEMENT","IDENTIFIANT",DataType.STRING,false).setTextLimit(20);

	/** Colonne [Date du fait relatif à l'OTV] (DATE,Max:0) */
	Column DateFait = new Column("OTV_EVENEMENT","DATE_FAIT",DataType.DATE,false);

	/** Colonne [Description accompagnant l'acte] (VARCHAR,Max:4000) */
	Column Description = new Column("OTV_EVENEMENT","DESCRIPTION",DataType.STRING,false).setTextLimit(4000);

	/** Colonne [Observations éventuelles] (VARCHAR,Max:4000) */
	Column Observations = new Column("OTV_EVENEMENT","OBSERVATIONS",DataType.STRING,false).setTextLimit(4000);

	// ******************************************************************* \\
	//             I M P L E M E N T A T I O N                             \\
	// ******************************************************************* \\


	void setOID(OID oid);
	/** Accédez à la valeur de la colonne [Id de l'évènement sur l'OTV] (VARCHAR,Max:36) */
	String getIdEventOtv();

	/** Modifiez la valeur de la colonne [L'identifiant de l'OTV concernée] (VARCHAR,Max:36) */
	void setIdOtv(String IdOtv);

	/** Accédez à la valeur de la colonne [L'identifiant de l'OTV concernée] (VARCHAR,Max:36) */
	String getIdOtv();

	/** Modifiez la valeur de la colonne [HORO:identifiant de l'agent qui a créé la donnée] (VARCHAR,Max:36) */
	void setHoroAgentCreation(String HoroAgentCreation);

	/** Accédez à la valeur de la colonne [HORO:identifiant de l'agent qui a créé la donnée] (VARCHAR,Max:36) */
	String getHoroAgentCreation();

	/** Modifiez la valeur de la colonne [HORO:identifiant de l'agent qui a modifié la donnée] (VARCHAR,Max:36) */
	void setHoroAgentModification(String HoroAgentModification);

	/** Accédez à la valeur de la colonne [HORO:identifiant de l'agent qui a modifié la donnée] (VARCHAR,Max:36) */
	String getHoroAgentModification();

	/** Modifiez la valeur de la colonne [HORO:date de création de la donnée.] (DATE,Max:0) */
	void setHoroDateCreation(Date HoroDateCreation);

	/** Accédez à la valeur de la colonne [HORO:date de création de la donnée.] (DATE,Max:0) */
	Date getHoroDateCreation();

	/** Modifiez la valeur de la colonne [HORO:date de dernière modification de la donnée.] (DATE,Max:0) */
	void setHoroDateModification(Date HoroDateModification);

	/** Accédez à la valeur de la colonne [HORO:date de dernière modification de la donnée.] (DATE,Max:0) */
	Date getHoroDateModification();

	/** Modifiez la valeur de la colonne [Numéro identifiant l'acte] (VARCHAR,Max:20) */
	void setIdentifiant(String Identifiant);

	/** Accédez à la valeur de la colonne [Numéro identifiant l'acte] (VARCHAR,Max:20) */
	String getIdentifiant();

	/** Modifiez la valeur de la colonne [Date du fait relatif à l'OTV] (DATE,Max:0) */
	void setDateFait(Date DateFait);

	/** Accédez à la valeur de la colonne [Date du fait relatif à l'OTV] (DATE,Max:0) */
	Date getDateFait();

	/** Modifiez la valeur de la colonne [Description accompagnant l'acte] (VARCHAR,Max:4000) */
	void setDescription(String Description);

	/** Accédez à la valeur de la colonne [Description accompagnant l'acte] (VARCHAR,Max:4000) */
	String getDescription();

	/** Modifiez la valeur de la colonne [Observations éventuelles] (VARCHAR,Max:4000) */
	void setObservations(String Observations);

	/** Accédez à la valeur de la colonne [Observations éventuelles] (VARCHAR,Max:4000) */
	String getObservations();


	/**
	 * Returns a new IOtvEvenementBean with the same column values as this event. The key column is
	 * IdEventOtv, the only one built with the true flag. The interface has no setter for it, so
	 * the key can be set only through setOID. IdOtv is the text link to the OTV the event belongs
	 * to. The bean does no length checks of its own; the limits on the columns are 36 characters
	 * for the ids, 20 for Identifiant and 4000 each for Description and Observations. The four
	 * HORO columns record which agent created or last changed the row, and when.
	 */
	public IOtvEvenementBean copy();
}
