/*
 * Describes one row of ARR_ARTICLE, a part of an arrêté attached to it through ID_ARRETE. Each
 * article holds a TITRE of up to 100 characters, a TEXTE of up to 4000, a NUM_ORDRE stored as LONG
 * and exposed as a primitive long, and an ACTIF flag. Two more 36-character columns,
 * ID_ARRETE_ARTICLE_CATALOGUE and ID_ARRETE_ARTICLE_LOGIPEDIA, hold ids next to the parent id. The
 * same audit columns as the other ARR_ tables follow.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * IArrArticleBean Interface
 * 
 * Composant d'un arreté. Arrete > Article
 *
 */
public interface IArrArticleBean extends IBean {

	/**
	 * This is the only column built with true, and it has a getter but no setter.
	 */
	public static final Column IdArreteArticle = new Column("ARR_ARTICLE", "ID_ARRETE_ARTICLE", DataType.STRING, true).setTextLimit(36);
	public static final Column Titre = new Column("ARR_ARTICLE", "TITRE", DataType.STRING, false).setTextLimit(100);
	public static final Column Texte = new Column("ARR_ARTICLE", "TEXTE", DataType.STRING, false).setTextLimit(4000);
	/**
	 * Because the accessors use a primitive long, an unset number cannot be null on the bean.
	 * Nothing here keeps the numbers of one arrêté unique, so two articles may share a value.
	 */
	public static final Column NumOrdre = new Column("ARR_ARTICLE", "NUM_ORDRE", DataType.LONG, false);
	public static final Column Actif = new Column("ARR_ARTICLE", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * Stored only as a 36-character string, the same size as
	 * ARR_CATALOGUE_ARTICLE.ID_CATALOGUE_ARTICLE. The interface itself gives no typed link to that
	 * bean.
	 */
	public static final Column IdArreteArticleCatalogue = new Column("ARR_ARTICLE", "ID_ARRETE_ARTICLE_CATALOGUE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdArreteArticleLogipedia = new Column("ARR_ARTICLE", "ID_ARRETE_ARTICLE_LOGIPEDIA", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentCreation = new Column("ARR_ARTICLE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("ARR_ARTICLE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("ARR_ARTICLE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column HoroAgentModification = new Column("ARR_ARTICLE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * The parent arrêté id is declared last, after the audit columns; its setter and getter
	 * likewise come just before copy().
	 */
	public static final Column IdArrete = new Column("ARR_ARTICLE", "ID_ARRETE", DataType.STRING, false).setTextLimit(36);

	public void setOID(OID oid);

	public String getIdArreteArticle();

	public void setTitre(String titre);

	public String getTitre();

	public void setTexte(String texte);

	public String getTexte();

	public void setNumOrdre(long numOrdre);

	public long getNumOrdre();

	public void setActif(boolean actif);

	public boolean getActif();

	public void setIdArreteArticleCatalogue(String idArreteArticleCatalogue);

	public String getIdArreteArticleCatalogue();

	public void setIdArreteArticleLogipedia(String idArreteArticleLogipedia);

	public String getIdArreteArticleLogipedia();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	public void setIdArrete(String idArrete);

	public String getIdArrete();

	/**
	 * The return type is narrowed to IArrArticleBean, so callers get the duplicate without a cast.
	 */
	public IArrArticleBean copy();
}
