// Stand-in for the native conference engine's document-sharing interface (the maker's native library, not to be had):
// it records every call with its arguments in calls, answers false, and gives each new document, page or annotation the next id.
package com.prirozo.conference.shareDoc.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DSCtrlJni {

	/** Every call made so far: the method name, then its arguments as given. */
	public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

	private static int lastId = 0;

	private static void record(Object... call) {
		calls.add(call);
	}

	private static int nextId(Object... call) {
		record(call);
		return ++lastId;
	}

	public static int shareDoc(String title, int pageCount) {
		return nextId("shareDoc", title, pageCount);
	}

	public static int newBoard(String boardName) {
		return nextId("newBoard", boardName);
	}

	public static int newPage(int docID, int pageID, int width, int height, byte[] rawData, int length) {
		return nextId("newPage", docID, pageID, width, height, rawData, length);
	}

	public static int newBoardPage(int docID, int width, int height) {
		return nextId("newBoardPage", docID, width, height);
	}

	public static boolean switchDoc(int docID) {
		record("switchDoc", docID);
		return false;
	}

	public static boolean closeDoc(int docID, int index) {
		record("closeDoc", docID, index);
		return false;
	}

	public static boolean switchPage(int pageID, int docID) {
		record("switchPage", pageID, docID);
		return false;
	}

	public static boolean switchPageStep(int pageID, int docID, long step) {
		record("switchPageStep", pageID, docID, step);
		return false;
	}

	public static void cloudRecord(int screenID, int arg) {
		record("cloudRecord", screenID, arg);
	}

	public static int createPointerAnnt(int docID, int pageID, int color, int bmpId, int lineWidth, byte[] name, int nameLength, int rawLength, int[] rawData) {
		return nextId("createPointerAnnt", docID, pageID, color, bmpId, lineWidth, name, nameLength, rawLength, rawData);
	}

	public static int createPolyLineAnnt(int docID, int pageID, int color, int lineWidth, int[] rawData, int rawLength) {
		return nextId("createPolyLineAnnt", docID, pageID, color, lineWidth, rawData, rawLength);
	}

	public static int createPolygonAnnt(int docID, int pageID, int color, int lineWidth, int[] rawData, int rawLength) {
		return nextId("createPolygonAnnt", docID, pageID, color, lineWidth, rawData, rawLength);
	}

	public static boolean removeAntByObjectId(int docID, int pageID, int objectID) {
		record("removeAntByObjectId", docID, pageID, objectID);
		return false;
	}

	public static boolean removeAntByUserId(int docID, int pageID, int userId) {
		record("removeAntByUserId", docID, pageID, userId);
		return false;
	}

	public static boolean removeAllAnt(int docID, int pageID) {
		record("removeAllAnt", docID, pageID);
		return false;
	}
}
