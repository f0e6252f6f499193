package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * A full record of an External, with one attribute for each column descriptor.
 */
public class ExternalInstance extends ExternalRootObject {

	protected ExternalInstance(External external, boolean changed) {
		super(external, changed);
		
		// une instance est crée dans un statut nouveau
		setStatus(2);
	}

	protected Map createAttributeMap() {
		Map attrMap = new HashMap();
		
		Enumeration descriptors = getExternal().attributeDescriptors();
		while (descriptors.hasMoreElements()) {
			IAttributeDescriptor descriptor = (IAttributeDescriptor) descriptors.nextElement();
			Attribute attr = new Attribute(descriptor);
			
			attrMap.put(descriptor.getName(), attr);
		}
		return attrMap;
	}

	/**
	 * Copies the key values into a new OID; attributes of the OID exist only for key columns.
	 */
	public ExternalInstanceOID createOID() throws ExternalException {
		ExternalInstanceOID oid = getExternal().newInstanceOID();
		Enumeration attributes = oid.attributes();
		while (attributes.hasMoreElements()) {
			IAttribute attribute = (IAttribute) attributes.nextElement();
			attribute.setValue(getAttributeValue(attribute.getDescriptor().getName()));
		}
		
		return oid;
	}
	
	/**
	 * Appelé après qu'un attribut a été modifié. Cette méthode peut être surchargée dans les classes héritées 
	 * pour implanter un mécanisme de mise à jour particulier. 
	 * 
	 * 
	 * @param attr
	 * @param oldValue
	 * @throws ExternalException
	 */
	protected void onAttributeChanged(Attribute attr, Object oldValue) throws ExternalException {
		super.onAttributeChanged(attr, oldValue);
		// si l'instance existe déjà (ie elle n'a pas le statut nouveau), il est interdit de modifier une clé 
		if ( !hasStatus(2) && attr.getDescriptor().isKey() && attr.isValueDefined())
			throw new ExternalException("Impossible de modifier une clé de l'objet");
	}

	/**
	 * Status 2 or a table without key columns means insert; otherwise the record is updated
	 * through its key.
	 */
	public void save() throws DataAccessException, ExternalException, UnauthorizedOperationException {
		External external = getExternal();

		// si cette instance correspond à une nouvelle enregistrement ou si l'External n'a pas d'OID  
		if (hasStatus(2) || !external.hasOID() )
			// insert le nouvel enregistrement
			external.getExternalBeanAccessor().insert(this);
		else 
			// sinon : modifie l'enregistrement
			external.getExternalBeanAccessor().update(this);
	}


	public void delete() throws DataAccessException, ExternalException, UnauthorizedOperationException {
		getExternal().getExternalBeanAccessor().delete(this);
	}
}
