/*
 * One article of a decree, stored in a bean with title, text, order number, active flag and
 * optional source article ids. Deletion is two-step: delete() only marks the article. The next
 * save() then runs the delete processors and removes the bean instead of saving it.
 * ArrArrete.updateArticles() drives this deletion and the renumbering.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArrArticle;
import com.telroren.logipol.model.oid.ArrCatalogueArticleOID;

import java.util.logging.Level;

public class ArrArticle extends AbstractArrArticle {

	/**
	 * Set by delete() and never reset, so every later save() deletes the bean.
	 */
	boolean deleted = false;

	protected ArrArticle(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	/**
	 * For a deleted article deleteProcess() runs before saveProcess(); a WrappedException from
	 * either is logged and skips the rest of that block, and the bean is then deleted or saved
	 * regardless.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {

		try {
			if (deleted)
				deleteProcess();
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}

		if (deleted)
			getBeanAccessor().delete(getBean());
		else
			getBeanAccessor().save(getBean());
	}

	public String getTitre() {
		return getBean().getTitre();
	}

	public void setTitre(String titre) {
		getBean().setTitre(titre);
	}

	public String getTexte() {
		return getBean().getTexte();
	}

	public void setTexte(String texte) {
		getBean().setTexte(texte);
	}

	public void setActif() {
		setActif(true);
	}

	public void setInactif() {
		setActif(false);
	}

	public boolean isActif() {
		return getBean().getActif();
	}

	public void setActif(boolean actif) {
		getBean().setActif(actif);
	}

	public void setNumOrdre(int num) {
		getBean().setNumOrdre(num);
	}

	public int getNumOrdre() {
		// The bean's order number is narrowed to int by a cast.
		return (int) getBean().getNumOrdre();
	}

	public void setCatalogueArticle(ArrCatalogueArticle article) {
		// The argument must be non-null; only its catalogue id is kept.
		ArrCatalogueArticleOID oid = (ArrCatalogueArticleOID) article.getOID();
		getBean().setIdArreteArticleCatalogue(oid.getIdCatalogueArticle());
	}

	public void setLogipediaArticle(String idArticle) {
		getBean().setIdArreteArticleLogipedia(idArticle);
	}

	/**
	 * Returns a fresh active article from the manager, unrelated to this one.
	 */
	public ArrArticle getNew() {
		ArrArticle article = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createArrArticle();
		article.setActif();
		return article;
	}

	/**
	 * A new article with the same title, text, order, state and source article; it has no id and
	 * no decree until it is saved through one.
	 */
	public ArrArticle copie() {
		ArrArticle article = getNew();
		article.setTitre(getTitre());
		article.setTexte(getTexte());
		article.setNumOrdre(getNumOrdre());
		article.setActif(isActif());
		article.getBean().setIdArreteArticleCatalogue(getBean().getIdArreteArticleCatalogue());
		article.setLogipediaArticle(getBean().getIdArreteArticleLogipedia());
		return article;
	}

	public void setIdArrete(String idArrete) {
		getBean().setIdArrete(idArrete);
	}

	public void delete() {
		deleted = true;
	}

	public boolean isDeleted() {
		return deleted;
	}

}
