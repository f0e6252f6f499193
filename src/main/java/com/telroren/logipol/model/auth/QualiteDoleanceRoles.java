/*
 * Sets up the four static roles for com.telroren.logipol.model.QualiteDoleance, pairing that class
 * with each of CREATION, MODIFICATION, CONSULTATION and IMPRESSION. The class object is looked up
 * when the first role is built and cached in qualiteDoleanceClass, so the three remaining roles
 * skip the lookup. getRole maps a mode back to its constant, and sharedInstance() returns one
 * lazily created instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QualiteDoleanceRoles implements ILogipolRoles {

	/**
	 * Runs before the other initializers: the cache is null, so the class is loaded here. A load
	 * failure escapes from static initialization and this class cannot be used.
	 */
	public final static IRole CREATION = new DefaultRole(QualiteDoleanceRoles.qualiteDoleanceClass == null ? (QualiteDoleanceRoles.qualiteDoleanceClass = QualiteDoleanceRoles.classForName("com.telroren.logipol.model.QualiteDoleance")) : QualiteDoleanceRoles.qualiteDoleanceClass, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(QualiteDoleanceRoles.qualiteDoleanceClass == null ? (QualiteDoleanceRoles.qualiteDoleanceClass = QualiteDoleanceRoles.classForName("com.telroren.logipol.model.QualiteDoleance")) : QualiteDoleanceRoles.qualiteDoleanceClass, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(QualiteDoleanceRoles.qualiteDoleanceClass == null ? (QualiteDoleanceRoles.qualiteDoleanceClass = QualiteDoleanceRoles.classForName("com.telroren.logipol.model.QualiteDoleance")) : QualiteDoleanceRoles.qualiteDoleanceClass, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(QualiteDoleanceRoles.qualiteDoleanceClass == null ? (QualiteDoleanceRoles.qualiteDoleanceClass = QualiteDoleanceRoles.classForName("com.telroren.logipol.model.QualiteDoleance")) : QualiteDoleanceRoles.qualiteDoleanceClass, BasicModeEnum.IMPRESSION);
	
	static QualiteDoleanceRoles sharedInstance;
	/**
	 * Leaving this without an initializer keeps the cached class; with "= null" the value would be
	 * cleared after the roles had already been built.
	 */
	static Class qualiteDoleanceClass; 
	
	
	/**
	 * Creates an instance on the first call that sees null, then returns the stored one.
	 */
	public static QualiteDoleanceRoles sharedInstance() {
		if (QualiteDoleanceRoles.sharedInstance == null) {
			QualiteDoleanceRoles.sharedInstance = new QualiteDoleanceRoles();
		}
		return QualiteDoleanceRoles.sharedInstance;
	}
	
	public QualiteDoleanceRoles() {
	}
	
	/**
	 * Checks the modes in a fixed order. For example, IMPRESSION is matched on the fourth
	 * comparison, and null matches nothing without throwing.
	 */
	public IRole getRole(BasicModeEnum modeName) {
		if (BasicModeEnum.CREATION.equals(modeName)) {
			return QualiteDoleanceRoles.CREATION;
		}
		else if (BasicModeEnum.MODIFICATION.equals(modeName)) {
			return QualiteDoleanceRoles.MODIFICATION;
		}
		else if (BasicModeEnum.CONSULTATION.equals(modeName)) {
			return QualiteDoleanceRoles.CONSULTATION;
		}
		else if (BasicModeEnum.IMPRESSION.equals(modeName)) {
			return QualiteDoleanceRoles.IMPRESSION;
		}
		// No role for null or for any other mode.
		return null;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); } }

}
