package com.telroren.logipol.module.statistique;

import java.util.Vector;

/**
 * Une série de données d'une analyse : les morceaux de la requête (select, from, where, champ
 * date) lus dans les fichiers analyses*.xml et les paramètres qui s'y appliquent.
 */
public class Serie {
	private String name;
	private String title;
	private String selectField;
	private String fromClause;
	private String whereClause;
	private String groupClause;
	private String champDate;
	/**
	 * Starts empty rather than null, so getCommentaire returns null only if null is set
	 * explicitly.
	 */
	private String commentaire = "";

	/** Les AnalyseParameterApplication de la série, dans l'ordre du fichier */
	private Vector parameters = new Vector();

	/** Une série inactive n'est pas calculée */
	private boolean active = true;

	/**
	 * The name is required here and is the label shown when no title has been set.
	 */
	public Serie(String name) {
		this.name = name;
	}

	/**
	 * Lists show the title when there is one, otherwise the name given at construction.
	 */
	public String toString() {
		return title != null ? title : name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSelectField() {
		return selectField;
	}

	public void setSelectField(String selectField) {
		this.selectField = selectField;
	}

	public String getFromClause() {
		return fromClause;
	}

	public void setFromClause(String fromClause) {
		this.fromClause = fromClause;
	}

	public String getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public void setGroupClause(String groupClause) {
		this.groupClause = groupClause;
	}

	public String getChampDate() {
		return champDate;
	}

	public void setChampDate(String champDate) {
		this.champDate = champDate;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public void addParameter(AnalyseParameterApplication application) {
		parameters.add(application);
	}

	/**
	 * Returns the internal Vector itself: adding to it or removing from it changes this series.
	 */
	public Vector getParameters() {
		return parameters;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
