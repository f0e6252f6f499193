package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * propriete de base de la couche
 * 	La couche est la qui contient tous les guys (le filtre est juste un classeur)
 */
public interface ICartoCoucheBean extends IBean{
	
	/** Identifiant de la couche */
	Column IdCouche = new Column("CARTO_COUCHE","ID_COUCHE", DataType.STRING,true).setTextLimit(36);
	
	/** id du filtre associe a la couche */
	Column IdFiltre = new Column("CARTO_COUCHE","ID_FILTRE", DataType.STRING,false).setTextLimit(36);
	
	/** Nom de la couche
C'est ce que on voit dans la carte */
	Column Nom = new Column("CARTO_COUCHE","NOM", DataType.STRING,false).setTextLimit(30);
	
	/** L ordre de la couche dans la carte afin de positionner le icone a plat */
	Column Ordre = new Column("CARTO_COUCHE","ORDRE", DataType.LONG,false);
	
	/** Code logiciel associe a l image du point d interet */
	Column SymbolCode = new Column("CARTO_COUCHE","SYMBOL_CODE", DataType.LONG,false);
	
	/**
	 * The key IdCouche has a getter only; it is set through the OID.
	 */
	void setOID(OID oid);
	
	/** Identifiant de la couche */
	public String getIdCouche();
	
	/** id du filtre associe a la couche */
	public void setIdFiltre(String value);
	
	/** id du filtre associe a la couche */
	public String getIdFiltre();
	
	/** Nom de la couche
C'est ce que on voit dans la carte */
	public void setNom(String value);
	
	/** Nom de la couche
C'est ce que on voit dans la carte */
	public String getNom();
	
	/** L ordre de la couche dans la carte afin de positionner le icone a plat */
	public void setOrdre(long value);
	
	/** L ordre de la couche dans la carte afin de positionner le icone a plat */
	public long getOrdre();
	
	/** Code logiciel associe a l image du point d interet */
	public void setSymbolCode(long value);
	
	/** Code logiciel associe a l image du point d interet */
	public long getSymbolCode();
	
	/**
	 * Returns the same interface type.
	 */
	public ICartoCoucheBean copy();
	
}
