/*
 * Holds a business object's fixed attributes, supplied by the subclass through createAttributeMap,
 * and an optional map of dynamic attributes that exists only when the constructor receives
 * dynamicSupport true. Name lookups check the fixed map first and fall back to the dynamic one, so
 * a fixed attribute hides a dynamic one with the same name. The inner Attribute class validates
 * each new value through onAttributeChanged, then adds the MODIFIED bit to its owner's status. The
 * adapter methods resolve their interface classes by name on first use and keep them in static
 * fields.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.util.UtilToolkit;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper de type Root permettant de gérer les extensions dynamiques
 */
public abstract class ExternalRootObject implements IAttributeProvider {
/**
Etat non défini de l'objet
*/
static final int UNKNOWN = 0;

/**
Etat de création ou de modification de l'objet
*/
static final int NEW = 2;

/**
Etat de suppression de l'objet
*/
static final int REMOVED = 4;

/**
Etat de chargement de l'objet depuis une source de données
*/
static final int LOADED = 8;

/**
Etat de modification de l'objet
*/
static final int MODIFIED = 16;

/**
Etat d'enregistrement de l'objet dans une source de données
*/
static final int SAVED = 40;

private External m_metaData;
private Map m_attributeMap;
private Map m_dynamicAttributeMap;
/**
 * Bit set of the state flags above, starting at UNKNOWN (0); setStatus replaces it wholesale while
 * addStatus only adds bits.
 */
private int m_status = UNKNOWN;
/**
 * Filled lazily by the getAdapter methods of this class and its inner Attribute, then reused.
 */
static Class externalClass;
static Class attributeDescriptorClass;
static Class attributeClass;
protected ExternalRootObject(External type, boolean dynamicSupport) {
	super();
	m_metaData = type;
	// Called during construction, so a subclass override runs before that subclass's own field
	// initializers have been applied.
	m_attributeMap = createAttributeMap();

	if (dynamicSupport) {
		m_dynamicAttributeMap = new HashMap();
	}
}

/**
Création d'un tableau de toutes les extensions présentes sur l'objet métier
*/
protected abstract Map createAttributeMap();
public External getExternal() {
	return m_metaData;
}
/**
 * True only when every bit of flag is set: SAVED is 40 (32 + 8), so after setStatus(SAVED)
 * hasStatus(LOADED) is true, while a status of LOADED | MODIFIED (24) gives 24 & 40 = 8 and
 * hasStatus(SAVED) is false.
 */
protected boolean hasStatus(int flag) {
	return (m_status & flag) == flag;
}
void setStatus(int status) {
	m_status = status;
}
protected void addStatus(int flag) {
	m_status |= flag;
}
@Override
public Object getAdapter(Object target) {
	// Only the External class object yields the metadata; any other target gives null, and a null
	// target ends in a NullPointerException from equals.
	if (target.equals( externalClass == null ? ( externalClass = loadClass("com.telroren.logipol.model.External")) : externalClass)) {
		return getExternal();
	}

	return null;
}
@Override
public Object getAttributeValue(String attributeName) throws ExternalException {
	IAttribute attribute = getAttribute(attributeName);

	if (attribute == null) {
		throw new ExternalException("Attribut '" + attributeName + "' introuvable");
	}

	return attribute.getValue();
}
@Override
public void setAttributeValue(String attributeName, Object attributeValue) throws ExternalException {
	IAttribute attribute = getAttribute(attributeName);

	if (attribute == null) {
		// An unknown name here raises an unchecked IllegalArgumentException, whereas
		// getAttributeValue raises ExternalException for the same case.
		throw new IllegalArgumentException("Attribut '" + attributeName + "' introuvable");
	}

	attribute.setValue(attributeValue);
}
@Override
public Enumeration dynamicAttributes() {
	// Without dynamic support this yields an empty enumeration rather than null.
	return Collections.enumeration((m_dynamicAttributeMap != null) ? m_dynamicAttributeMap.values() : Collections.EMPTY_LIST);
}
public Enumeration attributes() {
	return Collections.enumeration(m_attributeMap.values());
}
@Override
public IAttributeDescriptor getDescriptor(String attributeName) {
	IAttribute attr = getAttribute(attributeName);

	if (attr != null) {
		return attr.getDescriptor();
	} else {
		return null;
	}
}
@Override
public boolean hasDynamicAttributesSupport() {
	return m_dynamicAttributeMap != null;
}
@Override
public IAttribute getAttribute(String attributeName) {
	IAttribute attribute = (IAttribute) m_attributeMap.get(attributeName);

	// The dynamic map is consulted only when the fixed map has no entry for the name.
	if ((attribute == null) && (m_dynamicAttributeMap != null)) {
		attribute = (IAttribute) m_dynamicAttributeMap.get(attributeName);
	}

	return attribute;
}
@Override
public void addAttribute(IAttribute attribute) throws ExternalException {
	if (m_dynamicAttributeMap == null) {
		throw new ExternalException("Attribut dynamique non autoris\u00e9");
	}

	// Keyed by the descriptor's name, so adding a second attribute with the same name replaces the
	// first.
	m_dynamicAttributeMap.put(attribute.getDescriptor().getName(),
			attribute);
}
@Override
public void removeAttribute(IAttribute attribute)
		throws ExternalException {
	// Without dynamic support removal does nothing, unlike addAttribute, which throws.
	if (m_dynamicAttributeMap != null) {
		m_dynamicAttributeMap.remove(attribute.getDescriptor().getName());
	}
}

/**
Contrôle de la valeur d'un attribut avant de l'autoriser
*/
protected void onAttributeChanged(Attribute a, Object value)
		throws ExternalException {
	// The descriptor's data type decides whether a value, null included, is accepted; for a null
	// value the message shows 'type inconnu' instead of a class.
	if (!a.getDescriptor().getDataType().isValid(value)) {
		throw new ExternalException("Type de donn\u00e9e non valide (requis=" +
				a.getDescriptor().getDataType().getPrimitiveType() + ", re\u00e7u=" +
				((value != null) ? value.getClass().toString()
				 : "'type inconnu'"));
	}
}
/**
 * Charge une classe par son nom.
 */
static Class loadClass(String name) {
	try {
		return Class.forName(name);
	} catch(ClassNotFoundException ex) {
		// Turns the checked ClassNotFoundException into an unchecked error, keeping the original
		// as its cause.
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
	}
}
/**
 * Inner, non-static class, so every Attribute is bound to the owning object whose status it
 * updates.
 */
public class Attribute implements IAttribute {
	protected Object value;
	protected IAttributeDescriptor descriptor;
protected Attribute(IAttributeDescriptor descriptor) {
	// Starts at the UtilToolkit.NULL marker, so isValueDefined is false until a value is set.
	value = UtilToolkit.NULL;
	this.descriptor = descriptor;
}
public IAttributeDescriptor getDescriptor() {
	return descriptor;
}
@Override
public Object getAdapter(Object target) {
	if (target.equals( attributeDescriptorClass == null ? ( attributeDescriptorClass = loadClass("com.telroren.logipol.model.IAttributeDescriptor")) : attributeDescriptorClass)) {
		return descriptor;
	} else if (target.equals( attributeClass == null ? ( attributeClass = loadClass("com.telroren.logipol.model.IAttribute")) : attributeClass)) {
		return this;
	} else {
		return null;
	}
}
@Override
public boolean isVirtual() {
	return false;
}
@Override
public boolean isValueDefined() {
	// Only the NULL marker counts as undefined; after setValue(null) the value is reported as
	// defined.
	return (value == null) || !value.equals(UtilToolkit.NULL);
}
@Override
public Object getValue() {
	return value;
}
@Override
public void setValue(Object value) throws ExternalException {
	// Validation comes first, so a rejected value throws before the field changes or MODIFIED is
	// added.
	onAttributeChanged(this, value);
	this.value = value;
	notifyValueChanged();
}
public void notifyValueChanged() {
	addStatus(MODIFIED);
}
}
}
