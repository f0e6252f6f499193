package com.telroren.logipol.component.swing.widget;

import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Base des widgets : un panneau que la sous-classe construit dans init a partir de ses
 * parametres.
 */
public abstract class LogipolWidget extends JPanel {

	/**
	 * Fixed value, so instances serialized earlier still deserialize after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = -1520378215924463178L;

	/**
	 * @param params Les parametres du widget (nom vers valeur)
	 */
	protected abstract void init(Hashtable params);
}
