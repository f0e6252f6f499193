/*
 * Specializes the adapter so generation, saving and protection go through an XMLProcessor.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.module.impression.util.wordProcessor.XMLProcessor;

public class XMLDocumentGenerator extends WordProcessorAdapter
{

    public XMLDocumentGenerator()
    {
        super(new XMLProcessor());
    }
}
