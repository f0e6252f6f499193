/*
 * Orders bean accessors by an integer priority that getPriority looks up in a resource bundle
 * under each accessor's bean id. The bundle is loaded on the first lookup and then reused. The
 * ascending comparator compares those priorities, and the inverse comparator negates its result.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.IBeanAccessor;

import java.util.Comparator;
import java.util.ResourceBundle;

public class BeanAccessorUtil {


	static ResourceBundle	resourceBundle;

	
	
	public static Comparator createPriorityComparator ()
	{
		return new Comparator() {
			public int compare (Object arg0, Object arg1) {
						
				IBeanAccessor ac0 = (IBeanAccessor) arg0;
				IBeanAccessor ac1 = (IBeanAccessor) arg1;
				
				int	prio0 = getPriority(ac0);
				int prio1 = getPriority(ac1);
				
				if (prio0 < prio1)
					return -1;
				
				if (prio0 > prio1)
					return 1;
				
				return 0;
			}
		};
	}

	public static Comparator createInversePriorityComparator ()
	{
		return new Comparator() {
			Comparator delegate = createPriorityComparator();
			
			public int compare (Object arg0, Object arg1) {						
				// The delegate only returns -1, 0 or 1, so negating it cannot overflow and simply
				// reverses the order.
				return -delegate.compare(arg0, arg1);
			}
		};
	}
	
	
	public static int getPriority(IBeanAccessor beanAccessor)
	{
		try 
		{
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle("com/telroren/logipol/model/bean/accessor/resources/accessorPriorityList");
			
			// A bean id with no entry in the bundle raises MissingResourceException, which this
			// method does not catch.
			String prioString = resourceBundle.getString(beanAccessor.getBeanId()); 
			
			if (prioString == null)
				return 0;

			// A value that is not an integer, such as "high", prints a stack trace and yields
			// priority 0.
			return Integer.parseInt(prioString);
		} 
		catch (NumberFormatException e) 
		{
			e.printStackTrace();
			return 0;
		}
	}
}
