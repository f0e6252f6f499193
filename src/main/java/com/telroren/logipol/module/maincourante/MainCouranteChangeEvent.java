/*
 * Event passed to main-courante listeners. It is an EventObject holding its source plus an int
 * type code, and EVENT_VILLE_CHANGED is the one constant defined here.
 */
package com.telroren.logipol.module.maincourante;

import java.util.EventObject;

/** Evénement de modification d'une donnée dans la mainCourante */

public class MainCouranteChangeEvent extends EventObject {
    private static final long serialVersionUID = -4053964858011007558L;
    public static final int EVENT_VILLE_CHANGED = 1;

    protected int m_eventType;

    public MainCouranteChangeEvent(Object source, int type) {
        super(source);
        m_eventType = type;
    }

    public int getEventType() {
        return m_eventType;
    }
}
