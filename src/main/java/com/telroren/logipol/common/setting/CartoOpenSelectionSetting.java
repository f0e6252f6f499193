/*
 * Holds two lists, a selection and a selection return, which callers set and read back by
 * reference. Both start null and nothing links one list to the other.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class CartoOpenSelectionSetting implements ISetting
{
	private List m_vSelection;
	private List m_vSelectionReturn;

	public List getSelectionReturn()
	{
		return m_vSelectionReturn;
	}

	public void setSelection( List selection )
	{
		m_vSelection = selection;
	}

	public List getSelection()
	{
		return m_vSelection;
	}

	public void setSelectionReturn( List selectionReturn )
	{
		m_vSelectionReturn = selectionReturn;
	}
}
