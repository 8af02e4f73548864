/*
 * Orders strings in reverse natural order, so sorting "a" and "b" puts "b" first; compare casts
 * both arguments to String and throws ClassCastException for anything else.
 */
package com.callalio.xyjpk.activity.home;

import java.util.Comparator;

class CreatedTimeComparator implements Comparator {

    private final TabHomeFragment fragment;

    CreatedTimeComparator(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareDescending((String) lhs, (String) rhs);
    }

    public int compareDescending(String str1, String str2) {
        return str2.compareTo(str1);
    }

}
