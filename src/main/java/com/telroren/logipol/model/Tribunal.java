/*
 * Concrete Tribunal model class; all its behaviour comes from AbstractTribunal and initObject adds
 * nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTribunal;

public class Tribunal extends AbstractTribunal {

    protected Tribunal(IContext oContext) {
        super(oContext);
    }

    protected void initObject() {
    }
}
