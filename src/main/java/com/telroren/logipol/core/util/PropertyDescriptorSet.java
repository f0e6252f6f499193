/*
 * Fixed, indexed collection of property descriptors that can be searched by identifier. The array
 * given to the constructor is stored as passed rather than copied, and EMPTY is a shared set with
 * no entries.
 */
package com.telroren.logipol.core.util;

/**
 * Implantation d'un ensemble de propriétés.
 * 
 */
public class PropertyDescriptorSet implements IPropertyDescriptorSet {

	/**
	 *  Un ensemble vide de propriétés.
	 */
	public static IPropertyDescriptorSet EMPTY = new PropertyDescriptorSet(new IPropertyDescriptor[]{});
	
	protected IPropertyDescriptor[] properties;
	
	public PropertyDescriptorSet(IPropertyDescriptor[] properties) {
		if (properties == null) {
            throw new NullPointerException();
        }
		this.properties = properties;
	}


	public IPropertyDescriptor getProperty(String targetPropertyId) {
		 for (int i = 0; i < properties.length; i++) {
	            IPropertyDescriptor d = properties[i];
	            String id = d.getPropertyID();
	            // Matches the same reference, including both null, or equal strings; the first
	            // match in array order wins, and null is returned when none matches.
	            if (id == targetPropertyId || id != null && targetPropertyId != null && id.equals(targetPropertyId)) {
	                return d;
	            }
	        }
	        return null;
	}

	public IPropertyDescriptor getPropertyAt(int index) {
		return properties[index];
	}

	public int getPropertyCount() {
		return properties.length;
	}

}
