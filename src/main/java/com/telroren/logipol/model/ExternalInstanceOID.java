/*
 * Holds only the key-column attributes of an External, to identify one row. isValid checks that
 * every key attribute has a value. loadInstance refuses to load until that holds, then hands the
 * lookup to the bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class ExternalInstanceOID extends ExternalRootObject {
	
	public ExternalInstanceOID(External external) {
		super(external, false);
	}
	
	/**
	 * With no key columns the loop never runs, so such an OID counts as valid.
	 */
	public boolean isValid() {
		Enumeration attrs = attributes();
		while (attrs.hasMoreElements()) {
			IAttribute attr = (IAttribute) attrs.nextElement();
			
			if (!attr.isValueDefined()) {
				return false;
			}
		}
		return true;
	}

	protected Map createAttributeMap() {
		Map attrMap = new HashMap();
		
		Enumeration descriptors = getExternal().attributeDescriptors();
		while (descriptors.hasMoreElements()) {
			IAttributeDescriptor descriptor = (IAttributeDescriptor) descriptors.nextElement();
			
			// Non-key columns are skipped, so the map holds the key columns only.
			if (!descriptor.isKey())
				continue;
			
			Attribute attr = new Attribute(descriptor);
			attrMap.put(descriptor.getName(), attr);
		}
		setStatus(0);
		return attrMap;
	}
	
	
	public ExternalInstance loadInstance() throws DataAccessException, ExternalException, UnauthorizedOperationException {
		if (!isValid()) 
			throw new ExternalException("Valeur de clé manquante");
		
		return getExternal().getExternalBeanAccessor().load(this);
	}
}
