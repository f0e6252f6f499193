/*
 * Declares access to stack snapshots recorded at creation, at each mark and at destruction.
 */
package com.telroren.orm.util;

public interface ITracedElement
{
	Throwable getCreationTrace();

	Throwable getLastMarkTrace();

	Throwable[] getMarkTraces();

	void clearMarkTraces();

	Throwable getDestructionTrace();
}
