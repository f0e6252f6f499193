/*
 * Associates com.telroren.logipol.model.QualiteAnimaux with four roles, one for each mode from
 * CREATION through IMPRESSION, all built as static constants when this class is initialized. The
 * class object is looked up once, by the first initializer, and kept in qualiteAnimauxClass for
 * the rest. Callers obtain a role with getRole, and sharedInstance() lazily creates and keeps one
 * instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class QualiteAnimauxRoles implements ILogipolRoles {

	/**
	 * First in textual order, so it is the initializer that finds the cache null and performs the
	 * class lookup.
	 */
	public final static IRole CREATION = new DefaultRole(QualiteAnimauxRoles.qualiteAnimauxClass == null ? (QualiteAnimauxRoles.qualiteAnimauxClass = QualiteAnimauxRoles.classForName("com.telroren.logipol.model.QualiteAnimaux")) : QualiteAnimauxRoles.qualiteAnimauxClass, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(QualiteAnimauxRoles.qualiteAnimauxClass == null ? (QualiteAnimauxRoles.qualiteAnimauxClass = QualiteAnimauxRoles.classForName("com.telroren.logipol.model.QualiteAnimaux")) : QualiteAnimauxRoles.qualiteAnimauxClass, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(QualiteAnimauxRoles.qualiteAnimauxClass == null ? (QualiteAnimauxRoles.qualiteAnimauxClass = QualiteAnimauxRoles.classForName("com.telroren.logipol.model.QualiteAnimaux")) : QualiteAnimauxRoles.qualiteAnimauxClass, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(QualiteAnimauxRoles.qualiteAnimauxClass == null ? (QualiteAnimauxRoles.qualiteAnimauxClass = QualiteAnimauxRoles.classForName("com.telroren.logipol.model.QualiteAnimaux")) : QualiteAnimauxRoles.qualiteAnimauxClass, BasicModeEnum.IMPRESSION);
	
	static QualiteAnimauxRoles sharedInstance;
	/**
	 * Has no initializer, which keeps the class stored while the roles above were built; static
	 * initializers run in the order written.
	 */
	static Class qualiteAnimauxClass; 
	
	
	/**
	 * The instance is built on the first call that finds the field null; later calls reuse it.
	 */
	public static QualiteAnimauxRoles sharedInstance() {
		if (QualiteAnimauxRoles.sharedInstance == null) {
			QualiteAnimauxRoles.sharedInstance = new QualiteAnimauxRoles();
		}
		return QualiteAnimauxRoles.sharedInstance;
	}
	
	/**
	 * All instances share the static roles, so making new ones changes nothing.
	 */
	public QualiteAnimauxRoles() {
	}
	
	/**
	 * The same four role objects come back on every call. Because the constants are the receivers
	 * of equals, a null argument reaches the final null return rather than failing.
	 */
	public IRole getRole(BasicModeEnum modeName) {
		if (BasicModeEnum.CREATION.equals(modeName)) {
			return QualiteAnimauxRoles.CREATION;
		}
		else if (BasicModeEnum.MODIFICATION.equals(modeName)) {
			return QualiteAnimauxRoles.MODIFICATION;
		}
		else if (BasicModeEnum.CONSULTATION.equals(modeName)) {
			return QualiteAnimauxRoles.CONSULTATION;
		}
		else if (BasicModeEnum.IMPRESSION.equals(modeName)) {
			return QualiteAnimauxRoles.IMPRESSION;
		}
		// Returned for null or for any mode without a matching constant.
		return null;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); } }

}
