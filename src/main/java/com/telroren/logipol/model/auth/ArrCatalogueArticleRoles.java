/*
 * Holds four shared roles for one model class, one per BasicModeEnum value, and returns the one
 * that matches a given mode. Each role is a DefaultRole built from the model class, which is
 * loaded by name once and kept in arrCatalogueArticleClass for the later constants. getRole then
 * picks among those constants.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ArrCatalogueArticleRoles implements ILogipolRoles {

	/**
	 * Static fields initialize in textual order, so here the class field is still null and
	 * classForName loads the model class. A load failure escapes as NoClassDefFoundError, and this
	 * class then fails to initialize.
	 */
	public static final IRole CREATION = new DefaultRole(ArrCatalogueArticleRoles.arrCatalogueArticleClass != null ? ArrCatalogueArticleRoles.arrCatalogueArticleClass : (arrCatalogueArticleClass = classForName("com.telroren.logipol.model.ArrCatalogueArticle")),BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(ArrCatalogueArticleRoles.arrCatalogueArticleClass != null ? ArrCatalogueArticleRoles.arrCatalogueArticleClass : (arrCatalogueArticleClass = classForName("com.telroren.logipol.model.ArrCatalogueArticle")),BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(ArrCatalogueArticleRoles.arrCatalogueArticleClass != null ? ArrCatalogueArticleRoles.arrCatalogueArticleClass : (arrCatalogueArticleClass = classForName("com.telroren.logipol.model.ArrCatalogueArticle")),BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(ArrCatalogueArticleRoles.arrCatalogueArticleClass != null ? ArrCatalogueArticleRoles.arrCatalogueArticleClass : (arrCatalogueArticleClass = classForName("com.telroren.logipol.model.ArrCatalogueArticle")),BasicModeEnum.IMPRESSION);
	
	static ArrCatalogueArticleRoles sharedInstance;
	
	public static ArrCatalogueArticleRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance =  new ArrCatalogueArticleRoles();
		}
		return sharedInstance;
	}
	
	 /**
	  * This field has no initializer, so the Class stored while the constants above were built
	  * survives. An explicit '= null' would run after them and clear it.
	  */
	 static Class arrCatalogueArticleClass;
	 
	public IRole getRole(BasicModeEnum mode) {
		if (BasicModeEnum.CREATION.equals(mode)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(mode)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(mode)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(mode)) {
			return IMPRESSION;
		}
		return null;
	}
	
	// Charge une classe par son nom ; NoClassDefFoundError si elle est introuvable.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e));
		}
	}
}
