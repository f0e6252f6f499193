package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Stock de munitions
 */
public interface IArmStockMunitionBean extends IBean {
	/**
	 * Stock de munitions - Id. munition
	 */
	public static final Column IdMunition = new Column("ARM_STOCK_MUNITION", "ID_MUNITION", DataType.STRING, true).setTextLimit(36);
	/**
	 * Stock de munitions - Id. calibre
	 */
	public static final Column IdCalibre = new Column("ARM_STOCK_MUNITION", "ID_CALIBRE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Stock de munitions - Agent de création
	 */
	public static final Column HoroAgentCreation = new Column("ARM_STOCK_MUNITION", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Stock de munitions - Agent de modification
	 */
	public static final Column HoroAgentModification = new Column("ARM_STOCK_MUNITION", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Stock de munitions - Date de création
	 */
	public static final Column HoroDateCreation = new Column("ARM_STOCK_MUNITION", "HORO_DATE_CREATION", DataType.DATE, false);
	/**
	 * Stock de munitions - Date de modification
	 */
	public static final Column HoroDateModification = new Column("ARM_STOCK_MUNITION", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * Stock de munitions - Type de mouvement
	 */
	public static final Column TypeDeMouvement = new Column("ARM_STOCK_MUNITION", "TYPE_DE_MOUVEMENT", DataType.LONG, false);
	/**
	 * Stock de munitions - Date de mouvement
	 */
	public static final Column DateDeMouvement = new Column("ARM_STOCK_MUNITION", "DATE_DE_MOUVEMENT", DataType.DATE, false);
	/**
	 * Stock de munitions - Lot
	 */
	public static final Column Lot = new Column("ARM_STOCK_MUNITION", "LOT", DataType.STRING, false).setTextLimit(20);
	/**
	 * Stock de munitions - Nombre de munition
	 */
	public static final Column Nombre = new Column("ARM_STOCK_MUNITION", "NOMBRE", DataType.LONG, false);
	/**
	 * Stock de munitions - Commentaire
	 */
	public static final Column Commentaire = new Column("ARM_STOCK_MUNITION", "COMMENTAIRE", DataType.STRING, false).setTextLimit(4000);

	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);
	
	/**
	 * Obtient l'identifiant.
	 */
	public String getIdMunition();

	/**
	 * Défini l'identifiant calibre.
	 */
	public void setIdCalibre(String value);
	/**
	 * Obtient l'identifiant calibre.
	 */
	public String getIdCalibre();
	
	/**
	 * Défini l'agent de création.
	 */
	public void setHoroAgentCreation(String value);
	/**
	 * Obtient l'agent de création.
	 */
	public String getHoroAgentCreation();
	
	/**
	 * Défini l'agent de modification.
	 */
	public void setHoroAgentModification(String value);
	/**
	 * Obtient l'agent de modification.
	 */
	public String getHoroAgentModification();
	
	/**
	 * Défini la date de création.
	 */
	public void setHoroDateCreation(Date value);
	/**
	 * Obtient la date de création.
	 */
	public Date getHoroDateCreation();
	
	/**
	 * Défini la date de modification.
	 */
	public void setHoroDateModification(Date value);
	/**
	 * Obtient la date de modification.
	 */
	public Date getHoroDateModification();
	
	
	/**
	 * Défini le type de mouvement.
	 */
	public void setTypeDeMouvement(long value);
	/**
	 * Obtient le type de mouvement.
	 */
	public long getTypeDeMouvement();
	
	/**
	 * Défini la date des mouvement.
	 */
	public void setDateDeMouvement(Date value);
	/**
	 * Obtient la date des mouvements.
	 */
	public Date getDateDeMouvement();
	
	/**
	 * Défini le lot.
	 */
	public void setLot(String value);
	/**
	 * Obtient le lot.
	 */
	public String getLot();
	
	/**
	 * Défini le nombre.
	 */
	public void setNombre(long value);
	/**
	 * Obtient le nombre.
	 */
	public long getNombre();
	
	
	/**
	 * Défini le commentaire.
	 */
	public void setCommentaire(String value);
	/**
	 * Obtient le commentaire.
	 */
	public String getCommentaire();
	
	/**
	 * Copie l'occurrence.
	 */
	public IArmStockMunitionBean copy();

}
