/*
 * Builds a named role set that grants creation, modification, consultation and printing on twelve
 * model classes, served as one shared instance that is locked once filled. The constructor names
 * the set and calls onReset. onReset creates each role from a cached Class and a four-mode mask
 * and puts it in the set. sharedInstance constructs the set on its first call and only then locks
 * it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;


@SuppressWarnings("all")
public class VacationFuneraireRoleSet extends DefaultRoleSet {
	
	static VacationFuneraireRoleSet sharedInstance;

	/**
	 * lock runs only after the constructor, and therefore onReset, has finished, so all twelve
	 * puts come before it; later calls return the same instance without locking again.
	 */
	public static VacationFuneraireRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new VacationFuneraireRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}

	/**
	 * Code outside this package that is not a subclass can reach the set only through
	 * sharedInstance; onReset follows super so the named base set exists before any role is put.
	 */
	protected VacationFuneraireRoleSet() {
		// Appel constructeur nommé
		super("VacationFuneraireRoleSet");
		onReset();
	}

	/**
	 * Each of the twelve blocks follows one pattern: a new Mask combining the four modes with or,
	 * then a DefaultRole for one model class that carries that whole mask, whereas VehiculeRoles
	 * builds one role per mode.
	 */
	protected void onReset(){
		
		Mask maskdefuntIdentite0 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		// The ternary loads the class only while its cache field is null, so a later run of
		// onReset reuses the stored Class instead of calling Class.forName again.
		put(new DefaultRole(defuntIdentiteClass == null ? (defuntIdentiteClass = classForName("com.telroren.logipol.model.DefuntIdentite")) : defuntIdentiteClass, maskdefuntIdentite0));
		Mask maskfunAutorisationCremation1 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funAutorisationCremationClass == null ? (funAutorisationCremationClass = classForName("com.telroren.logipol.model.FunAutorisationCremation")) : funAutorisationCremationClass, maskfunAutorisationCremation1));
		Mask maskfunAutorisationExhumer2 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funAutorisationExhumerClass == null ? (funAutorisationExhumerClass = classForName("com.telroren.logipol.model.FunAutorisationExhumer")) : funAutorisationExhumerClass, maskfunAutorisationExhumer2));
		Mask maskfunAutorisationInhumer3 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funAutorisationInhumerClass == null ? (funAutorisationInhumerClass = classForName("com.telroren.logipol.model.FunAutorisationInhumer")) : funAutorisationInhumerClass, maskfunAutorisationInhumer3));
		Mask maskfunIdentiteSimple4 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funIdentiteSimpleClass == null ? (funIdentiteSimpleClass = classForName("com.telroren.logipol.model.FunIdentiteSimple")) : funIdentiteSimpleClass, maskfunIdentiteSimple4));
		Mask maskfunMiseEnBiere5 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funMiseEnBiereClass == null ? (funMiseEnBiereClass = classForName("com.telroren.logipol.model.FunMiseEnBiere")) : funMiseEnBiereClass, maskfunMiseEnBiere5));
		Mask maskfunSoinsConservation6 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funSoinsConservationClass == null ? (funSoinsConservationClass = classForName("com.telroren.logipol.model.FunSoinsConservation")) : funSoinsConservationClass, maskfunSoinsConservation6));
		Mask maskfunTransApresMiseEnBiere7 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funTransApresMiseEnBiereClass == null ? (funTransApresMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransApresMiseEnBiere")) : funTransApresMiseEnBiereClass, maskfunTransApresMiseEnBiere7));
		Mask maskfunTransAvantMiseEnBiere8 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funTransAvantMiseEnBiereClass == null ? (funTransAvantMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransAvantMiseEnBiere")) : funTransAvantMiseEnBiereClass, maskfunTransAvantMiseEnBiere8));
		Mask maskfunTransportDeCorps9 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funTransportDeCorpsClass == null ? (funTransportDeCorpsClass = classForName("com.telroren.logipol.model.FunTransportDeCorps")) : funTransportDeCorpsClass, maskfunTransportDeCorps9));
		Mask maskfunTransSansMiseEnBiere10 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		put(new DefaultRole(funTransSansMiseEnBiereClass == null ? (funTransSansMiseEnBiereClass = classForName("com.telroren.logipol.model.FunTransSansMiseEnBiere")) : funTransSansMiseEnBiereClass, maskfunTransSansMiseEnBiere10));
		Mask maskpvVacationFuneraire11 = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
			
		// This is the last of twelve puts; a missing model class here or above ends the method
		// with NoClassDefFoundError from classForName, so only the roles put before it are in the
		// set.
		put(new DefaultRole(pvVacationFuneraireClass == null ? (pvVacationFuneraireClass = classForName("com.telroren.logipol.model.PvVacationFuneraire")) : pvVacationFuneraireClass, maskpvVacationFuneraire11));
	}
	
	/**
	 * Per-class caches for the Class objects, written on first use by onReset and kept for later
	 * runs; they are static, so every instance shares them.
	 */
	static Class defuntIdentiteClass;
	static Class funAutorisationCremationClass;
	static Class funAutorisationExhumerClass;
	static Class funAutorisationInhumerClass;
	static Class funIdentiteSimpleClass;
	static Class funMiseEnBiereClass;
	static Class funSoinsConservationClass;
	static Class funTransApresMiseEnBiereClass;
	static Class funTransAvantMiseEnBiereClass;
	static Class funTransportDeCorpsClass;
	static Class funTransSansMiseEnBiereClass;
	static Class pvVacationFuneraireClass;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the original
	 * as its cause, so onReset needs no throws clause or try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
