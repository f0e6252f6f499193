/*
 * Builds sequential identifiers of the form count[/fragment][/year] from counters stored as system
 * parameters, reached through the BusinessObjectManager held by the context that contextualize
 * supplies, so contextualize must run before any method that reads parameters. The count is stored
 * under KEY and the year under KEY_SUB. Missing values are seeded by initializeValues from another
 * generator, a default-year parameter or the calendar year. In year mode nextIdentifiant locks the
 * year parameter, and commitIdentifiant or discardIdentifiant must release it before the next
 * call. getComparator orders such identifiers by fragment, then year, then number.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;

import java.util.Calendar;
import java.util.Comparator;
import java.util.logging.Logger;

public class BasicIdentifiantGenerator implements IIdentifiantGeneratorExtended, IContextualizable {

    /**
     * Placeholder returned by nextIdentifiant in undefined mode, and the default prefix that
     * isTemporaryIdentifiant tests for.
     */
    public static final String UNDEFINED_STRING = "<indéfini>";

    public static final int NONE = 0;
    /**
     * Mode bits are combined with |: YEAR adds the year suffix, and YEAR_AUTO_UDATE restarts the
     * count when the calendar year passes the stored year, so 6 enables both and NONE enables
     * neither.
     */
    public static final int YEAR = 2;
    public static final int YEAR_AUTO_UDATE = 4;

    /**
     * Name of a system parameter whose value seeds the year when no initializer is set.
     */
    private String defaultYearKey;

    /**
     * Parameter key of the counter; each fragment gets its own key, and so its own count.
     */
    protected final String KEY;
    /**
     * Parameter key of the year that goes with the counter in KEY.
     */
    protected final String KEY_SUB;

    protected final String m_idFragment;

    protected IContext m_context;
    /**
     * Locks held from nextIdentifiant until commitIdentifiant, discardIdentifiant or freeAll; if
     * either is non-null, nextIdentifiant refuses to run.
     */
    protected ParametreSysteme.Lock m_psCounter;
    protected ParametreSysteme.Lock m_psYear;
    
    /**
     * Bitmask of the YEAR and YEAR_AUTO_UDATE flags.
     */
    protected int m_mode;

    private String m_description;
    private boolean undefinedMode;
    private String undefinedString;
    /**
     * Generator whose current count and year seed this one when its parameters do not exist yet.
     */
    private BasicIdentifiantGenerator m_initializer;

    public BasicIdentifiantGenerator(String description, String key, int mode) {
        this(description, key, mode, null);
    }

    public BasicIdentifiantGenerator(String description, String key, int mode, String idFragment) {
        m_idFragment = idFragment;
        m_description = description;

        // With key "bord" and fragment "A", KEY becomes "bord.A" and KEY_SUB becomes
        // "bord.A.year".
        if(idFragment != null) key += "."+idFragment;

        KEY = key;
        KEY_SUB = KEY+".year";

        m_mode = mode;

        undefinedMode = false;
        undefinedString = UNDEFINED_STRING;
    }


    //---[ defaultYearKey ]----------------------------------------------------

    public String getDefaultYearKey() {
        return defaultYearKey;
    }

    public BasicIdentifiantGenerator setDefaultYearKey(String defaultYearKey) {
        this.defaultYearKey = defaultYearKey;
        return this;
    }


    //---[ UNDEFINED ]--------------------------------------------------------

    public boolean isUndefinedMode() {
        return undefinedMode;
    }

    public BasicIdentifiantGenerator setUndefinedMode(boolean undefinedMode) {
        this.undefinedMode = undefinedMode;
        return this;
    }

    public String getUndefinedString() {
        return undefinedString;
    }

    public BasicIdentifiantGenerator setUndefinedString(String undefinedString) {
        this.undefinedString = undefinedString;
        return this;
    }


    //---[ Initializer ]------------------------------------------------------

    public BasicIdentifiantGenerator getInitializer() {
        return m_initializer;
    }

    public BasicIdentifiantGenerator setInitializer(BasicIdentifiantGenerator initializer) {
        m_initializer = initializer;
        return this;
    }

    /**
     * Determine si l'identifiant référencé est temporaire.
     * 
     * @param identifiant identifiant
     * 
     * @return true si identifiant temporaire
     */
    public boolean isTemporaryIdentifiant(String identifiant) {
        if(identifiant == null) return false;

        // A prefix match is used, so any identifier that begins with the placeholder counts; with
        // a null placeholder no identifier is temporary.
        if(undefinedString != null) {
            return identifiant.startsWith(undefinedString);
        }

        return false;
    }

    public void contextualize(IContext context) throws ContextException {
        m_context = context;
    }

    public String getDescription() {
        return m_description;
    }

    /**
     * Reads the stored year and, if it is absent, seeds both parameters through initializeValues
     * and returns the year at index 1.
     */
    public int getYear() throws IdentifiantGeneratorException {
        try {
            BusinessObjectManager busFactory = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);

            ParametreSystemeAccessor psa = busFactory.getParametreSystemeAccessor();
            String year = psa.getValue(KEY_SUB);
            if(year != null) {
                return Integer.parseInt(year);
            } else {
                int[]yearAndCount = initializeValues(psa);
                return yearAndCount[1];
            }

        } catch (DataAccessException e) {
            throw new IdentifiantGeneratorException(e);
        } catch (UnauthorizedOperationException e) {
            throw new IdentifiantGeneratorException(e);
        }
    }

    public boolean useYear() {
        return (m_mode & YEAR) == YEAR;
    }

    /**
     * Overwrites the stored values; the year is written only in year mode, and the count is always
     * written.
     */
    public void reset(int count, int year) throws IdentifiantGeneratorException {
        try {
            BusinessObjectManager busFactory = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
            ParametreSystemeAccessor psa = busFactory.getParametreSystemeAccessor();

            if(useYear()) {
                psa.setValue(KEY_SUB, year);
            }

            psa.setValue(KEY, count);

        } catch (DataAccessException e) {
            throw new IdentifiantGeneratorException(e);
        } catch (UnauthorizedOperationException e) {
            throw new IdentifiantGeneratorException(e);
        }
    }

    /**
     * Reads through m_context by way of getYear and getCount, which may seed missing values there,
     * then writes the values into the accessor of the given context.
     */
    public void sync(IContext context) throws IdentifiantGeneratorException {
        try {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager) context.get(BusinessObjectManager.class);
            ParametreSystemeAccessor psa = businessObjectManager.getParametreSystemeAccessor();

            if(useYear()) {
                psa.setValue(KEY_SUB, String.valueOf(getYear()));
            }

            int count = getCount();

            psa.setValue(KEY, String.valueOf(count));
        } catch (DataAccessException e) {
            throw new IdentifiantGeneratorException(e);
        } catch (UnauthorizedOperationException e) {
            throw new IdentifiantGeneratorException(e);
        }
    }

    /**
     * Reads the stored count and, if it is absent, seeds both parameters and returns the count at
     * index 0.
     */
    public int getCount() throws IdentifiantGeneratorException {
        try {
            BusinessObjectManager busFactory = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);

            ParametreSystemeAccessor psa = busFactory.getParametreSystemeAccessor();
            String count = psa.getValue(KEY);
            if(count != null) {
                return Integer.parseInt(count);
            } else {
                int[]yearAndCount = initializeValues(psa);
                return yearAndCount[0];
            }

        } catch (DataAccessException e) {
            throw new IdentifiantGeneratorException(e);
        } catch (UnauthorizedOperationException e) {
            throw new IdentifiantGeneratorException(e);
        }
    }

    /**
     * Initialise et enregistre le compteur et l'année de départ.
     *
     * @return tableau { compteur, année }
     */
    protected int[] initializeValues(ParametreSystemeAccessor af) throws IdentifiantGeneratorException {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int count = 0;
        // The array order is { count, year }, matching the indices that getCount and getYear read.
        int[] yearAndCount = new int[] { count, year };
        try {

            // An initializer takes precedence, and defaultYearKey is consulted only when there is
            // none.
            if(m_initializer != null) {
                count = m_initializer.getCount();
                year = m_initializer.getYear();

            } else if(defaultYearKey != null) {
                String year_df = af.getValue(defaultYearKey);
                if(year_df != null) {
                    try {
                        year = Integer.parseInt(year_df);
                    } catch(NumberFormatException nfe) {
                        // A default-year value that cannot be parsed falls back to the current
                        // calendar year.
                        year = Calendar.getInstance().get(Calendar.YEAR);
                    }
                }
            }

            String existingCount = af.getValue(KEY);
            // An existing stored count wins over the one from the initializer: an initializer
            // count of 40 with a stored "12" yields 12.
            if(existingCount != null) count = Integer.parseInt(existingCount);

            yearAndCount[0] = count;
            yearAndCount[1] = year;

            // Both values are written back so later reads find them and skip seeding.
            af.setValue(KEY, String.valueOf(count));
            af.setValue(KEY_SUB, String.valueOf(year));

            return yearAndCount;

        } catch (DataAccessException e) {
            throw new IdentifiantGeneratorException("Erreur lors de l'initialization des valeurs", e);
        } catch (UnauthorizedOperationException e) {
            throw new IdentifiantGeneratorException("Erreur lors de l'initialization des valeurs", e);
        }
    }

    public String nextIdentifiant(Object obj) throws IdentifiantGeneratorException {
        // Undefined mode hands out the placeholder without touching or locking any parameter, and
        // commit and discard then do nothing.
        if(isUndefinedMode()) return getUndefinedString();

        BusinessObjectManager bor = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
        ParametreSystemeAccessor psa = bor.getParametreSystemeAccessor();

        if(m_psCounter != null || m_psYear != null)
            throw new IdentifiantGeneratorException("Older system parameters *MUST* be commited or discarded !");

        try {
            Logger logger = Logger.getLogger("com.telroren.logipol.model");

            Calendar g = Calendar.getInstance();
            int currentYear = g.get(Calendar.YEAR);

            boolean useYear = (m_mode & YEAR) == YEAR;
            boolean autoUpdateYear = (m_mode & YEAR_AUTO_UDATE) == YEAR_AUTO_UDATE;

            int year = currentYear;
            int cnt = 0;

            // Seeds a missing counter first so the increment starts from the seeded count.
            if(psa.getValue(KEY) == null) {
                int[] yeanAndCount = initializeValues(psa);
                cnt = yeanAndCount[0];
            }
            
            // The value returned by incrementParameter becomes the number placed in the
            // identifier.
            cnt = psa.incrementParameter(KEY);

            if(useYear) {
                ParametreSysteme yearPs = psa.getParametre(KEY_SUB);
                m_psYear = (yearPs != null)? yearPs.lock() : null;
                // When no year parameter exists, one is created, locked and set to the current
                // year.
                if(m_psYear == null) {
                    yearPs = bor.createParametreSysteme(KEY_SUB);
                    m_psYear = yearPs.lock();
                    year = currentYear;
                    m_psYear.setParametreValeur(String.valueOf(year));
                } else {
                    year = Integer.parseInt(m_psYear.getParametreValeur());

                    if(autoUpdateYear) {
                        // When the stored year Y-1 is behind the current year Y, the count
                        // restarts at 1 and the stored year moves to Y.
                        if(year < currentYear) {
                            cnt = 1;
                            psa.setValue(KEY, "1");
                            year = currentYear;
                            m_psYear.setParametreValeur(String.valueOf(year));

                        } else if(year > currentYear) {
                            // Nous avons un problème de date systeme.
                            // (ou bd non ajournée)
                            logger.severe("Date du système incohérente avec la base de données.");
                            // Only the returned identifier uses the current year; the stored year,
                            // which is ahead, is left unchanged.
                            year = currentYear;
                        }
                    }
                }
            }

            // Count 7, fragment "A" and year Y in year mode give "7/A/Y"; without a fragment or
            // year mode the identifier is just "7".
            StringBuffer sb = new StringBuffer();
            sb.append(cnt);
            if(m_idFragment != null) {
                sb.append("/").append(m_idFragment);
            }
            if(useYear) {
                sb.append("/").append(year);
            }

            return sb.toString();

        } catch (DataAccessException e) {
            // Releasing the locks before rethrowing keeps the guard at the start of
            // nextIdentifiant from blocking the next call.
            freeAll();
            throw new IdentifiantGeneratorException(e);
        } catch (UnauthorizedOperationException e) {
            freeAll();
            throw new IdentifiantGeneratorException(e);
        }

    }

    /**
     * Saves and unlocks each held parameter, then clears the field so the next nextIdentifiant
     * passes its guard.
     */
    public void commitIdentifiant() throws IdentifiantGeneratorException {
        if(isUndefinedMode()) return;

        try {
            if(m_psCounter != null) {
                m_psCounter.saveParametre();
                m_psCounter.unlock();
                m_psCounter = null;
            }

            if(m_psYear != null) {
                m_psYear.saveParametre();
                m_psYear.unlock();
                m_psYear = null;
            }

        } catch (DataAccessException e) {
            throw new IdentifiantGeneratorException(e);
        }
    }

    /**
     * Drops pending changes and unlocks, the counterpart of commitIdentifiant for an identifier
     * that was not used.
     */
    public void discardIdentifiant() throws IdentifiantGeneratorException {
        if(isUndefinedMode()) return;

        try {
            if(m_psCounter != null) {
                m_psCounter.discardParametre();
                m_psCounter.unlock();
                m_psCounter = null;
            }

            if(m_psYear != null) {
                m_psYear.discardParametre();
                m_psYear.unlock();
                m_psYear = null;
            }

        } catch (DataAccessException e) {
            throw new IdentifiantGeneratorException(e);
        }
    }

    /**
     * Abandonne et déverrouille les paramètres en cours, sans propager les erreurs.
     */
    protected void freeAll() {
        try {
            if(m_psCounter != null) {
                m_psCounter.discardParametre();
                m_psCounter.unlock();
                m_psCounter = null;
            }
        } catch (DataAccessException e) {
            e.printStackTrace();
        }

        // A separate try lets the year lock be released even if releasing the counter failed.
        try {
            if(m_psYear != null) {
                m_psYear.discardParametre();
                m_psYear.unlock();
                m_psYear = null;
            }
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on "/" and fills fragment[0] with the number and fragment[1] with the year, returning
     * the middle part: "7/A/9" gives {7, 9} and "A", "7/9" gives {7, 9} and null, and null gives
     * {-1, -1}.
     */
    private String decompose(int[] fragment, String idFragment) {
        String idf = null;
        String id = idFragment;
        if(id == null) {
            fragment[0] = -1;
            fragment[1] = -1;
            return null;
        }
        String[] frags = id.split("/");
        try {
            fragment[0] = Integer.parseInt(frags[0]);
        } catch (NumberFormatException e) {
            // A number part that cannot be parsed is recorded as -1.
            fragment[0] = -1;
        }

        try {
            if(frags.length > 2) {

                idf = frags[1];
                fragment[1] = Integer.parseInt(frags[2]);

            } else if(frags.length > 1) {

                fragment[1] = Integer.parseInt(frags[1]);
            }
        } catch (NumberFormatException e) {
            fragment[1] = -1;
        }

        return idf;
    }

    public Comparator getComparator() {
        return new Comparator() {
            // Scratch arrays reused by every compare call to receive the parts that decompose
            // extracts.
            int[] i1 = new int[2];
            int[] i2 = new int[2];

            public int compare(Object a, Object b) {
                // An argument that is not a String is reported by a printed stack trace and
                // treated as equal to the other one.
                if(a != null && !(a instanceof String)) {
                    new ClassCastException("#"+a.getClass()+" not a String").printStackTrace();
                    return 0;
                }
                if(b != null && !(b instanceof String)) {
                    new ClassCastException("#"+b.getClass()+" not a String").printStackTrace();
                    return 0;
                }

                String s1 = (String) a;
                String s2 = (String) b;

                // Fragments are compared first; only identifiers with the same fragment are
                // ordered by year, then by number, so "3/A/9" sorts before "1/A/10".
                int diff = UtilToolkit.compare(decompose(i1, s1), decompose(i2, s2));
                if(diff == 0) {

                    if(i1[1] < i2[1]) return -1;
                    if(i1[1] > i2[1]) return  1;
                    if(i1[0] < i2[0]) return -1;
                    if(i1[0] > i2[0]) return  1;
                    return 0;
                }

                return diff;
            }
        };
    }
}
