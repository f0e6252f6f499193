/*
 * Turns one brigade into a task owner with owner type 3, the brigade id as UID and the brigade
 * name as label.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.oid.BrigadeOID;

/**
 * Tâches d'une brigade
 */
public class BrigadeTaskOwner extends TaskOwnerAdapter {

    public BrigadeTaskOwner(Planning parent, Brigade brigade) {
        super(parent, brigade);
        // The cast needs the brigade's OID to be a BrigadeOID, otherwise a ClassCastException is
        // thrown.
        BrigadeOID oid = (BrigadeOID) brigade.getOID();
        // type de propriétaire : brigade
        setOwnerType(3);
        setOwnerUID(oid.getIdBrigade());
        setLabel(brigade.getNom());
    }
}
