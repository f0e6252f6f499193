package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractSegment;

/**
 * Classe metier qui definit un segment.
 */
public class Segment extends AbstractSegment {
	/**
	 * @param context
	 */
	protected Segment(IContext context) {
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.model.AbstractObjet#initObject()
	 */
	protected void initObject() {
	}
}
