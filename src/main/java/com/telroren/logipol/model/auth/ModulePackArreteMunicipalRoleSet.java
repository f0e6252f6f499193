/*
 * Declares the access rules for the municipal orders group, pairing eight model classes with a
 * Mask that grants creation, modification, consultation and printing. sharedInstance builds the
 * set once, the constructor filling it through onReset, and calls lock afterwards. Model classes
 * are loaded by name and kept in static fields, so repeated resets skip the lookup.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

/**
 * Roles définis dans le groupe ARRETE :
 * <ul>
 * 	<li>Annuaire des contacts</li>
 * 	<li>Annuaire des entreprises</li>
 * 	<li>Arrêté</li>
 * 	<li>Arrêté à destination d'une entreprise</li>
 * 	<li>Article</li>
 * 	<li>Catalogue d'arrêté</li>
 * 	<li>Catalogue d'article</li>
 * 	<li>Type d'arrêté</li>
 * </ul>
 */
public class ModulePackArreteMunicipalRoleSet extends DefaultRoleSet {
	/**
	 * Stays null until the first successful sharedInstance call; a constructor that throws leaves
	 * it null, so the next call retries the whole build.
	 */
	static ModulePackArreteMunicipalRoleSet sharedInstance;
	/**
	 * Caches for the model classes, each filled on first use inside onReset and reused afterwards.
	 */
	static Class annuaireContactClass;
	static Class annuaireEntrepriseClass;
	static Class arreteClass;
	static Class arreteEntrepriseClass;
	static Class articleClass;
	static Class catalogueArreteClass;
	static Class catalogueArticleClass;
	static Class typeArreteClass;

	/**
	 * Only the first call constructs and locks the set; every later call returns that same object
	 * untouched.
	 */
	public static ModulePackArreteMunicipalRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ModulePackArreteMunicipalRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}

	/**
	 * Kept protected so callers obtain the set through sharedInstance; the constructor runs
	 * onReset itself, before sharedInstance gets the chance to call lock.
	 */
	protected ModulePackArreteMunicipalRoleSet() {
		super("ModulePackArreteMunicipalRoleSet");
		onReset();
	}

	@Override
	protected void onReset() {

		// All eight entries in this set receive the same four modes; unlike the weapons set, none
		// is restricted to consultation and printing.
		Mask annuaireContactMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// The string must be the exact fully qualified class name; a misspelled name fails the
		// first time the set is built, with NoClassDefFoundError thrown out of sharedInstance.
		DefaultRole annuaireContactRole = new DefaultRole(annuaireContactClass == null ? annuaireContactClass = classForName("com.telroren.logipol.model.ArrAnnuaireContact") : annuaireContactClass, annuaireContactMask);
		put(annuaireContactRole);

		Mask annuaireEntrepriseMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole annuaireEntrepriseRole = new DefaultRole(annuaireEntrepriseClass == null ? annuaireEntrepriseClass = classForName("com.telroren.logipol.model.ArrAnnuaireEntreprise") : annuaireEntrepriseClass, annuaireEntrepriseMask);
		put(annuaireEntrepriseRole);

		// Each entry builds a fresh Mask and a new DefaultRole before handing the role to put.
		Mask arreteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole arreteRole = new DefaultRole(arreteClass == null ? arreteClass = classForName("com.telroren.logipol.model.ArrArrete") : arreteClass, arreteMask);
		put(arreteRole);

		Mask arreteEntrepriseMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole arreteEntrepriseRole = new DefaultRole(arreteEntrepriseClass == null ? arreteEntrepriseClass = classForName("com.telroren.logipol.model.ArrArreteEntreprise") : arreteEntrepriseClass, arreteEntrepriseMask);
		put(arreteEntrepriseRole);

		Mask articleMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole articleRole = new DefaultRole(articleClass == null ? articleClass = classForName("com.telroren.logipol.model.ArrArticle") : articleClass, articleMask);
		put(articleRole);

		Mask catalogueArreteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole catalogueArreteRole = new DefaultRole(catalogueArreteClass == null ? catalogueArreteClass = classForName("com.telroren.logipol.model.ArrCatalogueArrete") : catalogueArreteClass, catalogueArreteMask);
		put(catalogueArreteRole);

		Mask catalogueArticleMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole catalogueArticleRole = new DefaultRole(catalogueArticleClass == null ? catalogueArticleClass = classForName("com.telroren.logipol.model.ArrCatalogueArticle") : catalogueArticleClass, catalogueArticleMask);
		put(catalogueArticleRole);

		Mask typeArreteMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole typeArreteRole = new DefaultRole(typeArreteClass == null ? typeArreteClass = classForName("com.telroren.logipol.model.TypeArrete") : typeArreteClass, typeArreteMask);
		put(typeArreteRole);

	}

	/**
	 * Same helper as in the other role sets, kept as a static copy in this class: Class.forName
	 * failures become NoClassDefFoundError, with the ClassNotFoundException attached as the cause.
	 */
	static Class classForName(String name) {
		Class cls = null;
		try {
			cls = Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
		return cls;
	}

}
