/*
 * Presents an IProperty, or a bare IPropertyProvider, through the IParameter interface. Key and
 * value come from the property, and child parameters come from the provider, each wrapped in a new
 * adapter on every call. Changes go through the Mutable views and throw IllegalAccessError when
 * the wrapped object lacks them. putParameter copies an incoming parameter tree into new Property
 * objects before adding it.
 */
package com.telroren.logipol.core.util;

import com.telroren.orm.util.IParameter;

import java.util.List;

/**
 * This class adapt a property as a parameter.
 */
 
public class ParameterAdapter implements IParameter {
/**
 * Null when built from a provider alone; the key and value methods then throw.
 */
IProperty property;
IProperty.Mutable propertyMutable;
IPropertyProvider propertyProvider;
IPropertyProvider.Mutable propertyProviderMutable;
/**
 * The constructor for a property provider that is not a property.
 * @param propertyProvider
 */
public ParameterAdapter(IPropertyProvider propertyProvider) {
	super();
	this.property = null;
	this.propertyMutable = null;
	this.propertyProvider = propertyProvider;
	if (this.propertyProvider instanceof IPropertyProvider.Mutable) {
		this.propertyProviderMutable = (IPropertyProvider.Mutable) this.propertyProvider;
	}
}

/**
 * The constructor.
 * @param property
 */
public ParameterAdapter(IProperty property) {
	super();
	this.propertyMutable = null;
	this.property = property;
	if (this.property instanceof IProperty.Mutable) {
		this.propertyMutable = (IProperty.Mutable) this.property;
	}
	// A property that is also a provider exposes its children. The Mutable test comes first so
	// that both provider fields hold the same object.
	if (this.property instanceof IPropertyProvider.Mutable) {
		this.propertyProviderMutable = (IPropertyProvider.Mutable) this.property;
		this.propertyProvider = this.propertyProviderMutable;
	} else if (this.property instanceof IPropertyProvider) {
		this.propertyProvider = (IPropertyProvider) this.property;
		this.propertyProviderMutable = null;
	} else {
		this.propertyProvider = null;
		this.propertyProviderMutable = null;
	}
}

/**
 * @see IParameter#getParameter(Object)
 */
public IParameter getParameter(Object parameterKey) {
	if (propertyProvider != null) {
		// Returns null when there is no provider or no child under that key.
		IProperty child = propertyProvider.getChild(parameterKey);
		if (child != null) return new ParameterAdapter(child);
	}
	return null;
}

/**
 * @see IParameter#getParameterKey()
 */
public Object getParameterKey() {
	if (property == null) {
		throw new IllegalAccessError("Not a property : only parametrizable");
	}
	return property.getKey();
}

/**
 * @see IParameter#getParameters()
 */
@SuppressWarnings("unchecked")
public IParameter[] getParameters() {
	if (propertyProvider != null) {
		// Every list element is cast to IProperty and wrapped; with no provider the result is an
		// empty array.
		List list = propertyProvider.toList();
		IParameter result[] = new IParameter[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = new ParameterAdapter((IProperty) list.get(i));
		}
		return result;
	} else {
		return new IParameter[0];
	}
}

/**
 * @see IParameter#getParameterValue()
 */
public Object getParameterValue() {
	if (property == null) {
		throw new IllegalAccessError("Not a property : only parametrizable");
	}
	return property.getValue();
}

/**
 * @see IParameter#putParameter(IParameter)
 */
public void putParameter(IParameter parameter) {
	if (propertyProviderMutable != null) {
		// convert reads the key of each incoming parameter, so a ParameterAdapter built from a
		// bare provider makes it throw IllegalAccessError.
		Property child = convert(parameter);
		propertyProviderMutable.addChild(child);
	} else {
		throw new IllegalAccessError("Property not mutable");
	}
}
/**
 * Converts a parameter to its property equivalent.
 * @param aParameter the parameter to convert.
 * @return the property.
 */
private Property convert(IParameter aParameter) {
	// Copies key and value, then recurses depth-first into the sub-parameters, so the whole tree
	// is rebuilt as Property children.
	Property property = new Property(aParameter.getParameterKey(), aParameter.getParameterValue());
	IParameter subParameters[] = aParameter.getParameters();
	for (int i = 0; i < subParameters.length; i++) {
		property.addChild(convert(subParameters[i]));
	}
	return property;
}

/**
 * @see IParameter#setParameterValue(Object)
 */
public void setParameterValue(Object object) {
	if (property == null) {
		throw new IllegalAccessError("Not a property : only parametrizable");
	}
	// Presence of a property is checked before mutability, so a bare provider reports "Not a
	// property" rather than "Property not mutable".
	if (propertyMutable != null) {
		propertyMutable.setValue(object);
	} else {
		throw new IllegalAccessError("Property not mutable");
	}
}
}
