/*
 * Carries the result built by SwingProcedureAdapterFactory: a list of main parts plus one
 * procedure part, with a no-op NullProcedurePart used when there is no specific one.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;

import java.util.List;

public class SwingProcedureAdapter {

    List              mainParts;
    IProcedurePart    procedurePart;

    static IProcedurePart nullProcedurePart() {

        return new NullProcedurePart();
    }

    public SwingProcedureAdapter() {

        // This no-argument form leaves mainParts null, so callers of getMainParts must cope with
        // null in this case.
        this(null, nullProcedurePart());
    }

    public SwingProcedureAdapter(List theMainParts, IProcedurePart part) {

        mainParts = theMainParts;
        procedurePart = part;
    }

    public List getMainParts() {

        return mainParts;
    }

    public IProcedurePart getNextPart() {

        return procedurePart;
    }

    /**
     * Each method here does nothing or returns false, so callers can use getNextPart without a
     * null check.
     */
    static class NullProcedurePart implements IProcedurePart {

        @Override
        public void resetChanged() {

        }

        @Override
        public boolean hasChanged() {

            return false;
        }

        @Override
        public void isFormValid(IValidationResult validation) {

        }

        @Override
        public void onAction(int nAction, IValidationResult validation) {

        }

        @Override
        public boolean hasAction(int nAction) {

            return false;
        }

        @Override
        public void setEditable(boolean editable) {

        }
    }
}
