// Stand-in for PickerView's OptionDataSet (org.jaaksi.pickerview, not served by any registry): an option with its sub-options.
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {

    /** The text shown for the option. */
    CharSequence getCharSequence();

    String getValue();

    /** The options of the next column while this one is chosen. */
    List<? extends OptionDataSet> getSubs();
}
