/*
 * Describes one row of ARR_CATALOGUE_ARTICLE, an article that belongs to the ARR_CATALOGUE_ARRETE
 * row named by ID_CATALOGUE_ARRETE. Its columns mirror ARR_ARTICLE: a TITRE of up to 100
 * characters, a TEXTE of up to 4000, a LONG NUM_ORDRE, an ACTIF flag and the audit columns. Unlike
 * ARR_ARTICLE, it has no arrêté id and none of the two extra article id columns.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * IArrCatalogueArticleBean Interface
 * 
 * Composant d'un modèle d'arreté. Catalogue arrete > Catalogue article
 *
 */
public interface IArrCatalogueArticleBean extends IBean {

	/**
	 * This is the only column built with true. Its 36-character size matches
	 * ARR_ARTICLE.ID_ARRETE_ARTICLE_CATALOGUE.
	 */
	public static final Column IdCatalogueArticle = new Column("ARR_CATALOGUE_ARTICLE", "ID_CATALOGUE_ARTICLE", DataType.STRING, true).setTextLimit(36);
	public static final Column Titre = new Column("ARR_CATALOGUE_ARTICLE", "TITRE", DataType.STRING, false).setTextLimit(100);
	public static final Column Texte = new Column("ARR_CATALOGUE_ARTICLE", "TEXTE", DataType.STRING, false).setTextLimit(4000);
	/**
	 * NUM_ORDRE has the same LONG type and primitive long accessors as ARR_ARTICLE.NUM_ORDRE, so a
	 * value read here can be set there without conversion.
	 */
	public static final Column NumOrdre = new Column("ARR_CATALOGUE_ARTICLE", "NUM_ORDRE", DataType.LONG, false);
	public static final Column Actif = new Column("ARR_CATALOGUE_ARTICLE", "ACTIF", DataType.BOOLEAN, false);
	public static final Column HoroAgentCreation = new Column("ARR_CATALOGUE_ARTICLE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("ARR_CATALOGUE_ARTICLE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("ARR_CATALOGUE_ARTICLE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column HoroAgentModification = new Column("ARR_CATALOGUE_ARTICLE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * The parent catalogue id is declared after the audit columns; its setter and getter come
	 * last, just before copy().
	 */
	public static final Column IdCatalogueArrete = new Column("ARR_CATALOGUE_ARTICLE", "ID_CATALOGUE_ARRETE", DataType.STRING, false).setTextLimit(36);

	public void setOID(OID oid);

	public String getIdCatalogueArticle();

	public void setTitre(String titre);

	public String getTitre();

	public void setTexte(String texte);

	public String getTexte();

	public void setNumOrdre(long numOrdre);

	public long getNumOrdre();

	public void setActif(boolean actif);

	public boolean getActif();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	public void setIdCatalogueArrete(String idCatalogueArrete);

	public String getIdCatalogueArrete();

	/**
	 * The return type is narrowed to IArrCatalogueArticleBean, so no cast is needed on the
	 * duplicate.
	 */
	public IArrCatalogueArticleBean copy();
}
