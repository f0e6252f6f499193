/*
 * Abstract descriptor pairing a property identifier with a display label, both fixed at
 * construction; the package-private constructor limits subclasses to this package.
 */
package com.telroren.logipol.core.util;

public abstract class PropertyDescriptor implements IPropertyDescriptor {

    protected String propertyID;
    protected String propertyLabel;
    
    PropertyDescriptor(String targetPropertyId, String propertyName) {
        this.propertyID = targetPropertyId;
        this.propertyLabel = propertyName;
    }
    
    public String getPropertyID() {
        return propertyID;
    }
    
    
    public String getPropertyLabel() {
        return propertyLabel;
    }
}
