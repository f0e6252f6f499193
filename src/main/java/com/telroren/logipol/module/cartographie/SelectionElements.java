/*
 * A named, numbered collection of selected objects that drops duplicates by business label.
 * addElement scans the whole list before appending, so adding costs time in proportion to the list
 * size; elements are read back by index.
 */
package com.telroren.logipol.module.cartographie;

import com.telroren.logipol.core.util.IBusinessObject;

import java.util.ArrayList;
import java.util.List;

public class SelectionElements
{
	private String m_strName;
	private int m_iNum;
	private List m_vElements = new ArrayList();

	public SelectionElements()
	{
	}

	public int getNum() {
		return m_iNum;
	}

	public void setNum(int num) {
		m_iNum = num;
	}

	public void setName(String name) {
		m_strName = name;
	}

	public String getName() {
		return m_strName;
	}

	public void addElement(Object element)
	{
		boolean bExistElement = false;
		for (int i = 0; i <m_vElements.size(); i++)
		{
			Object elementTemp = m_vElements.get(i);
			// Two elements count as duplicates only when both implement IBusinessObject and their
			// labels are equal; any other object is appended, even if that same instance is
			// already present.
			if (elementTemp instanceof IBusinessObject &&
				element instanceof IBusinessObject)
			{
				IBusinessObject businessObject = (IBusinessObject)elementTemp;
				IBusinessObject businessObjectTemp = (IBusinessObject)element;
				if (businessObject.getLabel().equals(businessObjectTemp.getLabel()))
				{
					bExistElement = true;
					break;
				}
			}
		}

		if (!bExistElement)
		{
			m_vElements.add(element);
		}
	}

	public int getCountElements()
	{
		return m_vElements.size();
	}

	/**
	 * The index must be in 0..getCountElements()-1, otherwise List.get throws
	 * IndexOutOfBoundsException.
	 */
	public Object getElements(int identifiant)
	{
		return m_vElements.get(identifiant);
	}
}
