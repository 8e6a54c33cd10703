/*
 * Checks that DocumentService passes documents, pages and annotations to DSCtrlJni with the
 * expected arguments, read back from the recorded calls. setUp gives page 2 of document 1 a size
 * of 640 by 480, and gives annotation 9 on that page the points (3.7, 4) and (5, 6). Each test
 * clears the recorded calls first. The annotation tests show colour strings sent as ints and float
 * points flattened to an int array, with 3.7 becoming 3.
 */
package com.prirozo.conference.shareDoc;

import static java.nio.charset.StandardCharsets.UTF_16BE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirozo.conference.domain.AnnotationBean;
import com.prirozo.conference.domain.DocBean;
import com.prirozo.conference.domain.PageBean;
import com.prirozo.conference.domain.Point;
import com.prirozo.conference.shareDoc.jni.DSCtrlJni;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class DocumentServiceTest {
	/**
	 * One shared instance; the page and annotation are new for each test.
	 */
	private final DocumentService service = DocumentService.getInstance();
	private final PageBean page = new PageBean();
	private final AnnotationBean anno = new AnnotationBean();

	@Before
	public void setUp() {
		DSCtrlJni.calls.clear();
		page.setDocID(1);
		page.setPageID(2);
		page.setWidth(640);
		page.setHeight(480);
		anno.setDocID(1);
		anno.setPageID(2);
		anno.setAnnotationID(9);
		anno.addPoint(new Point(3.7f, 4));
		anno.addPoint(new Point(5, 6));
	}

	private Object[] lastCall() {
		return DSCtrlJni.calls.get(DSCtrlJni.calls.size() - 1);
	}

	@Test
	public void documentCallsReachTheEngineAndGiveItsAnswer() {
		DocBean doc = new DocBean();
		doc.setTitle("plan");
		doc.setPageCount(3);
		byte[] raw = {1, 2};
		page.setRawDate(raw);
		page.setLength(2);
		int docId = service.shareDoc(doc);
		// The test expects each create to return the next id after shareDoc's.
		assertEquals(docId + 1, service.newBoard("board"));
		assertEquals(docId + 2, service.newPage(page));
		assertEquals(docId + 3, service.newBoardPage(page));
		assertFalse(service.switchDoc(1));
		service.closeDoc(1, 0);
		service.switchPage(2, 1);
		service.switchPageStep(2, 1, 5L);
		service.cloudRecord(1, 2);
		// newPage passes the ids, size, raw bytes and length, while newBoardPage passes only the
		// document id and size.
		Object[][] expected = {{"shareDoc", "plan", 3}, {"newBoard", "board"}, {"newPage", 1, 2, 640, 480, raw, 2},
				{"newBoardPage", 1, 640, 480}, {"switchDoc", 1}, {"closeDoc", 1, 0}, {"switchPage", 2, 1},
				{"switchPageStep", 2, 1, 5L}, {"cloudRecord", 1, 2}};
		assertTrue(Arrays.deepEquals(expected, DSCtrlJni.calls.toArray()));
	}

	@Test
	public void pointerAnnotationSendsTheNameAsUtf16AndFlatPoints() {
		anno.setBmpId(3);
		anno.setRoleOrname("Al");
		service.createPointerAnnt(anno);
		// "Al" is 4 bytes in UTF-16BE. The points become {3, 4, 5, 6} with count 4, since 3.7 is
		// cut to 3, and fields never set are sent as 0.
		assertArrayEquals(new Object[]{"createPointerAnnt", 1, 2, 0, 3, 0, "Al".getBytes(UTF_16BE), 4, 4, new int[]{3, 4, 5, 6}}, lastCall());
	}

	@Test
	public void polylineAndPolygonSendTheColourAsAnInt() {
		anno.setColor("#12ab34");
		anno.setLineWidth(2);
		service.createPolyLineAnnt(anno);
		// "#12ab34" is sent as 0x12ab34, then the line width, the flattened points and their
		// count.
		assertArrayEquals(new Object[]{"createPolyLineAnnt", 1, 2, 0x12ab34, 2, new int[]{3, 4, 5, 6}, 4}, lastCall());
		service.createPolygonAnnt(anno);
		assertArrayEquals(new Object[]{"createPolygonAnnt", 1, 2, 0x12ab34, 2, new int[]{3, 4, 5, 6}, 4}, lastCall());
	}

	@Test
	public void removingAnnotationsReachesTheEngine() {
		service.removeAnnotation(anno);
		// A null page returns false and records no call, which is why only three calls are
		// expected.
		assertFalse(service.removeAnnotationByUid(null, 5));
		service.removeAnnotationByUid(page, 5);
		service.removeAllAnnotation(page);
		Object[][] expected = {{"removeAntByObjectId", 1, 2, 9}, {"removeAntByUserId", 1, 2, 5}, {"removeAllAnt", 1, 2}};
		assertTrue(Arrays.deepEquals(expected, DSCtrlJni.calls.toArray()));
	}
}
