/*
 * Checks that NaturalOrderComparator sorts ascending and that its reversed() sorts descending. It
 * also checks that reversing ReverseNaturalOrderComparator gives back the very
 * NaturalOrderComparator instance, not a new wrapper.
 */
package util.order;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class NaturalOrderComparatorTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sortsBothWaysAndReversesToTheOther() {
        // Raw types let the comparator singletons sort Integers whatever their declared type
        // parameter, hence the suppressed warnings.
        List list = new ArrayList<>(Arrays.asList(2, 3, 1));
        list.sort((Comparator) NaturalOrderComparator.INSTANCE);
        assertEquals(Arrays.asList(1, 2, 3), list);
        list.sort((Comparator) NaturalOrderComparator.INSTANCE.reversed());
        assertEquals(Arrays.asList(3, 2, 1), list);
        assertSame(NaturalOrderComparator.INSTANCE, ReverseNaturalOrderComparator.INSTANCE.reversed());
    }
}
