/*
 * Splits a tag set against a reference set: filterTags returns the source tags also found in
 * factor, and nonFilterTags returns a fresh copy of the source tags left over; neither changes its
 * inputs.
 */
package com.evdanix.push.alliance.utils

object FilterTagUtils {

    fun filterTags(factor: HashSet<String>, sourceData: HashSet<String>): HashSet<String> {
        val filterTags = HashSet<String>();
        for (tag in sourceData) {
            if (factor.contains(tag)) {
                filterTags.add(tag)
            }
        }
        return filterTags
    }

    fun nonFilterTags(factor: HashSet<String>, sourceData: HashSet<String>): HashSet<String> {
        val nonFilterTags = HashSet<String>(sourceData);
        nonFilterTags.removeAll(filterTags(factor, sourceData))
        return nonFilterTags
    }
}
