/*
 * Builds four fixed roles on the TypeVehicule model class, one per basic mode, and hands them out
 * through a shared instance created on first request. The role constants are built in declaration
 * order during static initialisation and share one cached Class, and getRole chooses among them by
 * mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;


@SuppressWarnings("all")
public class TypeVehiculeRoles implements ILogipolRoles {
	
	static TypeVehiculeRoles sharedInstance;
	/**
	 * The qualified name lets this initializer read typeVehiculeClass although it is declared
	 * further down; being first, it finds null and loads the class, and the three constants below
	 * reuse the cached value.
	 */
	public static final IRole CREATION = new DefaultRole(TypeVehiculeRoles.typeVehiculeClass == null ? (TypeVehiculeRoles.typeVehiculeClass = classForName("com.telroren.logipol.model.TypeVehicule")) : TypeVehiculeRoles.typeVehiculeClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(TypeVehiculeRoles.typeVehiculeClass == null ? (TypeVehiculeRoles.typeVehiculeClass = classForName("com.telroren.logipol.model.TypeVehicule")) : TypeVehiculeRoles.typeVehiculeClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(TypeVehiculeRoles.typeVehiculeClass == null ? (TypeVehiculeRoles.typeVehiculeClass = classForName("com.telroren.logipol.model.TypeVehicule")) : TypeVehiculeRoles.typeVehiculeClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(TypeVehiculeRoles.typeVehiculeClass == null ? (TypeVehiculeRoles.typeVehiculeClass = classForName("com.telroren.logipol.model.TypeVehicule")) : TypeVehiculeRoles.typeVehiculeClass, BasicModeEnum.IMPRESSION);
	/**
	 * Declared without an initializer, so static initialisation never resets the value the
	 * constants stored into it.
	 */
	static Class typeVehiculeClass;

	public static TypeVehiculeRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TypeVehiculeRoles();
		}

		return sharedInstance;
	}

	/**
	 * Calling equals on each constant rather than on m means a null mode fails every test and ends
	 * at return null instead of throwing.
	 */
	public IRole getRole(BasicModeEnum m) {

		if (BasicModeEnum.CREATION.equals(m))
			return CREATION;
		if (BasicModeEnum.MODIFICATION.equals(m))
			return MODIFICATION;
		if (BasicModeEnum.CONSULTATION.equals(m))
			return CONSULTATION;
		if (BasicModeEnum.IMPRESSION.equals(m))
			return IMPRESSION;

		return null;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The cast is needed because initCause returns Throwable; turning the checked
			// exception into an Error is what lets the static initializers above call this method.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
