/*
 * Context holding two parent references and its own listener list. get answers null for every key,
 * and dump prints the object's own toString.
 */
package com.telroren.logipol.core.context;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class DualContext implements IContext {

    Map m_datas;

    IContext m_parent1;

    IContext m_parent2;

    /**
     * Listeners are only stored here and removed; this class sends them no events.
     */
    private List m_listeners;

    public DualContext(IContext p1, IContext p2) {
        // agregate runs before m_listeners is assigned, so an override of it must not touch the
        // listener list.
        agregate(p1, p2);
        m_listeners = new Vector();
    }

    public Object get(Object key) {
        return null;
    }

    protected void agregate(IContext p1, IContext p2) {
        throw new RuntimeException("Not implemented yet!");
    }

    protected void hide(Object key) {
        throw new RuntimeException("Not implemented yet!");
    }

    protected void unHide(Object key) {
        throw new RuntimeException("Not implemented yet!");
    }

    public void addContextChangeListener(IContextChangeListener cl) {
        m_listeners.add(cl);
    }

    public void removeContextChangeListener(IContextChangeListener cl) {
        m_listeners.remove(cl);
    }

	
	public String dump() {
		return "DualContext\n" + this.toString();
	}

}
