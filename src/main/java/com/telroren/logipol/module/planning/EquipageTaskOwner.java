/*
 * Turns one equipage into a task owner with owner type 2, the equipage id as UID and its name as
 * label.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.oid.EquipageOID;

/**
 * Tâches d'un équipage
 */
public class EquipageTaskOwner extends TaskOwnerAdapter {

    public EquipageTaskOwner(Planning parent, Equipage object) {
        super(parent, object);
        // The cast needs the equipage's OID to be an EquipageOID, otherwise a ClassCastException
        // is thrown.
        EquipageOID oid = (EquipageOID) object.getOID();
        // type de propriétaire : équipage
        setOwnerType(2);
        setOwnerUID(oid.getIdEquipage());
        setLabel(object.getNom());
    }
}
