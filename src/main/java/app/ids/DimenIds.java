/*
 * Holds two dimension resource ids as fixed int constants.
 */
package app.ids;

import androidx.annotation.DimenRes;

public abstract class DimenIds {

    @DimenRes
    public static final int firstDimen = 2131165292;

    @DimenRes
    public static final int secondDimen = 2131165293;
}
