/*
 * Checks that AnnotationBean turns engine data into a hex colour string and a list of points, and
 * how it replaces and prints points and sets text.
 */
package com.prirozo.conference.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AnnotationBeanTest {

	@Test
	public void engineDataBecomesColourAndPoints() {
		// {1, 2, 3, 4, 5} pairs into (1, 2) and (3, 4), and the odd trailing 5 makes no point;
		// 0x0a0b0c prints zero-padded as "#0a0b0c".
		AnnotationBean anno = new AnnotationBean(1, 2, 0x0a0b0c, 3, new int[]{1, 2, 3, 4, 5}, "line");
		assertEquals("#0a0b0c", anno.getColor());
		assertEquals(2, anno.getPoints().size());
		assertEquals(3f, anno.getPoint(1).getX(), 0);
		assertEquals(4f, anno.getPoint(1).getY(), 0);

		Point last = new Point(7, 8);
		// Index 9 is past the end, so the point is appended at index 2.
		anno.replacePoint(9, last);
		assertSame(last, anno.getPoint(2));
		Point first = new Point(0, 0);
		// Index 0 lies inside the list, so the point replaces the first one and the size stays 3.
		anno.replacePoint(0, first);
		assertSame(first, anno.getPoint(0));
		assertEquals(3, anno.getPoints().size());
		assertTrue(anno.toString().contains("x2:7.0,y2:8.0"));

		AnnotationBean single = new AnnotationBean(1, 2, 0, 3, new int[]{1, 2}, "line");
		// A two-int array makes exactly one point.
		assertTrue(single.toString().endsWith("pointSize:1,"));

		anno.setAnnText("hi", "serif", 0, 12, 6, 0, 0, 400, 1, 0, 0, 1, 0, 0, 0, 0);
		assertEquals(Arrays.asList("hi", "serif", 12, 400, 1), Arrays.asList(anno.getAnnText().txt, anno.getAnnText().facename,
				anno.getAnnText().height, anno.getAnnText().weight, anno.getAnnText().italic));
	}
}
