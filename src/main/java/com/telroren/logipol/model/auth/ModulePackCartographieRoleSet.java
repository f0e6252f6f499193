/*
 * Describes access for the mapping group, combining three kinds of entry. Geolocated record
 * classes and the map layer, filter and theme classes get creation, modification, consultation and
 * printing; reference tables and system parameters get consultation only. Eight role sets from
 * other modules are added whole, each obtained through its own sharedInstance and paired with a
 * consultation-only Mask. As in the sibling sets, sharedInstance builds the set once through the
 * constructor's onReset and then calls lock, and model classes are cached in static fields after
 * their first lookup by name.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

/**
 * Roles définis dans le groupe CARTOGRAPHIE :
 * <ul>
 * 	<li>Animaux</li>
 * 	<li>Doléance</li>
 * 	<li>Etablissement</li>
 * 	<li>Fourrière</li>
 * 	<li>Main courante</li>
 * 	<li>Objet</li>
 * 	<li>OTV</li>
 * 	<li>Registre des PV</li>
 * 	<li>Chiens dangereux</li>
 * 	<li>Nature des faits</li>
 * 	<li>Nature d'infraction</li>
 * 	<li>Nature de voie</li>
 * 	<li>Type d'habitation</li>
 * 	<li>Couche</li>
 * 	<li>Filtre</li>
 * 	<li>Thème</li>
 * 	<li>Paramètre système</li>
 * </ul>
 */
public class ModulePackCartographieRoleSet extends DefaultRoleSet {
	/**
	 * Null until the first sharedInstance call completes; if onReset throws, whether from
	 * classForName or from one of the nested sharedInstance calls, it stays null and the next call
	 * starts over.
	 */
	static ModulePackCartographieRoleSet sharedInstance;
	/**
	 * One cached Class per model class named in onReset, each filled on first use and reused on
	 * later resets.
	 */
	static Class geoAnimalClass;
	static Class geoDoleanceClass;
	static Class geoEtablissementClass;
	static Class geoFourriereClass;
	static Class geoMcClass;
	static Class geoObjetClass;
	static Class geoOtvClass;
	static Class geoRegistrePvClass;
	static Class geoChiensDangereuxClass;
	static Class natureFaitsClass;
	static Class natureInfractionsClass;
	static Class natureVoiesClass;
	static Class typeHabitationClass;
	static Class cartoCoucheClass;
	static Class cartoFiltreClass;
	static Class cartoThemeClass;
	static Class parametreSystemeClass;
	
	/**
	 * The first call constructs the set and then calls lock; later calls return that same object
	 * without touching it.
	 */
	public static ModulePackCartographieRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ModulePackCartographieRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}

	/**
	 * onReset runs here, so building this set also runs the eight nested sharedInstance calls
	 * below before lock is reached.
	 */
	protected ModulePackCartographieRoleSet() {
		super("ModulePackCartographieRoleSet");
		onReset();
	}

	@Override
	protected void onReset() {

		// Each geolocated record class gets all four modes, each in its own freshly built Mask.
		Mask geoAnimalMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoAnimalRole = new DefaultRole(geoAnimalClass == null ? geoAnimalClass = classForName("com.telroren.logipol.model.GeoAnimal") : geoAnimalClass, geoAnimalMask);
		put(geoAnimalRole);

		Mask geoDoleanceMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoDoleanceRole = new DefaultRole(geoDoleanceClass == null ? geoDoleanceClass = classForName("com.telroren.logipol.model.GeoDoleance") : geoDoleanceClass, geoDoleanceMask);
		put(geoDoleanceRole);

		Mask geoEtablissementMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoEtablissementRole = new DefaultRole(geoEtablissementClass == null ? geoEtablissementClass = classForName("com.telroren.logipol.model.GeoEtablissement") : geoEtablissementClass, geoEtablissementMask);
		put(geoEtablissementRole);

		Mask geoFourriereMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoFourriereRole = new DefaultRole(geoFourriereClass == null ? geoFourriereClass = classForName("com.telroren.logipol.model.GeoFourriere") : geoFourriereClass, geoFourriereMask);
		put(geoFourriereRole);

		Mask geoMcMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoMcRole = new DefaultRole(geoMcClass == null ? geoMcClass = classForName("com.telroren.logipol.model.GeoMc") : geoMcClass, geoMcMask);
		put(geoMcRole);

		Mask geoObjetMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoObjetRole = new DefaultRole(geoObjetClass == null ? geoObjetClass = classForName("com.telroren.logipol.model.GeoObjet") : geoObjetClass, geoObjetMask);
		put(geoObjetRole);

		Mask geoOtvMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoOtvRole = new DefaultRole(geoOtvClass == null ? geoOtvClass = classForName("com.telroren.logipol.model.GeoOtv") : geoOtvClass, geoOtvMask);
		put(geoOtvRole);

		Mask geoRegistrePvMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoRegistrePvRole = new DefaultRole(geoRegistrePvClass == null ? geoRegistrePvClass = classForName("com.telroren.logipol.model.GeoRegistrePv") : geoRegistrePvClass, geoRegistrePvMask);
		put(geoRegistrePvRole);

		Mask geoChiensDangereuxMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole geoChiensDangereuxRole = new DefaultRole(geoChiensDangereuxClass == null ? geoChiensDangereuxClass = classForName("com.telroren.logipol.model.GeoChiensDangereux") : geoChiensDangereuxClass, geoChiensDangereuxMask);
		put(geoChiensDangereuxRole);

		// NatureFaits, NatureInfractions, NatureVoies and TypeHabitation receive only
		// CONSULTATION, so these reference entries grant neither creation, modification nor
		// printing.
		Mask natureFaitsMask = new Mask().or(BasicModeEnum.CONSULTATION);
		DefaultRole natureFaitsRole = new DefaultRole(natureFaitsClass == null ? natureFaitsClass = classForName("com.telroren.logipol.model.NatureFaits") : natureFaitsClass, natureFaitsMask);
		put(natureFaitsRole);

		Mask natureInfractionsMask = new Mask().or(BasicModeEnum.CONSULTATION);
		DefaultRole natureInfractionsRole = new DefaultRole(natureInfractionsClass == null ? natureInfractionsClass = classForName("com.telroren.logipol.model.NatureInfractions") : natureInfractionsClass, natureInfractionsMask);
		put(natureInfractionsRole);

		Mask natureVoiesMask = new Mask().or(BasicModeEnum.CONSULTATION);
		DefaultRole natureVoiesRole = new DefaultRole(natureVoiesClass == null ? natureVoiesClass = classForName("com.telroren.logipol.model.NatureVoies") : natureVoiesClass, natureVoiesMask);
		put(natureVoiesRole);

		Mask typeHabitationMask = new Mask().or(BasicModeEnum.CONSULTATION);
		DefaultRole typeHabitationRole = new DefaultRole(typeHabitationClass == null ? typeHabitationClass = classForName("com.telroren.logipol.model.TypeHabitation") : typeHabitationClass, typeHabitationMask);
		put(typeHabitationRole);

		// ROLE SETS

		Mask animauxPackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		// This put takes a whole role set with a Mask instead of a DefaultRole; every nested set
		// below is paired with a Mask holding only CONSULTATION, whatever modes its own entries
		// carry.
		put(ModulePackAnimauxRoleSet.sharedInstance(), animauxPackMask);

		// Each nested set gets a Mask of its own, even though all eight contain the same single
		// mode.
		Mask objetPackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(ModulePackObjetRoleSet.sharedInstance(), objetPackMask);

		Mask otvPackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(ModulePackOTVRoleSet.sharedInstance(), otvPackMask);

		Mask fourrierePackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(ModulePackFourriereRoleSet.sharedInstance(), fourrierePackMask);

		// Unlike the other nested sets, the procedure set has no matching geolocated class entered
		// above.
		Mask procedurePackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(ModulePackProcedureRoleSet.sharedInstance(), procedurePackMask);

		Mask mcPackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(ModulePackMcRoleSet.sharedInstance(), mcPackMask);

		Mask doleancePackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(ModulePackDoleanceRoleSet.sharedInstance(), doleancePackMask);

		Mask commercePackMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(ModulePackCommerceRoleSet.sharedInstance(), commercePackMask);

		// The map layer, filter and theme classes come after the nested sets and get all four
		// modes, like the geolocated records.
		Mask cartoCoucheMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole cartoCoucheRole = new DefaultRole(cartoCoucheClass == null ? cartoCoucheClass = classForName("com.telroren.logipol.model.CartoCouche") : cartoCoucheClass, cartoCoucheMask);
		put(cartoCoucheRole);

		Mask cartoFiltreMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole cartoFiltreRole = new DefaultRole(cartoFiltreClass == null ? cartoFiltreClass = classForName("com.telroren.logipol.model.CartoFiltre") : cartoFiltreClass, cartoFiltreMask);
		put(cartoFiltreRole);

		Mask cartoThemeMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		DefaultRole cartoThemeRole = new DefaultRole(cartoThemeClass == null ? cartoThemeClass = classForName("com.telroren.logipol.model.CartoTheme") : cartoThemeClass, cartoThemeMask);
		put(cartoThemeRole);

		// ParametreSysteme is limited to consultation, matching the reference tables rather than
		// the map configuration classes above.
		Mask parametreSystemeMask = new Mask().or(BasicModeEnum.CONSULTATION);
		DefaultRole parametreSystemeRole = new DefaultRole(parametreSystemeClass == null ? parametreSystemeClass = classForName("com.telroren.logipol.model.ParametreSysteme") : parametreSystemeClass, parametreSystemeMask);
		put(parametreSystemeRole);

	}

	/**
	 * Resolves a model class by its fully qualified name; a ClassNotFoundException becomes
	 * NoClassDefFoundError with the original exception as its cause, so it propagates unchecked
	 * out of onReset, the constructor and sharedInstance.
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
