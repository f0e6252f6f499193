package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Catégorie d'armement
 */
public interface IArmCategorieBean extends IBean {
	
	/**
	 * Catégorie d'armement - Id.
	 */
	public static final Column IdArmCategorie = new Column("ARM_CATEGORIE", "ID_ARM_CATEGORIE", DataType.STRING, true).setTextLimit(36);
	/**
	 * Catégorie d'armement - Libellé.
	 */
	public static final Column Libelle = new Column("ARM_CATEGORIE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	/**
	 * Catégorie d'armement - Actif.
	 */
	public static final Column Actif = new Column("ARM_CATEGORIE", "ACTIF", DataType.BOOLEAN, false);
	
	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);
	
	/**
	 * Obtient l'identifiant.
	 */
	public String getIdArmCategorie();
	
	/**
	 * Définir le libellé.
	 */
	public void setLibelle(String value);
	/**
	 * Obtient le libellé.
	 */
	public String getLibelle();
	
	/**
	 * Définir l'information actif.
	 */
	public void setActif(boolean value);
	/**
	 * Obtient l'information actif.
	 */
	public boolean getActif();
	
	/**
	 * Copie l'occurrence.
	 */
	public IArmCategorieBean copy();

}
