/*
 * Produces four DefaultRole constants for com.telroren.logipol.model.QualiteFourriere, one for
 * each BasicModeEnum mode from CREATION to IMPRESSION, while this class is initialized. The target
 * class is resolved once by the first initializer, stored in qualiteFourriereClass and reused by
 * the other three. getRole returns the constant for a mode, and sharedInstance() gives access to
 * one lazily built instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QualiteFourriereRoles implements ILogipolRoles {

	/**
	 * The cache is null at this point, so the class is loaded here; the later initializers test
	 * the same field and find it filled.
	 */
	public final static IRole CREATION = new DefaultRole(QualiteFourriereRoles.qualiteFourriereClass == null ? (QualiteFourriereRoles.qualiteFourriereClass = QualiteFourriereRoles.classForName("com.telroren.logipol.model.QualiteFourriere")) : QualiteFourriereRoles.qualiteFourriereClass, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(QualiteFourriereRoles.qualiteFourriereClass == null ? (QualiteFourriereRoles.qualiteFourriereClass = QualiteFourriereRoles.classForName("com.telroren.logipol.model.QualiteFourriere")) : QualiteFourriereRoles.qualiteFourriereClass, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(QualiteFourriereRoles.qualiteFourriereClass == null ? (QualiteFourriereRoles.qualiteFourriereClass = QualiteFourriereRoles.classForName("com.telroren.logipol.model.QualiteFourriere")) : QualiteFourriereRoles.qualiteFourriereClass, BasicModeEnum.CONSULTATION);
	/**
	 * By the time this last role is built, the cached class is set, so all four roles share one
	 * Class object.
	 */
	public final static IRole IMPRESSION = new DefaultRole(QualiteFourriereRoles.qualiteFourriereClass == null ? (QualiteFourriereRoles.qualiteFourriereClass = QualiteFourriereRoles.classForName("com.telroren.logipol.model.QualiteFourriere")) : QualiteFourriereRoles.qualiteFourriereClass, BasicModeEnum.IMPRESSION);
	
	static QualiteFourriereRoles sharedInstance;
	/**
	 * Has no initializer on purpose of ordering: an initializer here would run after the four
	 * roles and discard the cached value.
	 */
	static Class qualiteFourriereClass; 
	
	
	/**
	 * Lazy creation: the field is filled on the first call that finds it null and returned
	 * afterwards.
	 */
	public static QualiteFourriereRoles sharedInstance() {
		if (QualiteFourriereRoles.sharedInstance == null) {
			QualiteFourriereRoles.sharedInstance = new QualiteFourriereRoles();
		}
		return QualiteFourriereRoles.sharedInstance;
	}
	
	public QualiteFourriereRoles() {
	}
	
	/**
	 * Each constant is compared against the argument, so null simply fails every test. For
	 * example, CREATION is matched first and returns the CREATION role, the same object each time.
	 */
	public IRole getRole(BasicModeEnum modeName) {
		if (BasicModeEnum.CREATION.equals(modeName)) {
			return QualiteFourriereRoles.CREATION;
		}
		else if (BasicModeEnum.MODIFICATION.equals(modeName)) {
			return QualiteFourriereRoles.MODIFICATION;
		}
		else if (BasicModeEnum.CONSULTATION.equals(modeName)) {
			return QualiteFourriereRoles.CONSULTATION;
		}
		else if (BasicModeEnum.IMPRESSION.equals(modeName)) {
			return QualiteFourriereRoles.IMPRESSION;
		}
		// Returned for null or for any mode other than the four above.
		return null;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); } }

}
