/*
 * Orders AppItem objects by name with String.compareTo, which is case-sensitive and lexicographic.
 */
package com.selnedex.photoblendeffect;

import java.util.Comparator;

import util.AppItem;

class BlendItemComparator implements Comparator<AppItem> {

	@Override
	public int compare(AppItem p, AppItem q) {
		return p.getName().compareTo(q.getName());
	}

	

}
