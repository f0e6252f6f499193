/*
 * Builds the access rules for the weapons group as one lazily created role set that pairs each of
 * ten model classes with a Mask of allowed modes. The constructor fills the set through onReset,
 * and sharedInstance calls lock only after that, so every entry is already present when the set is
 * locked. Model classes are resolved by name through classForName and cached in static fields, so
 * each name is looked up at most once while this class stays loaded. A missing model class
 * surfaces as NoClassDefFoundError rather than as a checked exception.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

/**
 * Roles définis dans le groupe Arme :
 * <ul>
 * 	<li>Agent</li>
 * 	<li>Arme</li>
 * 	<li>Catégorie d'arme</li>
 * 	<li>Exercice de tir</li>
 * 	<li>Registre des armes</li>
 * 	<li>Registre des exercices</li>
 * 	<li>Stock de munition</li>
 * 	<li>Type de calibre</li>
 * 	<li>Type d'arme</li>
 * 	<li>Type d'état d'arme</li>
 * </ul>
 */
public class ModulePackArmeRoleSet extends DefaultRoleSet {
	/**
	 * Holds the instance handed out by sharedInstance and stays null until the first call; if the
	 * constructor throws, the assignment never happens, so the next call tries again.
	 */
	static ModulePackArmeRoleSet sharedInstance;
	/**
	 * Each Class field caches the result of classForName for one model class; it is filled the
	 * first time onReset needs it and reused on any later reset.
	 */
	static Class agentClass;
	static Class armArmeClass;
	static Class armCategorieClass;
	static Class armExerciceTirsClass;
	static Class armRegistreArmesClass;
	static Class armRegistreExercicesClass;
	static Class armStockMunitionClass;
	static Class typeCalibreClass;
	static Class typeArmeClass;
	static Class typeEtatArmeClass;

	/**
	 * Every call after the first returns the same object, and only the first call constructs it
	 * and calls lock, so no caller ever receives the set before onReset has run.
	 */
	public static ModulePackArmeRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ModulePackArmeRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}

	/**
	 * Protected so that outside code goes through sharedInstance; the name passed to super is this
	 * class's simple name.
	 */
	protected ModulePackArmeRoleSet() {
		super("ModulePackArmeRoleSet");
		onReset();
	}

	@Override
	protected void onReset() {

		// Agent is the only entry here limited to consultation and printing; every other entry
		// below also gets creation and modification.
		Mask agentMask = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// The conditional assigns the cache field on first use, so a second onReset reuses the
		// stored Class instead of calling Class.forName again.
		DefaultRole agentRole = new DefaultRole(agentClass == null ? agentClass = classForName("com.telroren.logipol.model.Agent") : agentClass, agentMask);
		put(agentRole);

		// Each role builds its own Mask from an empty one, with one chained or call per mode,
		// rather than sharing a Mask instance with another role.
		Mask armArmeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole armArmeRole = new DefaultRole(armArmeClass == null ? armArmeClass = classForName("com.telroren.logipol.model.ArmArme") : armArmeClass, armArmeMask);
		put(armArmeRole);

		Mask armCategorieMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole armCategorieRole = new DefaultRole(armCategorieClass == null ? armCategorieClass = classForName("com.telroren.logipol.model.ArmCategorie") : armCategorieClass, armCategorieMask);
		put(armCategorieRole);

		Mask armExerciceTirsMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole armExerciceTirsRole = new DefaultRole(armExerciceTirsClass == null ? armExerciceTirsClass = classForName("com.telroren.logipol.model.ArmExerciceTirs") : armExerciceTirsClass, armExerciceTirsMask);
		put(armExerciceTirsRole);

		Mask armRegistreArmesMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole armRegistreArmesRole = new DefaultRole(armRegistreArmesClass == null ? armRegistreArmesClass = classForName("com.telroren.logipol.model.ArmRegistreArmes") : armRegistreArmesClass, armRegistreArmesMask);
		put(armRegistreArmesRole);

		Mask armRegistreExercicesMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole armRegistreExercicesRole = new DefaultRole(armRegistreExercicesClass == null ? armRegistreExercicesClass = classForName("com.telroren.logipol.model.ArmRegistreExercices") : armRegistreExercicesClass, armRegistreExercicesMask);
		put(armRegistreExercicesRole);

		Mask armStockMunitionMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole armStockMunitionRole = new DefaultRole(armStockMunitionClass == null ? armStockMunitionClass = classForName("com.telroren.logipol.model.ArmStockMunition") : armStockMunitionClass, armStockMunitionMask);
		put(armStockMunitionRole);

		Mask typeCalibreMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole typeCalibreRole = new DefaultRole(typeCalibreClass == null ? typeCalibreClass = classForName("com.telroren.logipol.model.TypeCalibre") : typeCalibreClass, typeCalibreMask);
		put(typeCalibreRole);

		Mask typeArmeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole typeArmeRole = new DefaultRole(typeArmeClass == null ? typeArmeClass = classForName("com.telroren.logipol.model.TypeArme") : typeArmeClass, typeArmeMask);
		put(typeArmeRole);

		Mask typeEtatArmeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole typeEtatArmeRole = new DefaultRole(typeEtatArmeClass == null ? typeEtatArmeClass = classForName("com.telroren.logipol.model.TypeEtatArme") : typeEtatArmeClass, typeEtatArmeMask);
		put(typeEtatArmeRole);

	}

	/**
	 * Loads a class by its fully qualified name; a ClassNotFoundException is rethrown as
	 * NoClassDefFoundError with the original exception kept as its cause, so onReset needs no
	 * throws clause and the error escapes the constructor and sharedInstance unchecked.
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
