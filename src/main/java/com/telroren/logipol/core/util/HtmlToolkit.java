/*
 * Renders a business object as a simple HTML page. It walks the property descriptors in order and,
 * for each one, writes the bold label, a line break, the value formatted by the IStringFormat
 * chosen for its type, and another line break. The formatters are per-instance fields with getters
 * and setters, so callers can replace how each type is printed. getInstance shares one lazily
 * created instance, while createInstance always builds a fresh one.
 */
package com.telroren.logipol.core.util;

import java.text.DateFormat;
import java.util.Date;

public class HtmlToolkit {
  /**
   * Filled on the first getInstance call, and returned as is on every later call.
   */
  protected static HtmlToolkit singleton;

  public static HtmlToolkit createInstance() {
    return new HtmlToolkit();
  }

  public static HtmlToolkit getInstance() {
    if (singleton == null) {
      singleton = createInstance();
    }
    return singleton;
  }

  IStringFormat m_stringFormat = new IStringFormat() {
    public String format(Object object) {
      // The default string format returns its argument as is. The argument must be a String, or
      // the cast fails.
      return (String) object;
    }
  };
  IStringFormat m_dateFormat = new IStringFormat() {
    public String format(Object object) {
      Date date = (Date) object;
      // Uses the default date style of the default locale, looked up on each call.
      return DateFormat.getDateInstance().format(date);
    }
  };
  IStringFormat m_doubleFormat = new IStringFormat() {
    public String format(Object object) {
      // Accepts any Number, which is why the float, int and long formats share this instance.
      Number number = (Number) object; // Double
      return number.toString();
    }
  };
  /**
   * These three fields point at the double formatter at construction. A later setDoubleFormat
   * replaces only m_doubleFormat, so they keep the original one.
   */
  IStringFormat m_floatFormat = m_doubleFormat;
  IStringFormat m_intFormat = m_doubleFormat;
  IStringFormat m_longFormat = m_doubleFormat;
  IStringFormat m_booleanFormat = new IStringFormat() {
    public String format(Object object) {
      return ((Boolean) object).booleanValue() ? "Oui" : "Non";
    }
  };

  public IStringFormat getBooleanFormat() {
    return m_booleanFormat;
  }

  public void setBooleanFormat(IStringFormat booleanFormat) {
    m_booleanFormat = booleanFormat;
  }

  public IStringFormat getDateFormat() {
    return m_dateFormat;
  }

  public void setDateFormat(IStringFormat dateFormat) {
    m_dateFormat = dateFormat;
  }

  public IStringFormat getDoubleFormat() {
    return m_doubleFormat;
  }

  public void setDoubleFormat(IStringFormat doubleFormat) {
    m_doubleFormat = doubleFormat;
  }

  public IStringFormat getFloatFormat() {
    return m_floatFormat;
  }

  public void setFloatFormat(IStringFormat floatFormat) {
    m_floatFormat = floatFormat;
  }

  public IStringFormat getIntFormat() {
    return m_intFormat;
  }

  public void setIntFormat(IStringFormat intFormat) {
    m_intFormat = intFormat;
  }

  public IStringFormat getLongFormat() {
    return m_longFormat;
  }

  public void setLongFormat(IStringFormat longFormat) {
    m_longFormat = longFormat;
  }

  public IStringFormat getStringFormat() {
    return m_stringFormat;
  }

  public void setStringFormat(IStringFormat stringFormat) {
    m_stringFormat = stringFormat;
  }

  /**
   * Construit une page HTML listant le libellé et la valeur de chaque
   * propriété de l'objet.
   *
   * @param model IBusinessObject
   * @return String
   */
  public String toHtml(IBusinessObject model) throws WrappedException {
    IPropertyDescriptorSet pds = model.getPropertyDescriptorSet();
    // The page is built by repeated string concatenation, one fragment per label and value.
    String html = "<html>";

    // Properties are read by index from 0 to getPropertyCount() - 1.
    for (int i = 0; i < pds.getPropertyCount(); i++) {
      IPropertyDescriptor descriptor = pds.getPropertyAt(i);

      // The type code selects the typed descriptor interface, and each case casts to it. A
      // descriptor must therefore implement the interface that matches its declared type.
      switch (descriptor.getPropertyType()) {
        case IPropertyDescriptor.TYPE_STRING: {
          IStringPropertyDescriptor pd = (IStringPropertyDescriptor) descriptor;
          html += "<b>" + pd.getPropertyLabel() + "</b><br>";

          String str = pd.stringValue(model);
          // A null string still passes through the string format as an empty string, so a
          // replacement formatter sees "" and never null.
          if (str != null) {
            html += m_stringFormat.format(str);
          } else {
            html += m_stringFormat.format("");
          }
          break;
        }
        case IPropertyDescriptor.TYPE_DATE: {
          IDatePropertyDescriptor pd = (IDatePropertyDescriptor) descriptor;
          html += "<b>" + pd.getPropertyLabel() + "</b><br>";

          Date date = pd.dateValue(model);
          if (date != null) {
            html += m_dateFormat.format(date);
          } else {
            // A missing date is printed through the string format, so the date formatter is never
            // handed null.
            html += m_stringFormat.format("");
          }
          break;
        }
        case IPropertyDescriptor.TYPE_DOUBLE: {
          IDoublePropertyDescriptor pd = (IDoublePropertyDescriptor) descriptor;
          html += "<b>" + pd.getPropertyLabel() + "</b><br>";
          // Primitive values are boxed before formatting. With the default format, a double 2.5
          // yields "2.5" and an int 3 yields "3".
          html += m_doubleFormat.format(new Double(pd.doubleValue(model)));
          break;
        }
        case IPropertyDescriptor.TYPE_FLOAT: {
          IFloatPropertyDescriptor pd = (IFloatPropertyDescriptor) descriptor;
          html += "<b>" + pd.getPropertyLabel() + "</b><br>";
          html += m_floatFormat.format(new Float(pd.floatValue(model)));
          break;
        }
        case IPropertyDescriptor.TYPE_INT: {
          IIntPropertyDescriptor pd = (IIntPropertyDescriptor) descriptor;
          html += "<b>" + pd.getPropertyLabel() + "</b><br>";
          html += m_intFormat.format(new Integer(pd.intValue(model)));
          break;
        }
        case IPropertyDescriptor.TYPE_LONG: {
          ILongPropertyDescriptor pd = (ILongPropertyDescriptor) descriptor;
          html += "<b>" + pd.getPropertyLabel() + "</b><br>";
          html += m_longFormat.format(new Long(pd.longValue(model)));
          break;
        }
        case IPropertyDescriptor.TYPE_BOOLEAN: {
          IBooleanPropertyDescriptor pd =
            (IBooleanPropertyDescriptor) descriptor;
          html += "<b>" + pd.getPropertyLabel() + "</b><br>";
          html += m_booleanFormat.format((pd.booleanValue(model)) ? Boolean.TRUE
              : Boolean.FALSE);
          break;
        }
        default: {
          html += "<b>" + descriptor.getPropertyLabel() + "</b><br>";
          // Types without their own case fall back to valueAsString. The isPropertyValueSet check
          // means an unset value prints as an empty string.
          if (descriptor.isPropertyValueSet(model)) {
            String str = descriptor.valueAsString(model);
            if (str != null) {
              html += m_stringFormat.format(str);
            } else {
              html += m_stringFormat.format("");
            }
          } else {
            html += m_stringFormat.format("");
          }
          break;
        }
      }
      // Each property ends with a break after its value. For example, label A and string value x
      // give <b>A</b><br>x<br>.
      html += "<br>";
    }

    html += "</html>";
    return html;
  }
}
