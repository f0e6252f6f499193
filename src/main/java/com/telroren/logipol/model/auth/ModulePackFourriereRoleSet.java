/*
 * Builds the access rules of the Fourriere module pack as one shared role set that pairs each
 * model class, and two other role sets, with a mask of the modes allowed on them. sharedInstance
 * creates the set on its first call. The constructor runs onReset, which fills the set through
 * put, and only then does sharedInstance call lock, so every entry exists before locking. Each
 * model class is looked up by its full name through classForName and cached in a static field, and
 * a missing class surfaces as a NoClassDefFoundError during construction.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

/**
 * Extends DefaultRoleSet, whose put and lock methods this class calls. The name passed to the
 * superclass is this class's simple name.
 */
public class ModulePackFourriereRoleSet extends DefaultRoleSet {
	
	/** singleton instance */
	static ModulePackFourriereRoleSet sharedInstance;
	
	/**
	 * Accès à l'instance partagée de l'ensemble de roles associé au modulepack Fourriere
	 */
	public static ModulePackFourriereRoleSet sharedInstance() {
		// The field stays null until the first call, and every later call returns the same
		// instance.
		if (sharedInstance == null) {
			sharedInstance = new ModulePackFourriereRoleSet();
			// lock runs after the constructor, and therefore after onReset has made all of its put
			// calls.
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	/** constructeur protégé */
	protected ModulePackFourriereRoleSet() {
		super("ModulePackFourriereRoleSet");
		// Filling happens inside the constructor, before sharedInstance can lock the set. A
		// subclass that overrides onReset would have it run before that subclass's own fields are
		// initialized.
		onReset();
	}
	
	/**
	 * réinitialise les masques liés à l'ensemble de rôles
	 */
	protected void onReset() {
		// m is reused for every entry, but each block assigns it a fresh Mask, so no two puts
		// receive the same mask object.
		Mask m;
		
		// Read-only mask that combines CONSULTATION and IMPRESSION with or. Entries that also
		// accept CREATION and MODIFICATION get a four-mode mask instead.
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		// The ternary loads TypeVehicule by name only while typeVehiculeClass is null, stores it
		// in that static field, and reuses it if onReset runs again. The same pattern repeats for
		// every model class below.
		put(new DefaultRole(typeVehiculeClass != null ? typeVehiculeClass : (typeVehiculeClass = classForName("com.telroren.logipol.model.TypeVehicule")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		// Adds the AgentPackRoleSet shared instance as a whole, with the read-only mask, rather
		// than a DefaultRole for a single class.
		put(AgentPackRoleSet.sharedInstance(), m);
		
		// Full mask with all four modes. It is used here for CertificatImmatriculation and below
		// for the insurance, document, valve, identity, Fourrieres, registry and geo classes.
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(certificatImmatriculationClass != null ? certificatImmatriculationClass : (certificatImmatriculationClass = classForName("com.telroren.logipol.model.CertificatImmatriculation")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(contratsAssuranceClass != null ? contratsAssuranceClass : (contratsAssuranceClass = classForName("com.telroren.logipol.model.ContratsAssurance")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(compagniesAssurancesClass != null ? compagniesAssurancesClass : (compagniesAssurancesClass = classForName("com.telroren.logipol.model.CompagniesAssurances")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(couleurClass != null ? couleurClass : (couleurClass = classForName("com.telroren.logipol.model.Couleur")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(documentsFourriereClass != null ? documentsFourriereClass : (documentsFourriereClass = classForName("com.telroren.logipol.model.DocumentsFourriere")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(fourriereValveClass != null ? fourriereValveClass : (fourriereValveClass = classForName("com.telroren.logipol.model.FourriereValve")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(fourriereIdentiteClass != null ? fourriereIdentiteClass : (fourriereIdentiteClass = classForName("com.telroren.logipol.model.FourriereIdentite")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(fourrieresClass != null ? fourrieresClass : (fourrieresClass = classForName("com.telroren.logipol.model.Fourrieres")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(genreVehiculeClass != null ? genreVehiculeClass : (genreVehiculeClass = classForName("com.telroren.logipol.model.GenreVehicule")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(marqueVehiculeClass != null ? marqueVehiculeClass : (marqueVehiculeClass = classForName("com.telroren.logipol.model.MarqueVehicule")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(natureInfractionsClass != null ? natureInfractionsClass : (natureInfractionsClass = classForName("com.telroren.logipol.model.NatureInfractions")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(typeSortieFourriereClass != null ? typeSortieFourriereClass : (typeSortieFourriereClass = classForName("com.telroren.logipol.model.TypeSortieFourriere")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(origineProcedureFourriereClass != null ? origineProcedureFourriereClass : (origineProcedureFourriereClass = classForName("com.telroren.logipol.model.OrigineProcedureFourriere")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(qualiteFourriereClass != null ? qualiteFourriereClass : (qualiteFourriereClass = classForName("com.telroren.logipol.model.QualiteFourriere")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(registreFourriereClass != null ? registreFourriereClass : (registreFourriereClass = classForName("com.telroren.logipol.model.RegistreFourriere")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(expertsClass != null ? expertsClass : (expertsClass = classForName("com.telroren.logipol.model.Experts")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(AgentPackRoleSet.sharedInstance(), m);
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		// AdressePackRoleSet is registered the same way as the agent set, read-only with printing.
		put(AdressePackRoleSet.sharedInstance(), m);
		
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		put(new DefaultRole(geoFourriereClass != null ? geoFourriereClass : (geoFourriereClass = classForName("com.telroren.logipol.model.GeoFourriere")), m));
		
		m = new Mask()
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION)
        ;
		// Civilite is the last entry. Its class is cached in this class's own static field,
		// separate from any field of the same name in another role set.
		put(new DefaultRole(civiliteClass != null ? civiliteClass : (civiliteClass = classForName("com.telroren.logipol.model.Civilite")), m));
		  
	}
	
	/**
	 * Static class cache shared by all instances of this class. Each field starts null and is set
	 * by the first onReset run that reaches its entry.
	 */
	static Class typeVehiculeClass;
	static Class certificatImmatriculationClass;
	static Class contratsAssuranceClass;
	static Class compagniesAssurancesClass;
	static Class couleurClass;
	static Class documentsFourriereClass;
	static Class fourriereValveClass;
	static Class fourriereIdentiteClass;
	static Class fourrieresClass;
	static Class genreVehiculeClass;
	static Class marqueVehiculeClass;
	static Class natureInfractionsClass;
	static Class typeSortieFourriereClass;
	static Class origineProcedureFourriereClass;
	static Class qualiteFourriereClass;
	static Class registreFourriereClass;
	static Class expertsClass;
	static Class geoFourriereClass;
	static Class civiliteClass;
	
		
	/**
	 * Loads a class by its full name with Class.forName, which also initializes it. A
	 * ClassNotFoundException is wrapped as the cause of an unchecked NoClassDefFoundError, so
	 * onReset needs no throws clause and the failure propagates out of the constructor and
	 * sharedInstance.
	 */
	static Class classForName(String name) {
		Class cls = null;
		try {
			cls = Class.forName(name);
		} catch (ClassNotFoundException e) {
			// initCause returns Throwable, hence the cast back to NoClassDefFoundError before
			// throwing.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
		return cls;
	}
	
}
