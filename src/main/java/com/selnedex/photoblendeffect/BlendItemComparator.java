package com.selnedex.photoblendeffect;

import java.util.Comparator;

import util.AppItem;

class BlendItemComparator implements Comparator {

	BlendItemComparator(StartScreen screen) {
	}

	/**
	 * Sorts AppItems by name with String.compareTo, so the order is case-sensitive.
	 */
	@Override
	public int compare(Object o1,  Object o2) {
		AppItem p = (AppItem) o1;
		AppItem q = (AppItem) o2;
		return p.getName().compareTo(q.getName());
	}

	

}
