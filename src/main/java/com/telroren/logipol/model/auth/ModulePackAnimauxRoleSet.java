/*
 * Defines the shared, locked role set for the animal module. It holds one role per model class
 * with the modes allowed on it, plus the address and agent pack role sets at consult and print
 * level. sharedInstance builds the set on first call, where the constructor fills it through
 * onReset, and then locks it. Model classes are resolved by name through loadClass and cached in
 * static fields, so a repeated onReset reuses classes already loaded.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackAnimauxRoleSet extends DefaultRoleSet {
	static ModulePackAnimauxRoleSet sharedInstance;
	
	public static ModulePackAnimauxRoleSet sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ModulePackAnimauxRoleSet();
			// lock() is called only after the constructor has run onReset, so every put in onReset
			// happens on an unlocked set.
			sharedInstance.lock() ;
		}
		return sharedInstance ;
	}
	/**
	 * Protected so that callers normally go through sharedInstance. Calling onReset here means the
	 * set is complete as soon as construction returns.
	 */
	protected ModulePackAnimauxRoleSet() {
		super("ModulePackAnimauxRoleSet") ;
		onReset() ;
	}
	
	
	
	/**
	 * Each entry pairs a target with a Mask built by OR-ing BasicModeEnum values. Four modes grant
	 * create, modify, consult and print, while two modes grant consult and print only.
	 */
	protected void onReset() {
		// Construction des roles
		Mask ms_0 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// The ternary loads Animal by name on first use and stores it in animalClass, so later
		// resets skip Class.forName. The same pattern repeats for every class below.
		put(new DefaultRole(animalClass == null ? (animalClass = loadClass("com.telroren.logipol.model.Animal")) : animalClass, ms_0));

		Mask ms_1 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(animalIdentiteClass == null ? (animalIdentiteClass = loadClass("com.telroren.logipol.model.AnimalIdentite")) : animalIdentiteClass, ms_1));

		// QualiteAnimaux, Race and TypeAnimal, like Civilite further down, get only consultation
		// and printing, while most other animal and dog classes get all four modes.
		Mask ms_2 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(qualiteAnimauxClass == null ? (qualiteAnimauxClass = loadClass("com.telroren.logipol.model.QualiteAnimaux")) : qualiteAnimauxClass, ms_2));

		Mask ms_3 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(raceClass == null ? (raceClass = loadClass("com.telroren.logipol.model.Race")) : raceClass, ms_3));

		Mask ms_4 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(typeAnimalClass == null ? (typeAnimalClass = loadClass("com.telroren.logipol.model.TypeAnimal")) : typeAnimalClass, ms_4));

		Mask ms_5 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// This put takes a whole role set rather than a single role, granting the agent pack only
		// consult and print within this module.
		put(AgentPackRoleSet.sharedInstance(), ms_5);

		Mask ms_6 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// The address pack is likewise limited to consult and print here, unlike its four-mode
		// grant in the phone-call role set.
		put(AdressePackRoleSet.sharedInstance(), ms_6);

		Mask ms_7 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(geoAnimalClass == null ? (geoAnimalClass = loadClass("com.telroren.logipol.model.GeoAnimal")) : geoAnimalClass, ms_7));

		Mask ms_8 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(typeIdentificationAnimalClass == null ? (typeIdentificationAnimalClass = loadClass("com.telroren.logipol.model.TypeIdentificationAnimal")) : typeIdentificationAnimalClass, ms_8));

		Mask ms_9 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(typeRestituantAnimalClass == null ? (typeRestituantAnimalClass = loadClass("com.telroren.logipol.model.TypeRestituantAnimal")) : typeRestituantAnimalClass, ms_9));

		Mask ms_10 = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(civiliteClass == null ? (civiliteClass = loadClass("com.telroren.logipol.model.Civilite")) : civiliteClass, ms_10));

		Mask ms_11 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(chienCategorie1Class == null ? (chienCategorie1Class = loadClass("com.telroren.logipol.model.ChienCategorie1")) : chienCategorie1Class, ms_11));

		Mask ms_12 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(chienCategorie2Class == null ? (chienCategorie2Class = loadClass("com.telroren.logipol.model.ChienCategorie2")) : chienCategorie2Class, ms_12));

		Mask ms_13 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(chienAssuranceClass == null ? (chienAssuranceClass = loadClass("com.telroren.logipol.model.ChienAssurance")) : chienAssuranceClass, ms_13));

		Mask ms_14 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(chienCertificatClass == null ? (chienCertificatClass = loadClass("com.telroren.logipol.model.ChienCertificat")) : chienCertificatClass, ms_14));

		Mask ms_15 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(chienIdentiteClass == null ? (chienIdentiteClass = loadClass("com.telroren.logipol.model.ChienIdentite")) : chienIdentiteClass, ms_15));

		Mask ms_16 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(documentsChiensClass == null ? (documentsChiensClass = loadClass("com.telroren.logipol.model.DocumentsChiens")) : documentsChiensClass, ms_16));

		Mask ms_17 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(documentsClass == null ? (documentsClass = loadClass("com.telroren.logipol.model.Documents")) : documentsClass, ms_17));

		Mask ms_18 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(geoChiensDangereuxClass == null ? (geoChiensDangereuxClass = loadClass("com.telroren.logipol.model.GeoChiensDangereux")) : geoChiensDangereuxClass, ms_18));

		Mask ms_19 = new Mask().or(BasicModeEnum.CONSULTATION);
		// SituationFamille is the only entry limited to consultation alone, without printing.
		put(new DefaultRole(situationFamilleClass == null ? (situationFamilleClass = loadClass("com.telroren.logipol.model.SituationFamille")) : situationFamilleClass, ms_19));

		Mask ms_20 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(chienComportementClass == null ? (chienComportementClass = loadClass("com.telroren.logipol.model.ChienComportement")) : chienComportementClass, ms_20));

		Mask ms_21 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(chienPermisClass == null ? (chienPermisClass = loadClass("com.telroren.logipol.model.ChienPermis")) : chienPermisClass, ms_21));

	}
	
	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class loadClass(String className) {
		// Wrapping the checked ClassNotFoundException as an error lets the ternaries in onReset
		// call this without a throws clause, and the original exception stays reachable as the
		// cause.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
	
	/**
	 * The Animal class stays null until onReset first resolves it, and it is static so it outlives
	 * any reset. The fields below follow the same rule.
	 */
	static Class animalClass;

	
	
	static Class animalIdentiteClass;

	
	
	static Class qualiteAnimauxClass;

	
	
	static Class raceClass;

	
	
	static Class typeAnimalClass;

	
	
	static Class geoAnimalClass;

	
	
	static Class typeIdentificationAnimalClass;

	
	
	static Class typeRestituantAnimalClass;

	
	
	static Class civiliteClass;

	
	
	static Class chienCategorie1Class;

	
	
	static Class chienCategorie2Class;

	
	
	static Class chienAssuranceClass;

	
	
	static Class chienCertificatClass;

	
	
	static Class chienIdentiteClass;

	
	
	static Class documentsChiensClass;

	
	
	static Class documentsClass;

	
	
	static Class geoChiensDangereuxClass;

	
	
	static Class situationFamilleClass;

	
	
	static Class chienComportementClass;

	
	
	static Class chienPermisClass;

	
}
