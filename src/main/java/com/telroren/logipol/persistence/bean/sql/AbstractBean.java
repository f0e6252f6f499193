package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.IBean;

/**
 * Base Bean implementation for SQL persistence
 * 
 */
public abstract class AbstractBean implements IBean
{

    /**
     * Starts false, so a freshly built bean reads as unmodified until a setter actually changes a
     * value.
     */
    private boolean m_bIsModified = false;

    /**
     * @see com.telroren.logipol.model.IBean#isModified()
     */
    public boolean isModified()
    {
        return m_bIsModified;
    }

    /**
     * @see com.telroren.logipol.model.IBean#resetModified()
     */
    public void resetModified()
    {
        // Lets the caller mark the current state as the baseline, for example after the bean has
        // been loaded or saved.
        m_bIsModified = false;
    }

    /**
     * Must be called every time a setter actually changes an attribute value
     */
    protected void setModified()
    {
        m_bIsModified = true;
    }


    /**
     * @param bValue1
     * @param bValue2
     * @return true if the values are equal
     */
    public static boolean areEqual(boolean bValue1, boolean bValue2) 
    { 
        return (bValue1 == bValue2); 
    }


    /**
     * @param cValue1
     * @param cValue2
     * @return true if the values are equal
     */
    public static boolean areEqual(char cValue1, char cValue2) 
    { 
        return (cValue1 == cValue2); 
    }


    /**
     * @param lValue1
     * @param lValue2
     * @return true if the values are equal
     */
    public static boolean areEqual(long lValue1, long lValue2) 
    { 
        return (lValue1 == lValue2); 
    }


    /**
     * @param fValue1
     * @param fValue2
     * @return true if the values are equal
     */
    public static boolean areEqual(float fValue1, float fValue2) 
    { 
        // Comparing raw bit patterns makes NaN equal to NaN and keeps 0.0f and -0.0f apart, unlike
        // ==. This matches Float.equals, so a setter given the same NaN does not flag a change.
        return (Float.floatToIntBits(fValue1) == Float.floatToIntBits(fValue2)); 
    }


    /**
     * @param dValue1
     * @param dValue2
     * @return true if the values are equal
     */
    public static boolean areEqual(double dValue1, double dValue2) 
    { 
        // Same rule as the float overload: two NaN values compare equal and 0.0 differs from -0.0,
        // consistent with Double.equals.
        return (Double.doubleToLongBits(dValue1) == Double.doubleToLongBits(dValue2)); 
    }


    /**
     * @param oValue1
     * @param oValue2
     * @return true if the values are equal
     */
    public static boolean areEqual(Object oValue1, Object oValue2) 
    { 
        // Two nulls are equal and null never equals a non-null value. Otherwise the first
        // argument's equals decides, so the check takes that argument's notion of equality.
        return (oValue1==null ? oValue2==null : ((oValue2!=null) && oValue1.equals(oValue2))); 
    }

}
