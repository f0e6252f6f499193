/*
 * Generator for OpenOffice output that hands a new OO processor to WordProcessorAdapter.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.module.impression.util.wordProcessor.OO;

public class OODocumentGenerator extends WordProcessorAdapter {
    public OODocumentGenerator() {
        super(new OO());
    }
}
