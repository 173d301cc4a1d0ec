/*
 * Holds three attribute resource ids as fixed int constants, each annotated @AttrRes.
 */
package app.ids;

import androidx.annotation.AttrRes;

public abstract class AttrIds {

    @AttrRes
    public static final int firstId = 2130968629;

    @AttrRes
    public static final int secondId = 2130969108;

    @AttrRes
    public static final int thirdId = 2130969314;
}
