/*
 * Describes one row of ARR_CATALOGUE_ARRETE, the parent of ARR_CATALOGUE_ARTICLE rows, which point
 * back to it through their own ID_CATALOGUE_ARRETE column. A row holds a NOM of up to 100
 * characters, a TEXTE and a DESCRIPTION of up to 4000 characters each, an ACTIF flag, and the
 * usual creation and modification audit columns.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * IArrCatalogueArreteBean Interface
 * 
 * Catalogue d'arrêtés
 *
 */
public interface IArrCatalogueArreteBean extends IBean {

	/**
	 * This is the only column built with true. ARR_CATALOGUE_ARTICLE.ID_CATALOGUE_ARRETE uses the
	 * same 36-character limit, so this id fits there.
	 */
	public static final Column IdCatalogueArrete = new Column("ARR_CATALOGUE_ARRETE", "ID_CATALOGUE_ARRETE", DataType.STRING, true).setTextLimit(36);
	public static final Column Texte = new Column("ARR_CATALOGUE_ARRETE", "TEXTE", DataType.STRING, false).setTextLimit(4000);
	/**
	 * The accessors use a primitive boolean, so the flag has no null state on the bean.
	 */
	public static final Column Actif = new Column("ARR_CATALOGUE_ARRETE", "ACTIF", DataType.BOOLEAN, false);
	public static final Column Nom = new Column("ARR_CATALOGUE_ARRETE", "NOM", DataType.STRING, false).setTextLimit(100);
	public static final Column Description = new Column("ARR_CATALOGUE_ARRETE", "DESCRIPTION", DataType.STRING, false).setTextLimit(4000);
	public static final Column HoroAgentCreation = new Column("ARR_CATALOGUE_ARRETE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("ARR_CATALOGUE_ARRETE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("ARR_CATALOGUE_ARRETE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column HoroAgentModification = new Column("ARR_CATALOGUE_ARRETE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

	public void setOID(OID oid);

	public String getIdCatalogueArrete();

	public void setTexte(String texte);

	public String getTexte();

	public void setActif(boolean actif);

	public boolean getActif();

	public void setNom(String nom);

	public String getNom();

	public void setDescription(String description);

	public String getDescription();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	/**
	 * The return type is this interface, so callers need no cast on the duplicate.
	 */
	public IArrCatalogueArreteBean copy();
}
