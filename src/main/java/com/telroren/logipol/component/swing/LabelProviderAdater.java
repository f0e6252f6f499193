/*
 * Another default ILabelProvider with the same behaviour: a null icon, an empty label, and a
 * tooltip that delegates to getLabel.
 */
package com.telroren.logipol.component.swing;

import javax.swing.ImageIcon;

public class LabelProviderAdater implements ILabelProvider
{

	@Override
	public ImageIcon getIcon(final Object element)
	{
		return null;
	}

	@Override
	public String getLabel(final Object element)
	{
		return "";
	}

	@Override
	public String getToolTip(final Object element)
	{
		return getLabel(element);
	}
}
