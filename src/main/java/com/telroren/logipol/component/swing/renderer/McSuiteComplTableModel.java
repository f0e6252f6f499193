/*
 * Builds a two-column table model over SuiteMainCourante rows, showing the date of the facts and
 * their written account. The date column formats with a shared short date formatter for display
 * but sorts on the underlying Date values. The account column shows and sorts the raw text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.SuiteMainCourante;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;

public class McSuiteComplTableModel extends CustomTableModel {
    
    /**
     * Short date style from the JVM default locale, so the text layout depends on where the
     * application runs. The field is static, so every instance shares it.
     */
    static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    static DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);     
    
    public McSuiteComplTableModel() {
        
        DefaultColumn date = new DefaultColumn(
                
                new LabelProviderAdapter() {
                    
                    // A missing date gives an empty cell instead of a formatting call on null.
                    public String getLabel(Object obj) {
                        SuiteMainCourante suiteTemp = (SuiteMainCourante) obj;
                        Date d = suiteTemp.getDateFait();
                        return (d!=null) ? dateFormat.format(d) : "";
                    }
                    
                },
                
                "Date",
                
                new Comparator() {
                    
                    // Compares the Date objects through UtilToolkit.compare rather than the
                    // formatted text, so the order follows time and not the string order of the
                    // short format.
                    public int compare(Object obj1, Object obj2) {
                        SuiteMainCourante s1 = (SuiteMainCourante) obj1;
                        SuiteMainCourante s2 = (SuiteMainCourante) obj2;                                
                        return UtilToolkit.compare(s1.getDateFait(), s2.getDateFait());
                    }
                    
                });

        // --------------------------------------------------------------------
        
        DefaultColumn expose = new DefaultColumn(
                
                new LabelProviderAdapter() {
                    
                    public String getLabel(Object obj) {
                        SuiteMainCourante suiteTemp = (SuiteMainCourante) obj;
                        // Returns the account text unchanged as the cell label.
                        return suiteTemp.getExposeFait();
                    }
                    
                },
                
                "Exposé des faits",
                
                new Comparator() {
                    
                    public int compare(Object obj1, Object obj2) {
                        SuiteMainCourante s1 = (SuiteMainCourante) obj1;
                        SuiteMainCourante s2 = (SuiteMainCourante) obj2;                                
                        // Plain String.compareTo, so the order is case-sensitive by character
                        // code.
                        return s1.getExposeFait().compareTo(s2.getExposeFait());
                    }
                    
                });

        // Date column first, account column second.
        this.addColumn(date);
        this.addColumn(expose);
        MINIMUM_SIZE = 4;
        
    }

}
