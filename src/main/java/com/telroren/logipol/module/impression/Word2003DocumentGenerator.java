/*
 * Plugs a WordXML processor into the shared word-processor adapter and adds no behaviour of its
 * own.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.module.impression.util.wordProcessor.WordXML;

public class Word2003DocumentGenerator extends WordProcessorAdapter
{
	public Word2003DocumentGenerator()
	{
		super(new WordXML());
	}
}
