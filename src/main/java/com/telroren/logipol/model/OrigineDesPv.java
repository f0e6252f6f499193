/*
 * Model type built on its generated base, with only a constructor and an empty initObject hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractOrigineDesPv;

public class OrigineDesPv extends AbstractOrigineDesPv {

    protected OrigineDesPv(IContext context) {
        super(context);
    }

    protected void initObject() {
    }
}
